/*
 * Reports the state of an inventory file export as a Jackson bean: an error code and message, a
 * session ID, a finished flag, a record count and two string lists of file names and paths. Fields
 * default to 0, null, false or empty lists, so a reply missing keys reads as code 0, not finished,
 * with no files. Jackson maps the fields directly and ignores unknown keys.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存导出文件会话的状态：会话ID、是否完成、记录总数和文件路径。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class PerfInventoryFileResponse {

    @JsonProperty("errorCode")
    private int errorCode = 0;

    @JsonProperty("errorMsg")
    private String errorMsg = null;

    @JsonProperty("sessionID")
    private String sessionID = null;

    @JsonProperty("isFinished")
    private boolean isFinished = false;

    /**
     * Stays 0 when the key is absent, which cannot be told apart from a finished export with no
     * records.
     */
    @JsonProperty("totalRecords")
    private int totalRecords = 0;

    /**
     * filenames and hofsPath are separate lists, and nothing here keeps their lengths or orders
     * aligned.
     */
    @JsonProperty("filenames")
    private List<String> filenames = new ArrayList<String>();

    @JsonProperty("hofsPath")
    private List<String> hofsPath = new ArrayList<String>();

    @JsonProperty("errorCode")
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("sessionID")
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    @JsonProperty("isFinished")
    public boolean getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    @JsonProperty("totalRecords")
    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @JsonProperty("filenames")
    public List<String> getFilenames() {
        return filenames;
    }

    /**
     * Stores the list reference as given, and passing null replaces the empty default.
     */
    public void setFilenames(List<String> filenames) {
        this.filenames = filenames;
    }

    @JsonProperty("hofsPath")
    public List<String> getHofsPath() {
        return hofsPath;
    }

    public void setHofsPath(List<String> hofsPath) {
        this.hofsPath = hofsPath;
    }
}
