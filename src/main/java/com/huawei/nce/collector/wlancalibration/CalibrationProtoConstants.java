/*
 * Holds the fixed values shared by the calibration packet builder and the field table: header sign
 * and encoding, item key names, service and record type ids, and the record size budget per
 * packet.
 */
package com.huawei.nce.collector.wlancalibration;

/**
 * Wlan校准常量类
 *
 */
public final class CalibrationProtoConstants
{
    public static final int SERVICETYPE_RADIOCALIBRATION = 14;

    public static final int RECORDTYPE_RADIOCALIBRATION = 6;

    public static final String SIGN = "HACC";

    public static final String ENCODING_UTF8 = "UTF-8";


    public static final String ENDFLAG = "endFlag";

    public static final String APMAC = "apMac";

    public static final String APRADIO = "apRadio";

    /**
     * 5 × 1024 = 5120 bytes of serialized records per packet.
     */
    public static final int PACKET_MAX_BYTE_SIZE = 5 * 1024;

    // 不允许外部构造
    private CalibrationProtoConstants(){}
}
