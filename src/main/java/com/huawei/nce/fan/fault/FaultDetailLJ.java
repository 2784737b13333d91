/*
 * Holder of one name string with a getter and setter, alongside two static methods typed to
 * convert between itself and FaultDetail.
 */
package com.huawei.nce.fan.fault;

/**
 * 告警详细信息(对应告警实体)
 *
 */
public class FaultDetailLJ {


    private String name;
    public static FaultDetail toFaultDetail(FaultDetailLJ faultDetailLJ) {
        return new FaultDetail("");
    }
    public static FaultDetailLJ toFaultDetailLJ(FaultDetail faultDetail) {
        return new FaultDetailLJ();
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
