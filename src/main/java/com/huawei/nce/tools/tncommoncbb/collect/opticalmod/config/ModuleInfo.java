/*
 * Holds the attributes collected for one optical module and the board that carries it: board IDs,
 * port, command, MSA and module types, barcodes, board types, the subscc slot, a CPU flag and a
 * laser ID. Each field has a plain setter and getter with no validation or conversion. An instance
 * therefore returns whatever the caller last stored, and null for any object field not yet set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;

/**
 * Mutable and not synchronized, so an instance shared across threads needs outside locking.
 */
public class ModuleInfo {
    private String hexBid; // 16进制数的boardId
    /**
     * Kept apart from hexBid, and neither setter derives one from the other. A caller that sets
     * one form must also set the matching form itself if readers expect both.
     */
    private String decBid; // 10进制数的boardId
    private String port; // 光模块端口
    /**
     * Like the board IDs, decPort is stored separately from port and is never computed from it.
     */
    private String decPort;
    /**
     * The three enum fields start null until their setters run, so readers must handle a missing
     * type.
     */
    private EnumModCmdType modCmdType; // 光模块命令类型
    private EnumModMsaType modMsaType; // MSA 协议类型
    private EnumModType modType; // 光模块类型
    private String modBarCode; // 光模块的条码
    private String modBdInfoType;
    private String bdType; // 单板类型
    private String realBdType; // 单板真实类型
    private String bdBarCode; // 单板条码
    private String subSccSlot; // subscc所在槽位号
    /**
     * A primitive flag, so an instance that was never set reports false rather than null.
     */
    private boolean isHaveCpu; // 是否有cpu
    private String laserId; // 激光器id

    public String getHexBid() {
        return hexBid;
    }

    public String getDecBid() {
        return decBid;
    }

    public String getPort() {
        return port;
    }

    public String getDecPort() {
        return decPort;
    }

    public EnumModCmdType getModCmdType() {
        return modCmdType;
    }

    public EnumModMsaType getModMsaType() {
        return modMsaType;
    }

    public EnumModType getModType() {
        return modType;
    }

    public String getModBarCode() {
        return modBarCode;
    }

    public String getModBdInfoType() {
        return modBdInfoType;
    }

    public String getBdType() {
        return bdType;
    }

    public String getRealBdType() {
        return realBdType;
    }

    public String getBdBarCode() {
        return bdBarCode;
    }

    public String getSubSccSlot() {
        return subSccSlot;
    }

    public boolean isHaveCpu() {
        return isHaveCpu;
    }

    public String getLaserId() {
        return laserId;
    }

    public void setHexBid(String hexBid) {
        this.hexBid = hexBid;
    }

    public void setDecBid(String decBid) {
        this.decBid = decBid;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setDecPort(String decPort) {
        this.decPort = decPort;
    }

    public void setModCmdType(EnumModCmdType modCmdType) {
        this.modCmdType = modCmdType;
    }

    public void setModMsaType(EnumModMsaType modMsaType) {
        this.modMsaType = modMsaType;
    }

    public void setModType(EnumModType modType) {
        this.modType = modType;
    }

    public void setModBarCode(String modBarCode) {
        this.modBarCode = modBarCode;
    }

    public void setModBdInfoType(String modBdInfoType) {
        this.modBdInfoType = modBdInfoType;
    }

    public void setBdType(String bdType) {
        this.bdType = bdType;
    }

    public void setRealBdType(String realBdType) {
        this.realBdType = realBdType;
    }

    public void setBdBarCode(String bdBarCode) {
        this.bdBarCode = bdBarCode;
    }

    public void setSubSccSlot(String subSccSlot) {
        this.subSccSlot = subSccSlot;
    }

    /**
     * Together with isHaveCpu(), this setter forms the JavaBeans boolean property haveCpu.
     */
    public void setHaveCpu(boolean isHaveCpu) {
        this.isHaveCpu = isHaveCpu;
    }

    public void setLaserId(String laserId) {
        this.laserId = laserId;
    }
}
