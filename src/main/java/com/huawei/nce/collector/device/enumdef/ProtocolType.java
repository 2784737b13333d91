/*
 * Protocol kinds whose toString returns the label stored with each constant.
 */
package com.huawei.nce.collector.device.enumdef;

/**
 * 协议类型枚举类型
 */
public enum ProtocolType {
    QX("QX"),
    EQX("EQX"),
    OPTIX_SBS("OPTIX_SBS");

    private String name;

    @Override
    public String toString(){
        return name;
    }

    ProtocolType(String name){
        this.name = name;
    }

}
