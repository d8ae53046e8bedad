/*
 * Reads the RewardInfo passed in and shows the receiver and summary. It builds two single-choice
 * button groups, reward types from the info's comma list and amounts from a string-array resource,
 * with the chosen value kept in each button's selected state and tag. The pay button reads both
 * groups when tapped and opens RewardEmoneyActivity for REQUEST_PAY, whose result onActivityResult
 * passes on before closing. loadRewards asks the component's reward query provider for the
 * object's rewards and fills the count line when the answer parses as JSON.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.RewardComponent;
import com.nd.android.playingreward.config.RewardConfig;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.provider.RewardQueryProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.Map;

import utils.UserInfoDisplayManager;

/**
 * The reward panel, opened for a result: whom and what is rewarded, the rewards the object has had (from the
 * component's reward query), a choice of the reward types and amounts. Paying opens the e-money screen; its
 * result goes back to the caller of the panel.
 */
public class RewardActivity extends Activity {
    /**
     * Also the key RewardEmoneyActivity uses for the same RewardInfo it receives.
     */
    public static final String EXTRA_REWARD_INFO = "reward_info";
    /**
     * onActivityResult relays results only for this code.
     */
    private static final int REQUEST_PAY = 1;

    private RewardInfo info;
    private ViewGroup types;
    private ViewGroup amounts;

    public static void startActivityForResult(Activity activity, int requestCode, RewardInfo info) {
        Intent intent = new Intent(activity, RewardActivity.class);
        intent.putExtra(EXTRA_REWARD_INFO, info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_activity_panel);
        // Every step below reads info, so the intent must carry it under EXTRA_REWARD_INFO.
        info = (RewardInfo) getIntent().getSerializableExtra(EXTRA_REWARD_INFO);
        TextView receiver = (TextView) findViewById(R.id.reward_receiver);
        if (TextUtils.isEmpty(info.getRecvUserName())) {
            // With no name given, the receiver id is parsed as a long for the name lookup; an id
            // that isn't a number throws NumberFormatException.
            UserInfoDisplayManager.getInstance().displayUserName(receiver, Long.parseLong(info.getRecvUserId()));
        } else {
            receiver.setText(info.getRecvUserName());
        }
        ((TextView) findViewById(R.id.reward_summary)).setText(info.getSummary());
        types = (ViewGroup) findViewById(R.id.reward_types);
        // One button per listed type, e.g. "emoney,x" gives two with the first chosen; an empty
        // type string still gives one button, for "".
        for (String type : info.getType().split(",")) {
            addChoice(types, type, typeName(type));
        }
        amounts = (ViewGroup) findViewById(R.id.reward_amounts);
        for (String amount : getResources().getStringArray(R.array.reward_amounts)) {
            addChoice(amounts, amount, amount);
        }
        findViewById(R.id.reward_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chosen is read at tap time, so the current selection of each group is passed on.
                RewardEmoneyActivity.startActivityForResult(RewardActivity.this, REQUEST_PAY, info, chosen(types), chosen(amounts));
            }
        });
        loadRewards();
    }

    /** The name of a reward type: the wallet's coin name for e-money. */
    static String typeName(String type) {
        IKvDataProvider wallet = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.wallet:coin");
        String coin = wallet == null ? null : wallet.getString("emoneyname");
        // Only "emoney" is renamed, and only when the wallet provider exists and has an
        // emoneyname; any other type, or a missing coin name, shows the type itself.
        return RewardConfig.TYPE_EMONEY.equals(type) && coin != null ? coin : type;
    }

    /** Adds a choice to the group; the first one is chosen, and a tap chooses another. */
    private void addChoice(final ViewGroup group, String value, String label) {
        Button choice = new Button(this);
        choice.setText(label);
        choice.setTag(value);
        choice.setBackgroundResource(R.drawable.reward_choice);
        // The child count is taken before addView, so only the first button of a group starts
        // selected.
        choice.setSelected(group.getChildCount() == 0);
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the tapped button and clears the rest, keeping one choice per group.
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setSelected(group.getChildAt(i) == v);
                }
            }
        });
        group.addView(choice);
    }

    private static String chosen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).isSelected()) {
                return (String) group.getChildAt(i).getTag();
            }
        }
        // No selected child, as in an empty group, gives null.
        return null;
    }

    private void loadRewards() {
        final IKvDataProvider query = AppFactory.instance().getDataCenter()
                .getKvProvider(RewardComponent.sComponentId + ":" + RewardQueryProvider.NAME);
        new RequestCommand<String>() {
            @Override
            public String execute() {
                // The key is built from the biz type and reward id; the string found goes to
                // onSuccess.
                return query.getString(RewardQueryProvider.key(info.getBizType(), info.getRewardId()));
            }
        }.post(new CommandCallback<String>() {
            @Override
            public void onSuccess(String rewards) {
                try {
                    // Any parse or formatting failure leaves the count text as laid out.
                    Map<String, Object> map = JsonUtils.json2map(rewards);
                    ((TextView) findViewById(R.id.reward_count)).setText(getString(R.string.reward_count, map.get("count"), map.get("amount")));
                } catch (Exception e) {
                    // no rewards to show
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            // The pay screen's result code and extras go to this panel's caller unchanged.
            setResult(resultCode, data);
            finish();
        }
    }
}
