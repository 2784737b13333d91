package com.huawei.nce.tools.networkdataingestionservice.model.resource;

/**
 * 资源类型
 **/
public enum EnumResourceType {
    /**
     * 单板
     */
    BOARD,

    /**
     * 日志文件
     */
    LOG_FILE
}
