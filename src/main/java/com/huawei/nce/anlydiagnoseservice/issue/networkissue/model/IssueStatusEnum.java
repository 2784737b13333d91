/*
 * Three issue states, each with an int code and a string code. Parsing from a string is strict and
 * throws IllegalArgumentException for anything other than the three codes.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

/** 故障状态枚举 */
public enum IssueStatusEnum {
    INIT(0, "init"),
    OPENED(1, "opened"),
    CLOSED(2, "closed");

    private int intStatus;

    private String strStatus;

    IssueStatusEnum(int intStatus, String strStatus) {
        this.intStatus = intStatus;
        this.strStatus = strStatus;
    }

    /**
     * 通过故障状态返回IssueStatusEnum
     *
     * @param inputValue 状态
     * @return IssueStatusEnum 故障状态
     */
    public static IssueStatusEnum forStrValue(String inputValue) {
        // Case-sensitive, and null is safe here: "opened" gives OPENED, while "OPENED" or null
        // throws.
        if (OPENED.strStatus.equals(inputValue)) {
            return OPENED;
        } else if (CLOSED.strStatus.equals(inputValue)) {
            return CLOSED;
        } else if (INIT.strStatus.equals(inputValue)) {
            return INIT;
        } else {
            throw new IllegalArgumentException("Invalid status value: " + inputValue);
        }
    }

    public int getIntStatus() {
        return intStatus;
    }

    public String getStrStatus() {
        return strStatus;
    }
}
