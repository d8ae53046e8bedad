/*
 * Pairs a trade order with a currency amount. Both fields start null and are only set through the
 * setters.
 */
package com.nd.social.auction.model.entity;

import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;

public class AuctionOrder {

	private OrderInfo orderInfo;
	private CurrencyMoney money;

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public CurrencyMoney getMoney() {
		return money;
	}

	public void setMoney(CurrencyMoney money) {
		this.money = money;
	}
}
