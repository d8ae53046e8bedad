package com.nd.social.auction.event;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.auction.event.entity.AddApplyEvent;
import com.nd.social.auction.event.entity.AddOrderEvent;
import com.nd.social.auction.event.entity.AuctionLiuPaiEvent;
import com.nd.social.auction.event.entity.AuctionStatusEvent;
import com.nd.social.auction.event.entity.UserBidStatusEvent;
import com.nd.social.auction.sdk.bean.BidInfo;

import de.greenrobot.event.EventBus;

/**
 * Registers the auction push topics with AppFactory and turns each JSON payload under "content"
 * into an event. Bidding, winner and LiuPai pushes go straight to EventBus. Status, apply, order
 * and bid-status pushes go through MsgReadManager, which notifies once per type until it is marked
 * read.
 */
public class PushManager {

    /**
     * Each method name is its topic plus ".method". registerEvent and handlePushEvent must use the
     * same pair, or the push is ignored without error.
     */
    public static final String PUSH_AUCTION_BIDING_EVENT = "com.nd.social.component.auction_bidding";
    public static final String PUSH_AUCTION_BIDING_EVENT_METHOD = PUSH_AUCTION_BIDING_EVENT + ".method";

    public static final String PUSH_AUCTION_STATUS_EVENT = "com.nd.social.component.auction_goods_status";
    public static final String PUSH_AUCTION_STATUS_EVENT_METHOD = PUSH_AUCTION_STATUS_EVENT + ".method";

    public static final String PUSH_AUCTION_LIU_PAI = "com.nd.social.component.auction_fail";
    public static final String PUSH_AUCTION_LIU_PAI_METHOD = PUSH_AUCTION_LIU_PAI + ".method";

    public static final String PUSH_ADD_APPLY = "com.nd.social.component.auction_register";
    public static final String PUSH_ADD_APPLY_METHOD = PUSH_ADD_APPLY + ".method";

    public static final String PUSH_ADD_ORDER = "com.nd.social.component.auction_order";
    public static final String PUSH_ADD_ORDER_METHOD = PUSH_ADD_ORDER + ".method";

    public static final String PUSH_USER_BID_STATUS_CHANGE = "com.nd.social.component.auction_bidding_status";
    public static final String PUSH_USER_BID_STATUS_CHANGE_METHOD = PUSH_USER_BID_STATUS_CHANGE + ".method";

    public static final String PUSH_AUCTION_WINNER_EVENT = "com.nd.social.component.auction_bidding_winner";
    public static final String PUSH_AUCTION_WINNER_METHOD = PUSH_AUCTION_WINNER_EVENT + ".method";


    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private PushManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Called from EventManager.registerEvent with the same context and component id.
     */
    public void registerEvent(Context context, String componentId) {
        AppFactory.instance().registerEvent(context, PUSH_AUCTION_BIDING_EVENT, componentId, PUSH_AUCTION_BIDING_EVENT_METHOD, true);
        AppFactory.instance().registerEvent(context, PUSH_AUCTION_STATUS_EVENT, componentId, PUSH_AUCTION_STATUS_EVENT_METHOD, true);
        AppFactory.instance().registerEvent(context, PUSH_AUCTION_LIU_PAI, componentId, PUSH_AUCTION_LIU_PAI_METHOD, true);
        AppFactory.instance().registerEvent(context, PUSH_ADD_APPLY, componentId, PUSH_ADD_APPLY_METHOD, true);
        AppFactory.instance().registerEvent(context, PUSH_ADD_ORDER, componentId, PUSH_ADD_ORDER_METHOD, true);
        AppFactory.instance().registerEvent(context, PUSH_USER_BID_STATUS_CHANGE, componentId, PUSH_USER_BID_STATUS_CHANGE_METHOD, true);
        AppFactory.instance().registerEvent(context, PUSH_AUCTION_WINNER_EVENT, componentId, PUSH_AUCTION_WINNER_METHOD, true);
    }


