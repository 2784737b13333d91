/*
 * Shared string and number constants for the inventory code: separators, property and message
 * keys, HFS paths, sync type and progress numbers, task result codes and operator keys, plus two
 * enums for task status and data actions. Nothing here has behaviour of its own; other code
 * compares or looks up these values, so changing a string changes what that code matches.
 */
package com.huawei.nce.analyzer.inv.util;

/**
 * 常量类
 *
 */
public class Constants {
    /**
     * 列表分隔符
     */
    public static final String LIST_SEPARATOR = ",";

    /**
     * 冒号分隔符
     */
    public static final String COLON_SEPARATOR = ":";

    /**
     * 分号分隔符
     */
    public static final String SEMICOLON_SEPARATOR = ";";

    /**
     * newresource文件名
     */
    public static final String NEW_RESOURCE_FILENAME = "newresource.properties";

    /**
     * 关系
     */
    public static final String RELATION = "relation";

    public static final String CATEGORYTORES = "categoryToRes";

    /**
     * 资源
     */
    public static final String RESOURCE = "resource";

    /**
     * 是不是新的U2000
     */
    public static final String ISNEWU2000 = "isNewU2000";

    /**
     * 增量
     */
    public static final String ISINCREMENT = "isIncrement";

    /**
     * 定时器
     */
    public static final String MSGTIMER = "msgTimer";

    public static final String MSGTOPIC = "msgTopic";

    /**
     * 支持的资源名称
     */
    public static final String SUPPORT_RESOURCE_CLASSNAME = "supportResourceClassName";

    /**
     * 支持的关系名称
     */
    public static final String SUPPORT_RELATION_NAME = "supportRelationName";

    /**
     * HFS存储路径
     */
    public static final String HFSROOTDIR = "/opt/backup/hfs";

    /**
     * ADD, DELETE and MODIFY are plain strings; "add" and "delete" equal ACTION_ADD and
     * ACTION_DEL, while "modify" differs from ACTION_UPDATE's "update".
     */
    public static final String ADD = "add";

    public static final String DELETE = "delete";

    public static final String MODIFY = "modify";

    /**
     * ROWFILTER, FILTERRESOURCE and FILTERROW each hold their own camel-case name as value.
     */
    public static final String ROWFILTER = "rowFilter";

    public static final String FILTERRESOURCE = "filterResource";

    public static final String FILTERROW = "filterRow";

    /**
     * With PROGRESS_INITIAL, PROGRESS_COLLECTOR and PROGRESS_PLUGIN these form the ordered values
     * 0, 20, 70 and 100.
     */
    public static final int PROGRESS_COMPLETE = 100;

    public static final int PROGRESS_INITIAL = 0;

    public static final int PROGRESS_COLLECTOR = 20;

    public static final int PROGRESS_PLUGIN = 70;

    /**
     * 状态类
     */
    public enum STATUS {
        /**
         * Enum constant names are what name() and valueOf use, so renaming one changes any text
         * stored or compared from it.
         */
        RUNNING,
        STOP,
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS;
    }

    /**
     * 动作
     */
    public enum Action {
        /**
         * These names are upper case when turned into text, e.g. "ADD", while the matching
         * ACTION_ADD string is "add".
         */
        ADD,
        DELETE,
        UPDATE,
        QUERY,
        IMPORT

    }

    /**
     * Lower-case strings, separate from the numeric FULL_SYNC_TYPE, RESOURCE_SYNC_TYPE and
     * PERIOD_SYNC_TYPE codes 1, 2 and 3.
     */
    public static final String FULL_SYNC = "full_sync";

    public static final String INCR_SYNC = "incr_sync";

    /**
     * Relative, unlike the absolute HFSROOTDIR; HFS_RES and HFS_REL are the name prefixes "inv_"
     * and "rel_", and ZIP is the ".zip" extension.
     */
    public static final String ROOT_HFS = "analyzer/inv";

    public static final String HFS_RES = "inv_";

    public static final String HFS_REL = "rel_";

    public static final String ZIP = ".zip";

    /**
     * REL_PATH is "link", not "rel".
     */
    public static final String RES_PATH = "res";

    public static final String REL_PATH = "link";

