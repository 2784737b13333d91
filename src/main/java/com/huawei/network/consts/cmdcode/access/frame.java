/*
 * Holds three five-digit command codes as implicitly static final int constants.
 */
package com.huawei.network.consts.cmdcode.access;

public interface frame
{
	// 命令编号
	int ACCESS_CMD_12361 = 12361;
	int ACCESS_CMD_12368 = 12368;
	int ACCESS_CMD_27278 = 27278;
}
