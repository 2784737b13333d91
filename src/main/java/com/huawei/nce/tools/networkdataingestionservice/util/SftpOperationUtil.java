package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpOperResult;

/**
 * Sftp Operation Util
 *
 */
public final class SftpOperationUtil {
    private SftpOperationUtil() {
    }

    /**
     * Get SftpOperResult
     *
     * @param status get sftp status
     * @return sftp oper result
     */
    public static SftpOperResult getSftpoperResult(boolean status) {
        SftpOperResult sftpOperResult = new SftpOperResult();
        sftpOperResult.setSftpId(sftpOperResult.getSftpId());
        sftpOperResult.setStatus(status);
        // A true status maps to the SUCCESS code and false maps to FAULT.
        if (status) {
            sftpOperResult.setErrorCode(EnumTaskErrorCode.SUCCESS.getValue());
        } else {
            sftpOperResult.setErrorCode(EnumTaskErrorCode.FAULT.getValue());
        }
        return sftpOperResult;
    }

    /**
     * Determine whether the sftp push can be restarted
     *
     * @param collectTaskPO CollectTaskPO
     * @return true if the task has ended and the push is neither running nor successful
     */
    public static boolean restartPushStatus(CollectTaskPO collectTaskPO) {
        CollectStatusEnum status = collectTaskPO.getStatus();
        // A null status, null SFTP config or null push result yields false. Otherwise the task
        // must be STOPPED, FINISHED or FAILED, and the push result must be neither "RUNNING" nor
        // "SUCCESS"; both comparisons are case-sensitive.
        if (status != null && collectTaskPO.getSftpConfigTaskInfo() != null
            && collectTaskPO.getSftpConfigTaskInfo().getPushResult() != null) {
            boolean taskFlag = status == CollectStatusEnum.STOPPED || status == CollectStatusEnum.FINISHED
                || status == CollectStatusEnum.FAILED;
            boolean sftpFlag = !collectTaskPO.getSftpConfigTaskInfo().getPushResult().equals("RUNNING")
                && !collectTaskPO.getSftpConfigTaskInfo().getPushResult().equals("SUCCESS");
            return taskFlag && sftpFlag;
        }
        return false;
    }
}
