/*
 * HTTP status codes with their numeric values, which the resources read through getValue().
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource;

public enum HttpCode {
	SUCCEED(200), CREATED(201), ACCEPTED(202);
	private int value;

	private HttpCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
