/*
 * Supplies the pages of the orders list. loadList asks TradeManager for raw OrderInfo pages and
 * wraps each one in an AuctionOrder. It adds a formatted amount when the pay info names a currency
 * that CurrencyManager can find, then hands the list to the base presenter's callback. The two
 * empty-result messages come from string resources.
 */
package com.nd.social.auction.module.myauction.presenter;

import com.nd.social.auction.R;
import com.nd.social.auction.base.BaseListPresenter;
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.model.TradeManager;
import com.nd.social.auction.model.entity.AuctionOrder;
import com.nd.social.auction.module.payment.CurrencyManager;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.module.payment.entity.Currency;
import com.nd.social.auction.utils.ResourceUtils;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.PayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表presenter: the orders of the trade service, each with its amount in its currency (none while
 * the currency is unknown).
 */
public class MyOrderPresenter extends BaseListPresenter<IListView, AuctionOrder> {
    private TradeManager mTradeMgr = new TradeManager();

    public MyOrderPresenter(IListView<AuctionOrder> view) {
        super(view);
    }

    @Override
    protected String getMsgForNoDataOnLoadMore() {
        return ResourceUtils.getString(R.string.auction_main_list_loadMore_no_data);
    }

    @Override
    protected String getMsgForNoDataOnRefresh() {
        return ResourceUtils.getString(R.string.auction_main_list_refresh_no_data);
    }

    @Override
    protected void loadList(int start, int pageSize, final IRequestCallback<List<AuctionOrder>> callback) {
        mTradeMgr.getMyOrderList(start, pageSize, new IRequestCallback<List<OrderInfo>>() {
            @Override
            public void onCompleted(boolean isSuccess, List<OrderInfo> data, Exception exception) {
                // A failure or a null page is passed on with null data and the original flag and
                // exception, so the base class decides how to report it.
                if (!isSuccess || data == null) {
                    callback.onCompleted(isSuccess, null, exception);
                    return;
                }
                List<AuctionOrder> orders = new ArrayList<>();
                for (OrderInfo info : data) {
                    AuctionOrder order = new AuctionOrder();
                    order.setOrderInfo(info);
                    PayInfo pay = info.getPay();
                    // An order with no pay info, or with a currency code that is not found, is
                    // kept but gets no money. For example, pay null gives currency null, and
                    // setMoney is skipped.
                    Currency currency = pay == null ? null : CurrencyManager.getInstance().queryCurrency(pay.getCurrency());
                    if (currency != null) {
                        order.setMoney(CurrencyRule.getMoney(pay.getAmount(), currency, true));
                    }
                    orders.add(order);
                }
                // Items keep the order of the service's page; the wrapped list replaces the raw
                // one.
                callback.onCompleted(true, orders, null);
            }
        });
    }
}