    /**
     * methodName must not be null, because a switch on a null String throws NullPointerException.
     * Unknown names fall through with no effect, so EventManager's default branch ends here.
     */
    public void handlePushEvent(Context context, String methodName, MapScriptable scriptable) {


        switch (methodName) {
            // Bidding and winner pushes share one payload type and handler.
            case PUSH_AUCTION_BIDING_EVENT_METHOD:
            case PUSH_AUCTION_WINNER_METHOD:
                handleBidingEvent(scriptable);
                break;
            case PUSH_AUCTION_STATUS_EVENT_METHOD:
                handleAuctionStatusEvent(scriptable);
                break;
            case PUSH_AUCTION_LIU_PAI_METHOD:
                handleLiuPaiEvent(scriptable);
                break;
            case PUSH_ADD_APPLY_METHOD:
                handleAddApplyEvent(scriptable);
                break;
            case PUSH_ADD_ORDER_METHOD:
                handleAddOrderEvent(scriptable);
                break;
            case PUSH_USER_BID_STATUS_CHANGE_METHOD:
                handleUserBidStatusChangeEvent(scriptable);
                break;
            default:
                break;
        }
    }

    private void handleAuctionStatusEvent(MapScriptable scriptable) {

        if (scriptable != null) {
            // A failed cast, parse or status read is swallowed, so a malformed push is dropped
            // without a trace.
            try {
                String value = (String) scriptable.get("content");
                AuctionStatusEvent event = JsonUtils.json2pojo(value, AuctionStatusEvent.class);
                // Only status 2 reaches MsgReadManager. Every other status is dropped.
                if (event.getNewStatus() == 2) {
                    MsgReadManager.getInstance().post(event);
                }
            } catch (Exception ignored) {

            }
        }


    }


    /**
     * Unlike the status handler, every LiuPai push is posted whatever its content, and failures
     * are swallowed.
     */
    private void handleLiuPaiEvent(MapScriptable scriptable) {
        if (scriptable != null) {
            try {
                String value = (String) scriptable.get("content");
                AuctionLiuPaiEvent event = JsonUtils.json2pojo(value, AuctionLiuPaiEvent.class);
                EventBus.getDefault().post(event);
            } catch (Exception ignored) {

            }
        }
    }


    private void handleBidingEvent(MapScriptable scriptable) {
        if (scriptable != null) {
            try {
                String value = (String) scriptable.get("content");
                // The anonymous TypeReference carries the target type to Jackson. Unlike the other
                // handlers, failures here are logged.
                BidInfo info = Json2Std.getObectMapper().readValue(value, new TypeReference<BidInfo>() {
                });
                EventBus.getDefault().post(info);
            } catch (Exception e) {
                Logger.w("-----------竞拍出价推送消息异常----------", e.getMessage());
            }
        }
    }


    private void handleUserBidStatusChangeEvent(MapScriptable scriptable) {
        if (scriptable != null) {
            try {
                String value = (String) scriptable.get("content");
                UserBidStatusEvent event = JsonUtils.json2pojo(value, UserBidStatusEvent.class);
                // Every bid-status event is forwarded, with no status filter.
                MsgReadManager.getInstance().post(event);
            } catch (Exception ignored) {

            }
        }
    }


    private void handleAddApplyEvent(MapScriptable scriptable) {
        if (scriptable != null) {
            try {
                String value = (String) scriptable.get("content");
                AddApplyEvent event = JsonUtils.json2pojo(value, AddApplyEvent.class);
                MsgReadManager.getInstance().post(event);
            } catch (Exception ignored) {

            }
        }
    }


    private void handleAddOrderEvent(MapScriptable scriptable) {
        if (scriptable != null) {
            try {
                String value = (String) scriptable.get("content");
                AddOrderEvent event = JsonUtils.json2pojo(value, AddOrderEvent.class);
                MsgReadManager.getInstance().post(event);
            } catch (Exception ignored) {

            }
        }
    }

    private static class SingletonHolder {
        /**
         * INSTANCE is created lazily on the first getInstance call.
         */
        public static final PushManager INSTANCE = new PushManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }


    }
}
