/*
 * Shows a live stream inside a fragment and acts as the view side of a LivePlayerPresenter.
 * newInstance stores the broadcast values in the arguments, and onViewCreated reads them back,
 * loads the banner image and builds the presenter around the play path before starting its
 * preview. The fragment's resume, pause and view teardown are forwarded to the presenter. The
 * presenter calls back through the contract methods to get the player container, change the
 * reminder overlay, toggle the banner and request reloads. A tap while the overlay shows LOAD_FAIL
 * retries through doReLoadPlayer, which picks a re-preview, a reset-and-play or a line switch from
 * the overlay state and the requested style.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.presenter.LivePlayerContract;
import com.nd.sdp.live.core.play.presenter.LivePlayerPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.utils.RemindUtils;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Smart Live 播放器的Fragment
 */
public class SmartLivePlayerFragment extends BaseFragment implements LivePlayerContract.View {
    /**
     * Keys under which newInstance stores the arguments that onViewCreated reads back.
     */
    private static final String BUNDLE_KEY_BID            = "BUNDLE_KEY_BID";
    private static final String BUNDLE_KEY_PLAY_PATH      = "BUNDLE_KEY_PLAY_PATH";
    private static final String BUNDLE_KEY_BANNER_PATH    = "BUNDLE_KEY_BANNER_PATH";
    private static final String BUNDLE_KEY_START_STYLE    = "BUNDLE_KEY_START_STYLE";
    /**
     * Filled from the arguments in onViewCreated; bid and mStartStyle are only logged here, while
     * playPath feeds the presenter and later retries.
     */
    private int                     bid;
    private String                  playPath;
    private String                  bannerPath;
    private int                     mStartStyle;

    public SmartLivePlayerFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Puts the values into the argument Bundle rather than into fields, so they survive the system
     * re-creating the fragment; the fields are only set in onViewCreated.
     */
    public static SmartLivePlayerFragment newInstance(@NonNull int _bid, @NonNull String _bannerPath, @NonNull String _playPath, @NonNull int _style) {
        SmartLivePlayerFragment fragment = new SmartLivePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_BID,_bid);
        bundle.putString(BUNDLE_KEY_BANNER_PATH,_bannerPath);
        bundle.putString(BUNDLE_KEY_PLAY_PATH,_playPath);
        bundle.putInt(BUNDLE_KEY_START_STYLE,_style);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created at the end of onViewCreated; the lifecycle overrides below call it without a null
     * check, so they rely on onViewCreated having run first.
     */
    private LivePlayerContract.Presenter mLivePlayPresenter;

    //视频布局和控件
    private FrameLayout               flPlayerContainer;
    private UserRemindLayout          userRemindLayout;
    private ImageView                 ivLiveBanner;

