/*
 * Declares five consecutive integer codes, 54746 to 54750, for task-monitor login and logout,
 * data-centre task query and update, and client probing.
 */
package com.huawei.network.consts.cmdcode;

public interface NesoftMgrCmdCode {
	//EML向EMSWEB中的taskmonitor发送消息
	public static final int NESOFTMGR_LOGIN_TASKMONITOR = 54746;
	
	public static final int NESOFTMGR_LOGOUT_TASKMONITOR = 54747;
    
	public static final int NESOFTMGR_QUERY_DCTASK = 54748;
    
	public static final int NESOFTMGR_UPDATE_DCTASK = 54749;
    
	public static final int NESOFTMGR_PROBE_CLIENT = 54750;
    
}
