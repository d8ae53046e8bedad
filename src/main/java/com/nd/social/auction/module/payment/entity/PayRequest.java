/*
 * Holds what PayManager needs to start a payment: the voucher's charge as JSON text and the id of
 * the component starting it. The caller sets both.
 */
package com.nd.social.auction.module.payment.entity;

/**
 * <p>支付请求：支付凭证(JSON)与发起支付的组件</p>
 */
public class PayRequest {
	private String charge;
	private String componentId;

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
}
