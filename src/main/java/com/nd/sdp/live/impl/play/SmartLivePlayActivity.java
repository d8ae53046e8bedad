/*
 * Runs a live-broadcast screen made of a player fragment, a chat fragment and, only in landscape,
 * a danmaku overlay. A LivePlayerMainPresenter does the loading and answers through the View
 * callbacks such as refreshLivePlayFragment, refreshChatRoomMsg, refreshChatRoomAccount and
 * notifySwitchVideoRate. initComponent binds the views, reads the broadcast from the intent,
 * starts the presenter and attaches the chat fragment. Each orientation change then resizes the
 * display area, moves the chat fragment between its portrait and landscape containers, and adds or
 * removes the danmaku fragment. Taps on the danmaku area toggle the tool bar and, in landscape,
 * the chat panel, and an Rx timer hides them again after five seconds. The static start()
 * throttles launches with timestamps shared by every instance.
 */
package com.nd.sdp.live.impl.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.Product;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.base.utils.KeyboardUtils;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.LivePlayerMainContract;
import com.nd.sdp.live.core.play.presenter.LivePlayerMainPresenter;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.base.utils.RemindUtils;
import com.nd.sdp.live.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.nd.sdp.live.impl.danmaku.manager.DanmakuManager;
import com.nd.sdp.live.impl.im.fragment.SmartLiveChatFragment;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.play.fragment.SmartLivePlayerFragment;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.sdp.live.impl.play.widget.WatchTypeBottomSheetDialogFragment;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播放映页面
 */
