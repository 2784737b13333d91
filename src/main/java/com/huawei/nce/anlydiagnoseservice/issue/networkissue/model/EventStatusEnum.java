/*
 * Holds the two states of a root event, each with an int code and a string code. Both parsers are
 * strict: anything other than the two known codes throws IllegalArgumentException instead of
 * returning a default.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

/** 事件状态枚举对应状态 */
public enum EventStatusEnum {
    OPENED(0, "opened"),
    CLOSED(1, "closed");

    private int statusInt;

    private String statusStr;

    EventStatusEnum(int intValue, String status) {
        this.statusInt = intValue;
        this.statusStr = status;
    }

    public int getIntValue() {
        return statusInt;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * 通过根因事件状态返回EventStatusEnum
     *
     * @param inputValue 状态
     * @return EventStatusEnum 事件状态
     */
    public static EventStatusEnum forStrValue(String inputValue) {
        // Calling equals on the constant's string means a null input fails both checks and reaches
        // the IllegalArgumentException rather than a NullPointerException.
        if (OPENED.statusStr.equals(inputValue)) {
            return OPENED;
        } else if (CLOSED.statusStr.equals(inputValue)) {
            return CLOSED;
        } else {
            throw new IllegalArgumentException("Invalid status value:  " + inputValue);
        }
    }

    /**
     * 通过根因事件状态返回EventStatusEnum
     *
     * @param inputValue 状态
     * @return EventStatusEnum 事件状态
     */
    public static EventStatusEnum forIntValue(int inputValue) {
        // Only 0 and 1 are accepted; for example, 2 or -1 throws.
        if (inputValue == OPENED.statusInt) {
            return OPENED;
        } else if (inputValue == CLOSED.statusInt) {
            return CLOSED;
        } else {
            throw new IllegalArgumentException("Invalid status value:  " + inputValue);
        }
    }
}
