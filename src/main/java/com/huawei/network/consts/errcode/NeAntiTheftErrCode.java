/*
 * Declares a single int error code as an implicit static constant.
 */
package com.huawei.network.consts.errcode;

public interface NeAntiTheftErrCode
{
    /**
     * 产生一个SILTKEY并且返回给上层来对实例ID以及appContext加密
     */
    int TE_ERR_NE_ANTI_THEFT_SILTKEY_FAILED = 0x2200019c;
}
