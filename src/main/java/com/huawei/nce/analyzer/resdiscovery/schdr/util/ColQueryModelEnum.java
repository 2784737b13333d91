/*
 * Collection query modes as byte codes: 0 pulls topology without attributes, 1 pulls resources
 * with attributes.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.util;

public enum ColQueryModelEnum {
    //静态拓扑拉取：不带属性采集
    NOATTRS((byte)0),

    //资源信息拉取：带属性采集
    ALLATTRS((byte)1);;

    private byte value;


    ColQueryModelEnum(byte value){
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
