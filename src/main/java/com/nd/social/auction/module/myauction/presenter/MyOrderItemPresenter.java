/*
 * Drives the pay and receive buttons of one order row. Both actions show progress on the view
 * first and hide it in their callbacks. onDestroy clears the view, and every callback returns
 * early when it finds the view null, so network answers that arrive after the row is gone do
 * nothing. Paying is a chain of three asynchronous steps: the voucher from TradeManager, the
 * payment through the PayManager singleton, then a fresh read of the order, whose result goes to
 * the view together with the pay code.
 */
package com.nd.social.auction.module.myauction.presenter;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.config.AuctionConfig;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.model.TradeManager;
import com.nd.social.auction.module.myauction.view.IMyOrderItemView;
import com.nd.social.auction.module.payment.PayManager;
import com.nd.social.auction.module.payment.entity.PayRequest;
import com.nd.social.auction.module.payment.entity.PayResult;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;

/**
 * An order row's actions. Pay: the trade service's voucher goes to the payment component, and after its
 * result the order is read again. Receive: the receipt is confirmed to the trade service.
 */
public class MyOrderItemPresenter extends BasePresenter {
    private IMyOrderItemView mView;
    private TradeManager mTradeMgr = new TradeManager();

    public MyOrderItemPresenter(IMyOrderItemView view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }

    /**
     * Any failure before the payment component is reached ends in the catch, which hides progress
     * and shows a message. This covers a failed voucher request, whose exception is rethrown, and
     * an error while building the request. After a successful hand-off, progress stays up until
     * handlePayResult.
     */
    public void doPay(final String orderId) {
        mView.showProgress(null);
        mTradeMgr.getPayVoucher(orderId, new IRequestCallback<PayVoucher>() {
            @Override
            public void onCompleted(boolean isSuccess, PayVoucher data, Exception exception) {
                if (mView == null) {
                    return;
                }
                try {
                    if (!isSuccess) {
                        throw exception;
                    }
                    PayRequest request = new PayRequest();
                    // The voucher's charge object is sent as its JSON text.
                    request.setCharge(JsonUtils.obj2json(data.getCharge()));
                    request.setComponentId(AuctionConfig.PAY_SOURCE_COMPONENT_ID);
                    PayManager.getInstance().doPayRequest(orderId, request, new PayManager.OnPayListener() {
                        @Override
                        public void OnPayResult(String payOrderId, PayResult payResult) {
                            handlePayResult(payOrderId, payResult);
                        }
                    });
                } catch (Exception e) {
                    mView.hideProgress();
                    mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(e));
                }
            }
        });
    }

    /**
     * The order is read again whatever the pay result, so the row can show the server's state. A
     * failed payment shows its error message; if the read also succeeds, the view is still
     * notified with the failure code. If the read fails too, two messages are shown in turn.
     */
    private void handlePayResult(String orderId, final PayResult payResult) {
        mTradeMgr.getOrderInfo(orderId, new IRequestCallback<OrderInfo>() {
            @Override
            public void onCompleted(boolean isSuccess, OrderInfo data, Exception exception) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
                if (!payResult.isSuccess()) {
                    mView.showMsg(AuctionErrorHelper.getErrorMsg(payResult.getCode(), payResult.getName()));
                }
                if (isSuccess) {
                    mView.notifyPayResult(new OrderPayResult(payResult.getCode(), data));
                } else {
                    mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(exception));
                }
            }
        });
    }

    /**
     * Confirms receipt. On success the view gets the delivery info returned by the trade service,
     * otherwise an error message.
     */
    public void doReceive(String orderId) {
        mView.showProgress(null);
        mTradeMgr.doReceiveGood(orderId, new IRequestCallback<DeliverInfo>() {
            @Override
            public void onCompleted(boolean isSuccess, DeliverInfo data, Exception exception) {
                if (mView != null) {
                    mView.hideProgress();
                    if (isSuccess) {
                        mView.notifyReceiveResult(data);
                    } else {
                        mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(exception));
                    }
                }
            }
        });
    }
}
