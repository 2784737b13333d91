package com.huawei.nce.collector.collectscript.model;

/**
 * ScriptResponse parses codes by constant name, so renaming a constant turns incoming codes into
 * OTHER_FAIL.
 */
public enum EnumScriptErrorCode {

    //采集成功
    SUCCESS,

    //下发命令失败
    SEND_COMMAND_FAIL,

    //保存采集结果失败
    SAVE_RESULT_FAIL,

    //未适配的产品或版本
    UNADAPTED_PRODUCT_OR_VERSION,

    //脚本内部异常,一般为脚本中NullPointerException、数据越界异常等
    SCRIPT_INTERNAL_EXCEPTION,

    //加载脚本失败
    LOAD_SCRIPT_FAIL,

    //SFTP连接失败
    SFTP_CONNECT_FAIL,

    // 采集结果为空
    COLLECT_RESULT_EMPTY,

    //其他异常
    OTHER_FAIL
}
