package com.nd.smartcan.appfactory.host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.smartcan.appfactory.AppFactory;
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
            "cmp://com.nd.sdp.component.videolive/live_list",
            "cmp://com.nd.sdp.component.videolive/live",
            "cmp://com.nd.sdp.component.videolive/test_tab",
    };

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
        list.setOnItemClickListener((parent, view, position, id) -> AppFactory.instance().goPage(this, shown.get(position)));
        setContentView(list);
    }
}
