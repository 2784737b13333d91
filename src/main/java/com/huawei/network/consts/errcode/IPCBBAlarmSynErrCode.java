/*
 * Lists int codes named as alarm synchronisation errors: fifteen consecutive values from
 * 0x20a0cb91 to 0x20a0cb9f, plus two in the 0x2400xxxx range.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBAlarmSynErrCode 
{
    /**
     * Though named BASE, this is itself a code, and the entries below are separate literals rather
     * than offsets from it, so changing it moves none of them.
     */
    public static final int EML_ALARM_ERROR_BASE                = 0x20a0cb91;
    public static final int EML_ALARM_ERROR_CFG_PATH_ERROR      = 0x20a0cb92;
    public static final int EML_ALARM_ERROR_CFG_GET_FIELD_ERROR = 0x20a0cb93;
    public static final int EML_ALARM_ERROR_DEVINFO_INITED      = 0x20a0cb94;
    public static final int EML_ALARM_ERROR_EMF_ERROR           = 0x20a0cb95;
    public static final int EML_ALARM_ERROR_NO_SUCH_DEV         = 0x20a0cb96;
    public static final int EML_ALARM_ERROR_DEV_IN_SYN          = 0x20a0cb97;
    public static final int EML_ALARM_ERROR_DEV_NOT_IN_SYN      = 0x20a0cb98;
    
    public static final int EML_ALARM_ERROR_NO_SUPORT_VERSION1   = 0x20a0cb99;
    public static final int EML_ALARM_ERROR_SNMP_PP_ERROR       = 0x20a0cb9a;
    public static final int EML_ALARM_ERROR_MIB_TABLE_EMPTY     = 0x20a0cb9b;
    public static final int EML_ALARM_ERROR_MIB_DATA_ERROR      = 0x20a0cb9c;
    public static final int EML_ALARM_ERROR_ANALYSIS_MIB_DATA_ERROR  = 0x20a0cb9d;
    public static final int EML_ALARM_ERROR_CONVERT_ALARM_ERROR      = 0x20a0cb9e;
    public static final int EML_ALARM_ERROR_ALARM_DLL_ERROR          = 0x20a0cb9f;
    /**
     * NO_TARGETHOST and NO_SUPPRESS leave the 0x20a0cbxx run for 0x24000154 and 0X240001ED.
     */
    public static final int EML_ALARM_ERROR_NO_TARGETHOST            = 0x24000154;
    
    
    public static final int EML_ALARM_ERROR_NO_SUPPRESS = 0X240001ED;
}
