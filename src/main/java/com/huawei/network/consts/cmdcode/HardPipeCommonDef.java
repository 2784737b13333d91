/*
 * Holds a single int code for querying link information by OID.
 */
package com.huawei.network.consts.cmdcode;

public interface HardPipeCommonDef {
    int QUERY_LINK_INFO_BY_OID = 2794730;
}
