/*
 * Catalogs collection result and failure codes, each paired with a message template that uses
 * MessageFormat-style {n} placeholders for values such as the network element, item name or
 * platform error. Codes are not unique: COLLECT_ITEM_FAIL and COLLECT_ITEM_STATUS_FAIL both use
 * 1001, so the constant, not the code, identifies the case.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:数据采集响应码
 *
 */
public enum ErrorCatalog {
    /**
     * 采集项采集成功
     */
    COLLECT_ITEM_SUCCESS(1000, "网元：{0}，采集项：{1}，采集成功"),

    /**
     * 采集项采集失败
     */
    COLLECT_ITEM_FAIL(1001, "网元：{0}，采集项：{1}，采集失败"),
    /**
     * 采集项采集失败，并将失败信息传入
     */
    COLLECT_ITEM_STATUS_FAIL(1001, "网元：{0}，采集项：{1}，采集失败原因:{2}"),

    /**
     * 未找到对应的采集方法
     */
    COLLECT_ITEM_NONE(1003, "网元：{0}，采集项：{1}，找不到对应采集方法"),

    /**
     * 调用命令行接口发送异常
     */
    CMD_SEND_ERROR(2009, "网元{0},网关：{1},下发命令行失败，平台错误码: {2}，错误原因: {3}"),

    /**
     * 调用长等待命令行接口发送异常
     */
    CMD_SEND_LONG_ERROR(2010, "网元{0},网关：{1},下发最多等待30分钟命令行失败，平台错误码: {2}，错误原因: {3}"),

    /**
     * IR连接接口调用异常
     */
    IR_ACCESS_FAIL(2011, "网元{0}调用平台登录网元连接接口异常"),

    /**
     * 调用平台接口下发命令异常
     */
    NE_INSTRUCTIONTONE_PLAT_ERROR(2013, "网元{0} {1}调用平台接口,下发命令发生异常，无法获取结果"),

    /**
     * 调用命令行接口停止发送异常
     */
    CMD_STOP_SEND_ERROR(2012, "网元{0},网关：{1},下发命令行失败，错误原因: {2}"),
    /**
     * 未知错误或异常
     */
    UNKNOW_ERROR(3000, "Unkonw error");

    /**
     * errorCode
     */
    private int code;

    /**
     * errorText
     */
    private String text;

    /**
     * Code and text are set once here; no setters exist, so each constant's values never change.
     */
    ErrorCatalog(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public String toString() {
        // Puts the code before the raw template, so UNKNOW_ERROR prints as 码编号：3000，Unkonw error;
        // placeholders in the other templates appear unfilled.
        return "码编号：" + getCode() + "，" + getText();
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
