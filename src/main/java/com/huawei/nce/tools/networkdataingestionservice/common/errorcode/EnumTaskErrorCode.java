/*
 * Catalogues the outcomes of collection-task operations, and each constant carries a message key
 * string that getValue hands back. The keys fall into three families: "network.ingestion.task..."
 * for task lifecycle, validation, push and creation results, "uni.collect..." for results of the
 * collection service, and bare upper-case codes for device connection failures.
 * EnumTaskUniCollectErrorCodeRelation maps numeric service codes onto many of these constants, so
 * renaming or removing one of those breaks that mapping at compile time.
 */
package com.huawei.nce.tools.networkdataingestionservice.common.errorcode;

public enum EnumTaskErrorCode {
    /**
     * The first seven constants name general outcomes and task states. The WAITING and RUNNING
     * keys keep upper-case endings, unlike the lower-case keys around them.
     */
    SUCCESS("network.ingestion.task.success"),
    FAIL("network.ingestion.task.fail"),
    WAITING("network.ingestion.task.WAITING"),
    RUNNING("network.ingestion.task.RUNNING"),
    STOPPED("network.ingestion.task.stopped"),
    FINISHED("network.ingestion.task.finished"),
    FAULT("network.ingestion.task.fault"),
    DB_ACCESS_EXCEPTION("network.ingestion.task.dbexception"),
    NE_RESOURCE_ID_EMPTY("network.ingestion.task.param.neresourceidempty"),
    NE_RESOURCE_ID_NO_PERMISSION("network.ingestion.task.param.nopermission"),
    NE_CONNECT_NUM_EXCEED_LIMIT("network.ingestion.task.param.connectnumexceedlimit"),
    TASK_ID_NOT_EXIST("network.ingestion.task.notexist"),
    TASK_ID_NOT_NOTEXISTCI("network.ingestion.task.notexistci"),
    TASK_CREATING("network.ingestion.task.creating"),
    TASK_ONLY_CONTAINS_PMSCOLLECTOR("network.ingestion.task.onlypmscollector"),
    TASK_USER_ID_EMPTY("network.ingestion.task.useridempty"),
    /**
     * Unlike its neighbours, this key has no "network.ingestion.task" prefix, so matching on that
     * prefix will not find it.
     */
    TASK_NEID_EMPTY("nelist.empty"),
    TEMPLATE_NOT_EXIST("network.ingestion.task.templatenotexist"),
    TASK_NAME_EXIST("network.ingestion.task.nameexist"),
    TASK_TIME_SEGMENT_EXIST("network.ingestion.task.timesegmentexist"),
    TASK_COLLECT_DURATION_INVALID("network.ingestion.task.collectdurationinvalid"),
    TASK_CONFIG_STRATEGY_FAILED("network.ingestion.task.configstrategyfailed"),
    /**
     * Strategy time checks each get their own key: a null time, a bad format, a span over the
     * maximum, and a start later than the end.
     */
    TASK_CONFIG_STRATEGY_TIME_IS_NULL("network.ingestion.task.configstrategytimeisnull"),
    TASK_CONFIG_STRATEGY_TIME_FORMATTER_ERROR("network.ingestion.task.configstrategytimeformattererror"),
    TASK_INSIGHT_USER_START_TIME_INVALID("network.ingestion.task.userstarttimeinvalid"),
    TASK_CONFIG_STRATEGY_EXCEEDED_MAX_DURATION("network.ingestion.task.configstrategyexceededmaxduration"),
    TASK_CONFIG_STRATEGY_STARTTIME_LATER_THAN_ENDTIME("network.ingestion.task.configstrategystarttimelater"),
    INSIGHT_SCENE_TASK_NUM_EXCEED_LIMIT("network.ingestion.task.create.insightscenetasknumexceedlimit"),
    INSIGHT_SCENE_TASK_NOT_SUPPORT_USER_START("network.ingestion.task.notsupportuserstart"),
    RUNNING_TASK_EXCEED_LIMIT("network.ingestion.task.runningtaskexceedlimit"),
    RUNNING_TASK_NUM_EXCEED_LIMIT("network.ingestion.task.runningtasknumexceedlimit"),
    RUNNING_CONNECT_TASK_EXCEED_LIMIT("network.ingestion.connect.task.runningtaskexceedlimit"),
    INVENTORY_UNKNOWN_EXCEPTION("network.ingestion.task.inventory.unknownexception"),
    WRITE_HFS_FAIL("network.ingestion.task.writehfsfail"),
    INSPECT_TASK_NUM_LIMIT("network.ingestion.task.inspecttasknumtoomore"),
    FAULT_TASK_NUM_LIMIT("network.ingestion.task.faulttasknumtoomore"),
    NE_NUM_LIMIT("network.ingestion.task.nenumlimit"),
    NES_NOT_NOTEXISTCI("network.ingestion.task.nesnotexistci"),
    TASK_HAVE_EDITED("network.ingestion.task.templatehaveedited"),
    NE_STATUS_INFO_NOT_EXIST("network.ingestion.task.nestatusinfonotexist"),
    STOP_TASK_FAIL("network.ingestion.task.stop.fail"),
    NOT_RUNNING_TASK_STOP_FAIL("network.ingestion.task.stop.notrunningtaskstopfail"),
    SYSTEM_TASK_NOT_EXIST("network.ingestion.task.systemtasknotexist"),
    SYSTEM_TASK_CREATE_FAIL("network.ingestion.task.systemtaskcreatefail"),
    SYSTEM_TASK_CREATE_SUCESS("network.ingestion.task.systemtaskcreatesucess"),
    COLLECT_RESULT_ZIP_CLEANED("network.ingestion.task.collectresultzipcleaned"),
    TASK_NE_CONFLICT("network.ingestion.task.taskneconflict"),
    TASK_STARTTIME_LIMIT("network.ingestion.task.starttimelimit"),
    TASK_ENDDATE_LIMIT("network.ingestion.task.enddatelimit"),
    PMS_DATA_SYNCHRONIZING("network.ingestion.task.pmsdatasynchronizing"),
    TASK_STARTTIME_EMPTY("network.ingestion.task.starttimeempty"),
    TASK_ENDDATE_REACHED("network.ingestion.task.enddatereached"),
    TASK_DOWNLOAD_FAILED("network.ingestion.task.download.failed"),
    /**
     * From here to DEVICETYPENOTSUPPORT the keys share the "network.ingestion.task.create" prefix.
     * They cover conflicts at creation time and failures while collecting board and log
     * information.
     */
    OTHER_SCENE_TASK_RUNNING("network.ingestion.task.create.otherscenetaskrunning"),
    NE_IN_USE_BY_RUNNING_TASK("network.ingestion.task.create.neinusebyrunningtask"),
    RUNNING_COLLECT_TASK_EXISTED("network.ingestion.task.create.runningcollecttaskexisted"),
    QUERY_INVENTORY_NE_RESOURCE_FAILED("network.ingestion.task.create.queryinventoryneresourcefailed"),
    PARSE_DRIVER_PACKAGE_FILE_FAILED("network.ingestion.task.create.parsedriverpackagefilefailed"),
    CONFIG_DRIVER_PACKAGE_BOARD_INFORMATION_ERROR("network.ingestion.task.create.configdriverpackageboardinfoerror"),
    DISPACH_RESOURCE_FAILED("network.ingestion.task.create.dispachresourcefailed"),
    COLLECT_BOARD_INFORMATION_FAILED("network.ingestion.task.create.collectboardinfofailed"),
    COLLECT_LOG_FILE_PATH_FAILED("network.ingestion.task.create.collectlogfilepathfailed"),
    QUERY_BOARD_LOG_FAILED("network.ingestion.task.create.queryboardlogfailed"),
    COLLECT_BOARD_INFORMATION_TIMEOUT("network.ingestion.task.create.collectboardinfotimeout"),
    COLLECT_LOG_FILE_PATH_TIMEOUT("network.ingestion.task.create.collectlogfilepathtimeout"),
    COLLECT_LOG_SELECTED_BOARD_NUMBER_EXCEED("network.ingestion.task.create.selectedboardnumberexceed"),
    DEVICETYPENOTSUPPORT("network.ingestion.task.create.devicetypenotsupport"),
    /**
     * Shares its key with CONNECT_FAIL_OR_UNCONNECT, so getValue cannot tell the two apart;
     * compare the constants themselves when the difference matters.
     */
    TASK_CONNECT_FAILED_OR_UNCONFIGURED("network.ingestion.task.connect.hasconnectfail"),
    SYSTEM_ERROR_AGAIN_LATER("system.error.again.later"),
    /**
     * Push failures get one key per stage: zipping, reaching the SFTP server, a missing collect
     * result, the upload, and syncing back from the server.
     */
    TASK_PUSH_FAILED_ZIP_HFS_FAILED("network.ingestion.task.push.ziphfsfailed"),
    TASK_PUSH_FAILED_CANNOT_CONNECT_SFTP_SERVER("network.ingestion.task.push.cannotconnectsftpserver"),
    TASK_PUSH_FAILED_COLLECT_RESULT_NOT_EXIST("network.ingestion.task.push.collectresultnotexist"),
    TASK_PUSH_FAILED_SFTP_UPLOAD_FAILED("network.ingestion.task.push.sftpuploadfailed"),
    TASK_PUSH_FAILED_SYNC_FROM_SERVER_FAILED("network.ingestion.task.push.syncfromserverfailed"),
    TASK_CREAT_HFS_FLAG_FILE_FAILED("network.ingestion.task.creathfsflagfilefailed"),
    /**
     * Every uni.collect constant except UNI_COLLECT_PULL_TASK_ACTION_RUN_ERROR is a target of
     * EnumTaskUniCollectErrorCodeRelation; for example, service code 4001 maps to
     * UNI_COLLECT_INVALID_METRIC.
     */
    UNI_COLLECT_SERVICE_EXCEPTION("uni.collect.service.exception"),

