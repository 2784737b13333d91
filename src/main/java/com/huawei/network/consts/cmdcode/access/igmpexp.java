/*
 * Declares two access command codes for blocking and unblocking users.
 */
package com.huawei.network.consts.cmdcode.access;

public interface igmpexp {
	// Access命令字常量
	int ACCESS_CMD_QUERY_SEC_AUTH_BLOCK_USER = 0xa00a1c;
	
	int ACCESS_CMD_QUERY_SEC_AUTH_UNBLOCK_USER = 0xa00a1d;
}
