/*
 * Names integer command codes for RPS system info, login user passwords, resource deletion
 * notices, the management web and per-role user management.
 */
package com.huawei.network.consts.cmdcode.rps;

public interface RPSConstDefine
{
    public static final int ACCESS_CMD_RPS_QUERY_SYSTEM_INFO = 10487576;
    
    public static final int ACCESS_CMD_RPS_MODIFY_SYSTEM_INFO = 10487580;
    
    public static final int ACCESS_CMD_RPS_QUERY_LOGIN_USER_PASSWORD = 10487584;
    
    public static final int ACCESS_CMD_RPS_CREATE_LOGIN_USER_PASSWORD = 10487585;
    
    public static final int ACCESS_CMD_RPS_MODIFY_LOGIN_USER_PASSWORD = 10487586;
    
    public static final int ACCESS_CMD_RPS_DELETE_LOGIN_USER_PASSWORD = 10487587;
    
    public static final int ACCESS_CMD_RPS_DEV_NOTIFY_RESOURCE_DELETED = 10487597;
	
	/**
	 * These codes are not in ascending order. The web code is 10487671, then admin, engineer and
	 * operator run down from 10487669 to 10487667, and the watcher role sits far off at 10488016.
	 */
	public static final int ACCESS_CMD_RPS_OPEN_MANAGE_WEB = 10487671;
	
	public static final int ACCESS_CMD_RPS_ADMIN_USER_MANAGE = 10487669;
	
	public static final int ACCESS_CMD_RPS_ENGINEER_USER_MANAGE = 10487668;
	
	public static final int ACCESS_CMD_RPS_OPER_USER_MANAGE = 10487667;
	
	public static final int ACCESS_CMD_RPS_WATCHER_USER_MANAGE = 10488016;
	
	
}
