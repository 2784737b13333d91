/*
 * Declares named int error codes as constants on an interface. Interface fields are implicitly
 * public, static and final, so these are compile-time constants that javac copies into every class
 * using them, and a changed value only takes effect once those classes are recompiled.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBNeServiceErrCode {
    public static final int NESERVICE_ERRORCODE_IFMODULE_NULL = 603979884;
    public static final int NESERVICE_ERRORCODE_QOSMODULE_NULL = 603979885;
    public static final int NESERVICE_ERRORCODE_IGMPMODULE_NULL = 603979886;
    public static final int NESERVICE_ERRORCODE_NEVRFMODULE_NULL = 603979887;
    public static final int NESERVICE_ERRORCODE_NEROUTERMODULE_NULL = 603979888;
    public static final int NESERVICE_ERRORCODE_NEVSIMODULE_NULL = 603979889;
    public static final int NESERVICE_ERRORCODE_NEPWE3MODULE_NULL = 603979890;
    public static final int NESERVICE_ERRORCODE_NEBASMODULE_NULL = 603979891;
    public static final int NESERVICE_ERRORCODE_DHCPMODULE_NULL = 603979924;
    public static final int NESERVICE_ERRORCODE_NEOAMMODULE_NULL = 603979971;
    public static final int EML_DELETE_STATICARP_NOT_SUPPORT = 603980181;
    public static final int NESERVICE_ERRORCODE_NEVPLSMODULE_NULL = 603980216;
    public static final int EML_OAM_ERROR_BEYOND_MAX_TESTID = 603980246;
    public static final int NESERVICE_ERRORCODE_VRF_UNDEPLOY = 603980299;
    public static final int NESERVICE_ERRORCODE_INTERFACE_UNDEPLOY = 603980300;
    public static final int NESERVICE_ERRORCODE_DATA_NO_CONSISTENT = 603980383;
    /**
     * NEBASEMODULE_NULL (603980405) is a different value from NEBASMODULE_NULL (603979891), so a
     * check against one never matches the other.
     */
    public static final int NESERVICE_ERRORCODE_NEBASEMODULE_NULL = 603980405;
    public static final int EML_INTERFACE_HAS_CONFIGED_VLAN = 570425753;
}
