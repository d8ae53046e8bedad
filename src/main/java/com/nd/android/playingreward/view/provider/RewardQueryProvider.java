package com.nd.android.playingreward.view.provider;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reward query ("&lt;component id&gt;:query_reward"): the paid rewards of an object, read from the trade
 * service. The key is {@link #key}'s JSON {"reward_biz_type", "reward_id"}; the value is the JSON
 * {"count": n, "amount": "sum"}, or null when the key is no such JSON or the service can't answer. It asks the
 * service on the caller's thread, so it is called off the main thread.
 */
public class RewardQueryProvider extends KvDataProviderBase {
    public static final String NAME = "query_reward";

    private final String componentId;
    private final ArrayList<String> filters;

    public RewardQueryProvider(String componentId, ArrayList<String> filters) {
        this.componentId = componentId;
        this.filters = filters;
    }

    public static String key(String bizType, String rewardId) {
        Map<String, String> key = new HashMap<>();
        key.put("reward_biz_type", bizType);
        key.put("reward_id", rewardId);
        try {
            return JsonUtils.obj2json(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getProviderName() {
        return componentId + ":" + NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return filters;
    }

    @Override
    public String getString(String key) {
        try {
            Map<String, Object> query = JsonUtils.json2map(key);
            return JsonUtils.obj2json(TradeSdkManager.getInstance().getTradeService().getRewardSummary(
                    new TradeConfigParam((String) query.get("reward_biz_type")), (String) query.get("reward_id")));
        } catch (Exception e) {
            Logger.w(NAME, "no rewards for " + key + ": " + e);
            return null;
        }
    }
}
