/*
 * Declares fifteen integer code constants and no behaviour; as interface fields each is implicitly
 * public, static and final.
 */
package com.huawei.network.consts.cmdcode;

/**
 * These are compile-time constants, so their values are copied into every class that uses them,
 * and changing one needs those classes recompiled.
 */
public interface IPCBBIFInventoryCmdCode {
    int CMD_IF_INVENTORY_IMPORT = 8585464;
    int DMS_CMD_INV_QUERY_OM_STAT = 8585586;
    int DMS_CMD_INV_QUERY_OPITCALMODULE = 8585587;
    int DMS_CMD_QUERY_DEVERSION_BY_DEVTYPE = 8585551;
    int DMS_CMD_QUERY_OSVERSION_BY_DEVTYPEANDVER = 8585552;
    int DMS_CMD_RES_CLOSE_SLIDEVIEW = 48841;
    int DMS_CMD_RES_MODIFY_IFRES = 48771;
    int DMS_CMD_RES_QUERY_ALL_DEVTYPE = 8585550;
    int DMS_CMD_RES_QUERY_ALL_GROUP = 8585553;
    int DMS_CMD_RES_QUERY_ALL_IFTYPE = 48779;
    int DMS_CMD_RES_QUERY_ALL_IF_RATE = 8586137;
    int DMS_CMD_RES_QUERY_IFRES = 48795;
    int DMS_EML_CMD_QUERY_FDN = 8586309;
    int DMS_RRPP_INIT_STATUS = 8585485;
    /**
     * Every value in this interface is distinct, so no two names here compare equal.
     */
    int Q_DMS_CMD_RES_MODIFY_IFRES = 8393350;
}
