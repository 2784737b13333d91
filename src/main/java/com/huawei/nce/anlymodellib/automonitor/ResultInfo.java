/*
 * Wraps a list of ResultPara entries under the JSON key result-para. Jackson binds it through the
 * field, at any visibility, or the annotated accessors, and ignores unknown keys.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResultInfo {
    @Valid
    @JsonProperty("result-para")
    private List<ResultPara> resultPara = new ArrayList<ResultPara>();

    @JsonProperty("result-para")
    public List<ResultPara> getResultPara() {
        return resultPara;
    }

    @JsonProperty("result-para")
    public void setResultPara(List<ResultPara> resultPara) {
        this.resultPara = resultPara;
    }
}
