/*
 * Helpers that cut indexes out of OID strings.
 */
package com.huawei.unic.ip.util;

/**
 * Cuts the ifIndex out of an OID
 */
public final class IfIndexTool {
    private IfIndexTool() {
    }

    public static String getIfIndex(String oid) {
        int index = oid.lastIndexOf('.');
        if (-1 != index) {
            return oid.substring(index + 1);
        } else {
            return "";
        }
    }

    /**
     * Removes every occurrence of oidValue from oid, not only a leading one.
     */
    public static String getDomainIndex(String oidValue, String oid) {
        return oid.replace(oidValue, "");
    }

}
