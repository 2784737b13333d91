/*
 * Holds one audit record in a JSON-mapped bean whose keys are the Java field names.
 * OperationLogAdapter fills user, time, source, terminal, target, result and detail from an HTTP
 * request and from properties, while that adapter leaves operation, level and appName null. Every
 * field starts as null, and the accessors only read or store it.
 */
package com.huawei.nce.nbiapisdk.operationlog.beans;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)

public class AuditLog {
    @Valid
    @JsonProperty("operation")
    private String operation = null;

    /**
     * Declared as Integer rather than int, so an unset level stays null instead of 0.
     */
    @Valid
    @JsonProperty("level")
    private Integer level = null;

    /**
     * The adapter stores the X-User-Name header only when it is non-empty and shorter than 32
     * characters, and otherwise stores anonymous.
     */
    @Valid
    @JsonProperty("userId")
    private String userId = null;

    /**
     * Epoch milliseconds held in a BigDecimal. The adapter builds it from Calendar time, so it has
     * no fractional part.
     */
    @Valid
    @JsonProperty("dateTime")
    private BigDecimal dateTime = null;

    @Valid
    @JsonProperty("appName")
    private String appName = null;

    /**
     * Set by the adapter to the service_name property, which is null when that key is absent.
     */
    @Valid
    @JsonProperty("source")
    private String source = null;

    /**
     * A validated x-real-client-addr header value, or the loopback address string when the header
     * is missing or fails validation.
     */
    @Valid
    @JsonProperty("terminal")
    private String terminal = null;

    /**
     * Taken unchanged from the caller's operation object.
     */
    @Valid
    @JsonProperty("targetObj")
    private String targetObj = null;

    /**
     * Holds an OperationStatus value: 0 for success, 1 for failure, 2 for partial. With no
     * explicit status, the adapter derives 0 or 1 from the HTTP response status.
     */
    @Valid
    @JsonProperty("result")
    private Integer result = null;

    /**
     * Text from a properties template whose {i} placeholders are filled from the caller's
     * parameters.
     */
    @Valid
    @JsonProperty("detail")
    private String detail = null;

    /**
     * operation
     * 
     * @return 返回 operation
     */
    @JsonProperty("operation")
    public String getOperation() {
        return operation;
    }

    /**
     * level
     * 
     * @return 返回 level
     */
    @JsonProperty("level")
    public Integer getLevel() {
        return level;
    }

    /**
     * userId
     * 
     * @return 返回 userId
     */
    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    /**
     * dateTime
     * 
     * @return 返回 dateTime
     */
    @JsonProperty("dateTime")
    public BigDecimal getDateTime() {
        return dateTime;
    }

    /**
     * appName
     * 
     * @return 返回 appName
     */
    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    /**
     * source
     * 
     * @return 返回 source
     */
    @JsonProperty("source")
    public String getSource() {
        return source;
    }

    /**
     * terminal
     * 
     * @return 返回 terminal
     */
    @JsonProperty("terminal")
    public String getTerminal() {
        return terminal;
    }

    /**
     * targetObj
     * 
     * @return 返回 targetObj
     */
    @JsonProperty("targetObj")
    public String getTargetObj() {
        return targetObj;
    }

    /**
     * result
     * 
     * @return 返回 result
     */
    @JsonProperty("result")
    public Integer getResult() {
        return result;
    }

    /**
     * detail
     * 
     * @return 返回 detail
     */
    @JsonProperty("detail")
    public String getDetail() {
        return detail;
    }

    /**
     * operation
     * 
     * @param operation
     *            对operation进行赋值
     */
    @JsonProperty("operation")
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * level
     * 
     * @param level
     *            对level进行赋值
     */
    @JsonProperty("level")
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * userId
     * 
     * @param userId
     *            对userId进行赋值
     */
    @JsonProperty("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * dateTime
     * 
     * @param dateTime
     *            对dateTime进行赋值
     */
    @JsonProperty("dateTime")
    public void setDateTime(BigDecimal dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * appName
     * 
     * @param appName
     *            对appName进行赋值
     */
    @JsonProperty("appName")
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * source
     * 
     * @param source
     *            对source进行赋值
     */
    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * terminal
     * 
     * @param terminal
     *            对terminal进行赋值
     */
    @JsonProperty("terminal")
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * targetObj
     * 
     * @param targetObj
     *            对targetObj进行赋值
     */
    @JsonProperty("targetObj")
    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    /**
     * result
     * 
     * @param result
     *            对result进行赋值
     */
    @JsonProperty("result")
    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * detail
     * 
     * @param detail
     *            对detail进行赋值
     */
    @JsonProperty("detail")
    public void setDetail(String detail) {
        this.detail = detail;
    }

}
