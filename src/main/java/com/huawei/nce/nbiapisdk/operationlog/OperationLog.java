package com.huawei.nce.nbiapisdk.operationlog;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.nbiapisdk.operationlog.beans.AuditLog;
import com.huawei.nce.nbiapisdk.operationlog.beans.OperationStatus;

public interface OperationLog {

    public static final String DEFAULT = "default";

    /**
     * <p>
     * Recording operation log
     * 
     * @param context
     *            HttpContext
     * @param operationObject
     *            Operational objects,device name;The device IP address (when the device to be deleted,cancel custody,if
     *            an error is recorded at the same time,the operation object of device initialization、retrogression
     *            cannot be reverse resolved device name),Or the name of the object operated by this operation,for
     *            example: The policy name、Topic name
     * @param operationStatus
     *            Operation status
     * @param detailinfoIndex
     *            Operation details index
     * @param params
     *            Parameter
     */
    public void record(HttpContext context, String operationObject, OperationStatus operationStatus,
            String detailinfoIndex, String... params);

    /**
     * <p>
     * Recording operation log
     * 
     * @param messageAuditLog
     *            Object to be recorded
     */
    public void record(AuditLog messageAuditLog);

}
