/*
 * Declares hexadecimal integer codes for moving network elements out of one place and into
 * another: lock, check, move, data clean, unlock, task deletion, progress and result queries, and
 * link synchronisation. Leading zeros in the literals do not change their values. Most codes run
 * consecutively from 0x00B00D79 to 0x00b00d8c, with the remaining codes in separate places.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 网元迁移数据接口
 * 
 *  
 */
public interface NEMove {

	public static final int QCMD_QUERY_SUPPORT_MOVE_OUT_NE=0x00B00D79;
	public static final int QCMD_QUERY_SUPPORT_MOVE_IN_NE=0x00B00D7A;
	/**
	 * 加锁
	 */
	public static final int QCMD_MOVE_OUT_TRYLOCK = 0x00b00d7b;
	
	/**
	 * 数据迁移校验数据接口命令
	 */
	public static final int QCMD_MOVE_OUT_CHECK = 0x00b00d7c;
	
	public static final int QCMD_MOVE_IN_CHECK = 0x00b00d7d;
	
	/**
	 * 数据迁移接口命令
	 */
	public static final int QCMD_MOVE_OUT = 0x00b00d7e;
	public static final int QCMD_MOVE_IN = 0x00b00d7f;
	
	
	/**
	 * 发起迁出、迁入后清理不合法的数据
	 */
	public static final int QCMD_MOVE_OUT_DATA_CLEAN=0x00b00d80;
	public static final int QCMD_MOVE_IN_DATA_CLEAN=0x00b00d81;
	
	/**
	 * The move-in unlock (0x00b00d82) and the move-out unlock (0x00b00d90) are not adjacent.
	 */
	public static final int QCMD_MOVE_IN_UNLOCK = 0x00b00d82;
	
	public static final int QCMD_MOVE_OUT_DELETE_TASK = 0x00b00d83;
	public static final int QCMD_MOVE_IN_DELETE_TASK = 0x00b00d84;
	
	public static final int QCMD_STOP_MOVE_TASK = 0x00b00d85;
	
	public static final int QCMD_QUERY_MOVE_PROGRESS = 0x00b00d86;
	public static final int QCMD_QUERY_MOVE_RESULT = 0x00b00d87;
	
	public static final int QCMD_QUERY_EM_LOADINFO = 0x00b00d88;
	
	public static final int QCMD_QUERY_SUBMAP_INFO = 0x00b00d89;
	
	public static final int QCMD_QUERY_NE_BY_SUBMAP = 0x00b00d8a;
	
	public static final int QCMD_MOVE_IN_SYNC_LINK=0x00b00d8b;
	
	public static final int QCMD_MOVE_OUT_SYNC_LINK=0x00b00d8c;
	
	public static final int QCMD_MOVE_OUT_UNLOCK=0x00b00d90;
	
	/**
	 * The customised-information import (0x00b00fda) is listed before the submap import
	 * (0x00b00da1) although its value is higher.
	 */
	public static final int QCMD_IMPORT_CUSTOMIZED_INFORMATION=0x00b00fda;
	public static final int QCMD_IMPORT_SUBMAP= 0x00b00da1;
	
	
	// 迁出获取受限网元信息
    public static final int QCMD_MOVE_OUT_GET_RESTRICT_INFO = 0x00b02C59;
    
    // 迁入获取受限网元信息
    public static final int QCMD_MOVE_IN_GET_RESTRICT_INFO = 0x00b02C5A;

    // 查询用户调整后的网元信息,用于发送调整后的网元信息给网元迁移
    public static final int QCMD_QUERY_USER_ADJUST_NE_INFO = 0x00b02C5B;
	
}
