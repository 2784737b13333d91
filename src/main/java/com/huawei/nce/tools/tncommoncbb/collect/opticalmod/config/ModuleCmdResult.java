/*
 * The mutable result of one module command: an operation status from EnumConstValue and the
 * returned data as a string. A new result has neither field set until both setters are called.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;

public class ModuleCmdResult {

    /**
     * 光模块指令返回操作状态
     */
    private EnumConstValue cmdOprStatus;

    /**
     * 光模块指令操作返回的数据
     */
    private String cmdOprData;

    public EnumConstValue getCmdOprStatus() {
        return cmdOprStatus;
    }

    public String getCmdOprData() {
        return cmdOprData;
    }

    public void setCmdOprStatus(EnumConstValue cmdOprStatus) {
        this.cmdOprStatus = cmdOprStatus;
    }

    public void setCmdOprData(String cmdOprData) {
        this.cmdOprData = cmdOprData;
    }

}