    UNI_COLLECT_SERVICE_SUCCESS("uni.collect.service.success"),

    UNI_COLLECT_INVALID_PARAM("uni.collect.service.invalid.param"),

    UNI_COLLECT_INVALID_METRIC("uni.collect.service.invalid.metric"),

    UNI_COLLECT_UNADAPTED_VENDOR("uni.collect.service.unadapted.vendor"),

    UNI_COLLECT_UNADAPTED_VERSION("uni.collect.service.unadapted.version"),

    UNI_COLLECT_DEL_INSTANCE_ERROR("uni.collect.service.del.instance.error"),

    UNI_COLLECT_CREATE_INSTANCE_ERROR("uni.collect.service.create.instance.error"),

    UNI_COLLECT_PULL_TASK_ACTION_RUN_ERROR("uni.collect.pull.task.action.run.error"),

    /**
     * From here to CHANGE_PASSWORD_UPON_FIRST_LOGIN the keys are bare codes, not dotted message
     * keys. Each is mapped from one service code in the range 102 to 116.
     */
    FAIL_ERROR("NE_CONN_ERROR_SYSTEM"),

    CONNECT_FAIL("NE_CONN_ERROR_RECONNECT"),

    CONNECT_PARAM_EMPTY("CONNECT_PARAM_EMPTY"),

