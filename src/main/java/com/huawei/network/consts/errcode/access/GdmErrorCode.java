package com.huawei.network.consts.errcode.access;

/**
 * 统一网管与设备适配相关的返回码
 */
public interface GdmErrorCode {
    /**
     * GDM配置snmp异常
     */
    int ACCESS_ERROR_GDM_IS_ADDSNMP_FAILED = 1618280617;

    /**
     * Agent下发告警掩码规则部分失败
     */
    int ACCESS_ERROR_GDM_ADD_ALARM_MASK_RULE_PART_FAILED = 1618280744;
}