    //图片配置
    private DisplayImageOptions       options;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_fragment_smart_live_player,null);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the fields keep their defaults (0 and null) and only an "error"
        // message is shown, but setup still continues with those values.
        if(getArguments() != null){
            this.bid = getArguments().getInt(BUNDLE_KEY_BID);
            this.bannerPath = getArguments().getString(BUNDLE_KEY_BANNER_PATH);
            this.playPath = getArguments().getString(BUNDLE_KEY_PLAY_PATH);
            this.mStartStyle = getArguments().getInt(BUNDLE_KEY_START_STYLE);
            AppDebugUtils.logd(getClass().getSimpleName(),"onViewCreated :  this.bid = " + bid + " , this.bannerPath = " + bannerPath + " , this.mStartStyle = " + mStartStyle);
        }else{
            RemindUtils.instance.showMessage(act,"error");
        }

        // The views used by the presenter's callbacks are looked up before the presenter is
        // created below, so callbacks arriving during preview find them set.
        flPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        userRemindLayout = (UserRemindLayout) view.findViewById(R.id.vg_remind);
        ivLiveBanner = (ImageView) view.findViewById(R.id.iv_live_banner);

        // The same background drawable is used while loading, for an empty URI and on failure; the
        // banner is cached on disk but not in memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hawking_live_video_window_background)
                .showImageForEmptyUri(R.drawable.hawking_live_video_window_background)
                .showImageOnFail(R.drawable.hawking_live_video_window_background)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(false)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        // A null or empty bannerPath becomes "", which the loader treats as an empty URI, so the
        // background placeholder is shown.
        ImageLoader.getInstance().displayImage(StringUtils.isEmpty(bannerPath) ? "" : bannerPath ,ivLiveBanner,options);


        //开始直播
        mLivePlayPresenter = new LivePlayerPresenter(act,"playName",this,playPath);
        // Preview starts right after construction, with this fragment as the presenter's view and
        // playPath as the stream.
        mLivePlayPresenter.preview();
    }

    @Override
    public void onResume() {
        // The presenter is resumed and paused in step with the fragment.
        mLivePlayPresenter.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mLivePlayPresenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super.onDestroyView, while the container and overlay
        // views still exist.
        mLivePlayPresenter.destory();
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppDebugUtils.logd(getClass().getSimpleName(),"onConfigurationChanged = " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean canOperateView() {
        // Only detachment is checked; onNetChange uses this before touching the overlay.
        return !isDetached();
    }

    @Override
    public ViewGroup getPlayerContainerViewGroup() {
        return flPlayerContainer;
    }

    @Override
    public void remindUser(UserRemindLayout.Style style) {
        // Updates the overlay, then forwards the style to the host only when it is a
        // SmartLivePlayActivity, so it can update its own play state UI.
        AppDebugUtils.logd(getClass().getSimpleName(),"remindUser");
        if(userRemindLayout != null) {
            userRemindLayout.switchRemind(style);
        }
        //通知切换
        if(act != null && act instanceof SmartLivePlayActivity){
            ((SmartLivePlayActivity) act).notifyUiPlayState(style);
        }
    }

    @Override
    public void bannerVisibility(int visibility) {
        AppDebugUtils.logd(getClass().getSimpleName(),"bannerVisibility");
        if(ivLiveBanner != null){
            ivLiveBanner.setVisibility(visibility);
        }
    }

    @Override
    public boolean onFragementClick() {
        // Only the LOAD_FAIL overlay makes a tap a retry with the current playPath; true consumes
        // the click, false leaves it to the caller.
        if(userRemindLayout != null && userRemindLayout.getCurrentPlayState() == UserRemindLayout.Style.LOAD_FAIL){
            doReLoadPlayer(playPath, UserRemindLayout.Style.LOAD_FAIL);
            return true;
        }
        return false;
    }

    @Override
    public void onNetChange(int remind) {
        //需要判断当前是否可以使用
        if(canOperateView()){
            // Only the mobile-network notice also changes the overlay; every remind id is still
            // shown as a message.
            if(remind == R.string.live_remind_net_is_mobile){
                userRemindLayout.switchRemind(UserRemindLayout.Style.NET_IS_MOBILE);
            }
            RemindUtils.instance.showMessage(act,remind);
        }
    }

    @Override
    public void toast(int string) {
        // The message is shown through the application context instead of the activity.
        RemindUtils.instance.showMessage(act.getApplication(),string);
    }


    /**
     * Returns true when the request was handled, including when it is refused because the
     * presenter is missing or there is no network. The overlay's LIVE_CLOSED state is checked
     * before rStyle, so a SWITCH_LINE request while closed re-initialises with rtmpPath and
     * previews instead of switching.
     */
    @Override
    public boolean doReLoadPlayer(String rtmpPath, UserRemindLayout.Style rStyle) {
        if(mLivePlayPresenter == null){
            AppDebugUtils.logd(getClass().getSimpleName(),"doLoadPlayer when mLivePlayPresenter is null");
            return true;
        }
        //判断是否有网络环境
        if(!mLivePlayPresenter.hasNet()){
            RemindUtils.instance.showMessage(act.getApplication(), R.string.live_remind_net_is_off_line);
            return true;
        }

        //已关播不允许手动拉流
        if(userRemindLayout != null){
            if(userRemindLayout.getCurrentPlayState() == UserRemindLayout.Style.LIVE_CLOSED){
                AppDebugUtils.logd(getClass().getSimpleName(),"doReload when live closed");
                mLivePlayPresenter.initLivePlayConfiguration(rtmpPath);
                mLivePlayPresenter.preview();
                return true;
            }else if(rStyle == UserRemindLayout.Style.LOAD_FAIL){
                AppDebugUtils.logd(getClass().getSimpleName(),"doReload when load fail");
                mLivePlayPresenter.reset();
                mLivePlayPresenter.play();
                return true;
            }else if(rStyle == UserRemindLayout.Style.SWITCH_LINE){
                // The overlay shows SWITCH_LINE before the presenter reloads the new path.
                userRemindLayout.switchRemind(UserRemindLayout.Style.SWITCH_LINE);
                mLivePlayPresenter.reLoadPlayPath(rtmpPath);
                return true;
            }
        }
        // Also reached when userRemindLayout is null or no branch matches the style.
        return false;
    }


}
