/*
 * Shows a reminder card for one user inside a chat screen. createView reads "uid" and "isMore"
 * from a script map, and setViewFactory checks them, resets the visible state and asks the
 * presenter for data. The presenter answers through getDynamicData with a list, or through
 * getCloudAlbum with an album map. Both paths end in resultViewDealWith, which places one content
 * view and sets its margins, separator lines and background. In "NO" mode a uid is recorded after
 * a successful load, later loads for it hide the card, and a shown card hides itself after a
 * countdown; a click on the content hides it in either mode.
 */
package com.nd.android.reminderui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.android.contentwidget.interfacer.IContentViewItemDefaultClickListener;
import com.nd.android.contentwidget.model.ImageElement;
import com.nd.android.reminderui.GlobalSetting;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.activity.presenter.ReminderImShowPresenter;
import com.nd.android.reminderui.activity.viewInterface.IReminderIMShow;
import com.nd.android.reminderui.bean.CloudAlbumInfo;
import com.nd.android.reminderui.bean.PhotoInfo;
import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.sdp.android.dynamicwidget.bean.AlbumInfo;
import com.nd.sdp.android.dynamicwidget.view.ReminderChatBirthdayView;
import com.nd.sdp.android.dynamicwidget.view.ReminderMutilPictureView;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.functions.Action0;

import utils.LogUtils;

/**
 * 聊天界面上的消息提示展示控件
 */
public class ReminderIMShowView extends FrameLayout implements IReminderIMShow {
    /**
     * Attached in initView and detached in onDetachedFromWindow; it delivers its results through
     * the IReminderIMShow callbacks getDynamicData and getCloudAlbum.
     */
    private ReminderImShowPresenter mPresenter;
    private Context mContext;
    /**
     * The content view currently placed in mVSouceTypeViewContainer; null until resultViewDealWith
     * receives a non-null view, so setBackgroundNormal does nothing before then.
     */
    private ReminderItemBaseView mBaseView;

    private LinearLayout mLlContainer;
    private LinearLayout mVSouceTypeViewContainer;
    private LinearLayout mLlTipsNetContainer;
    private TextView mTvTipsLoading;
    private View mVTopLine;
    private View mVBottomLine;
    /**
     * First element of the last non-empty list passed to dataDealWith.
     */
    private ReminderMainListItemInfo mInfo;

    /**
     * Set only after setViewFactory accepts its arguments, and stays 0 otherwise; it is the uid
     * used for the cloud album request and for recording a successful load.
     */
    private long mUid = 0L;
    /**
     * Mode flag: only "YES" and "NO" change behaviour anywhere in this class, and setViewFactory
     * refuses any other value before storing it.
     */
    private String mIsMore = "YES";

