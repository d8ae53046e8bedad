package com.nd.module_emotionmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_emotionmall.ui.activity.EmotionCategoryActivity;
import com.nd.module_emotionmall.ui.activity.EmotionPaymentActivity;
import com.nd.module_emotionmall.ui.activity.EmotionShowActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.host.AbsentComponents;
import com.nd.smartcan.appfactory.host.LauncherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The emotion mall's pages over the local emotion service (user 10001, who has collected e11 of p1). */
@RunWith(RobolectricTestRunner.class)
public class EmotionMallComponentTest {
    private static final String PAGE = "cmp://com.nd.social.emotionmall/";

    /** Each page of the component opens its screen with the page's parameters; another name opens nothing. */
    @Test
    public void pagesOpenTheirScreens() {
        assertEquals(EmotionCategoryActivity.class.getName(), started(PAGE + "category").getComponent().getClassName());
        Intent show = started(PAGE + "package?packageId=p1");
        assertEquals(EmotionShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("p1", show.getStringExtra("packageId"));
        Intent payment = started(PAGE + "payment?packageId=p3");
        assertEquals(EmotionPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("p3", payment.getStringExtra("packageId"));
        assertNull(started(PAGE + "home"));
    }

    /** The categories of the type "emotion" come page by page, each with its packages. */
    @Test
    public void categoryPageListsCategoriesPageByPage() throws Exception {
        Activity page = open(EmotionCategoryActivity.class, PAGE + "category");
        final LinearLayout list = page.findViewById(R.id.emotionmall_category_list);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("[Everyday, Happy Faces, Animals, Cat Days, Premium, Golden Dragons, Royal Crowns]", texts(list).toString());
        View more = page.findViewById(R.id.emotionmall_category_more);
        more.performClick();
        waitFor(() -> list.getChildCount() > 7);
        assertEquals("[Members, VIP Stars, Veteran Badges]", texts(list).subList(7, 10).toString());
        assertEquals(View.GONE, more.getVisibility());
    }

    /** A package shows its emotions and that the user may use it. */
    @Test
    public void packagePageShowsItsEmotions() throws Exception {
        Activity page = showPackage("p1");
        assertEquals("Happy Faces", text(page, R.id.emotionmall_show_name));
        assertEquals(page.getString(R.string.emotionmall_show_available), text(page, R.id.emotionmall_show_state));
        assertEquals("[Smile, Forward, Collect, Laugh, Forward, Collect, Wink, Forward, Collect]",
                texts(page.findViewById(R.id.emotionmall_show_emotions)).toString());
        assertEquals(View.GONE, page.findViewById(R.id.emotionmall_show_buy).getVisibility());
    }

    /** An available emotion goes to IM's forward page by its own id (IM is not in this app: a logged no-op). */
    @Test
    public void forwardHandsTheEmotionToIm() throws Exception {
        Activity page = showPackage("p1");
        final View loading = page.findViewById(R.id.emotionmall_show_loading);
        row(page, 1).findViewById(R.id.emotionmall_emotion_forward).performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertTrue(imPages().contains("cmp://com.nd.social.im/forward_emotion?emotionId=e12"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** An emotion is collected once; again it is a duplicate, and past the user's limit the collection is full. */
    @Test
    public void collectingRefusesDuplicatesAndTheLimit() throws Exception {
        Activity page = showPackage("p1");
        assertEquals(page.getString(R.string.emotionmall_collect_success), collect(page, 1));
        assertEquals(page.getString(R.string.emotionmall_collect_emot_duplicate), collect(page, 1));
        assertEquals(page.getString(R.string.emotionmall_collect_emot_exceed), collect(page, 2));
    }

    /** A paid package not bought: its state says so and offers to buy it; collect and forward are refused with the reason. */
    @Test
    public void paidPackageMustBeBoughtFirst() throws Exception {
        Activity page = showPackage("p3");
        String billRequired = page.getString(R.string.emotionmall_collect_bill_required);
        assertEquals(billRequired, text(page, R.id.emotionmall_show_state));
        assertEquals(billRequired, collect(page, 0));

        final View loading = page.findViewById(R.id.emotionmall_show_loading);
        row(page, 0).findViewById(R.id.emotionmall_emotion_forward).performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(page.getString(R.string.emotionmall_emotion_transpond_failure) + "(" + billRequired + ")",
                ShadowToast.getTextOfLatestToast());
        assertTrue(imPages().isEmpty());

        page.findViewById(R.id.emotionmall_show_buy).performClick();
        Intent payment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EmotionPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("p3", payment.getStringExtra("packageId"));
    }

    /** The payment screen shows the package and its price; buying goes to billing, which answers unpaid. */
    @Test
    public void paymentScreenBuysThroughBilling() throws Exception {
        final Activity page = open(EmotionPaymentActivity.class, PAGE + "payment?packageId=p3");
        waitFor(() -> text(page, R.id.emotionmall_payment_name).length() > 0);
        assertEquals("Golden Dragons", text(page, R.id.emotionmall_payment_name));
        assertEquals("Price: 6.00", text(page, R.id.emotionmall_payment_price));
        page.findViewById(R.id.emotionmall_payment_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AbsentComponents.PAY_FAIL_MESSAGE, ShadowToast.getTextOfLatestToast());
    }

    private static Intent started(String page) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, page);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open(Class<? extends Activity> screen, String page) {
        return Robolectric.buildActivity(screen, started(page)).setup().get();
    }

    private static Activity showPackage(String id) throws InterruptedException {
        Activity page = open(EmotionShowActivity.class, PAGE + "package?packageId=" + id);
        final ViewGroup emotions = page.findViewById(R.id.emotionmall_show_emotions);
        waitFor(() -> emotions.getChildCount() > 0);
        return page;
    }

    private static View row(Activity page, int index) {
        return ((ViewGroup) page.findViewById(R.id.emotionmall_show_emotions)).getChildAt(index);
    }

    /** Collects the emotion of the row and gives the message shown. */
    private static String collect(Activity page, int index) throws InterruptedException {
        final TextView message = page.findViewById(R.id.emotionmall_show_message);
        message.setText("");
        row(page, index).findViewById(R.id.emotionmall_emotion_collect).performClick();
        waitFor(() -> message.length() > 0);
        return message.getText().toString();
    }

    private static List<String> imPages() {
        List<String> pages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppFactory")) {
            if (item.msg.contains("cmp://com.nd.social.im/")) {
                pages.add(item.msg.substring(item.msg.indexOf("cmp://")));
            }
        }
        return pages;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The texts of the views under the group, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lets the background calls finish and the main looper deliver them, until done or about five seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
