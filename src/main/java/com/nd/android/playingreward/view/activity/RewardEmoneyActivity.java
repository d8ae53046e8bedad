/*
 * onCreate registers on the event bus, then runs one command that creates the reward order and
 * fetches its pay voucher. On success it fires the payment event carrying this component's id and
 * the voucher's charge. The pay result comes back through onEvent, which drops results for other
 * components or results arriving while the screen is finishing. A paid result shows the success
 * feedback, sets RESULT_OK and closes after FEEDBACK_MS; an unpaid one closes at once through the
 * three-argument finish. A failed order or voucher call ends the same way with the exception's
 * message, and onDestroy unregisters the receiver.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.playingreward.R;
import com.nd.android.playingreward.RewardComponent;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.RewardOrderParam;
import com.nd.social.trade.sdk.trade.service.ITradeService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import utils.SocialCommonToastUtil;

/**
 * The e-money reward screen: it orders the reward of the chosen type and amount on the trade service, hands the
 * order's charge to the payment component and waits for the pay result that RewardComponent posts on the event
 * bus (key eventbus_key_payresult). It shows the result and hands it back (extras code, name, result):
 * RESULT_OK when paid, after the success feedback (icon and hint), else RESULT_CANCELED.
 */
public class RewardEmoneyActivity extends Activity implements EventBus.EventReceiver {
    public static final String TAG = "RewardEmoneyActivity";
    /**
     * The key onCreate registers for; a pay result must be posted under this same string to reach
     * onEvent.
     */
    public static final String EVENTBUS_KEY_PAYRESULT = "eventbus_key_payresult";
    private static final String EXTRA_TYPE = "reward_type";
    private static final String EXTRA_AMOUNT = "reward_amount";
    /**
     * Milliseconds the success feedback stays before the screen closes.
     */
    private static final long FEEDBACK_MS = 2000;

    private RewardInfo info;
    private TextView state;

    /**
     * type and amount are the choices read from RewardActivity and may be null if a group had
     * none.
     */
    public static void startActivityForResult(Activity activity, int requestCode, RewardInfo info, String type, String amount) {
        Intent intent = new Intent(activity, RewardEmoneyActivity.class);
        intent.putExtra(RewardActivity.EXTRA_REWARD_INFO, info);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_AMOUNT, amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_activity_emoney);
        info = (RewardInfo) getIntent().getSerializableExtra(RewardActivity.EXTRA_REWARD_INFO);
        final String type = getIntent().getStringExtra(EXTRA_TYPE);
        final String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        ((TextView) findViewById(R.id.reward_emoney_amount)).setText(getString(R.string.reward_emoney_amount,
                amount, RewardActivity.typeName(type), info.getSummary()));
        state = (TextView) findViewById(R.id.reward_emoney_state);
        // Registered before the order is placed, so a result posted any time after is heard;
        // onDestroy undoes it.
        EventBus.register(this, EVENTBUS_KEY_PAYRESULT);
        new RequestCommand<PayVoucher>() {
            @Override
            public PayVoucher execute() throws Exception {
                ITradeService trade = TradeSdkManager.getInstance().getTradeService();
                TradeConfigParam param = new TradeConfigParam(info.getBizType());
                // The order id from the first call feeds the voucher call; both use the same
                // param, and an exception in either goes to onFail.
                String orderId = trade.createRewardOrder(param, new RewardOrderParam(info.getRewardId(), info.getSummary(),
                        info.getRecvUserId(), type, amount)).getOrderId();
                return trade.getPayVoucher(param, orderId);
            }
        }.post(new CommandCallback<PayVoucher>() {
            @Override
            public void onSuccess(PayVoucher voucher) {
                state.setText(R.string.reward_emoney_paying);
                MapScriptable<String, Object> order = new MapScriptable<>();
                // onEvent matches results by this id, so only answers to this component's orders
                // are handled.
                order.put("source_component_id", RewardComponent.sComponentId);
                order.put("pay_params", voucher.getCharge());
                AppFactory.instance().triggerEvent(RewardEmoneyActivity.this, "payment_event_consume_pay_order", order);
            }

            @Override
            public void onFail(Exception e) {
                // This path returns no result extras; the exception's message is shown and
                // toasted.
                finish(RESULT_CANCELED, null, e.getMessage());
            }
        });
    }

    /** The payment component's result of this component's order. */
    @Override
    public void onEvent(String key, Object data) {
        Map<?, ?> result = (Map<?, ?>) data;
        // isFinishing drops a second result that arrives after the screen began closing.
        if (isFinishing() || !RewardComponent.sComponentId.equals(result.get("source_component_id"))) {
            return;
        }
        // Only a Boolean true counts as paid; a missing value or the string "true" does not.
        boolean paid = Boolean.TRUE.equals(result.get("result"));
        Intent intent = new Intent();
        intent.putExtra("code", (String) result.get("code"));
        intent.putExtra("name", (String) result.get("name"));
        intent.putExtra("result", paid);
        if (!paid) {
            finish(RESULT_CANCELED, intent, (String) result.get("name"));
            return;
        }
        // the feedback of a paid reward stays a moment
        state.setText(info.getSuccessHint());
        if (!TextUtils.isEmpty(info.getSuccessIcon())) {
            ImageLoader.getInstance().displayImage(info.getSuccessIcon(), (ImageView) findViewById(R.id.reward_emoney_icon));
        }
        // The result is set before the delay so it stands even if the screen closes sooner.
        setResult(RESULT_OK, intent);
        state.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, FEEDBACK_MS);
    }

    /**
     * Shows the message in the state line and as a toast, then sets the result and closes.
     */
    private void finish(int resultCode, Intent data, String message) {
        state.setText(message);
        SocialCommonToastUtil.display(this, message);
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the bus from calling onEvent on a destroyed screen.
        EventBus.unregister(this);
        super.onDestroy();
    }
}
