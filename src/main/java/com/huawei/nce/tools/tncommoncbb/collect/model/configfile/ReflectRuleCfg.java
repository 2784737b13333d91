package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ReflectTypeEnum;

/**
 * One row of a REFLECT rule file: how a parameter of a command (on a device, board alias/type, SCC
 * type) is found by reflection: the reflect type, its rule and the target parameter.
 */
public class ReflectRuleCfg {
    private String mmlCmd;

    private String params;

    private String deviceType;

    private String boardAlias;

    private String boardType;

    private String sccType;

    private String reflectRule;

    private String targetParam;

    /**
     * Read from the CSV text by its exact name, e.g. "BOARD_ID"; other text gives UNKNOW.
     */
    private ReflectTypeEnum reflectType;

    public String getMmlCmd() {
        return mmlCmd;
    }

    public String getParams() {
        return params;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getBoardAlias() {
        return boardAlias;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getSccType() {
        return sccType;
    }

    public String getReflectRule() {
        return reflectRule;
    }

    public String getTargetParam() {
        return targetParam;
    }

    public void setMmlCmd(String mmlCmd) {
        this.mmlCmd = mmlCmd;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBoardAlias(String boardAlias) {
        this.boardAlias = boardAlias;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setSccType(String sccType) {
        this.sccType = sccType;
    }

    public void setReflectRule(String reflectRule) {
        this.reflectRule = reflectRule;
    }

    public void setTargetParam(String targetParam) {
        this.targetParam = targetParam;
    }

    public ReflectTypeEnum getReflectType() {
        return reflectType;
    }

    public void setReflectType(String reflectType) {
        this.reflectType = ReflectTypeEnum.getEnumByValue(reflectType);
    }
}
