/*
 * URL templates for the VIP server endpoints. Their ${...} placeholders are filled from the
 * URLParam passed with each DAO call; for example, getVipRequest puts _userId for GET_VIP.
 */
package com.nd.pbl.vipcomponent.command;

/**
 * URL常量
 * 
 */
public interface URLConstant {

	public static final String VIP_EXCHANGE = "${_url}/v0.1/vipmain/exchange";
	
	public static final String OPEN_VIP_PAGE = "${_url}/v0.1/vipmain/openVip";
	
	public static final String UPGRADE_VIP_PAGE = "${_url}/v0.1/vipmain/upgrade";
	
	public static final String CREATE_VIP_PAY_ORDER = "${_url}/v0.1/vipmain/sdkpay";
	
	public static final String GET_VIP = "${_url}/v0.1/vipmain/grade/${_userId}";
	
	public static final String GET_VIP_DYNAMIC_KEY = "${_url}/v0.1/vipmain/dynamickey";
}
