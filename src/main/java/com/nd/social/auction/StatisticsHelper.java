/*
 * Sends UI analytics events through AppFactory's "appfactory_data_analytics_event" trigger. Each
 * stats method names a fixed event id and sometimes builds a map of string values. statsEvent
 * wraps the id and map into a MapScriptable, choosing "oneventvalue" when a map is present and
 * "onevent" otherwise.
 */
package com.nd.social.auction;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {

    public static void statsMainBackEvent() {
        statsEvent("social_auction_mainPage_return_click", null);
    }

    public static void statsMainBidClick() {
        statsEvent("social_auction_mainPage_message_click", null);
    }

    public static void statsMainToMyAuction(boolean hasUnRead) {
        Map<String, Object> param = new HashMap<>();
        // The boolean becomes the text "true" or "false" through string concatenation.
        param.put("haveUnreadMessage", "" + hasUnRead);
        statsEvent("social_auction_mainPage_myAuction_click", param);
    }

    public static void statsMainToDetail(long auctionId) {
        Map<String, Object> param = new HashMap<>();
        // The auction id is sent as a decimal string under "auctionGoodId", the same key used by
        // the detail-page price events.
        param.put("auctionGoodId", "" + auctionId);
        statsEvent("social_auction_mainPage_auctionItem_click", param);
    }

    public static void statsMainPullDownToRefresh() {
        Map<String, Object> param = new HashMap<>();
        param.put("refreshType", "down");
        // Pull-down and pull-up refreshes share one event id and are told apart only by
        // refreshType, "down" or "up".
        statsEvent("social_auction_mainPage_auctionItem_refresh", param);
    }

    public static void statsMainPullUpToRefresh() {
        Map<String, Object> param = new HashMap<>();
        param.put("refreshType", "up");
        statsEvent("social_auction_mainPage_auctionItem_refresh", param);
    }

    public static void statsDetailPullDownToRefresh() {
        statsEvent("social_auction_detailPage_refresh", null);
    }

    public static void statsDetailScrollToBottom() {
        statsEvent("social_auction_detailPage_scroll_to_bottom", null);
    }

    public static void statsDetailImgScrollDirection(boolean isLeft) {
        Map<String, Object> param = new HashMap<>();
        // Records the swipe direction of the detail image as "left" or "right".
        param.put("orient", isLeft ? "left" : "right");
        statsEvent("social_auction_detailPage_adviseImage_switch", param);
    }

    public static void statsDetailToSeeBidRecords() {
        statsEvent("social_auction_detailPage_priceRecord_click", null);
    }

    public static void statsDetailBidUserClick() {
        statsEvent("social_auction_detailPage_username_click", null);
    }

    public static void statsDetailToSignUp() {
        statsEvent("social_auction_detailPage_signup_click", null);
    }

    public static void statsDetailReducePriceOption(long auctionId) {
        Map<String, Object> param = new HashMap<>();
        param.put("auctionGoodId", "" + auctionId);
        statsEvent("social_auction_detailPage_reduce_price", param);
    }

    public static void statsDetailIncreaseOption(long auctionId) {
        Map<String, Object> param = new HashMap<>();
        param.put("auctionGoodId", "" + auctionId);
        statsEvent("social_auction_detailPage_increase_price", param);
    }

    public static void statsDetailBidEvent(long auctionId) {
        Map<String, Object> param = new HashMap<>();
        param.put("auctionGoodId", "" + auctionId);
        statsEvent("social_auction_detailPage_offer_price", param);
    }

    public static void statsSignUpReturnEvent() {
        statsEvent("social_auction_signupPage_return_click", null);
    }

    public static void statsSignUpToAddressEvent() {
        statsEvent("social_auction_signupPage_address_click", null);
    }

    public static void statsSignUpToSeeProtocolEvent() {
        statsEvent("social_auction_signupPage_protocol_click", null);
    }

    public static void statsApplyBtnClickEvent(boolean isEnable) {
        Map<String, Object> param = new HashMap<>();
        param.put("enable", "" + isEnable);
        // Records whether the signup button was enabled at the moment it was clicked.
        statsEvent("social_auction_signupPage_signup_click", param);
    }

    public static void statsBidRecordsToSeeBidUserPage() {
        statsEvent("social_auction_bidRecordPage_username_click", null);
    }

    public static void statsMyAuctionToSeeApply(boolean hasUnRead) {
        Map<String, Object> param = new HashMap<>();
        param.put("haveUnreadMessage", "" + hasUnRead);
        statsEvent("social_auction_myAuctionPage_signup_click", param);
    }

    public static void statsMyAuctionToSeeOrder(boolean hasUnRead) {
        Map<String, Object> param = new HashMap<>();
        param.put("haveUnreadMessage", "" + hasUnRead);
        statsEvent("social_auction_myAuctionPage_order_click", param);
    }

    public static void statsMyAuctionToSeeFinished(boolean hasUnRead) {
        Map<String, Object> param = new HashMap<>();
        param.put("haveUnreadMessage", "" + hasUnRead);
        statsEvent("social_auction_myAuctionPage_finished_click", param);
    }

    public static void statsMyAuctionApplyPageItemClick() {
        statsEvent("social_auction_sign_up_list_item_click", null);
    }

    public static void statsMyAuctionFinishedPageItemClick() {
        statsEvent("social_auction_finished_list_item_click", null);
    }

    public static void statsMyAuctionOrderPageItemClick() {
        statsEvent("social_auction_order_list_item_click", null);
    }

    public static void statsMyAuctionOrderPageGoodReceiveEvent() {
        statsEvent("social_auction_order_good_receive_event", null);
    }

    /**
     * The caller supplies the map; passing null sends a plain "onevent" with no parameters.
     */
    public static void statsMyAuctionOrderPayEvent(Map<String, Object> param) {
        statsEvent("social_auction_order_pay_event", param);
    }


    /**
     * Builds the payload for the analytics trigger, fetching the application context on each call.
     */
    public static void statsEvent(String event_id, Map<String, Object> data) {
        Context ctx = AppFactory.instance().getApplicationContext();
        MapScriptable statData = new MapScriptable();
        // Any non-null map, even an empty one, takes the "oneventvalue" branch and is sent under
        // "operate_param_map".
        if(data != null) {
            statData.put("operate_name", "oneventvalue");
            statData.put("operate_param", event_id);
            statData.put("operate_param_map", data);
        } else {
            statData.put("operate_name", "onevent");
            statData.put("operate_param", event_id);
        }

        AppFactory.instance().triggerEvent(ctx, "appfactory_data_analytics_event", statData);
    }

}
