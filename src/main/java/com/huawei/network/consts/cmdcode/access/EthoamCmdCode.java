/*
 * Holds two int command codes for MEP queries: TST instances and MEP details.
 */
package com.huawei.network.consts.cmdcode.access;

public interface EthoamCmdCode {
    /**
     * 查询MEP上创建的TST实例
     */
    int ACCESS_CMD_ETHOAM_QRY_PM_INSTANCE_DETAIL = 0xA0070F;

    /**
     * 查询MEP信息
     */
    int ACCESS_CMD_ETHOAM_QUERY_MEP_DETAIL = 0xA00668;
}
