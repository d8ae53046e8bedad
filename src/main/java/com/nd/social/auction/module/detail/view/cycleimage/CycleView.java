/*
 * Image carousel built in code: a ViewPager fills the frame, a LinearLayout at the bottom start
 * holds the caller's views, and a text indicator at the bottom end shows the current page as
 * n/total. setData copies the models and installs a new adapter whose pages are ImageViews loaded
 * with Universal Image Loader. Each page selection updates the indicator and tells the listener
 * the swipe direction. setIsHasWheel starts or stops a self-reposting runnable that advances one
 * page every four seconds and wraps to the first.
 */
package com.nd.social.auction.module.detail.view.cycleimage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.social.auction.config.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: pages of pictures, a page indicator, and a container over the bottom left for other
 * views. With the wheel on, the pages turn by themselves.
 */
public class CycleView extends FrameLayout {
    /**
     * Delay in milliseconds before the first automatic page turn and between later ones.
     */
    private static final long WHEEL_DELAY = 4000L;

    public interface CycleViewListener {
        void onItemClick(int position);

        void onPageScrollToLeft();

        void onPageScrollToRight();
    }

    private final ViewPager mPager;
    private final LinearLayout mLeftView;
    private final TextView mIndicatorTv;
    private final List<CycleModel> mModels = new ArrayList<>();
    private CycleViewListener mListener;
    private boolean mIsHasWheel;
    /**
     * Index of the last selected page, compared with each new selection to tell the direction.
     */
    private int mCurrent;

    private final Runnable mWheel = new Runnable() {
        @Override
        public void run() {
            // The runnable stops reposting itself once the wheel is off or there are fewer than
            // two pictures, so only another setIsHasWheel(true) restarts it.
            if (mIsHasWheel && mModels.size() > 1) {
                // Wraps to the first page after the last; with 3 pictures the order is 0, 1, 2, 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mModels.size());
                postDelayed(this, WHEEL_DELAY);
            }
        }
    };

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLeftView = new LinearLayout(context);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        mIndicatorTv = new TextView(context);
        addView(mIndicatorTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    // A higher index counts as a scroll to the left; an equal or lower one counts
                    // as a scroll to the right, which includes the wheel wrapping from page 2 back
                    // to 0.
                    if (position > mCurrent) {
                        mListener.onPageScrollToLeft();
                    } else {
                        mListener.onPageScrollToRight();
                    }
                }
                mCurrent = position;
                showIndicator();
            }
        });
    }

    /** Margins of the page indicator from the right and bottom edges. */
    public void setAlignParentRight(int right, int bottom) {
        // The cast holds because the constructor added the indicator with FrameLayout
        // LayoutParams.
        LayoutParams params = (LayoutParams) mIndicatorTv.getLayoutParams();
        params.setMargins(0, 0, right, bottom);
        mIndicatorTv.setLayoutParams(params);
    }

    public void setIsHasWheel(boolean isHasWheel) {
        mIsHasWheel = isHasWheel;
        // Removing any pending run first keeps a single wheel chain even when this is called
        // repeatedly.
        removeCallbacks(mWheel);
        if (isHasWheel) {
            postDelayed(mWheel, WHEEL_DELAY);
        }
    }

    public LinearLayout getLeftView() {
        return mLeftView;
    }

    public void setData(List<CycleModel> models, CycleViewListener listener) {
        mListener = listener;
        // The models are copied into an internal list, so later changes to the caller's list are
        // not seen.
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        // A fresh adapter starts at page 0, so the direction reference and the indicator are reset
        // to match.
        mCurrent = 0;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so comparing identities is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(mModels.get(position).getUri(), imageView,
                        ImageLoaderConfig.getInstance().getDetailImageOptions());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator();
    }

    private void showIndicator() {
        // With one picture or none the indicator is hidden; with 3 pictures on the second page it
        // reads 2/3.
        mIndicatorTv.setVisibility(mModels.size() > 1 ? VISIBLE : GONE);
        mIndicatorTv.setText((mCurrent + 1) + "/" + mModels.size());
    }
}
