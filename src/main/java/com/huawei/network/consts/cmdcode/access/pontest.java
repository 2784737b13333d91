/*
 * Declares PON test command codes for TR069 caller and called emulation, plus five codes named by
 * their decimal value.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * PON测试相关access命令字常量定义<br>
 */
public interface pontest {
	
	// 主叫设备tr069 v1r5 仿真测试指令
	public static final int ACCESS_CMD_PON_TEST_CALLER_EMULATE_TEST_TR069_V1R5 = 0xa00763;
	// 被叫设备tr069 v1r5 仿真测试指令
	public static final int ACCESS_CMD_PON_TEST_CALLED_EMULATE_TEST_TR069_V1R5 = 0xa00764;
	// Access命令字常量
	int ACCESS_CMD_24286 = 0x005ede;
	
	/**
	 * Hex 0x006957 equals 26967, matching the name's suffix.
	 */
	int ACCESS_CMD_26967 = 0x006957;
	
	int ACCESS_CMD_26970 = 0x00695a;
	
	int ACCESS_CMD_26972 = 0x00695c;
	
	int ACCESS_CMD_26973 = 0x00695d;
}
