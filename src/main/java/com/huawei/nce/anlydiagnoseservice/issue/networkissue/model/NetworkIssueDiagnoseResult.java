/*
 * Builds the diagnosis result reported for one issue: the issue CSN, the status as lower-case
 * text, and an end timestamp. transferToDiagnoseResult converts a DiagnoseResultParam into this
 * shape.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseResultParam;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;

import java.util.Locale;

public class NetworkIssueDiagnoseResult {
    private Long issueCsn;
    private String diagnoseStatus;
    private Long diagEndTime;

    public NetworkIssueDiagnoseResult(Long csn, String diagnoseStatus) {
        this.issueCsn = csn;
        this.diagnoseStatus = diagnoseStatus;
        // The end time is stamped in milliseconds when the object is constructed, not taken from
        // the input. setDiagEndTime can replace it afterwards.
        this.diagEndTime = System.currentTimeMillis();
    }

    /**
     * The integer status is resolved through DiagnoseStatusEnum.forIntValue, and the constant's
     * name is lower-cased with Locale.ENGLISH so the text does not vary with the default locale.
     * The issue id becomes issueCsn.
     */
    public static NetworkIssueDiagnoseResult transferToDiagnoseResult(DiagnoseResultParam resultParam) {
        DiagnoseStatusEnum diagnoseStatusEnum = DiagnoseStatusEnum.forIntValue(resultParam.getDiagnoseStatus());
        return new NetworkIssueDiagnoseResult(resultParam.getIssueId(),
                diagnoseStatusEnum.name().toLowerCase(Locale.ENGLISH));
    }

    public Long getIssueCsn() {
        return this.issueCsn;
    }

    public String getDiagnoseStatus() {
        return this.diagnoseStatus;
    }

    public Long getDiagEndTime() {
        return this.diagEndTime;
    }

    public void setIssueCsn(final Long issueCsn) {
        this.issueCsn = issueCsn;
    }

    public void setDiagnoseStatus(final String diagnoseStatus) {
        this.diagnoseStatus = diagnoseStatus;
    }

    public void setDiagEndTime(final Long diagEndTime) {
        this.diagEndTime = diagEndTime;
    }
}
