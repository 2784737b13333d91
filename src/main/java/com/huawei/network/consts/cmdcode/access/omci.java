/*
 * Declares two OMCI access command codes: setting config mode and a service-deletion mission.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * OMCI相关access命令字常量定义<br>
 */
public interface omci {
	public static final int ACCESS_CMD_OMCI_SET_CONFIG_MODE = 0xa008a0;
	
	public static final int ACCESS_CMD_OMCI_SERVICE_DELETE_MISSION = 0xA008AF;
}
