/*
 * Holds the string keys used to pick localized error messages for collection scripts; no message
 * text is kept here. Most keys start with "WDM_I18N_" and the NMS client collection keys with
 * "WDM_NMS_", so a key's prefix shows its group. Each value is an opaque key, and callers must
 * pass it exactly as given. NE_COMMUNICATION_ERROR is the only value ending in an underscore, so
 * its value is not simply the field name behind the prefix. The class only exposes static final
 * fields.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

/**
 * error message国际化 key
 */
public final class ScriptErrorMsgKeyConst {
    /**
     * invalid input parameter
     */
    public static final String INVALID_PARAM = "WDM_I18N_INVALID_PARAM";
    /**
     * 检查项目终止
     */
    public static final String PRECHECKITEM_STOPPED = "WDM_I18N_PRECHECKITEM_STOPPED";
    /**
     * Task terminated
     */
    public static final String TASK_STOPPED = "WDM_I18N_TASK_STOPPED";

    /**
     * 终止Ecos采集执行失败
     */
    public static final String ECOS_STOPPED_FAILED = "WDM_I18N_ECOS_STOPPED_FAILED";

    /**
     * 发送命令失败
     */
    public static final String SEND_CMD_FAILED = "WDM_I18N_SEND_CMD_FAILED";

    /**
     * 板卡不支持Ecos采集
     */
    public static final String BOARD_NOT_SUPPORT_ECOS = "WDM_I18N_BOARD_NOT_SUPPORT_ECOS";

    /**
     * 查询Ecos状态失败
     */
    public static final String ECOS_STATUS_QUERY_FAILED = "WDM_I18N_ECOS_STATUS_QUERY_FAILED";

    /**
     * 任务中断
     */
    public static final String THREAD_SLEEP_EXCEPTION = "WDM_I18N_THREAD_SLEEP_EXCEPTION";

    /**
     * ECOS状态不是空闲或停止
     */
    public static final String ECOS_STATE_NOT_IDLE_OR_STOP = "WDM_I18N_ECOS_STATE_NOT_IDLE_OR_STOP";

    /**
     * ECOS采集停止
     */
    public static final String ECOS_COLLECT_STOPPED = "WDM_I18N_ECOS_COLLECT_STOPPED";

    /**
     * 不支持ECOS
     */
    public static final String ECOS_NOT_SUPPORT = "WDM_I18N_ECOS_NOT_SUPPORT";

    /**
     * 执行失败
     */
    public static final String RESULT_FAILED = "WDM_I18N_RESULT_FAILED";

    /**
     * ECOS采集异常
     */
    public static final String ECOS_COLLECT_EXCEPTION = "WDM_I18N_ECOS_COLLECT_EXCEPTION";

    /**
     * 设备型号未适配该采集项
     */
    public static final String COLLECTITEM_NOT_SUPPORTED = "WDM_I18N_COLLECTITEM_NOT_SUPPORTED";

    /**
     * 黑匣子收集数据准备阶段执行失败。
     */
    public static final String BLACKBOX_COLLECT_PREPAR_FAILED = "WDM_I18N_BLACKBOX_COLLECT_PREPAR_FAILED";

    /**
     * 权限不足
     */
    public static final String INSUFFICIENT_PERMISSION = "WDM_I18N_INSUFFICIENT_PERMISSION";

    /**
     * 修改信息
     */
    public static final String MODIFY_INFO = "WDM_I18N_MODIFY_INFO";

    /**
     * 不是最高权限
     */
    public static final String NOT_HIGHEST_RIGHT = "WDM_I18N_NOT_HIGHEST_RIGHT";

    /**
     * 通信失败
     */
    public static final String NE_COMMUNICATION_ERROR = "WDM_I18N_NE_COMMUNICATION_ERROR_";

    /**
     * 设备不支持
     */
    public static final String NE_DEVICE_TYPE_NOT_SUPPORT = "WDM_I18N_NE_DEVICE_TYPE_NOT_SUPPORT";

    /**
     * 收集插件内部错误
     */
    public static final String PLUGIN_INNER_PROGRESS_ERROR = "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR";

    /**
     * 命令发送框架异常
     */
    public static final String NO_AVAILABLE_COMMAND_SENDER = "WDM_I18N_NO_AVAILABLE_COMMAND_SENDER";

    /**
     * NMS封装接口收集 错误客户端
     */
    public static final String NMS_COLLECT_FAILED = "WDM_NMS_COLLECT_FAILED";

    /**
     * 页面请求收集单据收集，查询客户端异常
     */
    public static final String NMS_INVOKE_INTERFACE_FAILED = "WDM_NMS_INVOKE_INTERFACE_FAILED";

    /**
     * 页面请求收集单据，客户端返回信息为空，不存在收集文件
     */
    public static final String NMS_INVOKE_RETURN_NULL = "WDM_NMS_INVOKE_RETURN_NULL";

    /**
     * 无客户端收集信息
     */
    public static final String NMS_COLLECT_FILES_NULL = "WDM_NMS_COLLECT_FILES_NULL";

    /**
     * HFS文件创建失败
     */
    public static final String NMS_HFSFILE_CREAT_FAILE = "WDM_NMS_HFSFILE_CREAT_FAILE";

    /**
     * 压缩信息生成失败
     */
    public static final String NMS_COMPRESS_FILE_FAILE = "WDM_NMS_COMPRESS_FILE_FAILE";

    /**
     * 采集文件下载失败
     */
    public static final String NMS_SAVE_FILE_FAILE = "WDM_NMS_SAVE_FILE_FAILE";

    /**
     * 获取客户端采集文件异常
     */
    public static final String NMS_OBTAIN_COLLECFILES_FAILE = "WDM_NMS_OBTAIN_COLLECFILES_FAILE";

    /**
     * 客户端信息不全
     */
    public static final String NMS_COLLECT_PARTIALLY_SUCCESS = "WDM_NMS_COLLECT_PARTIALLY_SUCCESS";

    /**
     * 客户端文件痕迹描述为空
     */
    public static final String NMS_TRAIL_INFORMATION_EMPTY = "WDM_NMS_TRAIL_INFORMATION_EMPTY";

    /**
     * Private so the key holder cannot be instantiated; its fields are read statically.
     */
    private ScriptErrorMsgKeyConst() {
    }
}
