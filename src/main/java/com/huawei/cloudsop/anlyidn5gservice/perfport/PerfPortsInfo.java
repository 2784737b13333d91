/*
 * Holds one result of PerfPortManager.getPerfPortsInfo: the domain type, a PerfPort for each
 * loaded interface id, and names of related interfaces. The static getRelativePortIds and
 * getIfName read it, with getIfName falling back to a default when the name map is null.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

import java.util.Map;

public class PerfPortsInfo {
    /**
     * 域类型
     */
    private String domainType;

    /**
     * 接口实例id -> 端口信息
     */
    private Map<String, PerfPort> perfPortMap;

    /**
     * 接口实例id -> 接口名称
     */
    private Map<String, String> ifNameMap;

    public String getDomainType() {
        return domainType;
    }

    public Map<String, PerfPort> getPerfPortMap() {
        return perfPortMap;
    }

    public Map<String, String> getIfNameMap() {
        return ifNameMap;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    public void setPerfPortMap(Map<String, PerfPort> perfPortMap) {
        this.perfPortMap = perfPortMap;
    }

    public void setIfNameMap(Map<String, String> ifNameMap) {
        this.ifNameMap = ifNameMap;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PerfPortsInfo)) return false;
        final PerfPortsInfo other = (PerfPortsInfo) o;
        // The canEqual check keeps equals symmetric when a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$domainType = this.getDomainType();
        final Object other$domainType = other.getDomainType();
        if (this$domainType == null ? other$domainType != null : !this$domainType.equals(other$domainType))
            return false;
        final Object this$perfPortMap = this.getPerfPortMap();
        final Object other$perfPortMap = other.getPerfPortMap();
        // Map equality depends on PerfPort.equals for each value.
        if (this$perfPortMap == null ? other$perfPortMap != null : !this$perfPortMap.equals(other$perfPortMap))
            return false;
        final Object this$ifNameMap = this.getIfNameMap();
        final Object other$ifNameMap = other.getIfNameMap();
        if (this$ifNameMap == null ? other$ifNameMap != null : !this$ifNameMap.equals(other$ifNameMap)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PerfPortsInfo;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 43, so with all three null the hash is
        // ((1*59+43)*59+43)*59+43 = 357642. Because the maps' contents feed the hash, an instance
        // changes hash when its PerfPorts change and should not be used as a hash key while still
        // being filled.
        final int PRIME = 59;
        int result = 1;
        final Object $domainType = this.getDomainType();
        result = result * PRIME + ($domainType == null ? 43 : $domainType.hashCode());
        final Object $perfPortMap = this.getPerfPortMap();
        result = result * PRIME + ($perfPortMap == null ? 43 : $perfPortMap.hashCode());
        final Object $ifNameMap = this.getIfNameMap();
        result = result * PRIME + ($ifNameMap == null ? 43 : $ifNameMap.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PerfPortsInfo(domainType=" + this.getDomainType() + ", perfPortMap=" + this.getPerfPortMap() + ", ifNameMap=" + this.getIfNameMap() + ")";
    }
}
