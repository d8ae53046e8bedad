/*
 * The answer of the payment component: the component id, a result code, a name shown with error
 * messages and a success flag. MyOrderItemPresenter reads the code, the name and the flag.
 */
package com.nd.social.auction.module.payment.entity;

/**
 * <p>支付结果</p>
 */
public class PayResult {
	private String componentID;
	private String code;
	private String name;
	private boolean isSuccess;

	public String getComponentID() {
		return componentID;
	}

	public void setComponentID(String componentID) {
		this.componentID = componentID;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}
}
