/*
 * Holds three consecutive int command codes, 0x8303FE through 0x830400, as interface constants.
 */
package com.huawei.network.consts.cmdcode;

public interface IPCommonNetBfd {

    static final int EML_NET_BFD_PEERIP_MODIFY = 0x8303FE;

    static final int EML_BFD_MODIFY_TO_EM = 0x8303FF;

    static final int EML_NET_BFD_SEC_AUTH = 0x830400;
}
