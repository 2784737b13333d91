/*
 * Holds one function ID, 49681, as an implicitly public static final int.
 */
package com.huawei.network.consts.funcid;

public interface AIIPFuncID {


	/**
	 * @brief 设备自动加入功能
	 */
	public int TE_FUNC_AIIP = 49681;
	
}
