/*
 * Shared constants for network-element collection: time parts for the history KPI window, polling
 * counts and intervals in seconds, REST paths, FTP directory paths built with File.separator, and
 * device command templates. The %s templates are meant for String.format. MILLI_SECONDS_PER_DAY is
 * computed in int arithmetic as 24*60*60*1000 = 86,400,000, which fits in an int before it widens
 * to long. DEFAULT_EXPIRE_INTERVAL and DEFAULT_EXPIRE_INTERVAL_LONG both hold 21, the first as
 * config text and the second as the numeric fallback that CleanCommonUtils uses.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.nce.anlydiagnoseservice.necollect.model.DataSetType;

import java.io.File;

/**
 * 信息采集全局常量
 *
 */
public interface CollectConstants {
    /**
     * 历史kpi采集开始时间 05:10
     */
    int START_TIME_HOUR = 5;
    /**
     * This is the minute part of the history KPI start; START_TIME_HOUR supplies the hour.
     */
    int START_TIME_MINUTE = 10;
    /**
     * Only an hour is given for the end of the history KPI window; no matching minute constant
     * exists in this interface, unlike the start.
     */
    int END_TIME_HOUR = 9;


    /**
     * 历史kpi文件夹
     */
    String HISTORY_KPIFILE = "historyKpiFile";

    /**
     * 共享配置
     */
    String COMMON_SHARED = "common_shared";

    /**
     * Plain count of 20 with no unit attached here; multiplied by MILIS_PER_MINUTE it gives
     * 1,200,000 ms.
     */
    int MINUTE_20 = 20;

    /**
     * 属性获取等待时间
     */
    int DEFAULT_WAIT_TIME_INTERVAL = 3;

    /**
     * 分片数量
     */
    int FRAGMENTATION_NUM = 300;

    /**
     * 设备syslog采集数据集名称
     */
    String DEVICE_SYSLOG_DATASET = DataSetType.SYSLOG.getDataSetType();

    /**
     * 设备diaglog采集数据集名称
     */
    String DEVICE_DIAGLOG_DATASET = DataSetType.DIAGLOG.getDataSetType();

    /**
     * 设备cli采集数据集名称
     */
    String DEVICE_CLI_DATASET = DataSetType.CLI.getDataSetType();

    /**
     * 线程池
     */
    int THREAD_POOL_SIZE = 5;

    /**
     * 默认开始时间
     */
    String DEFAULT_START_TIME = "1970/01/02,00:00:00";

    /**
     * DC备份文件下载路径
     */
    String DC_BATH_PATH = "/rest/v1/resource-activation-and-configuration/ne-cfg-backup";

    /**
     * DC历史下载文件路径
     */
    String FILE_LOCATION_URL = "/file-location";

    /**
     * DC历史文件是否已经完成
     */
    String FILE_COMPELETE_URL = "/get-file-complete";

    /**
     * DC历史文件准备进度
     */
    String FILE_PREPARE_PROGRESS_URL = "/file-prepare-progress";

    /**
     * kpi任务元数据名称
     */
    String KPI_TASK_DATASET_NAME = "json_data_res_nehealth_kpi_stat_task";

    /**
     * 采集文件默认等待时间，单位秒
     */
    int WAITING_TIME = 60;


    /**
     * 采集文件默认轮询次数
     */
    int POLLING_TIMES = 30;


    /**
     * 等待下次获取文件时间 单位：S
     */
    int DEFAULT_TIME_INTERVAL = 10;

    /**
     * 采集文件轮询一次的时间，单位秒
     */
    int DEFAULT_POLLING_TIME = 60;

    /**
     * 查询DC文件的长等待时间
     */
    int LONG_DEFAULT_TIME = 360;

    /**
     * 等待下次获取文件时间 单位：S
     */
    int DEFAULT_SFTP_TIME_INTERVAL = 30;

    /**
     * 子任务执行中
     */
    String SFTP_STATUS = "collecting";

    /**
     * 一天的小时数
     */
    int HOURS_PER_DAY = 24;

    /**
     * 一秒的毫秒数
     */
    int MILIS_PER_SECOND = 1000;

    /**
     * 每分钟的毫秒数
     */
    int MILIS_PER_MINUTE = 60000;

    /**
     * 每分钟的秒数
     */
    int SECONDS_PER_MINUTE = 60;

    /**
     * 每小时的分数
     */
    int MINUTES_PER_HOUR = 60;

    /**
     * 默认的BUFFER_SIZE
     */
    int BUFFER_SIZE = 2048;

    /**
     * 分割线
     */
    String DIVIDE_LINE = "===============================================================================";

    /**
     * 行首空格
     */
    String LEADING_SPACE = "                 ";

    /**
     * 回车
     */
    String LINE_BREAK = System.lineSeparator();

    /**
     * 获取FTP文件的根目录
     */
    String FTP_ROOT_PATH = "/opt/backup/ftpboot";

    /**
     * 获取FTP文件的路径
     */
    String FTP_FILE_PATH = FTP_ROOT_PATH + File.separator + "ftproot";

    /**
     * ftproot根路径下cli文件夹路径
     */
    String CLI_FILE_PATH = FTP_FILE_PATH + File.separator + "cli" + File.separator;

    /**
     * ftproot根路径
     */
    String CONFIG_FILE_PATH = FTP_FILE_PATH + File.separator;