    public ReminderIMShowView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // The presenter is attached before the layout exists, so its callbacks must not arrive
        // before initView finishes.
        mPresenter = new ReminderImShowPresenter();
        mPresenter.attach(this);
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below find them on this view.
        LayoutInflater.from(mContext)
                      .inflate(R.layout.reminder_im_show_view_item, this, true);
        mLlContainer = (LinearLayout) findViewById(R.id.llContainer);
        mVSouceTypeViewContainer = (LinearLayout) findViewById(R.id.vSouceTypeViewContainer);
        mLlTipsNetContainer = (LinearLayout) findViewById(R.id.llTopsNetContainer);
        mTvTipsLoading = (TextView) findViewById(R.id.tvTipsLoading);
        mVTopLine = findViewById(R.id.vTopLine);
        mVBottomLine = findViewById(R.id.vBottomLine);
    }

    /**
     * 初始化展示情况
     */
    public void setInitViewShowStatus() {
        // Everything is first reset to hidden with the outer container shown, so a repeated call
        // starts from the same state before the mode decides what appears.
        mTvTipsLoading.setVisibility(View.GONE);
        mLlTipsNetContainer.setVisibility(View.GONE);
        mVSouceTypeViewContainer.setVisibility(View.GONE);
        mLlContainer.setVisibility(View.VISIBLE);

        // "YES" shows a loading text when the network is up, or the network tip when it is not;
        // "NO" hides the whole container until data arrives, so nothing flashes while loading.
        if ("YES".equals(mIsMore)) {
            if (ReminderUtils.judgeNetWorkStatus(mContext)) {
                mTvTipsLoading.setVisibility(View.VISIBLE);
                mLlTipsNetContainer.setVisibility(View.GONE);
            } else {
                mTvTipsLoading.setVisibility(View.GONE);
                mLlTipsNetContainer.setVisibility(View.VISIBLE);
            }
        } else if ("NO".equals(mIsMore)) {
            mLlContainer.setVisibility(View.GONE);
        }
    }

    public void getData(long uid) {
        // In "NO" mode a uid whose earlier load the presenter reports as successful is hidden
        // without a new request, so such a card appears only once per uid.
        if ("NO".equals(mIsMore) && mPresenter.isRequestSuccess(getContext(), uid)) {
            setVisibility(View.GONE);
        } else {
            mPresenter.getData(uid);
        }
    }

    @Override
    public void getDynamicData(List<ReminderMainListItemInfo> info) {
        dataDealWith(info);
    }

    @Override
    public void getCloudAlbum(MapScriptable mapScriptable) {
        CloudAlbumInfo cloudAlbumInfo = getCloudAlbumData(mapScriptable);
        IContentView subView = getCloudAlbumView(cloudAlbumInfo);
        resultViewDealWith(subView);
    }

    private void dataDealWith(List<ReminderMainListItemInfo> info) {
        // Empty or null data: "NO" mode hides the whole view, while "YES" mode falls back to
        // asking the presenter for cloud album data for mUid with argument 4, which returns
        // through getCloudAlbum.
        if (info == null || info.isEmpty()) {
            if ("NO".equals(mIsMore)) {
                setVisibility(View.GONE);
            } else {
                mPresenter.getCloudAlbumData(getContext().getApplicationContext(), mUid, 4);
            }
            return;
        }
        // Only the first item is shown; any further items are ignored.
        mInfo = info.get(0);
        if ("NO".equals(mIsMore)) {
            // Recorded only in "NO" mode, and this record is what getData checks before a later
            // request.
            mPresenter.saveCurrentUidIsRequestSuccess(getContext().getApplicationContext(), mUid);
        }
        IContentView view = ReminderUtils.getViewByContentType(mInfo, mContext);
        resultViewDealWith(view);
    }

    private void resultViewDealWith(IContentView view) {
        // A missing view hides the inner container while this view itself stays visible.
        if (view == null) {
            mLlContainer.setVisibility(View.GONE);
            return;
        }

        // The cast throws if a content view is not a ReminderItemBaseView. Both sources,
        // getViewByContentType and getCloudAlbumView, must return one.
        mBaseView = (ReminderItemBaseView) view;
        // Loading text and network tip are hidden once real content is ready.
        mTvTipsLoading.setVisibility(View.GONE);
        mLlTipsNetContainer.setVisibility(View.GONE);

        // Full width, content height; only non-birthday views get the dimension-based margins and
        // both separator lines.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!(mBaseView instanceof ReminderChatBirthdayView)) {
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.reminder_chat_dynamic_item_margin_left_right),
                getResources().getDimensionPixelSize(R.dimen.reminder_chat_dynamic_item_margin_top),
                getResources().getDimensionPixelSize(R.dimen.reminder_chat_dynamic_item_margin_left_right),
                getResources().getDimensionPixelSize(R.dimen.reminder_chat_dynamic_item_margin_bottom));
            mVBottomLine.setVisibility(View.VISIBLE);
            mVTopLine.setVisibility(View.VISIBLE);

            setBackgroundNormal();
        } else {
            // Birthday views are registered with ReminderComponent only in "YES" mode, and they
            // get a transparent background on both the view and the container instead of
            // setBackgroundNormal.
            if ("YES".equals(mIsMore)) {
                ReminderComponent.registerView((ReminderChatBirthdayView) mBaseView);
            }

            mVBottomLine.setVisibility(View.GONE);
            mVTopLine.setVisibility(View.GONE);

            mBaseView.setBackground(R.color.reminder_chat_dynamic_item_bg_transport);
            mLlContainer.setBackgroundResource(R.color.reminder_chat_dynamic_item_bg_transport);
        }

        // The container is made visible only after the child is added, so it never shows empty
        // content.
        mVSouceTypeViewContainer.addView(mBaseView, lp);
        mVSouceTypeViewContainer.setVisibility(View.VISIBLE);
        mLlContainer.setVisibility(View.VISIBLE);

        // In "NO" mode the top line is hidden even for non-birthday views, and the auto-hide
        // countdown starts once the content is visible.
        if ("NO".equals(mIsMore)) {
            mVTopLine.setVisibility(View.GONE);
            startAnimationCountDown();
        }

        mBaseView.setOnItemDefaultClickListener(new IContentViewItemDefaultClickListener() {
            @Override
            public void OnContentViewItemBeforeClickListener(Map<String, Object> map) {
            }

            @Override
            public void OnContentViewItemAfterClickListener(Map<String, Object> map) {
                // Once the content view has handled its click, the whole card is hidden.
                setVisibility(View.GONE);
            }
        });
        // Forces a new layout pass, since visibility and children changed inside an already
        // attached view.
        this.requestLayout();
    }

    private void setBackgroundNormal() {
        LogUtils.d("dynamic_log", "setBackgroundNormal");
        if (mBaseView != null) {
            // Background colour depends on the mode and is applied both to the content view and to
            // the container behind it.
            if ("YES".equals(mIsMore)) {
                mBaseView.setBackground(R.color.reminder_chat_dynamic_item_bg_ismore);
                mLlContainer.setBackgroundColor(getResources().getColor(R.color.reminder_chat_dynamic_item_bg_ismore));
            } else {
                mBaseView.setBackground(R.color.reminder_chat_dynamic_item_bg_normal);
                mLlContainer.setBackgroundColor(getResources().getColor(R.color.reminder_chat_dynamic_item_bg_normal));
            }
        }
    }

    private void startAnimationCountDown() {
        // Counts with ReminderUtils.countdown(5); each tick is only logged, completion hides this
        // view with an animation, and an error is only logged, leaving the card on screen.
        ReminderUtils.countdown(5).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                //开始计时
                LogUtils.d("dynamic_log", "开始计时");
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                LogUtils.d("dynamic_log", "计时完成");
                //隐藏View
                ReminderUtils.hiddenViewAnim(ReminderIMShowView.this);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("dynamic_log", e.getMessage());
            }

            @Override
            public void onNext(Integer integer) {
                LogUtils.d("dynamic_log", "计时中：" + integer);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching the presenter when the view leaves the window stops it from calling back into
        // this view.
        mPresenter.detach();
    }

    /**
     * Returns null for a null context or map, a map with fewer than two entries, a uid that is not
     * a Long, an isMore that is not a String, or the signed-in user's own uid; for example uid 42L
     * with "NO" yields a view, but uid 42 as an Integer yields null.
     */
    public static ReminderIMShowView createView(Context context, MapScriptable param) {
        if (context == null || param == null || param.size() < 2) {
            return null;
        }

        Object uidObj = param.get("uid");
        Object isMoreObj = param.get("isMore");
        if (uidObj instanceof Long && isMoreObj instanceof String) {
            long uid = (Long) uidObj;
            if (uid == GlobalSetting.getUid()) {
                //过滤自己的View
                return null;
            }
            ReminderIMShowView showView = new ReminderIMShowView(context);
            showView.setViewFactory((String) isMoreObj, uid);
            return showView;
        }
        return null;
    }

    public void setIsMore(String isMore) {
        mIsMore = isMore;
    }

    public void setViewFactory(String isMore, long uid) {
        LogUtils.e("dynamic_log", "uid:" + uid + " isMore: " + isMore);
        // Hidden first, so a rejected isMore or a negative uid leaves the view gone; a uid of 0
        // passes the check.
        setVisibility(GONE);
        if (!"YES".equals(isMore) && !"NO".equals(isMore)) {
            LogUtils.e("dynamic_log", "isMore param error!");
            return;
        }

        if (uid < 0) {
            LogUtils.e("dynamic_log", "uid param error!");
            return;
        }
        setVisibility(VISIBLE);
        mUid = uid;

        setIsMore(isMore);
        setInitViewShowStatus();
        // Data is requested only when the network is up; otherwise in "YES" mode the network tip
        // shown by setInitViewShowStatus stays on screen.
        if (ReminderUtils.judgeNetWorkStatus(mContext)) {
            getData(uid);
        }
    }

    private CloudAlbumInfo getCloudAlbumData(MapScriptable mapScriptable) {
        if (mapScriptable == null) {
            return null;
        }
        // A non-null "result" entry is treated as a failed album request and yields null.
        Object result = mapScriptable.get("result");
        if (result != null) {
            LogUtils.d("dynamic_log", "获取相册数据失败.");
            return null;
        }
        try {
            // The whole map is written to JSON and read back as CloudAlbumInfo; either conversion
            // failing prints the stack trace and yields null.
            String json = Json2Std.getObectMapper()
                                  .writeValueAsString(mapScriptable);
            return ClientResourceUtils.stringToObj(json, CloudAlbumInfo.class);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Collects the non-null image elements of all photos; a null album, null photo list or no
     * usable images yields null, which resultViewDealWith turns into a hidden container.
     */
    private IContentView getCloudAlbumView(CloudAlbumInfo cloudAlbumInfo) {
        if (cloudAlbumInfo == null) {
            LogUtils.d("dynamic_log", "相册数据转换失败.");
            return null;
        }

        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.setUid(mUid);
        ArrayList<PhotoInfo> photoInfos = cloudAlbumInfo.getPhotoInfos();
        if (photoInfos != null) {
            ArrayList<ImageElement> imageElements = new ArrayList<>();
            for (PhotoInfo photoInfo : photoInfos) {
                ImageElement imageElement = photoInfo.getImageElement();
                if (imageElement != null) {
                    imageElements.add(imageElement);
                }
            }

            if (!imageElements.isEmpty()) {
                albumInfo.setImageElements(imageElements);

                ReminderMutilPictureView reminderMutilPictureView;
                // The widget manager is asked for the "mutil_picture" content and the result is
                // cast to ReminderMutilPictureView, then bound to the album built above.
                reminderMutilPictureView = (ReminderMutilPictureView) ReminderComponent.sWidgetManagerDynamicChat.getContentView(mContext,
                    "mutil_picture", null);
                reminderMutilPictureView.bindViewModelWithPayload(albumInfo);
                reminderMutilPictureView.setOnItemDefaultClickListener(new IContentViewItemDefaultClickListener() {
                    @Override
                    public void OnContentViewItemBeforeClickListener(Map<String, Object> map) {
                    }

                    @Override
                    public void OnContentViewItemAfterClickListener(Map<String, Object> map) {
                        setVisibility(View.GONE);
                    }
                });
                return reminderMutilPictureView;
            }
        }
        return null;
    }
}
