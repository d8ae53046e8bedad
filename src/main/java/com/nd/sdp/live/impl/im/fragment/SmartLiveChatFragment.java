package com.nd.sdp.live.impl.im.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.danmaku.manager.DanmakuManager;

/**
 * The chat panel of the play page: the broadcast's chat room and the danmaku switch. The chat room is served by
 * the IM component; without it (SmartLiveComConfig turns the chat room off) the panel says so.
 */
public class SmartLiveChatFragment extends Fragment {
    private TextView mTvChatState;
    private String mChatRoomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvChatState = (TextView) view.findViewById(R.id.live_tv_chat_state);
        showChatState();
        CheckBox cbDanmaku = (CheckBox) view.findViewById(R.id.live_cb_danmaku);
        cbDanmaku.setChecked(DanmakuManager.getInstance(getContext()).isDisplay());
        cbDanmaku.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DanmakuManager.getInstance(getContext()).setDisplayStatus(isChecked);
            }
        });
    }

    private void showChatState() {
        if (mTvChatState == null) {
            return;
        }
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            mTvChatState.setText(R.string.live_chat_room_off);
        } else {
            mTvChatState.setText(getString(R.string.live_chat_room, mChatRoomId == null ? "" : mChatRoomId));
        }
    }

    /** The broadcast's chat room; it may come before the view. */
    public void setChatRoomId(String chatRoomId) {
        AppDebugUtils.logd(getClass().getSimpleName(), "setChatRoomId " + chatRoomId);
        mChatRoomId = chatRoomId;
        showChatState();
    }

    /** The page closes: leave the chat room. */
    public void onFinish() {
        mChatRoomId = null;
    }

    /** Every touch of the page comes here first; true if the panel took it. */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    /** True if the panel took the back press. */
    public boolean onBackPressed() {
        return false;
    }

    /** What the host does for the chat. */
    public interface SmartLiveMainCallback {
        void onChatError();

        void onMessageSend(CharSequence message);

        void onMessageReceived(CharSequence message);

        void onLoginSuccess();
    }

    /** Where the host shows the chat and the danmaku. */
    public interface ChatUIInterface {
        void attatchChatFragment(Bundle savedInstanceState);

        void detachChatFragment();

        void attachDanmakuFragment();

        void detachDanmakuFragment();
    }
}
