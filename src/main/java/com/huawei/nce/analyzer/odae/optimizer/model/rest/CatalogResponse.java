/*
 * Base reply shape with a result status and an optional message, bound through the annotated
 * fields. Jackson ignores the unannotated getters and reads the fields directly.
 * CatalogResponsePackageList extends it, so both fields also appear in paged replies.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CatalogResponse {
    /**
     * Starts as OK, so a reply reports success unless a caller sets ERROR.
     */
    @JsonProperty("result")
    private ResultEnum result = ResultEnum.OK;

    @JsonProperty("message")
    @Valid
    private String message;

    public ResultEnum getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @JsonProperty("result")
    public void setResult(ResultEnum result) {
        this.result = result;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    public enum ResultEnum {

        OK,

        ERROR
    }
}
