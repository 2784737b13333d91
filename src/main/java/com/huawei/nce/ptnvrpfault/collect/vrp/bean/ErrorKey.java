package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:错误类型
 *
 */
public enum ErrorKey {
    /**
     * 网元不支持
     */
    PTN_VRP_NOT_SUPPORT_ERROR,
    /**
     * 下发命令行异常
     */
    PTN_VRP_SEND_COMMAND_ERROR,
    /**
     * 采集脚本异常
     */
    PTN_VRP_COLLECT_SCRIPT_ERROR;


}
