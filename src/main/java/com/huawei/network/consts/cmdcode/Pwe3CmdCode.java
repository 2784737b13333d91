/*
 * Declares integer codes for PWE3 trail search, PW key queries, OAM CC enabling, template editing
 * and unified-view PW queries, with values spread over several ranges.
 */
package com.huawei.network.consts.cmdcode;

public interface Pwe3CmdCode {

	public static final int TECMDCODE_NF_NMLIP_PWE3_SEARCHTRAIL = 2817963;
	public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_PWKEY = 2818003;
	public static final int TECMDCODE_NF_OAM_CC_ENABLE = 2817905;

	/**
	 * The template codes are listed as modify, delete, add, which is descending order (52573 down
	 * to 52571).
	 */
	public static final int SML_TEMPLATE_CMD_TEMPLATE_MODIFY = 52573;
	public static final int SML_TEMPLATE_CMD_TEMPLATE_DELETE = 52572;
	public static final int SML_TEMPLATE_CMD_TEMPLATE_ADD = 52571;
	public static final int NMLIP_PWE3UNISIGHT_GETOID = 2793977;
	public static final int NMLIP_PWE3_UNISIGHT_GETPWINFO = 2793979;
	public static final int NMLIP_PWE3_UNISIGHT_GETLINKINFO = 2793980;
	public static final int NMLIP_PWE3UNISIGHT_GETPWE3SERVICE = 2793978;
	public static final int NMLIP_PWE3_UNISIGHT_GETPWXCINFO = 2794065;
	public static final int NMLIP_PWE3_UNISIGHT_GETPWE3ELINEXC = 2794339;
	public static final int NMLIP_PWE3_UNISIGHT_GETPWPATHINFO = 2794233;
    public static final int NMLIP_PWE3_QUERY_BASIC_OBJECT = 2794712;

}
