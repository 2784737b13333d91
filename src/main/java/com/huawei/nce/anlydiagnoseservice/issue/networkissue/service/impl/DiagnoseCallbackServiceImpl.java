/*
 * Receives a diagnosis result callback, validates it and stores it through the issue DAO after
 * converting it with NetworkIssueDiagnoseResult. A result that fails validation is logged and
 * dropped without an exception, so the caller gets no sign that it was rejected.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.DiagnoseCallbackService;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseResultParam;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueDiagnoseResult;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DiagnoseCallbackServiceImpl implements DiagnoseCallbackService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(DiagnoseCallbackServiceImpl.class);

    /**
     * Only the SUCCESS and FAIL status codes are accepted; checkParam rejects any other status
     * value.
     */
    private static List<Integer> validDiagnoseStatus = Arrays.asList(
            DiagnoseStatusEnum.SUCCESS.getStatus(),
            DiagnoseStatusEnum.FAIL.getStatus());

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Override
    public void writeDiagnoseResult(DiagnoseResultParam diagnoseResult) {
        // Validation runs before the info log because that log reads fields of the parameter,
        // which may be null.
        boolean checkResult = checkParam(diagnoseResult);
        if (!checkResult) {
            LOGGER.error("DiagnoseResultParam param error");
            return;
        }
        LOGGER.info("DiagnoseResultParam param issueId:{}, diagnoseStatus:{}, endTime:{}.",
                diagnoseResult.getIssueId(), diagnoseResult.getDiagnoseStatus(), diagnoseResult.getEndTime());
        issueInfoDao.writeDiagnoseResult(NetworkIssueDiagnoseResult.transferToDiagnoseResult(diagnoseResult));
    }

    /**
     * Checks run in order (null parameter, issue id, status); the first check that fails logs its
     * reason and returns false.
     */
    private boolean checkParam(DiagnoseResultParam diagnoseResultParam) {
        if (Objects.isNull(diagnoseResultParam)) {
            LOGGER.error("DiagnoseResultParam is null.");
            return false;
        }

        // An issue id of 0 is treated as not set.
        if (diagnoseResultParam.getIssueId() == 0L) {
            LOGGER.error("issueId is empty.");
            return false;
        }
        if (!validDiagnoseStatus.contains(diagnoseResultParam.getDiagnoseStatus())) {
            LOGGER.error("diagnoseStatus is invalid.");
            return false;
        }
        return true;
    }
}
