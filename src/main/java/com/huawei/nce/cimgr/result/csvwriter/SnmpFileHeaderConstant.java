/*
 * Holds header text constants; the ones ending in "=" are key prefixes, and the private
 * constructor blocks instantiation.
 */
package com.huawei.nce.cimgr.result.csvwriter;

public final class SnmpFileHeaderConstant
{
    public static final String SDK_VERSION = "version=" + "1.0.0";

    public static final String NE_IP = "neip=";

    public static final String SYS_NAME = "sysname=";

    public static final String BEGIN = "begin";

    public static final String END = "end";

    private SnmpFileHeaderConstant()
    {
    }

}
