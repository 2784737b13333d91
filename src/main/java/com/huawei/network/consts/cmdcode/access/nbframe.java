/*
 * Declares access command codes for showing TL1 upgrade progress and TL1 configuration and query
 * commands.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * NB接口相关access命令字常量定义<br>
 */
public interface nbframe {
	
	public static final int ACCESS_CMD_TL1_DEV_UPGRADE_STATUS = 0xa0075e;//升级进度展示
	
	public static final int ACCESS_CMD_TL1_CONFIG_OPERATION = 0xa00782;//TL1配置命令展示
	public static final int ACCESS_CMD_TL1_QUERY_OPERATION = 0xa00783;//TL1查询命令展示
	
}
