/*
 * Holds one auction's details for display: its info, its bid records and a currency amount. Each
 * getter is marked @Nullable, so callers must handle any of the three being unset.
 */
package com.nd.social.auction.model.entity;

import android.support.annotation.Nullable;

import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.auction.sdk.bean.AuctionInfo;

import java.util.List;

public class AuctionDetail {

	private AuctionInfo info;

	private List<BidRecord> records;

	private CurrencyMoney money;

	@Nullable
	public AuctionInfo getInfo() {
		return info;
	}

	public void setInfo(AuctionInfo info) {
		this.info = info;
	}

	@Nullable
	public List<BidRecord> getRecords() {
		return records;
	}

	public void setRecords(List<BidRecord> records) {
		this.records = records;
	}

	@Nullable
	public CurrencyMoney getMoney() {
		return money;
	}

	public void setMoney(CurrencyMoney money) {
		this.money = money;
	}
}
