/*
 * Declares one query command code, 0xB02CB4, for the total service-port count.
 */
package com.huawei.network.consts.cmdcode.access;

public interface qintfagent {

	// 查询系统中用户端口总数
	int QCMD_GetTotalServicePortNum        = 0xB02CB4;     //查询业务流端口总数
}
