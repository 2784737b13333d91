/*
 * Holds one interface row: name, physical state, auto-negotiation, duplex, bandwidth, inbound and
 * outbound utilization, and lag. All eight values are strings kept exactly as given, so no unit or
 * number format is enforced. Each field has a plain setter and getter.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.table;

/**
 * 接口信息
 *
 */
public class InterfaceInfo {
    /**
     * 接口名称
     */
    private String interfaceName;

    /**
     * 物理协议状态
     */
    private String phy;

    /**
     * 自协商标识
     */
    private String autoNeg;

    /**
     * 双工模式
     */
    private String duplex;

    /**
     * 带宽
     */
    private String bandwidth;

    /**
     * 入方向带宽利用率
     */
    private String inUti;

    /**
     * 出方向带宽利用率
     */
    private String outUti;

    /**
     * Lag
     */
    private String lag;

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setPhy(String phy) {
        this.phy = phy;
    }

    public void setAutoNeg(String autoNeg) {
        this.autoNeg = autoNeg;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    /**
     * Stored as raw text. Any unit or suffix stays inside the string and must be handled by the
     * caller.
     */
    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    /**
     * Neither this setter nor setOutUti converts or range-checks the value. The two directions are
     * independent, unrelated strings.
     */
    public void setInUti(String inUti) {
        this.inUti = inUti;
    }

    public void setOutUti(String outUti) {
        this.outUti = outUti;
    }

    /**
     * Any text is accepted, including null when the interface has no lag value.
     */
    public void setLag(String lag) {
        this.lag = lag;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getPhy() {
        return phy;
    }

    public String getAutoNeg() {
        return autoNeg;
    }

    public String getDuplex() {
        return duplex;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getInUti() {
        return inUti;
    }

    public String getOutUti() {
        return outUti;
    }

    public String getLag() {
        return lag;
    }

    /**
     * Prints all eight fields in declaration order. A field that was never set appears as null.
     */
    @java.lang.Override
    public String toString() {
        return "InterfaceInfo(interfaceName=" + this.getInterfaceName() + ", phy=" + this.getPhy() + ", autoNeg=" + this.getAutoNeg() + ", duplex=" + this.getDuplex() + ", bandwidth=" + this.getBandwidth() + ", inUti=" + this.getInUti() + ", outUti=" + this.getOutUti() + ", lag=" + this.getLag() + ")";
    }
}
