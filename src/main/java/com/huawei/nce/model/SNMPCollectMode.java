package com.huawei.nce.model;

/**
 * Lists the four SNMP collection styles: walk, get, getbulk and getnext.
 */
public enum SNMPCollectMode {
    WALK,
    GET,
    GETBULK,
    GETNEXT;


}
