package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.bean;

/**
 * One stored topology context value: its key (gatewayType, lswType, gatewayVpnName or
 * serviceGatewayType) and its value.
 */
public class NetContextPara {
    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
