/*
 * A mutable parameter bundle describing one optical-module command. It holds a status flag that
 * selects which command applies, a module-specific command string, and a read/write flag. The
 * table, address length, address, data length and data are kept as strings. Nothing is validated
 * or defaulted, so every field is null until it is set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;

public class ModuleCmdParas {

    /**
     * 取值标志,根据不同的状态使用不同的指令
     */
    private EnumConstValue mkStatus;

    /**
     * 光模块特有测试指令
     */
    private String bdCmd;

    /**
     * Held as a string, and its format is not checked here.
     */
    private String table;

    /**
     * The address length and the address are separate strings, and this class never checks that
     * cmdAddr fits cmdAddrLen.
     */
    private String cmdAddrLen;

    private String cmdAddr;

    /**
     * The data length is stored independently of data, so the two can disagree unless whoever
     * fills the bundle keeps them consistent.
     */
    private String dataLen;

    /**
     * 光模块指令操作的数据
     */
    private String data;

    /**
     * 读写标识
     */
    private EnumModCmdWRFlag wrFlag;

    public EnumConstValue getMkStatus() {
        return mkStatus;
    }

    public String getBdCmd() {
        return bdCmd;
    }

    public String getTable() {
        return table;
    }

    public String getCmdAddrLen() {
        return cmdAddrLen;
    }

    public String getCmdAddr() {
        return cmdAddr;
    }

    public String getDataLen() {
        return dataLen;
    }

    public String getData() {
        return data;
    }

    public EnumModCmdWRFlag getWrFlag() {
        return wrFlag;
    }

    public void setMkStatus(EnumConstValue mkStatus) {
        this.mkStatus = mkStatus;
    }

    public void setBdCmd(String bdCmd) {
        this.bdCmd = bdCmd;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setCmdAddrLen(String cmdAddrLen) {
        this.cmdAddrLen = cmdAddrLen;
    }

    public void setCmdAddr(String cmdAddr) {
        this.cmdAddr = cmdAddr;
    }

    public void setDataLen(String dataLen) {
        this.dataLen = dataLen;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setWrFlag(EnumModCmdWRFlag wrFlag) {
        this.wrFlag = wrFlag;
    }
}
