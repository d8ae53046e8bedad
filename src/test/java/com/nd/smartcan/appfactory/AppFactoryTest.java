/*
 * Checks the host application built over the generated G_app_components and G_app_service lists
 * under Robolectric. It confirms that components are registered only when their Android class is
 * present, that each launcher row starts an activity, and that a service bean answers properties
 * with their hosts rewritten to the loopback address. It also checks that unknown pages and events
 * lead nowhere. Every check goes through the AppFactory singleton, which the HostApplication has
 * already set up when each test begins.
 */
package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.generate.G_app_components;
import com.nd.smartcan.appfactory.generate.G_app_service;
import com.nd.smartcan.appfactory.host.HostApplication;
import com.nd.smartcan.appfactory.host.LauncherActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host starts the app over the generated config, serves its beans, routes pages and events. */
@RunWith(RobolectricTestRunner.class)
public class AppFactoryTest {

    /** Every component of G_app_components whose class is in the app is created, the others are skipped. */
    @Test
    public void startCreatesThePresentComponents() {
        // The other checks rely on the host application's startup, so the test first confirms that
        // Robolectric created HostApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HostApplication);
        for (Object entry : new G_app_components().createList()) {
            Map<?, ?> map = (Map<?, ?>) entry;
            Map<?, ?> component = (Map<?, ?>) map.get("component");
            Map<?, ?> android = (Map<?, ?>) map.get("native-android");
            // An entry without a native-android block gets an empty class name and so counts as
            // absent.
            String className = android == null ? "" : (String) android.get("class");
            boolean present;
            try {
                // The empty check short-circuits, so Class.forName is never called with an empty
                // name; a class that cannot be loaded throws, and the catch counts it as absent.
                present = !className.isEmpty() && Class.forName(className) != null;
            } catch (ClassNotFoundException e) {
                present = false;
            }
            String id = component.get("namespace") + "." + component.get("name");
            // The component id is the assertion message, so a failure names the component whose
            // registration does not match its presence.
            assertEquals(id, present, AppFactory.instance().getComponent(id) != null);
        }
    }

    /** The launcher lists the pages of the present components, and a tap opens the page through its component. */
    @Test
    public void launcherOpensAPageThroughItsComponent() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = launcher.findViewById(android.R.id.list);
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // performItemClick with a null view and position i as both position and id, as the
            // list would send for a real tap.
            list.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each row is checked only
            // against what its own click started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(list.getAdapter().getItem(i) + " opens nothing", started);
        }
    }

    /** A component's bean answers its G_app_service properties, its .example hosts pointed at the local server. */
    @Test
    public void configBeanAnswersServiceProperties() {
        String id = null;
        String key = null;
        String value = null;
        for (Object entry : new G_app_service().createList()) {
            Map<?, ?> component = (Map<?, ?>) ((Map<?, ?>) entry).get("component");
            Map<?, ?> properties = (Map<?, ?>) ((Map<?, ?>) entry).get("properties");
            if ("com.nd.social.component.auction".equals(component.get("namespace") + "." + component.get("name"))) {
                id = "com.nd.social.component.auction";
                key = "auction_api_host";
                value = (String) properties.get(key);
            }
        }
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(id);
        String host = value.replaceFirst("^https?://", "");
        assertTrue(bean.getProperty(key, null), bean.getProperty(key, null).matches("http://127\\.0\\.0\\.1:\\d+/" + host));
        assertEquals("fallback", bean.getProperty("no_such_key", "fallback"));
        // The auction host value is a URL, not a number, so getPropertyInt falls back to the
        // default 7.
        assertEquals(7, bean.getPropertyInt(key, 7));
        assertNull(AppFactory.instance().getConfigManager().getServiceBean("com.nd.no.such"));
    }

    /** An unknown page or component does nothing, and an event nobody answers gives null. */
    @Test
    public void unknownPagesAndEventsDoNothing() {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.no.such/page?x=1");
        AppFactory.instance().goPage(app, "null?uid=1&id=2");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(AppFactory.instance().triggerEventSync(app, "no.such.event", new MapScriptable<String, Object>()));
    }
}
