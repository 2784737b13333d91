/*
 * Declares access command codes for setting and getting anti-DoS protection, plus seven codes
 * named by their decimal value.
 */
package com.huawei.network.consts.cmdcode.access;

/** 
 * 端口与业务相关access命令字常量定义<br>
 */
public interface pvc {	
	public static final int ACCESS_CMD_PVC_SET_ANTIDOS = 0xa005cd;//设置防DOS攻击
	public static final int ACCESS_CMD_PVC_GET_ANTIDOS = 0xa005ce;//获取防DOS攻击
	/**
	 * 0x00613e is decimal 24894, as the name says.
	 */
	int ACCESS_CMD_24894 = 0x00613e;
	
	int ACCESS_CMD_27661 = 0x006c0d;
	
	int ACCESS_CMD_27663 = 0x006c0f;
	
	int ACCESS_CMD_27664 = 0x006c10;
	
	int ACCESS_CMD_27665 = 0x006c11;
	
	int ACCESS_CMD_27667 = 0x006c13;
	
	int ACCESS_CMD_27668 = 0x006c14;
	
}
