/*
 * Lists vendors with display keys. toString and getKey both return the key, which is empty for
 * NONE and differs from most constant names, such as "Huawei" for HUAWEI, so valueOf cannot parse
 * it.
 */
package com.huawei.nce.model;

public enum VendorEnum
{
    NONE(""),
    HUAWEI("Huawei"),
    CISCO("Cisco"),
    JUNIPER("Juniper"),
    ALU("ALU"),
    REDBACK("Redback"),
    TELLABS("Tellabs"),
    ZTE("ZTE"),
    MAIPU("Maipu"),
    FIBERHOME("FiberHome"),
    BITWAY("Bitway"),
    H3C("H3C"),
    NEC("NEC"),
    OTHER("Other");

    private String key;

    private VendorEnum(String key)
    {
        this.key = key;
    }

    @Override
    public String toString()
    {
        return key;
    }

    public String getKey()
    {
        return this.key;
    }
}
