/*
 * Extends OperResult with a query result held as a char array, which Jackson writes and reads as a
 * JSON string.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryResult extends OperResult {

    /**
     * 查询的结果。
     **/
    @JsonProperty("result")
    public char[] getResult() {
        return result;
    }

    public void setResult(char[] result) {
        this.result = result;
    }

    @Size(min = 1, max = 1024)
    @Valid
    @JsonProperty("result")
    private char[] result = null;
}
