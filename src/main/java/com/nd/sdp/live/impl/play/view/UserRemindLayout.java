/*
 * Overlay container that shows at most one reminder view for the current player state.
 * switchRemind records the style, clears every child and inflates the layout that matches it; NONE
 * leaves the container empty. getCurrentPlayState returns the last recorded style, which the
 * player fragment reads to choose between retry paths, and it stays null until switchRemind is
 * first called.
 */
package com.nd.sdp.live.impl.play.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;

/**
 * 直播间向用户出现小型消息的父布局视图
 */
public class UserRemindLayout extends LinearLayout {
    private LayoutInflater mInflater;
    /**
     * Null until the first switchRemind call.
     */
    private Style currentStyle;
    /**
     * Last inflated reminder view; clearing for NONE removes it from the layout but leaves this
     * field set.
     */
    private View coreView;

    public UserRemindLayout(Context context) {
        super(context);
        initLayout(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public UserRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @RequiresApi(api = 11)
    public UserRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(@NonNull Context ctx) {
        this.mInflater = LayoutInflater.from(ctx);
    }


    /**
     * A positive id inflates that layout and adds it filling the container; any non-positive id
     * clears instead. It is inflated without a parent, so the layout params are supplied here.
     */
    private void createAndAddView(@LayoutRes int res){
        if(res > 0) {
            View view = mInflater.inflate(res, null);
            coreView = view;
            addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            removeAllViews();
        }
    }

    /**
     * 切换提示语类型
     * @param style
     */
    public void switchRemind(Style style) {
        // The style is recorded before the views change, so getCurrentPlayState reflects it even
        // while the new layout is being inflated.
        currentStyle = style;
        // Clearing first keeps a single reminder on screen, because createAndAddView only adds.
        removeAllViews();

        switch (style) {
            case NONE:
                // -1 is non-positive, so it takes the clearing branch in createAndAddView.
                createAndAddView(-1);
                break;
            case LOAD_FAIL:
                createAndAddView(R.layout.live_layout_smart_live_reminds_load_fail);
                break;
            case PLAY_FAIL:
                createAndAddView(R.layout.live_layout_smart_live_reminds_play_fail);
                break;
            case LIVE_CLOSED:
                createAndAddView(R.layout.live_layout_smart_live_reminds_live_closed);
                break;
            case LIVE_LOADING:
                createAndAddView(R.layout.live_layout_smart_live_reminds_live_loading);
                break;
            case NET_IS_MOBILE:
                createAndAddView(R.layout.live_layout_smart_live_reminds_net_is_mobile);
                break;
            case SWITCH_LINE:
                createAndAddView(R.layout.live_layout_smart_live_reminds_switch_line);
                break;
        }
    }

    public Style getCurrentPlayState(){
        return currentStyle;
    }



    /**
     * The overlay states; the player fragment compares against LOAD_FAIL and LIVE_CLOSED to decide
     * what a retry does.
     */
    public enum Style {
        NONE,
        LOAD_FAIL,      //加载失败
        PLAY_FAIL,      //播放失败
        LIVE_CLOSED,    //直播已关闭
        LIVE_LOADING,   //直播信号加载中
        NET_IS_MOBILE,  //4G提示
        SWITCH_LINE;    //切换线路，引导图显示隐藏

        Style() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