    USERNAME_OR_PWD_ERROR("NE_CONN_ERROR_ACCOUNT"),

    SSL_HANDSHAKE_ERROR("SSL_HANDSHAKE_ERROR"),

    RECEIVE_ECHO_TIMEOUT("RECEIVE_ECHO_TIMEOUT"),

    FIRST_FRAME_TIMEOUT("FIRST_FRAME_TIMEOUT"),

    INTER_FRAME_TIMEOUT("INTER_FRAME_TIMEOUT"),

    RECEIVE_ASYNC_ECHO_TIMEOUT("RECEIVE_ASYNC_ECHO_TIMEOUT"),

    NSERR_SM_ACCOUNTS_DISABLED("NSERR_SM_ACCOUNTS_DISABLED"),

    FINGERPRINT_VERIFY_FAIL("FINGERPRINT_VERIFY_FAIL"),

    LOGIN_UPPER_LIMIT("LOGIN_UPPER_LIMIT"),

    NE_UNREACHABLE("NE_UNREACHABLE"),

    CHANGE_PASSWORD_UPON_FIRST_LOGIN("CHANGE_PASSWORD_UPON_FIRST_LOGIN"),

    /**
     * Shares "NE_CONN_ERROR_SYSTEM" with FAIL_ERROR, so service codes 102 and 999 both yield that
     * same string from getErrorMsg.
     */
    UNKOWN_TASK_ACTION_RUN_ERROR("NE_CONN_ERROR_SYSTEM"),

    /**
     * This constant and the two after it are not targets of the relation enum, and their keys
     * return to the dotted form.
     */
    THRESHOLD_CHECK_FAILED("uni.collect.pull.task.threshold.check.error"),

    PROTOCOL_PARAM_FAIL("network.ingestion.task.param.hasparamfail"),

    CONNECT_FAIL_OR_UNCONNECT("network.ingestion.task.connect.hasconnectfail"),

    /**
     * The semicolon closes the constant list, so any new constant goes before it and must pass a
     * key string to the constructor.
     */
    CREATE_TMP_TASK_FAILED("network.ingestion.task.tmp.create.failed");

    /**
     * Set only by the constructor and never reassigned here, so each constant keeps the same key
     * for the whole run.
     */
    private String value;

    EnumTaskErrorCode(String value) {
        this.value = value;
    }

    /**
     * Returns the message key, not display text, and more than one constant can return the same
     * key.
     */
    public String getValue() {
        return this.value;
    }
}
