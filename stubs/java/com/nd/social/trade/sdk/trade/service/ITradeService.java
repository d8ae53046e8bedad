package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.RewardSummary;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;
import com.nd.social.trade.sdk.trade.bean.request.RewardOrderParam;

/** Stand-in (trade SDK): the orders of the signed-in user on the trade service. */
public interface ITradeService {
    OrderInfoList getMyOrderList(TradeConfigParam param, OrderListRequestParam request) throws DaoException;

    OrderInfo getOrderInfo(TradeConfigParam param, String orderId) throws DaoException;

    /** The voucher that the payment component pays the order with. */
    PayVoucher getPayVoucher(TradeConfigParam param, String orderId) throws DaoException;

    /** Confirms that the goods of a shipped order arrived. */
    DeliverInfo doReceiveGood(TradeConfigParam param, String orderId) throws DaoException;

    /** Orders a reward: an unpaid order, paid with its pay voucher. */
    OrderInfo createRewardOrder(TradeConfigParam param, RewardOrderParam request) throws DaoException;

    /** The paid rewards of an object. */
    RewardSummary getRewardSummary(TradeConfigParam param, String rewardId) throws DaoException;
}
