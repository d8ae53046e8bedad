/*
 * Loads my chat privacy flag into a switch, then saves each change the user makes. The switch
 * stays disabled while a request runs. show sets the switch's state with its listener detached, so
 * only user taps reach onCheckedChanged and start a save. The load and every save go through
 * request, which shows the server's answer on success and, for a failed save, puts the switch back
 * to its state before the tap.
 */
package com.nd.android.reminderui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.nd.android.reminder.bean.user.ReminderPrivacy;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.activity.base.ReminderBaseActivity;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.sdp.android.reminderui.R;

import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import utils.SocialCommonToastUtil;

/**
 * The chat privacy setting: whether my latest dynamic shows in the chat screens of others, saved on the
 * reminder server as it is switched. A switch that can't be saved goes back.
 */
public class ReminderPrivacySetting extends ReminderBaseActivity implements CompoundButton.OnCheckedChangeListener {
    private CompoundButton mSwChatDynamic;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static void start(Context context) {
        Intent intent = new Intent(context, ReminderPrivacySetting.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_activity_privacy_setting);
        setTitle(R.string.reminder_privacy_title);
        mSwChatDynamic = (CompoundButton) findViewById(R.id.reminder_privacy_chat_dynamic);
        // Disabled until the first answer; the listener is attached only in show, so nothing
        // before that point starts a save.
        mSwChatDynamic.setEnabled(false);
        request(new Callable<ReminderPrivacy>() {
            @Override
            public ReminderPrivacy call() throws Exception {
                return ReminderServiceFactory.INSTANCE.getReminderPrivacyService().getPrivacy();
            }
        }, R.string.reminder_main_load_fail, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscriptions.unsubscribe();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Disabled until the save answers, so a second toggle can't start a save alongside this
        // one.
        mSwChatDynamic.setEnabled(false);
        request(new Callable<ReminderPrivacy>() {
            @Override
            public ReminderPrivacy call() throws Exception {
                return ReminderServiceFactory.INSTANCE.getReminderPrivacyService().setPrivacy(new ReminderPrivacy(isChecked));
            }
        }, R.string.reminder_privacy_save_fail, !isChecked);
    }

    /** Runs the call and shows the setting it answers; a failure is toasted and shows revertTo, when given. */
    private void request(Callable<ReminderPrivacy> call, final int failure, final Boolean revertTo) {
        mSubscriptions.add(ReminderUtils.request(call, new Subscriber<ReminderPrivacy>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                SocialCommonToastUtil.display(ReminderPrivacySetting.this, failure);
                // Reverting goes through show, which also re-enables the switch so the user can
                // try again.
                if (revertTo != null) {
                    show(revertTo);
                }
            }

            @Override
            public void onNext(ReminderPrivacy privacy) {
                // The value shown is the one the server answers, not the one tapped.
                show(privacy.isChatDynamic());
            }
        }));
    }

    private void show(boolean chatDynamic) {
        // Detaching the listener stops setChecked from calling onCheckedChanged, which would
        // otherwise send the value just shown back to the server as a new save.
        mSwChatDynamic.setOnCheckedChangeListener(null);
        mSwChatDynamic.setChecked(chatDynamic);
        mSwChatDynamic.setOnCheckedChangeListener(this);
        mSwChatDynamic.setEnabled(true);
    }
}
