/*
 * Defines the fixed catalogue of error codes for the collection module, each pairing a built code
 * string with a Chinese and an English message template. Every constant passes its four-character
 * suffix through buildCode during class initialisation, so all codes share one prefix. The three
 * fields are assigned once in the constructor and read through getters, with getValue returning
 * the Chinese text. Templates that end in ({0}) expect one positional argument; the rest take
 * none.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * Suffixes run from 0001 through 0045 in declaration order, then jump to 0100 and ffff. buildCode
 * does no uniqueness check, so a reused suffix would give two constants the same code without any
 * error.
 */
public enum ErrorCode {
    /**
     * The {0} slot is a positional placeholder that appears in both the Chinese and the English
     * template, so either text can be formatted with the same argument list.
     */
    WAIT_FILE_UPLOAD_SFTP_SERVER_FINISH_TIMEOUT(
        buildCode("0001"),
        "上传采集文件到SFTP服务器超时({0})",
        "upload the collection file to the SFTP server timed out({0})."),
    SSH_CONNECT_ERROR(buildCode("0002"),
        "SSH连接异常({0})",
        "the SSH connection is abnormal({0})."),
    FILE_IS_NOT_EXIST(buildCode("0003"),
        "文件不存在",
        "the file does not exist."),
    SYSTEM_REBOOT(buildCode("0004"),
        "系统重启",
        "system reboot."),
    GET_UNICONNECTOR_RESPONSE_FAIL(buildCode("0005"),
        "获取连接失败({0})",
        "failed to obtain the connection({0})."),
    INPUT_PARAM_INVALID(buildCode("0006"),
        "输入参数非法",
        "the input parameter is invalid."),
    PATH_PARAM_INVALID(buildCode("0007"),
        "路径参数非法",
        "the path parameter is invalid."),
    INPUT_PARAM_NULL(buildCode("0008"),
        "输入参数为空",
        "the input parameter is empty."),
    COLLECT_DATA_TYPE_INVALID(buildCode("0009"),
        "采集数据类型不合法",
        "the type of the collected data is invalid."),
    GET_FTP_PARAMS_FAIL(buildCode("0010"),
        "获取FTP参数失败",
        "failed to obtain FTP parameters."),
    CONNECT_SFTP_FAIL(buildCode("0011"),
        "创建SFTP连接失败({0})",
        "failed to create an SFTP connection({0})."),
    GET_UNICOLLECT_INFO_FAIL(buildCode("0012"),
        "查询连接信息失败({0})",
        "failed to query connection information({0})."),
    SEND_FILE_TO_HDFS_FAIL(buildCode("0013"),
        "发送文件到HDFS文件系统失败({0})",
        "failed to send the file to HDFS file system({0})."),
    TIMEZONE_ILLEGAL(buildCode("0014"),
        "时区不合法",
        "time zone is invalid."),
    GET_SSH_PARAM_FAIL(buildCode("0015"),
        "获取SSH参数失败",
        "failed to obtain SSH parameters."),
    SEND_COLLECT_TASK_FAIL(buildCode("0016"),
        "发送南向采集任务失败({0})",
        "failed to send the southbound collection task({0})."),
    INTERNAL_SERVER_ERROR(buildCode("0017"),
        "网络服务错误",
        "network server error."),
    COLLECT_TASK_FAIL(buildCode("0018"),
        "南向采集任务失败({0})",
        "failed to collect southbound task({0})."),
    CREATE_TASK_FILE_FAIL(buildCode("0019"),
        "创建任务文件失败({0})",
        "failed to create the task file({0})."),
    UNZIP_FILE_FAIL(buildCode("0020"),
        "文件解压失败",
        "failed to decompress the file."),
    FILE_TO_CLI_FAIL(buildCode("0021"),
        "执行命令写文件失败({0})",
        "failed to write the CLI to the file({0})."),
    CHECK_COLLECT_FILE_STATUS_TIMEOUT(buildCode("0022"),
        "采集文件状态检查超时({0})",
        "file status collection timed out({0})."),
    SEND_FILE_TO_ODAE_FAIL(buildCode("0023"),
        "发送KPI文件到文件系统失败({0})",
        "failed to send the KPI file to file system({0})."),
    SEND_CMD_FAIL(buildCode("0024"),
        "发送命令失败({0})",
        "failed to send the command({0})."),
    QUERY_5GSERVICE_NODES_FAIL(buildCode("0025"),
        "查询5GSERVICE网元信息失败",
        "failed to query the 5G service information."),
    GET_NODES_CONF_PACKAGE_FILE_FAIL(buildCode("0026"),
        "获取网元配置打包文件失败",
        "failed to obtain the device configuration package."),
    GET_CONF_PREPARE_STATUS_FAIL(buildCode("0027"),
        "获取网元配置打包文件准备状态失败",
        "failed to obtain the preparation status of the device configuration package."),
    NODES_CONF_PREPARE_FAIL(buildCode("0028"),
        "网元配置文件准备失败",
        "failed to prepare the device configuration file."),
    CHECK_NODES_CONF_PREPARE_STAUTS_TIMEOUT(buildCode("0029"),
        "检查网元配置文件准备状态超时",
        "device configuration file preparation timed out."),
    NOTIFY_DOWNLOAD_FILE_COMPLETE_FAIL(buildCode("0030"),
        "通知下载文件完成失败",
        "failed to notify the file download completion."),
    SFTP_DOWNLOAD_FILE_FAIL(buildCode("0031"),
        "通过SFTP协议下载文件失败({0})",
        "failed to download files by SFTP protocol({0})."),
    GET_NE_INFO_FAIL(buildCode("0032"),
        "获取网元信息失败",
        "failed to obtain device information."),
    PERIODIC_COLLECT_TASK_FAIL(buildCode("0033"),
        "周期采集任务失败",
        "Failed to execute the periodic collection task."),
    SOME_DEVICE_PERIODIC_COLLECT_FAIL(buildCode("0034"),
        "部分设备周期采集失败",
        "Periodical collection of some devices fails."),
    SSH_USERNAME_OR_PASSWORD_ERROR(buildCode("0035"),
        "SSH账号或密码错误({0})",
        "SSH username or password error({0})."),
    CONNECTION_ALREADY_EXIST(buildCode("0036"),
        "设备SSH连接已存在({0})",
        "Device already connected({0})."),
    NOT_A_LOG_FILE(buildCode("0037"),
        "不是日志文件",
        "not a log file."),
    DEVICE_VERSION_NOT_SUPPORTED(buildCode("0038"),
        "不支持的设备版本({0})",
        "The device version is not supported({0})."),
    DIAG_TEMPLATE_NOT_EXIST(buildCode("0039"),
        "找不到诊断日志模板文件",
        "There is no diag log template file."),
    QUERY_FILE_FROM_HDFS_FAIL(buildCode("0040"),
        "查询HDFS文件失败({0})",
        "Failed to query the file from HDFS file system({0})."),
    SYN_FILE_FAIL(buildCode("0041"),
        "同步文件失败",
        "Failed to synchronize the file."),
    TASK_TIMEOUT(buildCode("0042"),
        "任务超时",
        "Task timeout."),
    WRITE_TO_DRUID_TIMEOUT(buildCode("0043"),
            "数据写入druid超时",
            "Write data to druid timeout."),
    DECRYPT_ERROR(buildCode("0044"),
            "解密错误",
            "Decrypt code error."),
    SPELL_URL_ERROR(buildCode("0045"),
            "拼接url错误",
            "Spell url error."),
    /**
     * SERVICE_ERROR stands apart at suffix 0100 instead of continuing the 00xx run. Like the
     * timeout and failure entries, its text takes one argument.
     */
    SERVICE_ERROR(buildCode("0100"),
        "内部服务错误({0})",
        "service error({0})."),
    /**
     * DEFAULT uses the suffix ffff, which gives the code 0x2317ffff, and neither of its messages
     * has a placeholder.
     */
    DEFAULT(buildCode("ffff"),
        "默认",
        "default");

    /**
     * 错误码
     */
    private String code;

    /**
     * 中文取值
     */
    private String zhValue;

    /**
     * 英文取值
     */
    private String enValue;

    /**
     * Enum constructors are implicitly private, so these values come only from the declarations
     * above, and nothing in the type reassigns them afterwards.
     */
    ErrorCode(String code, String zhValue, String enValue) {
        this.code = code;
        this.zhValue = zhValue;
        this.enValue = enValue;
    }

    /**
     * As a static method, it can be called from the constant declarations above, which are
     * initialised before any static field declared later in the enum. For example,
     * buildCode("0007") returns "0x23170007". The suffix's length and characters are not checked.
     */
    private static String buildCode(String code) {
        return "0x2317" + code;
    }

    /**
     * 返回中文取值
     */
    public String getValue() {
        // Delegates to getZhValue, so callers of getValue receive the Chinese template and never
        // the English one.
        return getZhValue();
    }

    public String getCode() {
        return code;
    }

    public String getZhValue() {
        return zhValue;
    }

    public String getEnValue() {
        return enValue;
    }
}
