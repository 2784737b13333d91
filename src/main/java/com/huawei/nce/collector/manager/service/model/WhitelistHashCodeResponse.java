/*
 * Returns a whitelist hash code string together with an error code and message, using snake_case
 * JSON keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 白名单hashCode的返回体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class WhitelistHashCodeResponse extends RestResponse {

    @Valid
    @JsonProperty("error_code")
    private String errorCode = null;

    /**
     * Defaults to a success message while errorCode stays null, so a response built only with
     * setHashCode reads as successful.
     */
    @Valid
    @JsonProperty("error_msg")
    private String errorMsg = "Successful.";

    /**
     * Held as a String under the key hash_code; the field shares only its name with the hashCode()
     * method.
     */
    @Valid
    @JsonProperty("hash_code")
    private String hashCode = null;

    /**
     * 错误码
     */
    @Override
    @JsonProperty("error_code")
    public String getErrorCode() {
        // Overrides the inherited accessor, so callers holding a RestResponse read this class's
        // error_code field.
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 错误码描述
     */
    @Override
    @JsonProperty("error_msg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 白名单hashCode
     */
    @JsonProperty("hash_code")
    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }
}
