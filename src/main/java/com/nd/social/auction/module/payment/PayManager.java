/*
 * Sends a payment order to the payment component by raising an app event, and routes the result
 * back to one listener. doPayRequest stores the order id and listener in the singleton, turns the
 * request's charge JSON into a map, and triggers "payment_event_consume_pay_order" with it and the
 * component id. The result arrives later through OnHandelPayResult, which drops results from other
 * source components, builds a PayResult and passes it with the stored order id to the listener.
 * Only one order id and listener are held, so each new request replaces the previous one's.
 */
package com.nd.social.auction.module.payment;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.social.auction.config.AuctionConfig;
import com.nd.social.auction.module.payment.entity.PayRequest;
import com.nd.social.auction.module.payment.entity.PayResult;

import java.util.Map;

public class PayManager {
	
	/**
	 * <p>支付结果</p>
	 */
	public interface OnPayListener{
		void OnPayResult(String orderId, PayResult payResult);
	}
	
	private static final String PAY_REQUEST_COMPONENT_ID = "source_component_id";
	private static final String PAY_REQUEST_PARAMS = "pay_params";
	
	/**
	 * Results carry the same source key as requests; its value is matched against the auction's
	 * configured id.
	 */
	private static final String PAY_RESULT_COMPONENT_ID = "source_component_id";
	
	private static final String PAY_RESULT_CODE = "code";
	private static final String PAY_RESULT_NAME = "name";
	private static final String PAY_RESULT_RESULT = "result";

	private PayManager(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private static class SingletonHolder {
		public static final PayManager INSTANCE = new PayManager();

		private SingletonHolder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	
	public static PayManager getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	private OnPayListener mListener;
	private String mOrderId;
	
	/**
	 * 调用付费组件付费
	 * @param request 支付的属性 {@link com.nd.social.auction.module.payment.entity.PayRequest}
	 * @param listener 支付结果回调 {@link OnPayListener}
	 */
	public void doPayRequest(String orderId, PayRequest request, OnPayListener listener)throws Exception{
		// Both fields are set before sending, and they stay set even if the JSON parse below
		// throws.
		mOrderId = orderId;
		this.mListener = listener;
		doPayRequest(request);
	}
	
	/**
	 * <p>调用付费组件付费</p>
	 * @param request
	 */
	private void doPayRequest(PayRequest request) throws Exception{
			
		MapScriptable table = new MapScriptable<String, Object>();
		String chargeStr = request.getCharge();
		try{
			
			//根据json字符串构造支付参数
			Map<String, Object> charge = JsonUtils.json2map(chargeStr);
			table.put(PAY_REQUEST_PARAMS, charge);
			table.put(PAY_REQUEST_COMPONENT_ID, request.getComponentId());
			AppFactory.instance().triggerEvent(AppFactory.instance().getCurrentActivityContext(), "payment_event_consume_pay_order", table);
		}
		catch(Exception e){
			// Parse or event failures reach the caller of the public doPayRequest.
			throw e;
		}
	}
	
	/**
	 * <p>处理支付结果数据</p>
	 * @param param
	 */
	public void OnHandelPayResult(MapScriptable param){
		
		if(param == null){
			return;
		}
		
		String componentID = null;
		if(param.containsKey(PAY_RESULT_COMPONENT_ID)){
			componentID = (String) param.get(PAY_RESULT_COMPONENT_ID);
		}
		
		// Results for other components, or without an id, are ignored and the listener is not
		// called.
		if(TextUtils.isEmpty(componentID) || !componentID.equals(AuctionConfig.PAY_SOURCE_COMPONENT_ID)){

			return;
		}
		
		PayResult payResult = new PayResult();
		payResult.setComponentID(componentID);
		// If "result" is missing, unboxing null throws before any setter runs, so only the
		// component id is filled and success keeps its default.
		try{
			String code = (String) param.get(PAY_RESULT_CODE);
			String name = (String) param.get(PAY_RESULT_NAME);
			boolean result = (Boolean) param.get(PAY_RESULT_RESULT);

			payResult.setCode(code);
			payResult.setName(name);
			payResult.setSuccess(result);
		}catch(Exception e){
		}
		
		// The listener is called even when the fields above could not be read.
		if(mListener != null){
			mListener.OnPayResult(mOrderId, payResult);
		}
	}
}
