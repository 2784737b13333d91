/*
 * Declares integer codes for creating, running, stopping and querying PRBS tests, inserting error
 * codes and reporting results. The values rise from 8586124 but skip some numbers. The report
 * codes form their own consecutive block from 8586143 to 8586146.
 */
package com.huawei.network.consts.cmdcode;

public interface NePrbsCmdCode {
	
	public static final int EML_CMD_CREATE_PRBS_TEST=8586124;
	public static final int EML_CMD_MODIFY_PRBS_TEST=8586125;	
	public static final int EML_CMD_DELETE_PRBS_TEST=8586126;
	public static final int EML_CMD_QUERY_PRBS_TEST=8586127;
	public static final int EML_CMD_START_PRBS_TEST=8586128;
	public static final int EML_CMD_STOP_PRBS_TEST=8586129;
	public static final int EML_CMD_INSERT_PRBS_ERRCODE=8586130;
	public static final int EML_CMD_STOP_PRBS_ERRCODE=8586131;
	public static final int EML_CMD_QUERY_PRBS_RESULT_DB=8586132;
	public static final int EML_CMD_QUERY_PRBS_RESULT_DEV=8586133;
	public static final int EML_CMD_CLEAR_PRBS_HIS_RESULT=8586134;
	/**
	 * Two values are skipped here, 8586135 before this code and 8586137 after it, so the numbers
	 * stop being consecutive.
	 */
	public static final int EML_CMD_QUERY_PRBS_TESTPARA=8586136;
	public static final int EML_CMD_QUERY_PRBS_REALTIME_RESSULT=8586138;
	public static final int EML_CMD_PRBS_SEGRESULT_RPT=8586143;
	public static final int EML_CMD_PRBS_INTERVALRESULT_RPT=8586144;
	public static final int EML_CMD_PRBS_TOTALRESULT_RPT=8586145;
	public static final int EML_CMD_PRBS_ERRESULT_RPT=8586146;
	public static final int EML_CMD_QUERY_PRBS_RUNLOG=8586165;
}
