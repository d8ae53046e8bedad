/*
 * An amount paired with its currency, filled through setters.
 */
package com.nd.social.auction.module.payment.entity;

/**
 * <p>货币金额：金额、显示金额与货币</p>
 */
public class CurrencyMoney {
	private String money;
	private String realMoney;
	private Currency currency;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(String realMoney) {
		this.realMoney = realMoney;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	@Override
	public String toString() {
		// For example, money "100" with code "CNY" gives "100 CNY"; with no currency the result is
		// the amount and a trailing space.
		return money + " " + (currency == null ? "" : currency.getCode());
	}
}
