package com.huawei.nce.collector.collectscript.model;

/**
 * 脚本可获取的资源类型 类似：单板、日志文件等
 */
public enum EnumResourceType {
    //单板
    BOARD,
    //日志文件
    LOG_FILE
}
