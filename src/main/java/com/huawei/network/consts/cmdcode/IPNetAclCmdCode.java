/*
 * Holds the int command codes for net-ACL work as implicitly public static final interface fields.
 * Eighteen consecutive values from 0x0080114f to 0x00801160 form three groups of five in add,
 * configure, delete, list query, detail query order, followed by three deploy codes.
 */
package com.huawei.network.consts.cmdcode;

/**
 * <ACL相关命令码>
 */
public interface IPNetAclCmdCode {

	public static final int NETACL_CMD_ADD_TMIERANGE        = 0x0080114f;//增加时间段
    public static final int NETACL_CMD_CONFIG_TMIERANGE     = 0x00801150;//配置时间段
    public static final int NETACL_CMD_DELETE_TMIERANGE     = 0x00801151;//删除时间段
    public static final int NETACL_CMD_QUERYBASE_TMIERANGE  = 0x00801152;//查询时间段列表
    public static final int NETACL_CMD_QUERYDEATIL_TMIERANGE = 0x00801153;//查询时间段详细信息
    
    /**
     * The group codes start at 0x00801154, right after the last time-range code 0x00801153.
     */
    public static final int NETACL_CMD_ADD_TEMPLATE        	= 0x00801154;//增加ACL组
    public static final int NETACL_CMD_CONFIG_TEMPLATE     	= 0x00801155;//配置ACL组
    public static final int NETACL_CMD_DELETE_TEMPLATE     	= 0x00801156;//删除ACL组
    public static final int NETACL_CMD_QUERYBASE_TEMPLATE  	= 0x00801157;//查询ACL组列表
    public static final int NETACL_CMD_QUERYDEATIL_TEMPLATE = 0x00801158;//查询ACL组详细信息
    
    public static final int NETACL_CMD_ADD_RESUORCE         = 0x00801159;//增加资源配置信息
    public static final int NETACL_CMD_CONFIG_RESUORCE      = 0x0080115a;//配置资源配置信息
    public static final int NETACL_CMD_DELETE_RESUORCE      = 0x0080115b;//删除资源配置信息
    public static final int NETACL_CMD_QUERYBASE_RESUORCE   = 0x0080115c;//查询基本信息
    public static final int NETACL_CMD_QUERYDEATIL_RESUORCE = 0x0080115d;//查询详细信息
    
    public static final int NETACL_CMD_DEPLOY_VERFY         = 0x0080115e;//配置确认
    public static final int NETACL_CMD_DEPLOY_RESOURCE      = 0x0080115f;//配置策略
    public static final int NETACL_CMD_DEPLOY_DEVICE        = 0x00801160;//配置设备对象
    /**
     * This queryable deploy code, 0x00b00ff8, lies outside that run and is a different value from
     * NETACL_CMD_DEPLOY_RESOURCE (0x0080115f).
     */
    public static final int QCMD_NETACL_DEPLOY_RESOURCE     = 0x00b00ff8;//(Queryable)配置策略         
}
