package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.RewardSummary;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;
import com.nd.social.trade.sdk.trade.bean.request.RewardOrderParam;

/**
 * Stand-in (trade SDK): the trade service over REST, under the address of the SDK's config:
 * {@code GET v0.1/orders}, {@code GET v0.1/orders/{id}}, {@code POST v0.1/orders/{id}/voucher},
 * {@code POST v0.1/orders/{id}/receipt}, {@code POST v0.1/rewards} (a reward order), {@code GET v0.1/rewards}
 * (the rewards of an object), each with the business type; failures come as DaoException.
 */
public class TradeService implements ITradeService {
    private final TradeSdkManager manager;

    public TradeService(TradeSdkManager manager) {
        this.manager = manager;
    }

    private ClientResource resource(TradeConfigParam param, String path) {
        return resource(param, "/v0.1/orders", path);
    }

    private ClientResource resource(TradeConfigParam param, String collection, String path) {
        ClientResource resource = new ClientResource(manager.getTradeUri() + collection + path);
        resource.addQueryParam("biz_type", param.getBizType());
        return resource;
    }

    @Override
    public OrderInfoList getMyOrderList(TradeConfigParam param, OrderListRequestParam request) throws DaoException {
        ClientResource resource = resource(param, "");
        resource.addQueryParam("$offset", request.getOffset());
        resource.addQueryParam("$limit", request.getLimit());
        resource.addQueryParam("$order", request.getOrder());
        try {
            return resource.get(OrderInfoList.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public OrderInfo getOrderInfo(TradeConfigParam param, String orderId) throws DaoException {
        try {
            return resource(param, "/" + orderId).get(OrderInfo.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public PayVoucher getPayVoucher(TradeConfigParam param, String orderId) throws DaoException {
        try {
            return resource(param, "/" + orderId + "/voucher").post(null, PayVoucher.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public DeliverInfo doReceiveGood(TradeConfigParam param, String orderId) throws DaoException {
        try {
            return resource(param, "/" + orderId + "/receipt").post(null, DeliverInfo.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public OrderInfo createRewardOrder(TradeConfigParam param, RewardOrderParam request) throws DaoException {
        try {
            return resource(param, "/v0.1/rewards", "").post(request, OrderInfo.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public RewardSummary getRewardSummary(TradeConfigParam param, String rewardId) throws DaoException {
        ClientResource resource = resource(param, "/v0.1/rewards", "");
        resource.addQueryParam("reward_id", rewardId);
        try {
            return resource.get(RewardSummary.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
