/*
 * Binds one broadcast cell in the grid: status text, viewer count with a tinted icon, title, and a
 * cover image loaded by Universal Image Loader. Tapping the cell opens the play screen for the
 * broadcast that was bound last.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 广播列表中表格部分的布局
 */
public class BroadcastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Indexed directly by the broadcast status, so the status must be 0, 1 or 2; any other value
     * throws ArrayIndexOutOfBoundsException when bound.
     */
    private static final int[] STATUS_RES_ARRAY = new int[] {
            R.string.live_status_not_begin,
            R.string.live_status_broadcasting,
            R.string.live_status_end
    };


    public final TextView mTvViewNum;
    public final TextView mTvTitle;
    public final TextView mTvStatus;
    public final ImageView mImageView;
    private VideoLiveBroadcast mVideoLiveBroadcast;

    public BroadcastViewHolder(View itemView) {
        super(itemView);
        mTvViewNum = (TextView) itemView.findViewById(R.id.tvViewNum);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mTvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        mImageView = (ImageView) itemView.findViewById(R.id.ivBroadcast);
    }

    public void bindData(VideoLiveBroadcast videoLiveBroadcast) {
        mVideoLiveBroadcast = videoLiveBroadcast; //复制引用
        // Index 0 is the drawable on the left of the count; it is tinted only when the layout
        // gives it one.
        Drawable drawable = mTvViewNum.getCompoundDrawables()[0];
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.smart_live_icon_tint_color));
        }
        mTvViewNum.setCompoundDrawables(drawable, null, null, null);
        mTvStatus.setText(STATUS_RES_ARRAY[videoLiveBroadcast.getBroadcast_status()]);
        mTvViewNum.setText(String.valueOf(videoLiveBroadcast.getNum()));
        mTvTitle.setText(videoLiveBroadcast.getName());

        // The same background image stands in while the cover loads, when the path is empty and
        // when loading fails; the result is cached in memory and on disk.
        ImageLoader.getInstance().displayImage(videoLiveBroadcast.getBannerPath(), mImageView,
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.hawking_live_video_window_background)
                        .showImageForEmptyUri(R.drawable.hawking_live_video_window_background)
                        .showImageOnFail(R.drawable.hawking_live_video_window_background)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build());
        // The holder itself is the listener, and onClick reads the field set at the start of
        // bindData, so a reused cell opens the broadcast it shows now.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SmartLivePlayActivity.start(itemView.getContext(), mVideoLiveBroadcast);
    }
}
