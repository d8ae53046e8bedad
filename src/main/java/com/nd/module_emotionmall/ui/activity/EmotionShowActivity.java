/*
 * Shows one emotion package and what the user may do with it. onCreate wires the buy button to the
 * payment page for the intent's package id and asks an EmotionShowPresenter to load that package.
 * The presenter then drives the view through the ShowView callbacks: loading on and off,
 * showPackage, and showMessage for outcomes. showPackage states whether the package is usable,
 * shows buy only for a bill requirement and rebuilds the emotion rows, whose forward and collect
 * buttons call back into the presenter. onDestroy unsubscribes the presenter.
 */
package com.nd.module_emotionmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_emotionmall.EmotionMallComponent;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Emotion;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.error.EmotionErrorUtils;
import com.nd.module_emotionmall.ui.contract.EmotionShowContract;
import com.nd.module_emotionmall.ui.presenter.EmotionShowPresenter;
import com.nd.smartcan.appfactory.AppFactory;

/** One package (page parameter "packageId"): whether the user may use it, and its emotions to forward or collect. */
public class EmotionShowActivity extends Activity implements EmotionShowContract.ShowView {
    /**
     * The one access code for which buying is offered; it is the same string EmotionErrorUtils
     * maps to its bill text.
     */
    private static final String BILL_REQUIRED = "IME/BILL_REQUIRED";

    private EmotionShowContract presenter;
    private TextView name;
    private TextView state;
    private View buy;
    private View loading;
    private TextView message;
    private LinearLayout emotions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotionmall_activity_show);
        name = (TextView) findViewById(R.id.emotionmall_show_name);
        state = (TextView) findViewById(R.id.emotionmall_show_state);
        buy = findViewById(R.id.emotionmall_show_buy);
        loading = findViewById(R.id.emotionmall_show_loading);
        message = (TextView) findViewById(R.id.emotionmall_show_message);
        emotions = (LinearLayout) findViewById(R.id.emotionmall_show_emotions);
        // Final so the buy listener can capture it; the same id goes to the presenter and into the
        // payment page URL.
        final String packageId = getIntent().getStringExtra(EmotionMallComponent.PARAM_PACKAGE_ID);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(EmotionShowActivity.this, "cmp://" + EmotionMallComponent.COMPONENT_ID
                        + "/" + EmotionMallComponent.PAGE_PAYMENT + "?" + EmotionMallComponent.PARAM_PACKAGE_ID + "=" + packageId);
            }
        });
        presenter = new EmotionShowPresenter(this);
        presenter.loadEmotionPackage(packageId);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }

    /**
     * Lets the presenter reach resources and start pages through the activity itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showPackage(final Package pack) {
        name.setText(pack.getName());
        String code = pack.getAvailableCode();
        // A null code means the user may use the package; any other code gets its text from
        // EmotionErrorUtils.
        state.setText(code == null ? getString(R.string.emotionmall_show_available) : EmotionErrorUtils.getErrorMessage(this, code));
        buy.setVisibility(BILL_REQUIRED.equals(code) ? View.VISIBLE : View.GONE);
        // Cleared first so that a repeated showPackage replaces the rows instead of adding to
        // them.
        emotions.removeAllViews();
        for (final Emotion emotion : pack.getEmotions()) {
            View row = getLayoutInflater().inflate(R.layout.emotionmall_item_emotion, emotions, false);
            ((TextView) row.findViewById(R.id.emotionmall_emotion_name)).setText(emotion.getName());
            row.findViewById(R.id.emotionmall_emotion_forward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding passes the package id along with the emotion id, while collecting
                    // passes the emotion id alone.
                    presenter.checkAndForwardEmotion(emotion.getEmotId(), pack.getPkgId());
                }
            });
            row.findViewById(R.id.emotionmall_emotion_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.collectEmotion(emotion.getEmotId());
                }
            });
            emotions.addView(row);
        }
    }

    @Override
    public void showMessage(String text) {
        message.setText(text);
    }

    /**
     * Same message view as the String overload, for callers that hold a resource id.
     */
    @Override
    public void showMessage(int resId) {
        message.setText(resId);
    }
}
