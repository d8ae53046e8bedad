/*
 * Request body for the currency list; Jackson writes componentId as "source_component_id" and
 * setViceId as "app_product_service_id" when CurrencyManager serializes it into its provider key.
 */
package com.nd.social.auction.module.payment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * <p>货币列表请求</p>
 */
public class CurrencyRequest {

	/**
	 * 请求货币列表时的业务场景标识
	 */
	@JsonProperty("source_component_id")
	private String componentId;
	/**
	 * 支付组件中申请的业务号标识
	 */
	@JsonProperty("app_product_service_id")
	private String setViceId;
	public CurrencyRequest() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public String getComponentId() {
		return componentId;
	}
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
	public String getSetViceId() {
		return setViceId;
	}
	public void setSetViceId(String setViceId) {
		this.setViceId = setViceId;
	}
}
