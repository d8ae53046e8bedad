/*
 * Pages of a banner ViewPager, one for each VideoLiveBroadcast in the list it was given.
 * instantiateItem inflates a page, starts loading the broadcast's banner image into it and adds it
 * to the container. It returns the view itself as the page key. isViewFromObject and destroyItem
 * both rely on that key being the view.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    @NonNull
    private final LayoutInflater mInflater;

    @NonNull
    private final List<VideoLiveBroadcast> mVideoBroadcastLists;

    public BannerAdapter(Context context, @NonNull List<VideoLiveBroadcast> bannerLists) {
        mInflater = LayoutInflater.from(context);
        mVideoBroadcastLists = bannerLists;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public int getCount() {
        return mVideoBroadcastLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Load the banner layout and its image
        View bannerView = mInflater.inflate(R.layout.live_layout_page_list_banner, container, false);

        final VideoLiveBroadcast videoLiveBroadcast = mVideoBroadcastLists.get(position);

        final ImageView ivBanner = (ImageView) bannerView.findViewById(R.id.ivBanner);
        // One background drawable covers loading, a missing URL and a failed load, so the page
        // looks the same in all three cases. Images are cached in memory and on disk, so a page
        // rebuilt after destroyItem can reuse them.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hawking_live_video_window_background)
                .showImageForEmptyUri(R.drawable.hawking_live_video_window_background)
                .showImageOnFail(R.drawable.hawking_live_video_window_background)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Loading runs asynchronously: the call returns before the image is set, and the
        // placeholder shows until then.
        ImageLoader.getInstance().displayImage(videoLiveBroadcast.getBannerPath(), ivBanner, options);

        // Add the banner to the ViewPager and return it
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes views from the ViewPager
        container.removeView((View) object);
    }

    /**
     * Uses the same indexing as the pages, so position 0 is the first page; an out-of-range
     * position throws, as List.get does.
     */
    public VideoLiveBroadcast getItemData(int position) {
        return mVideoBroadcastLists.get(position);
    }
}
