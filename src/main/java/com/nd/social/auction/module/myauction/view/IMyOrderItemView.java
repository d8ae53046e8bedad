/*
 * Callbacks a view implements to receive payment and receipt results and to show a message or a
 * progress indicator.
 */
package com.nd.social.auction.module.myauction.view;

import com.nd.social.auction.module.myauction.presenter.OrderPayResult;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;

public interface IMyOrderItemView {

    void notifyPayResult(OrderPayResult result);
    
    void notifyReceiveResult(DeliverInfo deliverInfo);
    
    void showMsg(String msg);
    
    void showProgress(String msg);
    
    void hideProgress();
}
