/*
 * Wraps a REST response that lists matched network element models together with an error code and
 * message. Jackson binds it to JSON through the fields, using snake_case keys for the error pair.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MatchedNeInfo extends RestResponse  {

    @Valid
    @JsonProperty("data")
    private List<MatchedNeModel> data = new ArrayList<>();

    @Valid
    @JsonProperty("error_code")
    private String errorCode = null;

    /**
     * Defaults to "Successful.". Jackson sets only the keys present in the input, so a reply
     * without error_msg keeps this text while errorCode stays null.
     */
    @Valid
    @JsonProperty("error_msg")
    private String errorMsg = "Successful.";

    /**
     * Get data
     *
     * @return data
     **/
    @JsonProperty("data")
    public List<MatchedNeModel> getData() {
        return data;
    }

    public void setData(List<MatchedNeModel> data) {
        this.data = data;
    }

    /**
     * This parameter indicates the error code.
     *
     * @return errorCode
     **/
    @Override
    @JsonProperty("error_code")
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * These overrides read and write this class's own fields, so the error values seen through the
     * RestResponse type are the ones parsed from error_code and error_msg.
     */
    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * This parameter indicates the detailed error information
     *
     * @return errorMsg
     **/
    @Override
    @JsonProperty("error_msg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
