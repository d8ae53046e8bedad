/*
 * Screen that shows a fixed layout and, when its one button is tapped, opens SmartLivePlayActivity
 * with the chat fragment class passed as the "type" extra. The base activity drives it: it takes
 * the layout id, the inner-fragment flag and the display name from the overrides, then calls
 * initComponent to wire the button, so the button id must exist in that layout.
 */
package com.nd.sdp.live.impl.temp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.im.fragment.SmartLiveChatFragment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

public class SmartLiveTestTabActivity extends BaseFragmentActivity {

    public SmartLiveTestTabActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds an explicit intent with no extras or flags and starts this screen from whatever
     * context is given.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SmartLiveTestTabActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_test_tab;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public String getThisActivityName() {
        return "直播测试Tab";
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        findViewById(R.id.btn_open_im_test).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // A Class object is Serializable, so putExtra stores it as a Serializable extra
                // and the receiver reads it back with getSerializableExtra("type").
                Intent intent = new Intent(SmartLiveTestTabActivity.this, SmartLivePlayActivity.class);
                if (ChatRoomType.getType(0) == ChatRoomType.ANONYMOUS) {
                    intent.putExtra("type", SmartLiveChatFragment.class);
                } else {
                    intent.putExtra("type", SmartLiveChatFragment.class);
                }
                startActivity(intent);
            }
        });
    }
}
