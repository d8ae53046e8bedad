/*
 * Bottom sheet dialog that lists the broadcast's watch types and marks the current one with a
 * tick. newInstance stores the broadcast and its current watch type, and the setArguments override
 * copies them into fields as soon as arguments are attached. setupDialog inflates the list
 * container, attaches a callback that dismisses the dialog once the sheet is hidden, builds one
 * row per watch type with its name taken from SmartLiveListActivity.sProducts, and sets the peek
 * height to the content height after the first layout. Tapping a row passes its watch type to the
 * host activity when it implements OnWatchTypeClick and then closes the dialog.
 */
package com.nd.sdp.live.impl.play.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.Product;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;

import java.util.List;

public class WatchTypeBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys written by newInstance and read in setArguments.
     */
    private static final String PARAM_BROADCAST = "broad_cast";
    private static final String PARAM_CURRENT_WATCH_TYPE = "watch_type";

    private LinearLayout mContentView;
    private BottomSheetBehavior mBottomSheetBehavior;
    private VideoLiveBroadcast mBroadcast;
    private int mCurrentWatchType;

    //初始化Bottomsheet 行为
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
        new BottomSheetBehavior.BottomSheetCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet fully down only hides it; dismissing here also removes the
                // fragment and its dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };

    public WatchTypeBottomSheetDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public static WatchTypeBottomSheetDialogFragment newInstance(VideoLiveBroadcast broadCast) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BROADCAST, broadCast);
        // The current watch type is captured when the dialog is created, so later changes on the
        // broadcast do not move the tick.
        args.putInt(PARAM_CURRENT_WATCH_TYPE, broadCast.getCurrentWatchType());
        WatchTypeBottomSheetDialogFragment fragment = new WatchTypeBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reading here instead of in onCreate makes the fields available as soon as arguments are
        // attached.
        mBroadcast = args.getParcelable(PARAM_BROADCAST);
        mCurrentWatchType = args.getInt(PARAM_CURRENT_WATCH_TYPE);
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        mContentView = (LinearLayout) View.inflate(getContext(), R.layout.live_layout_switch_watch_type_popup, null);
        // The content must be set first; its parent is the bottom sheet frame whose layout params
        // carry the BottomSheetBehavior.
        dialog.setContentView(mContentView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) mContentView.getParent())
            .getLayoutParams();
        // The cast assumes the parent sits in a CoordinatorLayout, which the design library's
        // bottom sheet dialog supplies.
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if( behavior != null && behavior instanceof BottomSheetBehavior ) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // A static list owned by the list screen; it is used only to map watch type ids to display
        // names.
        List<Product> products = SmartLiveListActivity.sProducts;

        //初始化watchtype
        initWatchtypeBottomSheet(products);
        //init bottomsheet behavior
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) mContentView.getParent())
            .getLayoutParams();
        // The behavior is looked up again and kept in a field so the layout listener below can set
        // its peek height.
        CoordinatorLayout.Behavior behavior2 = params2.getBehavior();
        if( behavior2 != null && behavior2 instanceof BottomSheetBehavior ) {
            mBottomSheetBehavior = (BottomSheetBehavior) behavior2;
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onGlobalLayout() {
                    // The measured height is known only after layout; removing the listener first
                    // makes this run once. With peek height equal to the full content height, the
                    // whole list shows when the sheet opens.
                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = mContentView.getMeasuredHeight();
                    mBottomSheetBehavior.setPeekHeight(height);
                }
            });
        }
    }


    /**
     * 初始化直播间中的切换流
     * @param products
     */
    private void initWatchtypeBottomSheet(List<Product> products) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One row per id in the broadcast's watch_type list, in that order.
        for (final int watchType : mBroadcast.getWatch_type()) {
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.live_layout_item_watch_type, null, false);
            for (Product product : products) {
                // The first product whose pid matches names the row; with no match the row keeps
                // the layout's default text.
                if (product.pid == watchType) {
                    ((TextView) item.findViewById(R.id.tv_watch_type)).setText(product.name);
                    break;
                }
            }
            ImageView ivTick = (ImageView) item.findViewById(R.id.iv_tick);
            if (watchType == mCurrentWatchType) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_action_tick);
                if(drawable != null){
                    // mutate gives this drawable its own state, so the tint does not change other
                    // uses of the same tick resource.
                    drawable = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTint(drawable, Color.parseColor("#333333"));
                }
                ivTick.setImageDrawable(drawable);
            } else {
                // Rows other than the current watch type show no tick.
                ivTick.setImageDrawable(null);
            }

            item.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    // When the host does not implement OnWatchTypeClick the tap does nothing and
                    // the dialog stays open.
                    if (activity instanceof OnWatchTypeClick) {
                        ((OnWatchTypeClick) activity).onSwitchWatchType(watchType);
                        dismiss();
                    }
                }
            });
            mContentView.addView(item);
        }
    }


    /**
     * 切换流界面回调
     */
    public interface OnWatchTypeClick {
        /**
         * Receives the watch type id of the tapped row; the dialog dismisses itself right after
         * this call.
         */
        void onSwitchWatchType(int watchType);
    }

}
