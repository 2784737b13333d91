/*
 * Declares integer codes for EOC and CNU operations as interface constants, so each field is
 * implicitly public, static and final and is a compile-time constant. Callers refer to them by
 * name. The compiler copies such constants into every class that reads them, so a changed value
 * takes effect in a class only after that class is recompiled.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * Every value declared here is distinct, so a received code matches at most one name in this
 * interface; keep that true when adding constants.
 */
public interface eoc
{
    /**
     * Constants are grouped by feature, not by value: QUERY_UNI_LIST, declared below, is 10486354,
     * one less than this code, so look codes up by value rather than by position.
     */
    int ACCESS_CMD_EOC_QUERY_CNU = 10486355;
    int ACCESS_CMD_EOC_CNU_NOTIFY_RESOURCE_DELETED = 10486356;
    int ACCESS_CMD_EOC_CNU_NOTIFY_RESOURCE_ADD = 10486358;
    int ACCESS_CMD_EOC_CNU_RETRIEVE_RESOURCE_DATA = 10486360;

    int ACCESS_CMD_EOC_QUERY_UNI_LIST = 10486354;
    int ACCESS_CMD_EOC_CONFIG_UNI = 10486357;

    int ACCESS_CMD_EOC_AUTOCONFIRM_CONFIG = 10486359;

    int ACCESS_CMD_ADD_CNU_BLACKLIST = 10486361;
    int ACCESS_CMD_DEL_CNU_BLACKLIST = 10486362;
    int ACCESS_CMD_QUERY_CNU_BLACKLIST = 10486363;

    int ACCESS_CMD_EOC_CNU_OPENWINDOW = 10486364; // 打开学习窗口
    int ACCESS_CMD_EOC_CNU_ACTIVE = 10486366; // 激活
    int ACCESS_CMD_EOC_CNU_CLOSEWINDOW = 10486368;
    int ACCESS_CMD_EOC_CNU_DEACTIVE = 10486369;
    int ACCESS_CMD_EOC_CNU_RESET = 10486370;
    /**
     * At 10486365 this sits between OPENWINDOW (10486364) and ACTIVE (10486366), so in numeric
     * order the window and activation codes alternate with the add, modify and delete codes.
     */
    int ACCESS_CMD_EOC_CNU_ADD = 10486365; // 手动增加CNU
    int ACCESS_CMD_EOC_CNU_MODIFY = 10486367;// 修改CNU基本信息
    int ACCESS_CMD_EOC_CNU_DEL = 10486371;// 删除CNU
    int ACCESS_CMD_EOC_CNU_LOOPBACK = 10486372; //环回
    int ACCESS_CMD_EOC_CNU_CANCELLOOPBACK = 10486373;// 取消环回

    int ACCESS_CMD_EOC_CNU_QUERY_DETAILINFO = 10486374; // 查询CNU详细信息
    int ACCESS_CMD_EOC_CNU_QUERY_RUNTIMEINFO = 10486375;
    int ACCESS_CMD_EOC_CNU_TL1_QUERY_DETAILINFO = 10486376;

    /**
     * This is a separate value from ACCESS_CMD_EOC_CNU_RESET (10486370), so a comparison against
     * one never matches the other.
     */
    int ACCESS_CMD_RESET_CNU = 10486377;
    int ACCESS_CMD_EOC_RESET_ALLCNU = 10486378;//重启全部CNU
    int ACCESS_CMD_CNU_QRY_PREF = 10486379;//查询CNU性能
    int ACCESS_CMD_CNUETH_QRY_PREF = 10486380;//查询CNU ETH端口性能
    int ACCESS_CMD_CNU_QUERY_ABILITY = 10486381;//查询CNU能力
    int ACCESS_CMD_CNU_CLEAR_PERF = 10486382;//清除CNU性能
    int ACCESS_CMD_CNU_QUERY_DETAIL = 10486383;
    int ACCESS_CMD_CNU_QUERY_LINESTAT = 10486384;
    int ACCESS_CMD_CBAT_GET_FSP = 10486385;
    int ACCESS_CMD_CNU_QUERY_RUNTIME = 10486387;// 查询
    int ACCESS_CMD_CNU_UNI_QUERY_PORTLIST = 10486388;
    int ACCESS_CMD_CNU_UNI_CONFIG = 10486389;

    int ACCESS_CMD_CNU_ETH_CLEAR_PERF = 10486390;

    //ACCESS_CMD_CNU_UPGRADE
    int ACCESS_CMD_CNU_UPGRADE_UPGRADE = 10486340;
    /**
     * The upgrade pair, 10486340 and 10486341, holds the lowest values in this interface.
     */
    int ACCESS_CMD_CNU_UPGRADE_QUERY_CNU_INFO = 10486341;

