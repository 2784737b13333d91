/*
 * Wraps the baseline parameters learned for key indicators as a single list under the hyphenated
 * key result-para. Jackson binds the field directly and skips unknown keys; the list starts empty,
 * so a payload without result-para gives an empty list.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 关键指标基线学习的结果信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class KpiTrainResultInfo {
    @Valid
    @JsonProperty("result-para")
    private List<KpiTrainResultPara> resultPara = new ArrayList<KpiTrainResultPara>();

    /**
     * 获取关键指标基线参数
     **/
    @JsonProperty("result-para")
    public List<KpiTrainResultPara> getResultPara() {
        return resultPara;
    }

    public void setResultPara(List<KpiTrainResultPara> resultPara) {
        this.resultPara = resultPara;
    }
}
