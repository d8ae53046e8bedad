package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;

/** Stand-in (trade SDK): the orders of the signed-in user on the trade service. */
public interface ITradeService {
    OrderInfoList getMyOrderList(TradeConfigParam param, OrderListRequestParam request) throws DaoException;

    OrderInfo getOrderInfo(TradeConfigParam param, String orderId) throws DaoException;

    /** The voucher that the payment component pays the order with. */
    PayVoucher getPayVoucher(TradeConfigParam param, String orderId) throws DaoException;

    /** Confirms that the goods of a shipped order arrived. */
    DeliverInfo doReceiveGood(TradeConfigParam param, String orderId) throws DaoException;
}
