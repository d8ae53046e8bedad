/*
 * Reads the current user's balance in one currency. loadMyMoney first makes CurrencyManager load
 * its currencies. It then looks up the requested code in that cache, reads the raw amount from the
 * wallet's key-value provider and formats it with CurrencyRule. The singleton keeps no state of
 * its own.
 */
package com.nd.social.auction.module.payment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.GlobalHelper;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.module.payment.entity.Currency;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;

import java.util.HashMap;

/**
 * <p>余额：当前用户钱包中某种货币的金额</p>
 * The wallet component answers the balance of a user under the key of the user's id; the currency comes
 * from CurrencyManager. The callback is called once.
 */
public class BalanceManager {
	private static final String WALLET_PROVIDER = "com.nd.sdp.component.wallet:coin";

	private static final BalanceManager INSTANCE = new BalanceManager();

	public static BalanceManager getInstance() {
		return INSTANCE;
	}

	public void loadMyMoney(final String priceType, final IRequestCallback<CurrencyMoney> callback) {
		CurrencyManager.getInstance().loadCurrency(new IRequestCallback<HashMap<String, Currency>>() {
			@Override
			public void onCompleted(boolean isSuccess, HashMap<String, Currency> data, Exception exception) {
				// A failed currency load ends here with its exception, and the wallet is not read.
				if (!isSuccess) {
					callback.onCompleted(false, null, exception);
					return;
				}
				IKvDataProvider wallet = AppFactory.instance().getDataCenter().getKvProvider(WALLET_PROVIDER);
				String money = wallet == null ? null : wallet.getString(String.valueOf(GlobalHelper.getUid()));
				Currency currency = CurrencyManager.getInstance().queryCurrency(priceType);
				// A missing provider, a missing amount and an unknown currency code all give the
				// same error: a DaoException with the extra code AUCTION/BALANCE_NOT_FOUND, which
				// callers can check.
				if (money == null || currency == null) {
					DaoException e = new DaoException(0, "no balance in " + priceType);
					e.setExtraErrorInfo(new ExtraErrorInfo("AUCTION/BALANCE_NOT_FOUND", null, null, null, null, null));
					callback.onCompleted(false, null, e);
				} else {
					callback.onCompleted(true, CurrencyRule.getMoney(money, currency, true), null);
				}
			}
		});
	}
}
