/*
 * Wraps the trade service from TradeSdkManager for order detail, pay vouchers, goods receipt and
 * order lists. All of these calls share one TradeConfigParam built with "auction". Each callback
 * method wraps one service call in a RequestCommand and turns onSuccess into onCompleted(true,
 * result, null) and onFail into onCompleted(false, null, e). getMyOrderList has a synchronous form
 * that builds the paging and sort request, and a callback form that runs it inside a command.
 */
package com.nd.social.auction.model;

import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;
import com.nd.social.trade.sdk.trade.service.ITradeService;

import java.util.List;

public class TradeManager {
    private ITradeService mTradeService;
    /**
     * Created once per instance and passed as the first argument to every trade service call, so
     * every request from this class carries the same "auction" configuration.
     */
    private TradeConfigParam param = new TradeConfigParam("auction");

    public TradeManager() {
        mTradeService = TradeSdkManager.getInstance().getTradeService();
    }

    /**
     * orderId is passed through unchanged, and whatever PayVoucher the service returns, null
     * included, is reported as success.
     */
    public void getPayVoucher(final String orderId, final IRequestCallback<PayVoucher> callback) {
        RequestCommand<PayVoucher> command = new RequestCommand<PayVoucher>() {
            @Override
            public PayVoucher execute() throws Exception {
                return mTradeService.getPayVoucher(param, orderId);
            }
        };

        command.post(new CommandCallback<PayVoucher>() {
            @Override
            public void onSuccess(PayVoucher result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    /**
     * Confirms receipt of the goods for orderId and passes the returned DeliverInfo on as the
     * success result.
     */
    public void doReceiveGood(final String orderId, final IRequestCallback<DeliverInfo> callback) {
        RequestCommand<DeliverInfo> command = new RequestCommand<DeliverInfo>() {
            @Override
            public DeliverInfo execute() throws Exception {
                return mTradeService.doReceiveGood(param, orderId);
            }
        };

        command.post(new CommandCallback<DeliverInfo>() {
            @Override
            public void onSuccess(DeliverInfo result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    public void getOrderInfo(final String orderId, final IRequestCallback<OrderInfo> callback) {
        RequestCommand<OrderInfo> command = new RequestCommand<OrderInfo>() {
            @Override
            public OrderInfo execute() throws Exception {
                return mTradeService.getOrderInfo(param, orderId);
            }
        };

        command.post(new CommandCallback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    /**
     * Synchronous, so service exceptions reach the caller. Returns null when the response is null;
     * otherwise it returns the response's item list, which may itself be null.
     */
    public List<OrderInfo> getMyOrderList(final int offset, final int limit) throws Exception {
        OrderListRequestParam requestParam = new OrderListRequestParam();

        // The sort expression goes to the service as it is: status ascending, then the most
        // recently updated orders first within each status.
        String orderBy = "status asc and update_time desc";
        requestParam.setOffset(offset);
        requestParam.setLimit(limit);
        requestParam.setOrder(orderBy);
        OrderInfoList infoList = mTradeService.getMyOrderList(param, requestParam);

        List<OrderInfo> orders = infoList != null ? infoList.getItems() : null;

        return orders;
    }

    public void getMyOrderList(final int offset, final int limit, final IRequestCallback<List<OrderInfo>> callback) {
        RequestCommand<List<OrderInfo>> command = new RequestCommand<List<OrderInfo>>() {
            @Override
            public List<OrderInfo> execute() throws Exception {
                // Runs the synchronous overload inside the command, so paging and sort order are
                // set in one place for both forms.
                return getMyOrderList(offset, limit);
            }
        };

        command.post(new CommandCallback<List<OrderInfo>>() {
            @Override
            public void onSuccess(List<OrderInfo> result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

}
