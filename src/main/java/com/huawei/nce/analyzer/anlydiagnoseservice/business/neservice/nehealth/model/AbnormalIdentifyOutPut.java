/*
 * Result object carrying an error code, an error message and a collection of AbnormalIdentifyData
 * records, with Lombok-generated getters and setters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalIdentifyData;

import java.util.ArrayList;
import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AbnormalIdentifyOutPut {

    private Integer errorCode;

    private String errorMsg;

    private Collection<AbnormalIdentifyData> abnormalIdentifyData;

    /**
     * Starts the record collection as an empty ArrayList so callers can add to it at once; the two
     * error fields stay null until set.
     */
    public AbnormalIdentifyOutPut() {
        abnormalIdentifyData = new ArrayList<>();
    }
}
