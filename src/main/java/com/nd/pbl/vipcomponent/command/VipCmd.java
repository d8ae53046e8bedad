/*
 * Static entry points for VIP data. Grades are kept in a local VipCacheDb table, which the
 * providers read. Server calls are built on BaseRequest and run through doHttpCommand with
 * callbacks, and each grade fetch writes its result back to the cache. Pay-order and exchange
 * posts are signed with a freshly fetched dynamic key. Payment channels and wallet coins are read
 * from other components' KV providers in a chain: channels first, then coins, then the callback.
 */
package com.nd.pbl.vipcomponent.command;

import android.util.Log;

import com.nd.pbl.vipcomponent.command.db.VipCacheDb;
import com.nd.pbl.vipcomponent.command.domain.VipCacheInfo;
import com.nd.pbl.vipcomponent.upgrade.domain.SdkPayPostInfo;
import com.nd.pbl.vipcomponent.upgrade.domain.VipDynamicKey;
import com.nd.pbl.vipcomponent.upgrade.domain.VipPayWayInfo;
import com.nd.pbl.vipcomponent.upgrade.domain.VipUpgradePageInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarHttpDao;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;

import java.util.HashMap;

/**
 * VIP命令
 * 
 */
public class VipCmd extends BaseCmd {
	
	/**
	 * 从缓存中获取VIP信息
	 * 
	 * @param userId 用户ID
	 * 
	 * @return VipCacheInfo VIP信息，无记录时为空
	 */
	public static VipCacheInfo getVipFromCache(long userId) {
		// The row key is the decimal user ID; a missing row gives null.
		return VipCacheDb.getInstance().queryForId(String.valueOf(userId));
	}
	
	/**
	 * 把VIP信息放入数据缓存
	 * 
	 * @param userId VIP的用户
	 * @param vip VIP等级
	 */
	public static void putVip(long userId, int vip) {
		// Only user_id and grade are set. createOrUpdate writes the row under that user ID, so a
		// later fetch replaces an earlier grade.
		VipCacheInfo info = new VipCacheInfo();
		info.setUser_id(String.valueOf(userId));
		info.setGrade(vip);
		VipCacheDb.getInstance().createOrUpdate(info);	
	}
		
	/**
	 * 获取某人VIP请求
	 * 
	 * @param userId 用户ID
	 * 
	 * @return StarRequest<Integer> VIP请求(返回VIP等级）
	 */
	public static StarRequest<Integer> getVipRequest(final long userId) {
		return new BaseRequest<Integer>() {

			@Override
			public Integer execute() throws Exception {
				URLParam param = URLParam.getGlobalParam();
				// Global parameters plus _userId, which fills ${_userId} in GET_VIP.
				param.put("_userId", userId);
				
				VipCacheInfo info = getDao().doGet(URLConstant.GET_VIP, param, VipCacheInfo.class);
				// The cache is written only after a response has been parsed, so a failed request
				// leaves the old row in place.
				int grade = info.getGrade();
				
				// 放入缓存
				putVip(userId, grade);
				
				return grade;
			}
		};
	}
	
	/**
	 * 获取某人VIP
	 * 
	 * @param callback 业务回调
	 * @param userId <b>VIP的用户</b>
	 */
	public static void getVip(StarCallBack<Integer> callback, long userId) {
		// Runs asynchronously. By the time the callback gets the grade, execute has already stored
		// it in the cache.
		doHttpCommand(getVipRequest(userId), callback);
	}
	
	/**
	 * 获取VIP升级页
	 * 
	 * @param callBack 业务回调
	 */
	public static void upgradeVipPage(StarCallBack<VipUpgradePageInfo> callBack,
			final String uri) {
		
		doHttpCommand(new BaseRequest<VipUpgradePageInfo>() {
			
			@Override
			public VipUpgradePageInfo execute() throws Exception {
				URLParam param = URLParam.getGlobalParam();
				
				// The caller's uri is used as given, with only the global parameters.
				return getDao().doGet(uri, param, VipUpgradePageInfo.class);
			}
		}, callBack);	
	}
	
	/**
	 * 创建VIP升级平台支付订单
	 * 
	 * @param callBack 业务回调
	 * @param info 升级请求信息
	 */
	public static void createVipPayOrder(StarCallBack<HashMap> callBack,
			final SdkPayPostInfo info) {
		
		doHttpCommand(new BaseRequest<HashMap>() {
			
			@Override
			public HashMap execute() throws Exception {
				StarHttpDao dao = getDao();
				URLParam param = URLParam.getGlobalParam();
				
				// 获取动态key
				VipDynamicKey vipDynamicKey = dao.doGet(URLConstant.GET_VIP_DYNAMIC_KEY, param, VipDynamicKey.class);
				
				// 使用MD5加密验签
				info.setUid(String.valueOf(URLParam.getUserId()));
				// The caller's info object is changed in place: uid and client_ip are overwritten
				// before signing.
				info.setClient_ip(URLParam.getIp());
				// The digest input is uid, client_ip, pay_source, channel, good_id,
				// upgrade_method, net_pay and the dynamic key, joined in that order. Changing the
				// order or the set of fields changes the signature. Each call fetches a new key
				// first, so one execute makes two requests.
				info.setSign(MD5.getMD5(
						info.getUid() + info.getClient_ip() + 
						info.getPay_source() + info.getChannel() + info.getGood_id() +
						info.getUpgrade_method() + info.getNet_pay() +
						vipDynamicKey.getKey()));
				
				return dao.doPost(URLConstant.CREATE_VIP_PAY_ORDER, info, param, HashMap.class);
			}
		}, callBack);	
	}

