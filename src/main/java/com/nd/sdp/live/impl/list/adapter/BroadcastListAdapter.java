/*
 * Feeds a RecyclerView list of live broadcasts with up to three kinds of row. There is one banner
 * header holding all banner broadcasts when there are any, then a row per broadcast, then a
 * trailing progress row while more data may load. getItemCount, getItemViewType and
 * onBindViewHolder share one position layout: when the banner row exists, a broadcast's list index
 * is its adapter position minus one. addData appends a page and reports the inserted range.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.viewholder.BannerViewHolder;
import com.nd.sdp.live.impl.list.viewholder.BroadcastViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;

import java.util.List;

/**
 * 直播列表
 *
 */
public class BroadcastListAdapter extends RecyclerView.Adapter {

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_BROADCAST = 1;
    /**
     * Kept distinct from the banner and broadcast types. onCreateViewHolder treats every type
     * other than banner and progress as a broadcast row.
     */
    public static final int TYPE_PROGRESS = -999;

    /**
     * Starts as true, so the progress row shows until setHasMoreData(false) is called.
     */
    private boolean mHasMoreData = true;

    @NonNull private LayoutInflater mLayoutInflater;
    @NonNull private Context mContext;

    @NonNull
    private final List<VideoLiveBroadcast> mBannerBroadcasts;

    @NonNull
    private List<VideoLiveBroadcast> mVideoLiveBroadcasts;

    public BroadcastListAdapter(@NonNull Context context, @NonNull List<VideoLiveBroadcast> bannerBroadcast,
                                @NonNull List<VideoLiveBroadcast> videoBroadcastLists) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mBannerBroadcasts = bannerBroadcast;
        mVideoLiveBroadcasts = videoBroadcastLists;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_BANNER) {
            View v = mLayoutInflater.inflate(R.layout.live_layout_banner_header, parent, false);
            vh = new BannerViewHolder(v);
        } else if (viewType == TYPE_PROGRESS) {
            View v = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            vh = new ProgressViewHolder(v);
        } else {
            View v = mLayoutInflater.inflate(R.layout.live_item_broadcast_in_list, parent, false);
            vh = new BroadcastViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindData(mBannerBroadcasts);
        } else if (holder instanceof ProgressViewHolder) {
        } else {
            // Shifts past the banner row, so adapter position 1 becomes broadcast index 0.
            if (!mBannerBroadcasts.isEmpty())
                position--;
            final BroadcastViewHolder broadcastViewHolder = (BroadcastViewHolder) holder;
            VideoLiveBroadcast data = mVideoLiveBroadcasts.get(position);

            broadcastViewHolder.bindData(data);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 2 banners, 3 broadcasts and more data, there are 1 + 3 + 1 = 5 rows; with
        // no banners and no more data, there are 3.
        return (mBannerBroadcasts.isEmpty() ? 0 : 1) + mVideoLiveBroadcasts.size() + (!mHasMoreData ? 0 : 1) ;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner check wins at position 0. In the example above, position 0 is the banner, 4
        // is the progress row, and 1 to 3 are broadcasts.
        return (!mBannerBroadcasts.isEmpty() && position == 0) ? TYPE_BANNER : position == getItemCount() - 1 && mHasMoreData ? TYPE_PROGRESS : TYPE_BROADCAST;
    }

    @UiThread
    public void setHasMoreData(boolean hasMoreData) {
        // Only stores the flag; the row count and the last row's type change on their next read,
        // and no change notification is sent here.
        mHasMoreData = hasMoreData;
    }

    @UiThread
    public void addData(List<VideoLiveBroadcast> listData) {
        // Appends to the list passed to the constructor, because that list is held by reference.
        int size = mVideoLiveBroadcasts.size();
        mVideoLiveBroadcasts.addAll(listData);
        // Inserted rows start after the banner row and the old broadcasts. With a banner and 3
        // broadcasts, adding 2 reports positions 4 and 5 and pushes the progress row to position
        // 6.
        notifyItemRangeInserted(size + (mBannerBroadcasts.isEmpty() ? 0 : 1), listData.size());
    }

}