public class SmartLivePlayActivity extends BaseFragmentActivity implements View.OnClickListener,
        LivePlayerMainContract.View,
        SmartLiveChatFragment.ChatUIInterface,
        SmartLiveChatFragment.SmartLiveMainCallback,
        SmartLiveBiDanmakuFragment.OnInnerDanmakuClick,
        WatchTypeBottomSheetDialogFragment.OnWatchTypeClick {
    /**
     * Created in initComponent and null before it, which is why the callbacks check it before use.
     */
    private LivePlayerMainContract.Presenter mLivePlayerMainPresenter;
    /**
     * Extra key under which start() stores the broadcast and initComponent reads it back.
     */
    private static final String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    /*聊天区容器（横屏）*/
    private FrameLayout flChatLandscapeCos;
    /*聊天区容器（竖屏）*/
    private FrameLayout flChatPortraitCos;
    /*展示容器*/
    private RelativeLayout rlDisplayPart;
    /*播放区容器*/
    private FrameLayout flPlayerContainer;
    /**
     * Hidden in landscape and shown in portrait by reChatFragment, along with the orientation
     * switch button.
     */
    private LinearLayout llPlayerMidBar;
    /**
     * Bar whose visibility onDanmakuLayoutClick toggles with a slide animation; in landscape it is
     * also auto-hidden by the five-second timer.
     */
    private View smartLiveToolsBar;
    /**
     * Null until the presenter delivers a broadcast to attatchVideoLiveFragment, then created once
     * and kept; onDanmakuLayoutClick and notifySwitchVideoRate do nothing useful while it is null.
     */
    private SmartLivePlayerFragment smartLivePlayerFragment;
    /*聊天区 Fragment*/
    private SmartLiveChatFragment mSmartLiveChatFragment;
    /*横竖屏切换*/
    private ImageView ivSwitchOrientation;
    /*切换码流*/
    private TextView mTvSwitchWatchType;

    /**
     * Set from the broadcast name only on the error path of refreshChatRoomMsg.
     */
    private TextView tvLiveTitle;
    /**
     * Shown with the formatted member count, or made INVISIBLE (keeping its space) when the count
     * string is empty.
     */
    private TextView tvMembers;
    // Fragment
    private final static String FRAGMNET_TAG_DISPLAY = "live_display";
    /**
     * Tag given to every chat transaction, so that after recreation attatchChatFragment finds the
     * restored fragment instead of adding a second one.
     */
    private final static String FRAGMNET_TAG_CHAT = "chat";

    /**
     * Created lazily on the first attach and reused; removing it leaves the field set, so a later
     * attach adds the same instance again.
     */
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;
    /**
     * Holds the danmaku fragment and also serves as the tap target that toggles the tool bar.
     */
    private FrameLayout flDanmakuContainer;
    /**
     * Subscription to the DanmakuManager display-status stream; it is ended in onDestroy.
     */
    private Subscription danmakuVisableSubscription;

    /*放映器竖屏下的高度*/
    private int displayPartPortraitHeight = 0;

    /*5秒计数*/
    private Subscription ImmersiveSetSubscription = null;
    /**
     * Minimum time in ms after an instance's onDestroy before start() will launch again; for
     * example, a destroy 400 ms ago gives 400 < 600, so the launch is dropped.
     */
    private static final int releaseMillis = 600;
    /**
     * Minimum time in ms between two launches accepted by start().
     */
    private static final int reinMillis = 1000;
    /**
     * Static stamps shared by all instances in the process; both start at 0, so the first start()
     * always passes the time checks.
     */
    private static long sStartMillis = 0;
    private static long sDestoryMillis = 0;

    /*单击*/
    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed here are ignored.
        int id = view.getId();
        if (id == R.id.iv_switch_orientation) {
            orientation();
        } else if (id == R.id.smart_live_tools_bar_back) {
            onBackPressed();
        } else if (id == R.id.fl_danmaku_container) {
            AppDebugUtils.logd(getClass().getSimpleName(), "onClick R.id.fl_danmaku_container");
            // A tap on the container takes the same path as taps reported from inside the danmaku
            // fragment.
            onDanmakuLayoutClick();
        } else if (id == R.id.tvSwitchWatchType) {
            popupSwitchWatchType();
        }
    }

    /**
     * Opens the watch-type sheet only when the static product list from SmartLiveListActivity is
     * loaded and the presenter already has a broadcast; otherwise the tap does nothing. Only the
     * broadcast is handed to the sheet, and the choice comes back through onSwitchWatchType.
     */
    private void popupSwitchWatchType() {
        List<Product> productList = SmartLiveListActivity.sProducts;
        if (productList != null) {
            VideoLiveBroadcast broadcast = mLivePlayerMainPresenter.getBroadcast();
            if (broadcast != null) {
                BottomSheetDialogFragment mBottomSheetDialog = WatchTypeBottomSheetDialogFragment.newInstance(broadcast);
                mBottomSheetDialog.show(getSupportFragmentManager(), mBottomSheetDialog.getTag());
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_play;
    }

    /**
     * Runs on rotations that the activity handles itself. The order is resize, then move the chat
     * fragment, then the danmaku overlay. Any exception is logged instead of crashing, but the
     * steps after the failing one are skipped.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppDebugUtils.logd(getClass().getSimpleName(), "onConfigurationChanged = " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
        super.onConfigurationChanged(newConfig);
        try {
            reSizeDisplayPart(newConfig.orientation);
            /*选择聊天容器*/
            reChatFragment(newConfig.orientation);
            /*弹幕控制*/
            reDanmakuFragment(newConfig.orientation);
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Extras are read without a null check; start() always adds the "type" extra, so a launch
        // through start() has a non-null bundle.
        Bundle bundle = this.getIntent().getExtras();
        mTvSwitchWatchType = (TextView) findViewById(R.id.tvSwitchWatchType);
        mTvSwitchWatchType.setOnClickListener(this);
        this.rlDisplayPart = (RelativeLayout) findViewById(R.id.rl_display_part);
        this.flDanmakuContainer = (FrameLayout) findViewById(R.id.fl_danmaku_container);
        this.flDanmakuContainer.setOnClickListener(this);
        this.smartLiveToolsBar = findViewById(R.id.smart_live_tools_bar);
        this.flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        this.flChatLandscapeCos = (FrameLayout) this.findViewById(R.id.fl_chat_landscape_cos);
        this.flChatPortraitCos = (FrameLayout) this.findViewById(R.id.fl_chat_portrait_cos);
        this.ivSwitchOrientation = (ImageView) this.findViewById(R.id.iv_switch_orientation);
        this.ivSwitchOrientation.setOnClickListener(this);
        this.llPlayerMidBar = (LinearLayout) this.findViewById(R.id.ll_player_mid_bar);
        this.tvLiveTitle = (TextView) this.findViewById(R.id.tv_live_title);
        this.tvMembers = (TextView) this.findViewById(R.id.tv_members);
        this.findViewById(R.id.smart_live_tools_bar_back).setOnClickListener(this);
        // Stays null when no broadcast was passed, and the presenter is then started with null.
        VideoLiveBroadcast broadcastObj = null;
        if (bundle.containsKey(INTENT_KEY_BROADCAST)) {
            broadcastObj = getIntent().getExtras().getParcelable(INTENT_KEY_BROADCAST);
        }
        // The presenter is created and started before the chat fragment is attached, so it is
        // non-null by the time chat callbacks such as onLoginSuccess arrive.
        mLivePlayerMainPresenter = new LivePlayerMainPresenter(this);
        mLivePlayerMainPresenter.start(broadcastObj);
        // When savedInstanceState is non-null, this reuses the chat fragment restored under its
        // tag.
        attatchChatFragment(savedInstanceState);
        // 弹幕
        danmakuVisableSubscription = DanmakuManager.getInstance(this.getApplicationContext()).getDisplayStatusObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    // Status events arrive on the main thread but are applied only in landscape;
                    // in portrait reDanmakuFragment keeps the overlay removed, and a rotation to
                    // landscape attaches it through onConfigurationChanged instead.
                    @Override
                    public void call(Boolean aBoolean) {
                        AppDebugUtils.logd(getClass().getSimpleName(), "danmaku state = " + aBoolean);
                        if (isFullScreen()) {
                            if (aBoolean) {
                                attachDanmakuFragment();
                            } else {
                                detachDanmakuFragment();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; after an error the stream ends, so later status
                        // changes are no longer seen.
                        AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "danmakuVisableSubscription-->" + (null != throwable ? throwable.getMessage() : ""));
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        AppDebugUtils.logd(getClass().getSimpleName(), "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppDebugUtils.logd(getClass().getSimpleName(), "onNewIntent");
    }

    @Override
    protected void onDestroy() {
        // The chat fragment is told first, then the player and presenter are released, and the
        // danmaku and auto-hide subscriptions are ended before super.onDestroy().
        if (mSmartLiveChatFragment != null) {
            mSmartLiveChatFragment.onFinish();
        }
        detachVideoLiveFragment();
        if (mLivePlayerMainPresenter != null) {
            mLivePlayerMainPresenter.destory();
        }
        if (danmakuVisableSubscription != null) {
            danmakuVisableSubscription.unsubscribe();
        }
        if (ImmersiveSetSubscription != null) {
            ImmersiveSetSubscription.unsubscribe();
        }
        super.onDestroy();
        AppDebugUtils.logd(getClass().getSimpleName(), "onDestroy");
        // Records the destroy time that start() compares against releaseMillis.
        sDestoryMillis = System.currentTimeMillis();
    }

    @Override
    public void finish() {
        AppDebugUtils.logd(getClass().getSimpleName(), "finish");
        // Hides the soft keyboard before finishing so it is not left open over the next screen.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppDebugUtils.logd(getClass().getSimpleName(), "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppDebugUtils.logd(getClass().getSimpleName(), "onPause");
    }

    @Override
    public String getThisActivityName() {
        return "直播播放界面";
    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    @Override
    public boolean canOperateView() {
        // Reports false once the activity is finishing, so view updates can be skipped.
        return !isFinishing();
    }

    /**
     * 启动播放界面
     *
     * @param ctx
     * @param obj 播放需要的直播实体信息
     */
    public static void start(Context ctx, VideoLiveBroadcast obj) {
        // Both gaps must hold. For example, with the last destroy 2000 ms ago but the last start
        // 700 ms ago, 700 < 1000, so the call returns without launching.
        boolean stateAllowStart = (System.currentTimeMillis() - sDestoryMillis) >= releaseMillis &&
                (System.currentTimeMillis() - sStartMillis) >= reinMillis;
        if (!stateAllowStart) {
            return;
        }
        AppDebugUtils.logd("SmartVideoLiveFragment", "SmartVideoLiveFragment click start");
        // The stamp is taken before the network check, so an offline attempt also opens a new 1000
        // ms window.
        sStartMillis = System.currentTimeMillis();
        // checkNetworkState
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (!networkChecker.isOnline(ctx)) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
            return;
        }
        Intent intent = new Intent(ctx, SmartLivePlayActivity.class);
        // The chat fragment class is passed as the "type" extra, and attatchChatFragment creates
        // it reflectively; both branches pass the same class.
        int type = 1;
        if (ChatRoomType.getType(type) == ChatRoomType.ANONYMOUS) {
            intent.putExtra("type", SmartLiveChatFragment.class);
        } else {
            intent.putExtra("type", SmartLiveChatFragment.class);
        }
        if (obj != null) {
            intent.putExtra(INTENT_KEY_BROADCAST, obj);
        }
        // An application context has no task of its own, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (ctx == ctx.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    // DISPLAY FRAGMENT
    @Override
    public void attatchVideoLiveFragment(VideoLiveBroadcast broadcast) {
        // The player fragment is created at most once. Later calls with the fragment already set
        // do nothing, so a bitrate change reloads through doReLoadPlayer instead.
        // commitAllowingStateLoss lets a late presenter answer commit even after the state is
        // saved.
        if (isFinishing()) {
            return;
        }
        if (smartLivePlayerFragment == null) {
            if (broadcast == null) {
                AppDebugUtils.loges(getClass().getSimpleName(), "arg1 is null......");
                return;
            }
            smartLivePlayerFragment = SmartLivePlayerFragment.newInstance(broadcast.getBid(),
                    broadcast.getBannerPath(),
                    broadcast.getPlayPath(),
                    this.mLivePlayerMainPresenter.getStartStyle());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_player_container, smartLivePlayerFragment,
                    FRAGMNET_TAG_DISPLAY).commitAllowingStateLoss();
        }
    }

    @Override
    public void detachVideoLiveFragment() {
        // Detaches without clearing the field, so other methods still see a non-null fragment and
        // must check isDetached.
        if (isFinishing()) {
            return;
        }
        if (smartLivePlayerFragment != null && !smartLivePlayerFragment.isDetached()) {
            getSupportFragmentManager().beginTransaction().detach(smartLivePlayerFragment).commitAllowingStateLoss();
        }
    }

    // CHAT FRAGMENT
    @Override
    public void attatchChatFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the chat fragment under its
        // tag; reusing it avoids a duplicate in the container.
        if (savedInstanceState != null) {
            mSmartLiveChatFragment = (SmartLiveChatFragment) getSupportFragmentManager().
                    findFragmentByTag(FRAGMNET_TAG_CHAT);
        }
        if (mSmartLiveChatFragment == null) {
            Intent intent = getIntent();
            // Without the "type" extra, for example on a launch that bypassed start(), the screen
            // finishes instead of showing a player with no chat.
            if (intent.getExtras() != null && intent.hasExtra("type")) {
                @SuppressWarnings("unchecked")
                Class<? extends SmartLiveChatFragment> cl = (Class) getIntent().getSerializableExtra("type");
                try {
                    // newInstance needs a public no-argument constructor; on failure the field
                    // stays null and the check below throws.
                    mSmartLiveChatFragment = cl.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (isFinishing() || mSmartLiveChatFragment == null) {
                    throw new IllegalArgumentException("Chat Type Error");
                }
                // All intent extras, including the broadcast, become the fragment's arguments.
                mSmartLiveChatFragment.setArguments(getIntent().getExtras());
                // The fragment is placed in the portrait container first; reChatFragment moves it
                // when the orientation changes.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos,
                        mSmartLiveChatFragment, FRAGMNET_TAG_CHAT).commit();
            } else {
                finish();
            }
        }
    }

    @Override
    public void detachChatFragment() {
    }


    // DANMAKU FRAGMENT
    @Override
    public void attachDanmakuFragment() {
        AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment:start");
        // Created lazily and kept for reuse across attach and remove cycles.
        if (smartLiveDanmakuFragment == null) {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
        }
        // The isAdded guard matters because both the danmaku status stream and a rotation can call
        // this, and adding the same fragment twice would throw.
        if (!isFinishing() && !smartLiveDanmakuFragment.isAdded()) {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment:adding");
            getSupportFragmentManager().beginTransaction().add(R.id.fl_danmaku_container
                    , smartLiveDanmakuFragment).commitAllowingStateLoss();
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment fail");
        }
    }

    @Override
    public void detachDanmakuFragment() {
        AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:start");
        try {
            // The fragment is removed rather than detached so attachDanmakuFragment can add it
            // again later; failures are logged.
            if (!isFinishing() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:remove");
                getSupportFragmentManager().beginTransaction().remove(smartLiveDanmakuFragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void notifyUiPlayState(UserRemindLayout.Style playState) {
        // Forwards the player's state from the fragment to the presenter.
        if (mLivePlayerMainPresenter != null) {
            mLivePlayerMainPresenter.notifyPlayState(playState);
        }
    }

    @Override
    public void refreshChatRoomMsg(VideoLiveBroadcast broadcast, BaseException ex) {
        // On error, a non-empty message is shown and the title is still filled from the broadcast
        // name when there is one. On success, only a positive group id is handed to the chat
        // fragment as a string; for example, gid 12345 becomes "12345".
        if (ex != null) {
            String msg = ex.getMessage();
            if (null != msg && msg.length() > 0) {
                RemindUtils.instance.showMessage(getApplication(), msg);
            }
            if (broadcast != null && !StringUtils.isEmpty(broadcast.getName())) {
                this.tvLiveTitle.setText(broadcast.getName());
            }
        } else {
            if (broadcast != null && broadcast.getGid() > 0) {
                mSmartLiveChatFragment.setChatRoomId(String.valueOf(broadcast.getGid()));
            }
        }
    }

    @Override
    public void refreshLivePlayFragment(VideoLiveBroadcast broadcast, BaseException e) {
        // On success the player is attached, which happens at most once; on error only the message
        // is shown.
        if (e != null) {
            RemindUtils.instance.showMessage(getApplication(), e.getMessage());
        } else {
            if (broadcast != null) {
                attatchVideoLiveFragment(broadcast);
            }
        }
    }

    @Override
    public void refreshChatRoomAccount(String chatRoomAccount, BaseException e) {
        if (e != null) {
            AppDebugUtils.logd(getClass().getSimpleName(), "获取聊天室人数失败!!!");
        } else {
            // refresh ui
            AppDebugUtils.logd(getClass().getSimpleName(), "当前聊天室人数为" + chatRoomAccount);
            try {
                // The count is inserted into the live_player_members format string; for example,
                // "36" fills its placeholder.
                if (!TextUtils.isEmpty(chatRoomAccount)) {
                    tvMembers.setVisibility(View.VISIBLE);
                    String account = String.format(getResources().getString(R.string.live_player_members), chatRoomAccount);
                    tvMembers.setText(account);
                } else {
                    tvMembers.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
                AppDebugUtils.loges(getClass().getSimpleName(), ex);
            }
        }
    }

    @Override
    public void notifySwitchVideoRate(VideoLiveBroadcast broadcast, BaseException e) {
        // Ignored while no player is attached. On success the player reloads the new play path
        // with the SWITCH_LINE style and the label is updated.
        if (smartLivePlayerFragment != null && !smartLivePlayerFragment.isDetached()) {
            if (e != null) { // 切换码流 出错了
                RemindUtils.instance.showMessage(getApplication(), getResources().getString(R.string.live_player_switch_rate_fail));
            } else {
                smartLivePlayerFragment.doReLoadPlayer(broadcast.getPlayPath(), UserRemindLayout.Style.SWITCH_LINE);
                initWatchTypeText(broadcast);
            }
        }
    }

    @Override
    public void forceExit() {
        // The confirm button calls onBackPressed, which in landscape first rotates back to
        // portrait instead of leaving the screen.
        RemindUtils.instance.showMaterialDialog(this, R.string.live_force_exit_dialog_title,
                R.string.live_force_exit_dialog_content, R.string.live_confirm, new RemindUtils.IOnClickListener() {
                    @Override
                    public void onClick() {
                        if (this != null) {
                            onBackPressed();
                        }
                    }
                }, -1, null);
    }

    /**
     * A current type of -1 falls back to the first entry of watch_type; for example, [2, 3]
     * selects 2. The label takes the name of the product whose pid matches. With no match, the
     * text stays unchanged but the view is already visible.
     */
    private void initWatchTypeText(VideoLiveBroadcast broadcast) {
        mTvSwitchWatchType.setVisibility(View.VISIBLE);
        int currentType = broadcast.getCurrentWatchType();
        if (currentType == -1) {
            List<Integer> watch_type = broadcast.getWatch_type();
            if (watch_type == null || watch_type.isEmpty()) {
                return;
            }
            currentType = watch_type.get(0);
        }

        List<Product> productList = SmartLiveListActivity.sProducts;
        if (productList != null) {
            for (Product product : productList) {
                if (product.pid == currentType) {
                    mTvSwitchWatchType.setText(product.name);
                    return;
                }
            }
        }
    }

    /**
     * 聊天页面回调
     */
    @Override
    public void onChatError() {
        // A chat failure closes the whole screen.
        finish();
    }

    @Override
    public void onMessageSend(CharSequence charSequence) {
        // Sent messages go to the overlay flagged true and received ones flagged false; both are
        // dropped while the danmaku fragment is absent.
        if (smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
            smartLiveDanmakuFragment.addDanmaku(charSequence, true);
        }
    }

    @Override
    public void onMessageReceived(CharSequence charSequence) {
        if (smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
            smartLiveDanmakuFragment.addDanmaku(charSequence, false);
        }
    }

    /**
     * 聊天室 channel 成功
     */
    @Override
    public void onLoginSuccess() {
        // The member count is requested only after the chat login succeeds; the result returns
        // through refreshChatRoomAccount.
        if (mLivePlayerMainPresenter != null) {
            mLivePlayerMainPresenter.requestRoomAccount();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The chat fragment sees each touch first, and a touch it consumes never reaches the
        // views. An exception is logged and the event is reported as not consumed.
        boolean consumed = false;
        try {
            if (mSmartLiveChatFragment != null) {
                consumed = mSmartLiveChatFragment.dispatchTouchEvent(event);
                if (consumed) {
                    return true;
                }
            }
            consumed = super.dispatchTouchEvent(event);
            if (consumed) {
                return true;
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), "dispatchTouchEvent" , e);
            e.printStackTrace();
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: the chat fragment first, then leaving landscape, then the
        // default finish. An exception falls through to the default behaviour.
        boolean consumed = false;
        try {
            if (mSmartLiveChatFragment != null) {
                consumed = mSmartLiveChatFragment.onBackPressed();
                if (consumed) {
                    return;
                }
            }
            if (isFullScreen()) {
                this.orientation();
                return;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    public void orientation() {
        // Toggles based on the requested orientation, so the result follows the last request
        // rather than how the device is held.
        if (isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private boolean isFullScreen() {
        // True only after landscape has been requested, for example through orientation().
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 重新设置，竖屏显示时，播放区尺寸
     *
     * @param orientation 屏幕方向
     */
    private void reSizeDisplayPart(int orientation) {
        if (rlDisplayPart == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "rlDisplayPart == null");
            return;
        }
        ViewGroup.LayoutParams displayPartParms = rlDisplayPart.getLayoutParams();
        if (displayPartParms == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "displayPartParms == null");
            return;
        }
        // A value of 0 means the portrait height has not been captured yet. The first call stores
        // the layout height, and later portrait calls restore it; for example, 600 px is kept,
        // landscape sets MATCH_PARENT, and portrait restores 600.
        if (displayPartPortraitHeight == 0) {
            displayPartPortraitHeight = displayPartParms.height;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            displayPartParms.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rlDisplayPart.setLayoutParams(displayPartParms);
        } else {
            displayPartParms.height = displayPartPortraitHeight;
            rlDisplayPart.setLayoutParams(displayPartParms);
        }
    }

    /**
     * 重新设置，聊天区域的容器
     *
     * @param orientation 屏幕方向
     */
    private void reChatFragment(int orientation) {
        // With the chat room disabled, the containers and bars are left as they are.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，聊天室横竖屏无效");
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llPlayerMidBar.setVisibility(View.GONE);
            ivSwitchOrientation.setVisibility(View.GONE);
            // The removal is run at once with executePendingTransactions so that the replace into
            // the landscape container does not find the fragment still added under the portrait
            // container.
            fm.beginTransaction().remove(mSmartLiveChatFragment).commit();
            fm.executePendingTransactions();
            if (flChatPortraitCos.getVisibility() == View.VISIBLE) {
                flChatPortraitCos.setVisibility(View.GONE);
            }
            if (flChatLandscapeCos.getVisibility() != View.VISIBLE) {
                flChatLandscapeCos.setVisibility(View.VISIBLE);
            }
            fm.beginTransaction().replace(R.id.fl_chat_landscape_cos, mSmartLiveChatFragment, FRAGMNET_TAG_CHAT).commit();
        } else {
            llPlayerMidBar.setVisibility(View.VISIBLE);
            ivSwitchOrientation.setVisibility(View.VISIBLE);
            // Same removal and flush as above, this time before moving the fragment back into the
            // portrait container.
            fm.beginTransaction().remove(mSmartLiveChatFragment).commit();
            fm.executePendingTransactions();
            if (flChatLandscapeCos.getVisibility() == View.VISIBLE) {
                flChatLandscapeCos.setVisibility(View.GONE);
            }
            if (flChatPortraitCos.getVisibility() != View.VISIBLE) {
                flChatPortraitCos.setVisibility(View.VISIBLE);
            }
            fm.beginTransaction().replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMNET_TAG_CHAT).commit();
        }
    }

    /**
     * 重新设置，弹幕区域的容器
     *
     * @param orientation 屏幕方向
     */
    private void reDanmakuFragment(int orientation) {
        // The overlay exists only in landscape, and only when the chat room is enabled.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，弹幕无效");
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attachDanmakuFragment();
        } else {
            detachDanmakuFragment();
        }
    }

    /**
     * Slides the bar by its own height over 250 ms: showing runs from -1.0, above its place, down
     * to 0, and hiding does the reverse. VISIBLE is set at the start and GONE at the end so the
     * bar is visible for the whole slide.
     */
    private void setToolsBarPushAnimation(final boolean bShow) {
        if (smartLiveToolsBar != null) {
            smartLiveToolsBar.clearAnimation();
            TranslateAnimation translateAnimation = null;
            if (bShow) {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            }
            translateAnimation.setDuration(250);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (bShow) {
                        smartLiveToolsBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!bShow) {
                        smartLiveToolsBar.setVisibility(View.GONE);
                    }
                    smartLiveToolsBar.clearAnimation();
                }
            });
            smartLiveToolsBar.startAnimation(translateAnimation);
        }
    }

    /**
     * Same scheme as the tool bar, but the chat panel slides from 1.0, one own height below its
     * place. Hiding it also closes the soft keyboard.
     */
    private void setLandscapeChatFragmentPushAnimation(final boolean bShow){
        if(flChatLandscapeCos != null){
            flChatLandscapeCos.clearAnimation();
            TranslateAnimation translateAnimation = null;
            if (bShow) {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            }
            translateAnimation.setDuration(250);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (bShow) {
                        flChatLandscapeCos.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!bShow) {
                        flChatLandscapeCos.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(SmartLivePlayActivity.this);
                    }
                    flChatLandscapeCos.clearAnimation();
                }
            });
            flChatLandscapeCos.startAnimation(translateAnimation);
        }
    }

    @Override
    public void onDanmakuViewClick() {
        AppDebugUtils.logd(getClass().getSimpleName(), "onClick DanmakuViewClick");
        onDanmakuLayoutClick();
    }

    @Override
    public void onDanmakuItemViewClick() {
        AppDebugUtils.logd(getClass().getSimpleName(), "onClick DanmakuItemViewClick");
        onDanmakuLayoutClick();
    }

    /**
     * The player fragment gets the tap first. If it handles it, the bar is simply forced visible.
     * Otherwise the bar toggles: hiding cancels any pending auto-hide, and showing in landscape
     * also shows the chat panel and schedules an auto-hide.
     */
    private void onDanmakuLayoutClick() {
        if(smartLivePlayerFragment == null){
            AppDebugUtils.loges(getClass().getSimpleName(), "onDanmakuLayoutClick smartLivePlayerFragment == null");
            return;
        }
        if (smartLivePlayerFragment.onFragementClick()) {
            if (smartLiveToolsBar.getVisibility() != View.VISIBLE) {
                smartLiveToolsBar.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (smartLiveToolsBar.getVisibility() == View.VISIBLE) {
            AppDebugUtils.logd(getClass().getSimpleName(), "onDanmakuLayoutClick closed layout");
            setToolsBarPushAnimation(false);
            if (ImmersiveSetSubscription != null) {
                ImmersiveSetSubscription.unsubscribe();
            }
            if(isFullScreen()){
                setLandscapeChatFragmentPushAnimation(false);
            }
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "onDanmakuLayoutClick expand layout");
            setToolsBarPushAnimation(true);
            if(isFullScreen()){
                setLandscapeChatFragmentPushAnimation(true);
                // Emits one value on the io scheduler, delays it 5000 ms and delivers it on the
                // main thread; unsubscribing on a later tap or in onDestroy cancels it. Portrait
                // never schedules this timer.
                ImmersiveSetSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
                    @Override
                    public void call(Subscriber<? super Long> subscriber) {
                        AppDebugUtils.logd(getClass().getSimpleName(), "prepare close");
                        subscriber.onNext(1L);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).delay(5000, TimeUnit.MILLISECONDS)
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                AppDebugUtils.logd(getClass().getSimpleName(), "onDanmakuLayoutClick doOnUnsubscribe:取消");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                AppDebugUtils.logd(getClass().getSimpleName(), "start close");
                                // While the keyboard is shown the panels stay open, so typing is
                                // not interrupted; the field is cleared either way.
                                boolean isShow = KeyboardUtils.isKeyboardShown(findViewById(R.id.ll_smart_live_main_root));
                                if (!isShow) {
                                    setToolsBarPushAnimation(false);
                                    KeyboardUtils.hideSoftInput(SmartLivePlayActivity.this);
                                    if (isFullScreen()) {
                                        setLandscapeChatFragmentPushAnimation(false);
                                    }
                                }
                                ImmersiveSetSubscription = null;
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "ImmersiveSetSubscription-->" + (null != throwable ? throwable.getMessage() : ""));
                            }
                        });
            }
        }
    }

    /**
     * WatchTypeBottomSheetDialogFragment Click
     * @param watchType
     */
    @Override
    public void onSwitchWatchType(int watchType) {
        // The presenter switches the rate and reports the result through notifySwitchVideoRate.
        mLivePlayerMainPresenter.switchVideoRate(watchType);
    }


}
