/*
 * Defers a tab's data loading until its views exist and the tab is visible to the user.
 * onCreateView inflates and binds the views and sets a prepared flag; lazyLoad then runs from
 * onViewCreated if the tab is already visible, or from setUserVisibleHint each time it becomes
 * visible while prepared. onDestroyView clears the flag, so a hint that arrives while no views
 * exist does not load.
 */
package com.nd.social.auction.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager tab that loads when it is shown: lazyLoad runs once its views exist and each time it becomes
 * the visible tab.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    private boolean mIsPrepared;

    protected abstract int getContentViewId();

    protected abstract void initViews(View contentView);

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View contentView = inflater.inflate(getContentViewId(), container, false);
        initViews(contentView);
        mIsPrepared = true;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; the flag stops lazyLoad from running against
        // views that do not exist yet.
        if (isVisibleToUser && mIsPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        mIsPrepared = false;
        super.onDestroyView();
    }
}