    /**
     * 组装配置文件的位置
     */
    String TEMP_CONFIG_DIR = FTP_FILE_PATH + File.separator + "dc" + File.separator;

    /**
     * 组装配置文件时的临时路径
     */
    String TEMP_CONFIG_FILE_PATH = TEMP_CONFIG_DIR + "temp" + File.separator;

    /**
     * 发送命令行超时时间
     */
    long CMD_TIMEOUT_DEFAULT = 1000L;

    /**
     * 重试次数
     */
    int RETRY_TIMES = 2;

    /**
     * V5设备版本
     */
    String V5_DEVICE_VERSION = "VRP5";

    /**
     * V5获取日志列表命令
     */
    String LOG_FILE_LIST_COMMAND = "display logfile log list starttime %s endtime %s";

    /**
     * Same text as LOG_FILE_LIST_COMMAND with " slave" appended, so it takes the same two %s
     * values in the same order, start time first and end time second.
     */
    String LOG_FILE_LIST_COMMAND_SLAVE = "display logfile log list starttime %s endtime %s slave";

    /**
     * V5获取诊断日志列表命令
     */
    String DIAG_LOG_FILE_LIST_COMMAND = "display logfile diagnose list starttime %s endtime %s";

    /**
     * Slave counterpart of DIAG_LOG_FILE_LIST_COMMAND; it takes the same two %s values, start then
     * end, and differs only by the trailing " slave".
     */
    String DIAG_LOG_FILE_LIST_COMMAND_SLAVE = "display logfile diagnose list starttime %s endtime %s slave";

    /**
     * V5触发保存日志命令
     */
    String SAVE_LOGFILE = "save logfile";

    /**
     * V5日志下载路径命令
     */
    String DIR_LOG_FILE = "dir slave#cfcard:/logfile/%s";

    /**
     * 备用主控板文件地址一级目录
     */
    String SLAVE_FILE_PATH_PREF = "slave";

    /**
     * 获取所有表格日志命令
     */
    String DIR_ALL_LOG_FILE_LIST_COMMAND = "dir cfcard:/logfile/";

    /**
     * Lists the slave board's logfile directory through the "slave#" path prefix, the same prefix
     * DIR_LOG_FILE uses. It has no placeholder, so the text is complete without formatting.
     */
    String DIR_ALL_LOG_FILE_LIST_COMMAND_SLAVE = "dir slave#cfcard:/logfile/";

    /**
     * V5诊断日志模板名称
     */
    String DIAG_LOG_TEMPLATE_NAME = "logbook.xml";

    /**
     * V5诊断模板路径名
     */
    String DIAG_LOG_TEMPLATE_PATH = "cfcard:/logbook.xml";

    /**
     * V5诊断日志模板命令
     */
    String DIR_DIAG_TEMPLATE_FILE_LIST_COMMAND = "dir logbook.xml";

    /**
     * V5生成新的诊断日志模板命令
     */
    String GENERATE_NEW_DIAG_TEMPLATE = "info-center create logbook logbook.xml";

    /**
     * 日志文件的分隔符
     */
    String LOG_FILE_SPILT = "#";

    /**
     * 其他用户已登录错误信息
     */
    String NE_ALREADY_CONNECTED = "protoal ne already connected";

    /**
     * 登录参数错误信息
     */
    String LOGIN_PARAM_ERROR = "No more authentication methods available";

    /**
     * 单次采集任务名称
     */
    String SINGLE_COLLECT_TASK = "-";

    /**
     * 执行获取当前设备配置命令
     */
    String DISPLAY_CONFIG_COMMAND = "display current-configuration > %s";

    /**
     * 执行获取当前设备配置命令，结果以字符串返回
     */
    String DISPLAY_CONFIG_COMMAND_TO_STRING = "display current-configuration";

    /**
     * 批量删除临时文件夹命令
     */
    String DELETE_TEMP_FILE_COMMAND = "delete /quiet %s";


    /**
     * 文件准备完成状态
     * */
    String FILE_PREPARE_FINISH = "complete";

    /**
     * 文件准备失败状态
     * */
    String FILE_PREPARE_FAILED = "failed";

    /**
     * 获取unicollect服务的地址
     * */
    String UNICOLLECT_GET_IP = "/rest/unicollectmanagerservice/v3/connectors/info";

    /**
     * 文件路径深度
     * */
    int FILE_PATN_MIN_DEEP = 3;

    /**
     * Place value of the thousands digit; for example, 1234 / 1000 = 1 in integer division.
     */
    int THOUDAND_DIGIT = 1000;

    /**
     * Place value of the hundreds digit; for example, (1234 / 100) % 10 = 2.
     */
    int HUNDREAD_DIGIT = 100;

    /**
     * Place value of the tens digit; for example, (1234 / 10) % 10 = 3.
     */
    int TEN_DIGIT = 10;

    /**
     * 一天的毫秒数
     * */
    long MILLI_SECONDS_PER_DAY = 24 * 60 * 60 * MILIS_PER_SECOND;

    /**
     * 采集结束自动清理时间配置名
     * */
    String COLLECTION_EXPIRE_INTERVAL_CONFIGNAME = "task.clean.necollect.interval";

    /**
     * 默认采集结束自动清理时间
     * */
    String DEFAULT_EXPIRE_INTERVAL = "21";

    /**
     * 默认采集结束自动清理时间
     * */
    long DEFAULT_EXPIRE_INTERVAL_LONG = 21L;
}
