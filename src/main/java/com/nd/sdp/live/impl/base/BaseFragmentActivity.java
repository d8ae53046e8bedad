package com.nd.sdp.live.impl.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;

/** Base of the component's screens: the layout of getLayoutResID, then initComponent. */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDebugUtils.logd(getClass().getSimpleName(), "onCreate " + getThisActivityName() + ", inner fragment: " + hasInnerFragment());
        setContentView(getLayoutResID());
        initComponent(savedInstanceState);
    }

    public abstract int getLayoutResID();

    public abstract void initComponent(Bundle savedInstanceState);

    /** The screen's name, for the log. */
    public abstract String getThisActivityName();

    public abstract boolean hasInnerFragment();
}
