/*
 * Two int command codes; the set code sits one above the get code.
 */
package com.huawei.network.consts.cmdcode;

public interface AIIPCmdCode {

    int TECMD_TIPS_SET_AI_IP = 2182259;

    int TECMD_TIPS_GET_AI_IP = 2182258;

}
