/*
 * Checks ContentWidgetManager's registry under Robolectric. Views registered by type are built
 * fresh on each request and bound to a payload, and unknown types give null. A registry loaded
 * from a JSON asset maps types to view classes, and a missing asset throws ContentViewException
 * naming the file.
 */
package com.nd.android.contentwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.sdp.android.dynamicwidget.view.ReminderAlbum2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content-widget registry. */
@RunWith(RobolectricTestRunner.class)
public class ContentWidgetManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A minimal IContentView that records the payload it was bound to, so the test can see what
     * getContentView passed in.
     */
    public static class PayloadView extends View implements IContentView {
        Object payload;

        public PayloadView(Context context) {
            super(context);
        }

        @Override
        public void bindViewModelWithPayload(Object data) {
            payload = data;
        }
    }

    /** A registered type gives a new view of its class, bound to the payload; another type gives null. */
    @Test
    public void createsViewsByType() {
        ContentWidgetManager manager = ContentWidgetManager.createWithConfig(null);
        manager.addContentView("weibo", PayloadView.class);
        IContentView view = manager.getContentView(context, "weibo", "hello");
        assertEquals("hello", ((PayloadView) view).payload);
        // assertNotSame proves a new instance is built on each call rather than cached per type.
        // This call also uses the overload without a payload.
        assertNotSame(view, manager.getContentView(context, "weibo"));
        // album was never registered with this manager, so the lookup yields null instead of
        // throwing.
        assertNull(manager.getContentView(context, "album"));
    }

    /** The type map comes from the asset, views inheriting IContentView included; a missing file is refused. */
    @Test
    public void loadsTypeMapFromAsset() throws Exception {
        ContentWidgetManager manager = ContentWidgetManager.createWithAssetsFile(context, "reminder_content_views.json");
        assertTrue(manager.getContentView(context, "album_less_four") instanceof ReminderAlbum2View);
        try {
            ContentWidgetManager.createWithAssetsFile(context, "no_such_file.json");
            fail("a missing file was read");
        } catch (ContentViewException expected) {
            // The message doubles as the assertion text, so a failure shows what the exception
            // said.
            assertTrue(expected.getMessage(), expected.getMessage().contains("no_such_file.json"));
        }
    }
}
