/*
 * Caches the payment component's currency list by currency code and loads it once through a
 * key-value data provider. loadCurrency answers from the cache when it is filled and fails at once
 * with a NO_NETWORK DaoException when offline. Otherwise it registers an observer under a JSON
 * request key and calls getString; the observer parses the reply into the shared map and reports
 * through the callback. queryCurrency only reads that map, so it returns null until a load has
 * filled it.
 */
package com.nd.social.auction.module.payment;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.config.AuctionConfig;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.module.payment.entity.Currency;
import com.nd.social.auction.module.payment.entity.CurrencyList;
import com.nd.social.auction.module.payment.entity.CurrencyRequest;
import com.nd.social.auction.utils.NetworkUtil;

import java.util.HashMap;
import java.util.List;

public class CurrencyManager {

	/**
	 * 存储货币列表
	 */
	private HashMap<String, Currency> mCurrencyMap = null;
	
	/**
	 * 查询货币
	 * @param code 货币编码
	 * @return 货币
	 */
	public Currency queryCurrency(String code){
		
		// HashMap accepts a null code, so null yields null unless a currency with a null code was
		// stored.
		if(mCurrencyMap != null && mCurrencyMap.containsKey(code)){
			return mCurrencyMap.get(code);
		}
		return null;
	}
	
	/**
	 * 加载货币列表
	 * @param callback 响应结果回调
	 */
	public void loadCurrency(final IRequestCallback<HashMap<String, Currency>> callback){
		// 如果有缓存
		if(mCurrencyMap != null){
			if(callback != null){
				// A cache hit reports success at once, on the caller's thread; while a first load
				// is still pending the map is null, so a second call starts its own request.
				callback.onCompleted(true, mCurrencyMap, null);
			}
			return;
		}
		
		// 如果未联网，直接返回，不用获取数据
		if(!NetworkUtil.isConnected(AppFactory.instance().getApplicationContext())){
			if(callback != null){
				callback.onCompleted(false, null, buildDaoException("AUCTION/NO_NETWORK"));
			}
			return;
		}
		
		try {
			// 获取货币列表URI
			IKvDataProvider provider = AppFactory.instance().getDataCenter()
					.getKvProvider("com.nd.sdp.component.payment:currency");
			CurrencyRequest request = new CurrencyRequest();
			// 设置请求参数source_component_id参数：支付组件ID
			request.setComponentId(AuctionConfig.PAY_SOURCE_COMPONENT_ID);
			// 设置请求参数app_product_service_id参数：支付组件中申请的业务号标识
			request.setSetViceId("auction");
			// The serialized request is the provider key, and the observer is registered under the
			// same key before getString asks for it.
			final String key = JsonUtils.obj2json(request);
			provider.addObserver(key, new IKvDataObserver() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}
				
				@Override
				public void onChange(KvDataProviderBase base, String changedKey, String value) {
					Logger.w("----------------", "eeeeeeeeeeeeeeeeee" + value);
					// Each load's observer hears one answer, so its callback runs once.
					base.removeObserver(this);
					
					// An empty reply is reported with the same NO_NETWORK code as being offline.
					if(TextUtils.isEmpty(value)){
						if(callback != null){
							callback.onCompleted(false, null, buildDaoException("AUCTION/NO_NETWORK"));
						}
					}
					else{
						try {
							CurrencyList currencyList = JsonUtils.json2pojo(value, CurrencyList.class);
							List<Currency> list = currencyList.getCurrencies();
							if(list != null){
								// A fresh map replaces the field; with codes A, B, A in the list,
								// the map ends with two entries and the later A wins.
								mCurrencyMap = new HashMap<>();
								for(int i=0; i<list.size(); i++){
									Currency currency = list.get(i);
									mCurrencyMap.put(currency.getCode(), currency);
								}
							}
							// Success is reported even when the list was null, in which case the
							// map may still be null.
							if(callback != null){
								callback.onCompleted(true, mCurrencyMap, null);
							}
						} catch (Exception e) {
							if(callback != null){
								callback.onCompleted(false, null, e);
							}
							Logger.w("----------------", e.getMessage());
						}
					}
				}
			});
			//此处调用getString触发数据更新runnable
			provider.getString(key);
			
		} catch (Exception e) {
			
			if(callback != null){
				callback.onCompleted(false, null, e);
			}
		}
	}
	
	/**
	 * Uses status 0 and a null message; the reason travels only as the code in the extra error
	 * info.
	 */
	private DaoException buildDaoException(String code){
		DaoException e = new DaoException(0, null);
		ExtraErrorInfo info = new ExtraErrorInfo(code, null, null, null, null, null);
		e.setExtraErrorInfo(info);
		return e;
	}
	
	
	//单例 Holder
	private static class SingletonHolder {
		/**
		 * The holder is initialized on the first getInstance call, and JVM class initialization
		 * creates exactly one instance.
		 */
		public static final CurrencyManager INSTANCE = new CurrencyManager();

		private SingletonHolder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public static CurrencyManager getInstance(){
		return SingletonHolder.INSTANCE;
	}
	private CurrencyManager() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