	/**
	 * 确认未支付
	 * 
	 * @param callBack 业务回调
	 * @param info 升级请求信息
	 */
	public static void confirmNotPay(StarCallBack<HashMap> callBack,
			final SdkPayPostInfo info) {
		
		doHttpCommand(new BaseRequest<HashMap>() {
			
			@Override
			public HashMap execute() throws Exception {
				StarHttpDao dao = getDao();
				URLParam param = URLParam.getGlobalParam();
				
				// 获取动态key
				VipDynamicKey vipDynamicKey = dao.doGet(URLConstant.GET_VIP_DYNAMIC_KEY, param, VipDynamicKey.class);
				
				// 使用MD5加密验签
				info.setUid(String.valueOf(URLParam.getUserId()));
				info.setClient_ip(URLParam.getIp());
				// Same steps as createVipPayOrder, but pay_way is prepended to the digest input
				// and the post goes to VIP_EXCHANGE.
				info.setSign(MD5.getMD5(
						info.getPay_way() + info.getUid() + info.getClient_ip() + 
						info.getPay_source() + info.getChannel() + info.getGood_id() +
						info.getUpgrade_method() + info.getNet_pay() +
						vipDynamicKey.getKey()));
				
				return dao.doPost(URLConstant.VIP_EXCHANGE, info, param, HashMap.class);
			}
		}, callBack);	
	}
	
	/**
	 * 获取平台支持的支付通道
	 * 
	 * @param callBack 业务回调
	 * @param payment_channel 支付通道类型
	 */
	public static void loadPaymentChannel(final StarCallBack<VipPayWayInfo> callBack, 
			String payment_channel) {
	
		try {
			final IKvDataProvider provider = AppFactory.instance().getDataCenter()
					.getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
			if (provider == null) {
				// With no payment component, success is reported with null, so callers must accept
				// a null info.
				callBack.onSuccess(null);
			} else {
				// The key is JSON text naming this component and the requested channel.
				String key = "{\"source_component_id\":\"com.nd.pbl.vip-component\",\"payment_channel\":\""+payment_channel+"\"}";
	
				// The observer is registered before the direct read so a value arriving in between
				// is not lost. If both deliver, loadPaymentCoin runs twice. The observer removes
				// itself after a successful change, and the direct read removes it when it delivers.
				final IKvDataObserver observer = new IKvDataObserver() {
					
					@Override
					public void onChange(KvDataProviderBase base, String key, String value) {
						try {
							VipPayWayInfo info = JsonUtils.json2pojo(value, VipPayWayInfo.class);
							loadPaymentCoin(callBack, info);
							provider.removeObserver(this);
						} catch (Exception e) {
							Log.e("Exception", "VipCmd", e);
							callBack.onFail(e);
						}
					}
				};
				provider.addObserver(key, observer);
				
				String result = provider.getString(key);
				// A null or empty read means the value is not ready yet, so the observer stays
				// registered to deliver it.
				if (result != null && result.length() > 0) {
					provider.removeObserver(observer);
					VipPayWayInfo info = JsonUtils.json2pojo(result, VipPayWayInfo.class);
					
					loadPaymentCoin(callBack, info);
				}
			}
		} catch (Exception e) {
			Log.e("Exception", "VipCmd", e);
			// Any exception, including a JSON parse error on the direct read, is reported through
			// onFail.
			callBack.onFail(e);
		}
	}
	
	/**
	 * 获取支持支付方式下的用户钱包数据
	 * 
	 * @param callBack 业务回调
	 * @param info 支付通道信息
	 */
	private static void loadPaymentCoin(final StarCallBack<VipPayWayInfo> callBack, 
			final VipPayWayInfo info) { 

		try {
			final IKvDataProvider provider = AppFactory.instance().getDataCenter()
					.getKvProvider("com.nd.sdp.component.wallet:coin");
			if (provider == null) {
				// With no wallet component, the channel info is delivered without coin data.
				callBack.onSuccess(info);
			} else {
				// The coin name is read synchronously and stored as returned, which may be null.
				String name = provider.getString("emoneyname");
				info.setCoinName(name);
	
				// The balance key is the current user's ID as text.
				final String key = String.valueOf(URLParam.getUserId());
				final IKvDataObserver observer = new IKvDataObserver() {
					
					@Override
					public void onChange(KvDataProviderBase base, String key, String value) {
						try {
							// A non-numeric or null value makes parseInt throw, and that reaches
							// onFail.
							Integer result = Integer.parseInt(value);
							info.setCoin(result);
							callBack.onSuccess(info);
							provider.removeObserver(this);
						} catch (Exception e) {
							Log.e("Exception", "VipCmd", e);
							callBack.onFail(e);
						}
					}
				};
				provider.addObserver(key, observer);
				
				Integer result = provider.getInt(key);
				// A null amount leaves the observer to deliver later; a delivered one removes it.
				if (result != null) {
					provider.removeObserver(observer);
					info.setCoin(result);
					callBack.onSuccess(info);
				}
			}
		} catch (Exception e) {
			Log.e("Exception", "VipCmd", e);
			callBack.onFail(e);
		}
	}
}
