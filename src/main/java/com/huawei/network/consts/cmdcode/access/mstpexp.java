/*
 * Declares one access command code, 0x006e29, which equals decimal 28201.
 */
package com.huawei.network.consts.cmdcode.access;

public interface mstpexp {
	// Access命令字常量
	
	int ACCESS_CMD_28201 = 0x006e29;
}