    int ACCESS_CMD_CNU_RELOAD_TASK = 10486394;// 重新启动任务
    int ACCESS_CMD_CANCEL_LOAD = 10486395;//取消下载
    int ACCESS_CMD_CNU_QUERY_CURRENT_TASK = 10486396;//查询当前正在执行的任务
    int ACCESS_CMD_CNU_QUERY_HISTORY_TASK = 10486397;//查询历史任务
    int ACCESS_CMD_CNU_DELETE_TASK = 10486398;//删除任务
    int ACCESS_CMD_CNU_QUERY_FILE_SERVER = 10486399;//查询文件服务器
    int ACCESS_CMD_MODIFY_FILE_SERVER = 10486400;//修改文件服务器
    int ACCESS_CMD_CNU_TEST_FILE_SERVER = 10486401;//测试文件服务器
    int ACCESS_CMD_CNU_QUERY_FILE_SERVER_INFO = 10486402;//查询文件服务器信息
    int ACCESS_CMD_CNU_SUPPORT_UPGRADE_VERSION = 10486403;
    int ACCESS_CMD_CNU_UPDATE_CFG_FILE = 10486404;

    int ACCESS_CMD_CNU_QUOTE_CASE_NOTIFY = 10486405;//问题单通知
    int ACCESS_CMD_CNU_QUERY_FILE_SERVER_DIR = 10486406;//查询文件服务器目录
    int ACCESS_CMD_CNU_QUERY_AUTO_UPGRADE_STRATEGY = 10486407;//查询自动升级策略
    int ACCESS_CMD_CNU_CFG_AUTO_UPGRADE_STRATEGY = 10486408;//修改自动升级策略
    int ACCESS_CMD_CNU_ADD_AUTO_UPGRADE_STRATEGY = 10486409;//添加自动升级策略
    int ACCESS_CMD_CNU_DELETE_AUTO_UPGRADE_STRATEGY = 10486410;//删除自动升级策略
    int ACCESS_CMD_CNU_QUERY_AUTO_UPGRADE_OLT_REGION = 10486411;//查询自动升级策略OLT可选区域
    int ACCESS_CMD_CNU_NOTIFY_QUERY_AFTER_BATCH_DELETE = 10486412;//通知查询任务删除后
    int ACCESS_CMD_CNU_QUERY_SUPPORT_UPGRADE_INFO = 10486413;//查询支持升级的信息
    int ACCESS_CMD_CNU_SUSPEND_OR_RESUME_AUTO_UPGRADE_STRAGETY = 10486414;//暂停或继续自动升级
    int ACCESS_CMD_CNU_TASK_SCHEDULE = 10486415;//任务进度
    int ACCESS_CMD_CNU_TASK_TIMEOUT = 10486416;//任务超时

    int ACCESS_CMD_CNU_QUERY_SNRALLOC_INFO = 10486427;
    int ACCESS_CMD_CNU_QUERY_BITALLOC_INFO = 10486428;// 查询BitAlloc信息
    int ACCESS_CMD_CNU_UNI_LOOPBACK = 10486429;
    /**
     * Its value 10486426 is lower than UNI_LOOPBACK's 10486429 just above.
     */
    int ACCESS_CMD_CNU_UNI_UNLOOPBACK = 10486426;
    int ACCESS_CMD_CNU_QUERY_AUTO_FIND_CNU = 10486435;//查询Auto find CNU
    int ACCESS_CMD_CNU_CONFIRM_AUTO_FIND_CNU = 10486436;//确认Auto find CNU
    int ACCESS_CMD_CNU_DEL_AUTO_FIND_CNU = 10486437;//删除Auto find CNU
    int ACCESS_CMD_CNU_SET_LOOPBACK_STATUS = 10486438; // 配置eoc 环回

    int ACCESS_CMD_EOC_NOTIFYPROFILE_POLL = 10486477;//轮询档位配置任务
    int ACCESS_CMD_EOC_PROFILE_POLL_FINISHED = 10486478;//EOC轮询档位配置任务完成
    /**
     * Declared before PORT_AUTO_FIND_CNU although its value, 10486522, is two higher.
     */
    int ACCESS_CMD_EOC_PORT_CONFIRM_AUTO_FIND_CNU = 10486522;
    int ACCESS_CMD_EOC_PORT_AUTO_FIND_CNU = 10486520;

    /**
     * At 10487624 this is the highest value in the interface, far above the rest of this block.
     */
    int ACCESS_CMD_EOC_QUERY_UPGRADE_POLICY_DEV = 10487624;//查询升级策略设备
}
