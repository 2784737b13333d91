/*
 * Maps a model management reply to and from JSON, with result as an int code, message as text and
 * the body kept unparsed as a string.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * The answer of a model management call: result (1 success, 0 failed, 2 partial), a message and
 * the response body as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LJModelResponse {
    /**
     * Defaults to 0, which by the codes above means failed. A reply lacking result, or a response
     * never given setResult, therefore counts as a failure.
     */
    @JsonProperty("result")
    @Valid
    private int result = 0;

    @JsonProperty("message")
    @Valid
    private String message = null;

    /**
     * The body stays a raw string; callers parse it themselves if they need its fields.
     */
    @JsonProperty("response")
    @Valid
    private String response = null;

    @JsonProperty("result")
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("response")
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
