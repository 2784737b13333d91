/*
 * Names command codes for adding, deleting and viewing network element remarks, plus queries for
 * backup count and user configuration parameters.
 */
package com.huawei.network.consts.cmdcode.unitedmgr;

public interface NEMarker {
	/*
	 * AML配置备份管理功能中的网元备注命令字
	 */
	public static final int ADD_NEMARKER = 11535447;// 增加网元备注
	public static final int DELETE_NEMARKER = 11535448; // 删除网元备注
	public static final int QUERY_NEMARKER = 11535449; // 查看网元备注
	
	/*配置备份增加配置备份数量查询命令字*/
	public static final int TECMDCODE_DBBACKUP_QUERY_BKCOUNT = 11535454;
	/*设备在线时修改备份数量，或离线修改后，设备上线时更新备份数量*/
	public static final int CMD_QUERY_USERCFG_PARAM = 11535571;
	
	
}
