/*
 * Holds string constants for operation-log entries, grouped by prefix into sources, targets,
 * operations and details. They cover collection tasks, network element protocol updates,
 * synchronization and connection tests, templates, driver packages and SFTP configuration. Each
 * value is a dotted key whose middle segment (source, target, operation or detail) matches the
 * constant's role. No logic lives here; other code reads the fields directly.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

public final class LogOperation {
    /**
     * Source and target keys for the collection-task area share a suffix and differ only in the
     * role segment.
     */
    public static final String OPERATIONLOG_SOURCE_COLLECTION_TASK_MANAGEMENT = "operationlog.source.collectionTaskManagement";
    public static final String OPERATIONLOG_TARGET_COLLECTION_TASK_MANAGEMENT = "operationlog.target.collectionTaskManagement";
    public static final String OPERATION_STOPCOLLECTIONTASK = "operationlog.operation.stopcollectionTask";
    /**
     * Success and failure details for stopping a task are separate keys, so the caller picks one
     * according to the outcome.
     */
    public static final String DETAIL_STOPCOLLECTIONTASK_SUCCESS = "operationlog.detail.stopcollectionTask.success";
    public static final String DETAIL_STOPCOLLECTIONTASK_FAILURE = "operationlog.detail.stopcollectionTask.failure";
    /**
     * Task-status detail key, not tied to one operation, unlike the stop and delete details around
     * it.
     */
    public static final String DETAIL_TASKSTATUS = "operationlog.detail.taskStatus";
    public static final String OPERATION_DELETECOLLECTIONTASK = "operationlog.operation.deletecollectionTask";
    public static final String DETAIL_DELETECOLLECTIONTASK_SUCCESS = "operationlog.detail.deletecollectionTask.success";
    public static final String DETAIL_DELETECOLLECTIONTASK_FAILURE = "operationlog.detail.deletecollectionTask.failure";
    /**
     * Download has an operation key only; no success or failure detail key is defined for it.
     */
    public static final String OPERATION_DOWNLOADCOLLECTIONTASK = "operationlog.operation.downloadcollectionTask";

    /**
     * Operation keys for protocol updates, single and batch, sync, connection tests, templates and
     * driver packages have no matching source, target or detail keys in this class.
     */
    public static final String OPERATION_BATCHUPDATENEPROTOCOLS = "operationlog.operation.batchUpdateNeProtocols";
    public static final String OPERATION_UPDATENEPROTOCOLS = "operationlog.operation.updateNeProtocols";
    public static final String OPERATION_SYNCNE = "operationlog.operation.syncNe";
    public static final String OPERATION_NE_CONN_TEST = "operationlog.operation.neConnTest";
    public static final String OPERATION_NE_CANCELS_CONN_TEST = "operationlog.operation.cancelsNeConnTest";
    public static final String OPERATION_TEMPLATE_CUSTOMIZE = "operationlog.operation.template.customize";
    public static final String OPERATION_TEMPLATE_NEW = "operationlog.operation.template.new";
    public static final String OPERATION_TEMPLATE_MODIFY = "operationlog.operation.template.modify";
    public static final String OPERATION_TEMPLATE_DELETE = "operationlog.operation.template.delete";
    public static final String OPERATION_DRIVER_PKG_DELETE = "operationlog.operation.driver.pkg.delete";

    /**
     * SFTP configuration has its own source and target pair, used alongside the operation and
     * detail keys that follow.
     */
    public static final String OPERATIONLOG_SOURCE_SFTP_CONFIG = "operationlog.source.sftpConfig";
    public static final String OPERATIONLOG_TARGET_SFTP_CONFIG = "operationlog.target.sftpConfig";
    public static final String OPERATION_LOG_SFTP_ADD = "operationlog.operation.addSftpConfig";
    public static final String OPERATION_LOG_SFTP_EDIT = "operationlog.operation.editSftpConfig";
    /**
     * These two constants hold the same strings as OPERATIONLOG_SFTP_CONFIG_ADD_SUCCESS and
     * OPERATIONLOG_SFTP_CONFIG_ADD_FAILED below, so changing a value in one place leaves the other
     * name unchanged.
     */
    public static final String OPERATION_LOG_SFTP_ADD_SUCCESS = "operationlog.detail.addSftpConfig.success";
    public static final String OPERATION_LOG_SFTP_ADD_FAILED = "operationlog.detail.addSftpConfig.failure";
    public static final String OPERATION_LOG_SFTP_EDIT_SUCCESS = "operationlog.detail.editSftpConfig.success";
    public static final String OPERATION_LOG_SFTP_EDIT_FAILED = "operationlog.detail.editSftpConfig.failure";
    public static final String OPERATIONLOG_SFTP_CONFIG_ADD_SUCCESS = "operationlog.detail.addSftpConfig.success";
    public static final String OPERATIONLOG_SFTP_CONFIG_ADD_FAILED = "operationlog.detail.addSftpConfig.failure";
    /**
     * Delete, switch, test and upload each follow the same trio: one operation key plus success
     * and failure detail keys.
     */
    public static final String OPERATIONLOG_SFTP_CONFIG_DELETE = "operationlog.operation.deleteSftpConfig";
    public static final String OPERATIONLOG_SFTP_CONFIG_DELETE_SUCCESS = "operationlog.detail.deleteSftpConfig.success";
    public static final String OPERATIONLOG_SFTP_CONFIG_DELETE_FAILED = "operationlog.detail.deleteSftpConfig.failure";
    public static final String OPERATIONLOG_SFTP_CONFIG_SWITCH = "operationlog.operation.switchSftpConfig";
    public static final String OPERATIONLOG_SFTP_CONFIG_SWITCH_SUCCESS = "operationlog.detail.switchSftpConfig.success";
    public static final String OPERATIONLOG_SFTP_CONFIG_SWITCH_FAILED = "operationlog.detail.switchSftpConfig.failure";
    public static final String OPERATIONLOG_SFTP_CONFIG_TEST = "operationlog.operation.testSftpConfig";
    public static final String OPERATIONLOG_SFTP_CONFIG_TEST_SUCCESS = "operationlog.detail.testSftpConfig.success";
    public static final String OPERATIONLOG_SFTP_CONFIG_TEST_FAILED = "operationlog.detail.testSftpConfig.failure";
    /**
     * Upload keys use the uploadFileToSftp segment, even though the constant names carry the
     * SFTP_CONFIG prefix.
     */
    public static final String OPERATIONLOG_SFTP_CONFIG_UPLOAD = "operationlog.operation.uploadFileToSftp";
    public static final String OPERATIONLOG_SFTP_CONFIG_UPLOAD_SUCCESS = "operationlog.detail.uploadFileToSftp.success";
    public static final String OPERATIONLOG_SFTP_CONFIG_UPLOAD_FAILED = "operationlog.detail.uploadFileToSftp.failure";

    /**
     * A private constructor keeps this constants holder from being instantiated.
     */
    private LogOperation() {
    }
}
