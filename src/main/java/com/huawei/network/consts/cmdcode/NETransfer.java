/*
 * Declares three consecutive hexadecimal codes for getting and setting load configuration.
 */
package com.huawei.network.consts.cmdcode;

public interface NETransfer {
	public static final int FCMD_GET_LOAD_CONFIG_INFO = 0x00B004B2;
	
	public static final int FCMD_SET_LOAD_CONFIG_INFO = 0x00B004B3;
	
	public static final int FCMD_GET_EM_LOAD_INFO = 0x00B004B4;
}
