/*
 * Names the master, slave and na control roles, each with a lowercase string value.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * master and slave
 */
public enum MasterControlEnum {
    MASTER("master"),
    SLAVE("slave"),
    NA("na");
    private String controlValue = null;

    MasterControlEnum(String cmdType) {
        controlValue = cmdType;
    }

    public String getControlValue() {
        return controlValue;
    }

}
