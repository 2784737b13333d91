/*
 * Holds one int constant whose value matches its name suffix.
 */
package com.huawei.network.consts.cmdcode;

public interface CmdFields {

	int ACCESS_CMD_24143 = 24143;
}
