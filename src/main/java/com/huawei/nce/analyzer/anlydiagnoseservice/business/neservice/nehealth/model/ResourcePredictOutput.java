/*
 * Result object holding an error code, an error message and a collection of
 * ResourcePredictionData, with Lombok getters and setters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionData;

import java.util.ArrayList;
import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResourcePredictOutput {
    private Integer errorCode;

    private String errorMsg;

    private Collection<ResourcePredictionData> resourcePredictionData;

    /**
     * Begins with an empty list so results can be added straight away.
     */
    public ResourcePredictOutput(){
        resourcePredictionData = new ArrayList<ResourcePredictionData>();
    }
}
