/*
 * Carries the parameters of one MSA command for a module: the command kind, an ID, arguments, and
 * a register address, length and data.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

public class ModuleMsaCmdParas {
    /**
     * Null until set, because there is no default command type.
     */
    private EnumModMsaCmdType modMsaCmdType;
    private String cmdId; // 命令id
    private String args; // 命令参数
    /**
     * Register address, length and data are kept as raw strings with no parsing or range check, so
     * their format and numeric base are whatever the caller stored.
     */
    private String regAddr; // 寄存器地址
    private String regLen; // 寄存器长度
    private String regData; // 寄存器数据

    public EnumModMsaCmdType getModMsaCmdType() {
        return modMsaCmdType;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getArgs() {
        return args;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public String getRegLen() {
        return regLen;
    }

    public String getRegData() {
        return regData;
    }

    public void setModMsaCmdType(EnumModMsaCmdType modMsaCmdType) {
        this.modMsaCmdType = modMsaCmdType;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public void setRegLen(String regLen) {
        this.regLen = regLen;
    }

    public void setRegData(String regData) {
        this.regData = regData;
    }
}
