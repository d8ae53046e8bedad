package com.nd.smartcan.appfactory.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the framework stand-in: the app's first screen. The configured first page ("tab") belongs to a
 * component that is not in this app, so the launcher lists the pages of the project's components that are
 * present; a tap opens the page through the framework, as any caller would.
 */
public class LauncherActivity extends Activity {
    /** The pages of the project's components, as their callers open them. */
    static final String[] PAGES = {
            "cmp://com.nd.sdp.component.socialschedule/syllabus",
            "cmp://com.nd.sdp.component.socialschedule/detail?planId=101",
            "cmp://com.nd.sdp.component.socialschedule/setting",
            "cmp://com.nd.social.emotionmall/category",
            "cmp://com.nd.social.emotionmall/package?packageId=p1",
            "cmp://com.nd.social.emotionmall/payment?packageId=p3",
            "cmp://com.nd.pbl.vip-component/openVip",
            "cmp://com.nd.pbl.vip-component/upgradeVip",
            "cmp://com.nd.social.socialreminder/list",
            "cmp://com.nd.social.socialreminder/userSet?title=Blocked%20users",
            "cmp://com.nd.social.socialreminder/chatSetting",
            "cmp://com.nd.social.socialreminder/sendLuck?uid=10002",
            "cmp://com.nd.social.component.auction/AuctionHome",
            "cmp://com.nd.social.component.auction/AuctionDetail?auctionId=1",
            "cmp://com.nd.social.component.auction/MyOrder",
            "cmp://com.nd.sdp.component.videolive/live_list",
            "cmp://com.nd.sdp.component.videolive/live",
            "cmp://com.nd.sdp.component.videolive/test_tab",
            "cmp://com.nd.social.playingreward/rewardPanel?reward_biz_type=microblog&reward_recv_user_id=10003"
                    + "&reward_id=post-1&reward_summary=A%20walk%20by%20the%20sea",
    };

    private static final int REQUEST_PAGE = 1;

    private final List<String> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Components");
        for (String page : PAGES) {
            if (AppFactory.instance().getComponent(new PageUri(page).getComponentId()) != null) {
                shown.add(page);
            }
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
        list.setOnItemClickListener((parent, view, position, id) -> open(shown.get(position)));
        setContentView(list);
    }

    /** Opens a page as its callers do: the reward panel for a result, which a toast shows; the others by goPage. */
    void open(String page) {
        PageUri uri = new PageUri(page);
        if (!"rewardPanel".equals(uri.getPageName())) {
            AppFactory.instance().goPage(this, page);
            return;
        }
        AppFactory.instance().goPageForResult(uri, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return LauncherActivity.this;
            }

            @Override
            public int getRequestCode() {
                return REQUEST_PAGE;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PAGE) {
            Toast.makeText(this, "Result " + resultCode + ": " + (data == null ? null : data.getExtras()), Toast.LENGTH_LONG).show();
        }
    }
}