    /**
     * RAW_INV_TOPIC is this value with "_Raw" appended.
     */
    public static final String ANLY_INV_TOPIC = "NCE_Anly_Inv";

    public static final String RAW_INV_TOPIC = "NCE_Anly_Inv_Raw";

    /**
     * Shares its value "delete" with DELETE.
     */
    public static final String ACTION_DEL = "delete";

    public static final String ACTION_ADD = "add";

    public static final String ACTION_UPDATE = "update";

    public static final String ACTION_IMPORT = "import";

    /**
     * 创建任务成功
     */
    public static final String CREATE_TASK_SUCCESS = "1000001";

    /**
     * 任务已经存在
     */
    public static final String TASK_EXISTED = "1000002";

    /**
     * click fullResource failed. The resource full sync task running.
     */
    public static final String FULL_RESOURCE_TASK_RUNNING = "1000003";

    /**
     * The single resource sync task running.
     */
    public static final String SINGLE_RESOURCE_TASK_RUNNING = "1000004";

    /**
     * 任务执行异常
     */
    public static final String TASK_EXCEPTION_ERROR = "1000005";

    /**
     * 取消任务成功
     */
    public static final String CANCEL_TASK_SUCCESS = "1000006";

    /**
     * 任务同步正在进行
     */
    public static final String SYNC_TASK_ALREADY_START = "1000007";

    /**
     * 采集周期任务ID
     */
    public static final String TASK_COLLECTOR_PERIOD = "collectorPeriodTaskId";

    /**
     * the error code used to distinguish errors.
     */
    public static final int ERROR_CODE = 599;

    /**
     * 全量同步
     */
    public static final int FULL_SYNC_TYPE = 1;

    /**
     * 单资源同步
     */
    public static final int RESOURCE_SYNC_TYPE = 2;

    /**
     * 周期同步
     */
    public static final int PERIOD_SYNC_TYPE = 3;

    /**
     * inventory all operators for safe
     */
    public static final String OPER_INVENTORY_SYNC = "com.misara.ui.operator.inventory.sync";

    /**
     * All operator keys share the "com.misara.ui.operator.inventory" prefix.
     */
    public static final String OPER_CREATE_SYNC_TASK = "com.misara.ui.operator.inventory.CreateSyncTask";

    /**
     * Each operator key is the shared prefix plus a suffix; the two task success keys append
     * ".success", but the cancel one uses "CancelTask" where OPER_CANCEL_SYNC_TASK uses
     * "CancelSyncTask".
     */
    public static final String OPER_DEL_HIS_SYNC_TASK =
            "com.misara.ui.operator.inventory.DelHisSyncTask";

    public static final String OPER_AUTO_FULL_SYNC_TASK =
            "com.misara.ui.operator.inventory.AutoFullSyncTask";

    public static final String OPER_CANCEL_SYNC_TASK = "com.misara.ui.operator.inventory.CancelSyncTask";

    public static final String OPER_FULL_SYNC_TASK_SUCCESS =
            "com.misara.ui.operator.inventory.success";

    public static final String OPER_FULL_SYNC_TASK_FAIL = "com.misara.ui.operator.inventory.fail";

    public static final String OPER_CREATE_FULL_SYNC_TASK =
            "com.misara.ui.operator.inventory.CreateFullSyncTask";

    public static final String OPER_CREATE_INCR_SYNC_TASK =
            "com.misara.ui.operator.inventory.CreateIncrSyncTask";

    public static final String OPER_CANCEL_SYNC_TASK_SUCCESS =
            "com.misara.ui.operator.inventory.CancelTask.success";

    public static final String OPER_DEL_HIS_SYNC_TASK_SUCCESS =
            "com.misara.ui.operator.inventory.DelHisSyncTask.success";

    /**
     * Pattern with one {} placeholder that the logger fills with the resource type argument.
     */
    public static final String LOG_RES_NOT_FOUND =
            "Res not found in graph, pls check, resType = {}";

    public static final String LOG_RES_MODEL_EMPTY = "resModeMap is empty. pls check";

    /**
     * batch size for carbon DML.
     */
    public static final int CARBON_BATCH_SIZE = 3000;
}
