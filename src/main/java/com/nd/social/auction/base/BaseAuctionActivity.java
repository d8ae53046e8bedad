/*
 * Base activity for the auction screens, and it fixes the order of creation. It runs a pre-create
 * hook and sets the subclass layout, then reads whether this is a first-grade page and builds a
 * cancelable loading dialog. After that it wires up the toolbar and finally calls the subclass's
 * onInit. The first-grade flag comes from the intent the first time and from saved state after a
 * rebuild, and it decides whether the up arrow is shown. Toolbar navigation, cancelling the dialog
 * and the system back key all end in onBackPressed, which calls handleBackEvent before the default
 * back handling.
 */
package com.nd.social.auction.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.social.auction.R;
import com.nd.social.auction.utils.DialogUtil;
import com.nd.social.auction.widget.dialog.GeneralLoadDialog;

public abstract class BaseAuctionActivity extends SocialBaseCompatActivity {
    protected Context mContext, mAppContext;
    protected Toolbar mToolbar;
    protected GeneralLoadDialog mDialog;
    // 是否一级页面
    protected boolean mIsFirstGradePage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so anything a subclass does here comes before the base
        // activity's own creation.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), because initTitleView looks up the toolbar inside
        // it.
        setContentView(getLayoutId());
        mContext = this;
        mAppContext = getApplicationContext();

        if (savedInstanceState != null) {
            mIsFirstGradePage = savedInstanceState.getBoolean("firsPage");
        } else {
            String isFirstGradePageValue = getIntent().getStringExtra("firsPage");
            // Only the exact string "true" marks a first-grade page; a missing extra, an empty one
            // or any other text leaves the flag false.
            if (!TextUtils.isEmpty(isFirstGradePageValue) && isFirstGradePageValue.equals("true")) {
                mIsFirstGradePage = true;
            }
        }

        init();
    }

    @Override
    protected void onDestroy() {
        // Releases the loading dialog created in initLoadDialog before the activity itself is torn
        // down.
        DialogUtil.release(mDialog);

        super.onDestroy();
    }

    /**
     * 保存mIsFirstGradePage字段，Activity被系统回收后重建时在onCreate方法中恢复。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firsPage", mIsFirstGradePage);
    }

    protected void onPreCreate(Bundle savedInstanceState) {}

    /**
     * 获取layout的id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 页面初始化
     */
    protected abstract void onInit();

    /**
     * 获取pageTitle
     * @return
     */
    public abstract String getPageTitle();

    private void init() {
        initLoadDialog();
        initTitleView();

        onInit();
    }

    private void initLoadDialog() {
        // Cancelling the loading dialog, for example with the back key, also leaves the page
        // through handleOnTitleBack.
        mDialog = new GeneralLoadDialog.Builder().setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mDialog.dismiss();
                handleOnTitleBack();
            }
        }).build(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        // A subclass can return 0 from getToolBarId to skip all toolbar setup; mToolbar then stays
        // null, and setTitle ignores later calls.
        if (getToolBarId() > 0) {
            mToolbar = (Toolbar) findViewById(getToolBarId());
            setSupportActionBar(mToolbar);
            // The up arrow is hidden only on first-grade pages.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mIsFirstGradePage);

            setTitle(getPageTitle());

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOnTitleBack();
                }
            });
        }
    }

    public int getToolBarId() {
        return R.id.toolbar;
    }

    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && mToolbar != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * toolbar 点击事件处理，和后退按钮事件类似
     */
    public final void handleOnTitleBack() {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // onBackPressed is final, so subclasses change back behaviour only through
        // handleBackEvent, which runs before the activity is finished.
        handleBackEvent();
        super.onBackPressed();
    }

    /**
     * 按后退按钮事件的处理，这里提供默认实现, 有需要特殊处理的留作扩展
     */
    protected void handleBackEvent() {

    }
}
