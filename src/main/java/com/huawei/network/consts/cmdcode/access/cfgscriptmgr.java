/*
 * Holds int command codes for config-file import, scheduled tasks, file transfer, data-migration
 * tasks and config logs as constants. As interface fields they are implicitly public, static and
 * final whether or not the modifiers are written, and the order of those modifiers has no effect.
 * Codes are grouped by feature rather than sorted by value, so a new code has to be checked
 * against every existing value, not only against its neighbours.
 */
package com.huawei.network.consts.cmdcode.access;

public interface cfgscriptmgr
{
    /**
     * 导入配置数据
     */
    public static final int ACCESS_CMD_CFGSCRIPTMGR_IMPORT_CFGFILE = 10486587;

    /**
     * 新增调度任务
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_ADD_TASK = 10487534;
    /**
     * 删除调度任务
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_DEL_TASK = 10487535;
    /**
     * 修改调度任务
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_MOD_TASK = 10487536;
    /**
     * 查询调度任务
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_QRY_TASK = 10487537;
    /**
     * 执行调度
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_EXEC_TASK = 10487540;
    /**
     * 终止调度
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_STOP_TASK = 10487541;
    /**
     * 查询调度任务详细
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_QRY_TASK_DETAIL = 10487542;
    /**
     * 调度任务窗口处理
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_HANDLE_WND = 10487543;
    /**
     * 检查文件是否被使用
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_CHECK_FILE_USRED = 10487559;
    /**
     * 完成调度任务
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_FINISH_TASK = 10487560;

    /**
     * 0x44A2, 0x44A6 and 0x44A9 are 17570, 17574 and 17577 in decimal, matching the names; 0x6F6A
     * below is 28522.
     */
    public static final int ACCESS_CMD_17570 = 0x44A2;

    public static final int ACCESS_CMD_17574 = 0x44A6;

    public static final int ACCESS_CMD_17577 = 0x44A9;

    public static final int ACCESS_CMD_27295 = 27295;

    public static final int ACCESS_CMD_28522 = 0x6F6A;

    /**
     * 10487599 falls between the schedule codes 10487534 to 10487560 and the file-key code
     * 10487623.
     */
    public static final int ACCESS_CMD_CFGSCRIPTMGR_UPGRATE = 10487599;
    /**
     * 设置升级文件 KEY 值
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SET_FILE_KEY = 10487623;

    /**
     * 查询配置日志CFGSCRIPTMGR_QRY_CONFIG_LOG
     */
    public static final int  ACCESS_CMD_CFGSCRIPTMGR_QRY_CONFIG_LOG = 10487674;

    /**
     * Download and upload are 10487942 and 10487996, not adjacent values despite their paired
     * names.
     */
    public static final int ACCESS_CMD_DOWNLOAD_FILE = 10487942;

    public static final int ACCESS_CMD_UPLOAD_FILE = 10487996;


    /**
     * 查询调度任务日志
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_QRY_TASK_LOG = 10488201;

    /**
     * 启动调度
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_SCHE_START_TASK = 10488202;
    /**
     * 查询license 使用信息
     */
    public static final int ACCESS_CMD_QUERY_VSG_LICENSE_STATISTICS = 10488203;



    /**
     * 创建数据迁移任务
     */
    public static final int ACCESS_CMD_CREATE_IMPORT_TASK = 10488210;

    /**
     * 执行导出任务
     */
    public static final int ACCESS_CMD_EXCUTE_EXPORT_TASK = 10488222;


    /**
     * 解锁被加锁的设备
     */
    public static final int ACCESS_CMD_UNLOCK_DEV = 10488223;

    /**
     * 删除创建导出任务
     */
    public static final int ACCESS_CMD_DELETE_EXPORT_TASK = 10488224;

    /**
     * 删除创建导入任务
     */
    public static final int ACCESS_CMD_DELETE_IMPORT_TASK = 10488225;

    /**
     * 执行导入任务
     */
    public static final int ACCESS_CMD_EXCUTE_IMPORT_TASK = 10488228;


    /**
     * 修改创建任务
     */
    public static final int ACCESS_CMD_MODIFY_TASK = 10488229;

    /**
     * 删除迁移设备
     */
    public static final int ACCESS_CMD_DELETE_DEV = 10488230;

    /**
     * 查询迁移任务详情
     */
    public static final int ACCESS_CMD_QUERY_MIGRATE_TASK_DETAIL_INFO = 10488231;

    /**
     * 查询迁移任务执行结果
     */
    public static final int ACCESS_CMD_QUERY_MIGRATE_TASK_EXCUTE_RESULT = 10488232;

    /**
     * 查询二次校验
     */
    public final static int ACCESS_CMD_CFGSCRIPTMGR_QRY_SECOND_AUTH = 10488291;
    /**
     * 删除配置日志
     */
    public final static int ACCESS_CMD_CMTASKMGR_DEL_CONFIG_LOG = 10488614;

}
