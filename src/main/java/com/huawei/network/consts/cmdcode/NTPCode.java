/*
 * Declares NTP and clock-synchronisation integer codes as compile-time constants. The four NTP
 * codes descend from delete (8454393) down to query (8454390).
 */
package com.huawei.network.consts.cmdcode;

public interface NTPCode {
 
	public static final int EML_NTP_CMD_DELETE = 8454393;	
	public static final int EML_NTP_CMD_CONFIG = 8454392;
	public static final int EML_NTP_CMD_DETAIL_QUERY = 8454391;
	public static final int EML_NTP_CMD_QUERY = 8454390;
	
	public static final int RT_CMD_NTP_FEATURSYNC =8454389;
	public static final int EML_CLOCK_CMD_BATCH_QUERY_SYNC_DETAIL = 8454929;
	public static final int EML_CLOCK_CMD_BATCH_CONFIG_SYNC_DETAIL = 8454930;
}
