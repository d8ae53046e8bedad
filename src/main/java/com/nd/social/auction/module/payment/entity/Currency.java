/*
 * A currency as read from JSON: the code it is looked up by and its display unit. Other fields in
 * the JSON are ignored.
 */
package com.nd.social.auction.module.payment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>货币：编码与显示单位</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Currency {
	@JsonProperty("code")
	private String code;
	@JsonProperty("unit")
	private String unit;

	public String getCode() {
		return code;
	}

	public String getUnit() {
		return unit;
	}
}
