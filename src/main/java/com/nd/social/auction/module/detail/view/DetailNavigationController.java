/*
 * Switches a detail-page toolbar between two looks, a default one and a scroll one, each made of a
 * background drawable, a title colour and a navigation icon loaded once in the constructor.
 * showDefault and showChange apply a look only when mIsDefault says the other one is showing, so
 * repeated calls cost nothing. changeByScrollView picks the look and the background alpha from the
 * scroll offset of a ScrollView.
 */
package com.nd.social.auction.module.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.widget.ScrollView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.auction.R;

/**
 * @description: 在详情页，用于控制界面导航状态变化的类
 */
public class DetailNavigationController {

    private Context mContext;

    private Toolbar mToolbar;

    private Drawable mDefaultBg;
    private int mDefaultTextColor;
    private int mDefaultBackRes;

    /**
     * Starts false, so a first showChange is skipped and the toolbar keeps its layout styling
     * until showDefault has run once.
     */
    private boolean mIsDefault = false;

    private Drawable mScrollBg;
    private int mScrollTextColor;
    private int mScrollBackRes;

    public DetailNavigationController(Context context, Toolbar toolbar) {
        this.mContext = context;
        this.mToolbar = toolbar;
        mDefaultBg = mContext.getResources().getDrawable(R.drawable.auction_detail_toolbar_default_bg);
        mDefaultTextColor = mContext.getResources().getColor(R.color.auction_detail_toolbar_default_textColor);
        mDefaultBackRes = R.drawable.auction_detail_default_back_selector;

        mScrollBg = mContext.getResources().getDrawable(R.drawable.auction_detail_toolbar_scoll_bg);
        mScrollTextColor = mContext.getResources().getColor(R.color.auction_detail_toolbar_scroll_textColor);
        mScrollBackRes = R.drawable.general_top_icon_back_android;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void showDefault() {
        if (!mIsDefault) {
            mToolbar.setBackgroundDrawable(mDefaultBg);
            mToolbar.setTitleTextColor(mDefaultTextColor);
            mToolbar.setNavigationIcon(mDefaultBackRes);
            mIsDefault = true;
        }
    }

    public void showChange() {
        if (mIsDefault) {
            mToolbar.setBackgroundDrawable(mScrollBg);
            mToolbar.setTitleTextColor(mScrollTextColor);
            mToolbar.setNavigationIcon(mScrollBackRes);
            mIsDefault = false;
        }
    }

    /**
     * Last offset seen inside the fade band; it is only updated there, so it compares moves within
     * the band.
     */
    private int mScrollOldY = 0;

    /**
     * Bands are measured in toolbar heights. Below one height the default style is shown. Above
     * two heights the scroll style is shown fully opaque. In between, the scroll style fades in.
     */
    public void changeByScrollView(ScrollView scrollView) {
        int scrollY = scrollView.getScrollY();
        int startY = mToolbar.getHeight();
        int endY = mToolbar.getHeight() * 2;

        int totalHeight = mToolbar.getHeight();
        float MIN_ALPHA = 0.2f;

        if (scrollY < startY) {
            showDefault();
        } else if (scrollY > endY) {
            showChange();
            setBgAlpha(1);
        } else {
            // Example with a 100 px toolbar: scrollY 150 gives (150 - 100) / 100 = 0.5, raised to
            // 0.7 when the offset grew since the last band call, then clamped to the range 0.2 to
            // 1.
            float alpha = (scrollY - startY + 0F) / totalHeight;

            if (mScrollOldY < scrollY) { // 向上滑动
                alpha += MIN_ALPHA;
            }

            if (alpha > 1F) {
                alpha = 1F;
            }
            if (alpha < MIN_ALPHA) {
                alpha = MIN_ALPHA;
            }
            showChange();
            setBgAlpha(alpha);
            mScrollOldY = scrollY;
        }
    }

    private void setBgAlpha(float alpha) {
        // Maps 0..1 onto the drawable's 0..255 alpha, truncating, so 0.7 becomes 178; it acts on
        // whichever background is set, which after showChange is the scroll one.
        mToolbar.getBackground().setAlpha((int) (255 * alpha));
    }

}
