/*
 * Provides stateless static helpers for the diagnosis flow. They classify rule statuses as
 * finished or successful and map iFIT result descriptions to a fault reason key. They also build
 * placeholder fault records around a given reason and decide which Ping fault type and sub-type
 * pairs to hide or filter. Each method works only on its arguments, so they can be called in any
 * order.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.util;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;

import java.util.UUID;

public final class DiagnoseUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseUtil.class);

    private DiagnoseUtil() {
    }

    /**
     * FINISHED, FAIL, SUCCESS and UNSOPOORT count as terminal, and every other status returns
     * false. The argument must not be null, because equals is called on it.
     */
    public static boolean isDiagnoseRuleFinished(DiagnoseStatusEnum diagnoseStatusEnum) {
        return diagnoseStatusEnum.equals(DiagnoseStatusEnum.FINISHED) || diagnoseStatusEnum.equals(DiagnoseStatusEnum.FAIL)
                || diagnoseStatusEnum.equals(DiagnoseStatusEnum.SUCCESS) || diagnoseStatusEnum
                .equals(DiagnoseStatusEnum.UNSOPOORT);
    }

    /**
     * Narrower than isDiagnoseRuleFinished: only SUCCESS and UNSOPOORT count, so FAIL and FINISHED
     * are finished but not successful.
     */
    public static boolean isDiagnoseRuleSuccess(DiagnoseStatusEnum diagnoseStatusEnum) {
        return diagnoseStatusEnum.equals(DiagnoseStatusEnum.SUCCESS) || diagnoseStatusEnum
                .equals(DiagnoseStatusEnum.UNSOPOORT);
    }

    /**
     * Scans every result description for two markers and keeps one flag per marker, so different
     * parameters can set different flags. For example, "Command count is max" in one description
     * and "send Request error." in another yield the combined ExceedAndError key. Only the request
     * error gives the system error key, only the count marker gives the hop key, and neither gives
     * an empty string.
     */
    public static String getFailedFaultReason(IfitDiagnoseInfo ifitDiagnoseInfo) {
        boolean ifitExceedFlag = false;
        boolean ifitConfigFailFlag = false;
        for (ResultPara para : ifitDiagnoseInfo.getResultPara()) {
            if (para.getDesc().contains("Command count is max")) {
                ifitExceedFlag = true;
            }
            if (para.getDesc().contains("send Request error.")) {
                ifitConfigFailFlag = true;
            }
        }
        if (ifitConfigFailFlag && ifitExceedFlag) {
            return "Fault.Reason.Ifit.Fail.ExceedAndError";
        } else if (ifitConfigFailFlag) {
            return "Fault.Reason.Ifit.Fail.System.Error";
        } else if (ifitExceedFlag){
            return "Fault.Reason.exceedHopMax";
        }
        return "";
    }

    /**
     * Builds a FaultInfo filled with blank or "--" placeholders and a zero root cause coefficient.
     * Only the reason and the diagnosis start time come from the arguments, and the end time is
     * the moment of the call.
     */
    public static FaultInfo buildFaultInfo(DiagnoseInfo diagnoseInfo, String faultReason) {
        FaultLocationInfo faultLocationInfo = FaultLocationInfo.builder()
                .interfaceDirection(" ")
                .nodeId(" ")
                .nodeName(" ")
                .interfaceId(" ")
                .interfaceName(" ")
                .rootCauseCoefficient(0.0)
                .build();
        return FaultInfo.builder()
                .faultObjectId(" ")
                .faultObjectName(" ")
                .faultLocation(faultLocationInfo)
                .faultAppearance("--")
                .faultReason(faultReason)
                .diagnoseSource("--")
                .faultType("default")
                .faultSubType("default")
                .diagnoseAdvise("--")
                .startTime(diagnoseInfo.getDiagStartTime())
                .endTime(System.currentTimeMillis())
                .build();
    }

    public static FaultDetailEntity buildFaultDetailEntity(IfitDiagnoseInfo ifitDiagnoseInfo, String faultReason) {
        FaultDetailEntity faultEntity = new FaultDetailEntity();
        // A fresh random UUID is generated on each call, so repeated calls for the same issue
        // create distinct fault ids.
        faultEntity.setFaultId(UUID.randomUUID().toString());
        faultEntity.setIssueId(ifitDiagnoseInfo.getIssueId());
        faultEntity.setFaultAppearance("--");
        faultEntity.setDomainType(ifitDiagnoseInfo.getDomainType());
        faultEntity.setEventTime(ifitDiagnoseInfo.getEventTime());
        faultEntity.setDiagEndTime(System.currentTimeMillis());
        faultEntity.setDiagnoseResult(faultReason);
        faultEntity.setDiagnoseAdvise("--");
        faultEntity.setFaultType("default");
        faultEntity.setFaultSubType("default");
        faultEntity.setDiagnoseSource("--");
        faultEntity.setFaultLocation("--");
        return faultEntity;
    }

    /**
     * Null-safe, because the constants are the receivers of equals; only Ping with LOSS_RATE_0
     * returns true.
     */
    public static boolean hideFaultInfo(String faultType, String faultSubType) {
        return "Ping".equals(faultType) && "LOSS_RATE_0".equals(faultSubType);
    }

    /**
     * Matches the hideFaultInfo case plus Ping with ERROR, logging which sub-type matched; every
     * other combination, including nulls, returns false.
     */
    public static boolean filterFaultInfo(String faultType, String faultSubType) {
        if ("Ping".equals(faultType) && "LOSS_RATE_0".equals(faultSubType)) {
            LOGGER.info("FAULT_SUB_TYPE_LOSS_RATE_0");
            return true;
        } else if ("Ping".equals(faultType) && "ERROR".equals(faultSubType)) {
            LOGGER.info("FAULT_SUB_TYPE_ERROR");
            return true;
        }
        return false;
    }

}
