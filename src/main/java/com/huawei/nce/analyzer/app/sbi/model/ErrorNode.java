/*
 * Records the errors for one row: its index, its display name, its error codes and an optional
 * type. It can be built from a list of codes or from a single code.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import java.util.ArrayList;
import java.util.List;

public class ErrorNode {
    private Integer rowIndex;
    private String showName;
    private List<String> errorCodes;
    private String errorType;

    public ErrorNode(Integer rowIndex, String showName, List<String> errorCodes) {
        this.rowIndex = rowIndex;
        this.showName = showName;
        this.errorCodes = errorCodes;
    }

    /**
     * Wraps the one code in a new list of capacity 1, so this constructor always yields a list; a
     * null code becomes a one-element list holding null.
     */
    public ErrorNode(Integer rowIndex, String showName, String errorCode) {
        this.rowIndex = rowIndex;
        this.showName = showName;
        List<String> errorCodes = new ArrayList<>(1);
        errorCodes.add(errorCode);
        this.errorCodes = errorCodes;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public ErrorNode() {

    }

    public Integer getRowIndex() {
        return rowIndex;
    }

    public String getShowName() {
        return showName;
    }

    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setErrorCodes(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
