package com.huawei.nce.nbiapisdk.exception;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ְ Description NBIExceptionInfo
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class NBIExceptionInfo {
    /**
     * 错误码助记符
     */
    @JsonProperty("mnemonicSymbol")
    private String mnemonicSymbol = null;

    /**
     * 错误码tag
     */
    @JsonProperty("errorTag")
    private String errorTag = null;

    /**
     * 错误码在http包头中的状态码
     */
    @JsonProperty("statusCode")
    private Integer statusCode = null;

    /**
     * 错误代码
     */
    @JsonProperty("errorCode")
    private String errorCode = null;

    /**
     * 错误资源的路径
     */
    @JsonProperty("errorPath")
    private String errorPath = null;

    /**
     * 错误资源参数数组list
     */
    @JsonProperty("paras")
    private String[] paras = null;

    /**
     * 获取 mnemonicSymbol
     *
     * @return mnemonicSymbol
     */
    @JsonProperty("mnemonicSymbol")
    public String getMnemonicSymbol() {
        return mnemonicSymbol;
    }

    /**
     * 获取 errorTag
     *
     * @return errorTag
     */
    @JsonProperty("errorTag")
    public String getErrorTag() {
        return errorTag;
    }

    /**
     * 获取 statusCode
     *
     * @return statusCode
     */
    @JsonProperty("statusCode")
    public Integer getStatusCode() {
        // This is an Integer, so it stays null when an extension file omits statusCode. Entries
        // built from the enum always set it.
        return statusCode;
    }

    /**
     * 获取 errorCode
     *
     * @return errorCode
     */
    @JsonProperty("errorCode")
    public String getErrorCode() {
        // Serves as the key in NBIExceptionInfoMgr's map. A later entry with the same code
        // replaces an earlier one.
        return errorCode;
    }

    /**
     * 获取 errorPath
     *
     * @return errorPath
     */
    @JsonProperty("errorPath")
    public String getErrorPath() {
        return errorPath;
    }

    /**
     * 获取 paras
     *
     * @return paras
     */
    @JsonProperty("paras")
    public String[] getParas() {
        // Returns a copy so callers cannot change the stored array. A null array stays null.
        return paras == null ? null : paras.clone();
    }

    /**
     * 设置 paras
     *
     * @param paras paras
     */
    public void setParas(String[] paras) {
        // Stores a copy, so later changes to the caller's array do not reach this object.
        this.paras = paras == null ? null : paras.clone();
    }

    /**
     * 设置 mnemonicSymbol
     *
     * @param mnemonicSymbol mnemonicSymbol
     */
    @JsonProperty("mnemonicSymbol")
    public void setMnemonicSymbol(String mnemonicSymbol) {
        this.mnemonicSymbol = mnemonicSymbol;
    }

    /**
     * 设置 errorTag
     *
     * @param errorTag errorTag
     */
    @JsonProperty("errorTag")
    public void setErrorTag(String errorTag) {
        this.errorTag = errorTag;
    }

    /**
     * 设置 statusCode
     *
     * @param statusCode statusCode
     */
    @JsonProperty("statusCode")
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 设置 errorCode
     *
     * @param errorCode errorCode
     */
    @JsonProperty("errorCode")
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置 errorPath
     *
     * @param errorPath errorPath
     */
    @JsonProperty("errorPath")
    public void setErrorPath(String errorPath) {
        this.errorPath = errorPath;
    }
}
