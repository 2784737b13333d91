/*
 * Declares access command codes for service-port and ONT tasks: dynamic-binding deletion,
 * shaping-group management, backup records, QoS flow lookup, user VLAN delivery, MAC
 * authentication and service deactivation. Fields are implicitly public static final compile-time
 * constants, so the code that uses them holds copies of the values and must be recompiled after
 * any change.
 */
package com.huawei.network.consts.cmdcode.access;

public interface pvcexp {
	/*ONT动态绑定*/
	public static final int ACCESS_CMD_PVCEXP_DEL_DYNAMIC_BINDING = 0xA00322;//删除动态绑定列表
	/*IPv6ONT黑名单*/
	public static final int ACCESS_CMD_PVCEXP_DEL_IPV6_DYNAMIC_BINDING = 0xa00324;//IPv6删除动态绑定
	/**
	 * IPv6 and MAC binding deletions take the adjacent codes 0xa00324 and 0xa00325.
	 */
	public static final int ACCESS_CMD_PVCEXP_DEL_MAC_DYNAMIC_BINDING  = 0xa00325;//MAC删除动态绑定
	/** ONT服务流端口 */
	public static final int ACCESS_CMD_PVCEXP_QRY_SRV_PORT_ID_VISIBLE = 0xa004a4;//查询下行可视的业务流端口
	
	/** 性能管理24h */
	public static final int ACCESS_CMD_PVC_DUMP_SERVICEPORT = 0xA0063E;//服务流端口
	
	/** Shaping Group **/
	public static final int ACCESS_CMD_PVCEXP_POLL_SHAPING_GROUP = 0xA0069A;//轮询汇聚组并填充父节点
	/**
	 * Shaping-group codes run consecutively from 0xA0069A to 0xA006A2, then the refresh code jumps
	 * to 0xA006DC.
	 */
	public static final int ACCESS_CMD_PVCEXP_ADD_SHAPING_GROUP = 0xA0069B;//创建汇聚组
	public static final int ACCESS_CMD_PVCEXP_MODIFY_SHAPING_GROUP = 0xA0069C;//更新汇聚组
	public static final int ACCESS_CMD_PVCEXP_DEL_SHAPING_GROUP = 0xA0069D;//删除汇聚组
	public static final int ACCESS_CMD_PVCEXP_CONFIG_MERGE_QUEUE_PROFILE = 0xA0069E;//汇聚组添加队列汇聚模板
	public static final int ACCESS_CMD_PVCEXP_CONFIG_QUEUE_SHAPING = 0xA0069F;//汇聚组添加队列整形
	public static final int ACCESS_CMD_PVCEXP_ADD_SUBS_MEMBER = 0xA006A0;//向汇聚组中添加成员
	public static final int ACCESS_CMD_PVCEXP_DEL_SUBS_MEMBER = 0xA006A1;//从汇聚组中移除成员
	public static final int ACCESS_CMD_PVCEXP_QRY_SHAPING_GROUP = 0xA006A2;//轮询汇聚组信息
	public static final int ACCESS_CMD_PVCEXP_QRY_RESFRESH_SP_SWITCH = 0xA006DC;//刷新后台Shaping开关
	/**
	 * Hex 0x006bd8 equals decimal 27608, as in the name.
	 */
	public static final int ACCESS_CMD_27608 = 0x006bd8;
	
	/**
	 * 0x003508 is decimal 13576, matching the name; it lies outside the 0xA0xxxx block that most
	 * other codes here use.
	 */
	public static final int ACCESS_CMD_13576 = 0x003508;
	
	/**
	 * Backup query and delete use the adjacent codes 0xA00810 and 0xA00811.
	 */
	public static final int ACCESS_CMD_PVCEXP_QRY_BACKUP_INFO = 0xA00810;//查询备份信息
	public static final int ACCESS_CMD_PVCEXP_BACKUP_DELRECORD = 0xA00811;//删除备份信息
	
	/***********************QOS 客户端使用的命令字*************************/
	public static final int ACCESS_CMD_QRY_FLOW_INDEX_BY_PARA = 0xA00846;//根据流策略查询流index
	
	public static final int ACCESS_CMD_PVC_DUMP_ONT_SERVICEPORT = 0xA00877;//ONT服务流端口
	
	public static final int ACCESS_CMD_PVC_NOTIFY_SET_USER_VLAN = 0xA00935;//数据库下发用户VLAN给ONT
	public static final int ACCESS_CMD_PVC_QRY_SRV_STATUS = 0xA00939;//查询服务端口状态
	
	/***********************二次认证 客户端使用的命令字*************************/
	public static final int ACCESS_CMD_PVCEXP_CFG_H8021X = 0xA0094D;  //MAC认证配置
	
	/***********************去激活认证 客户端使用的命令字*************************/
	public static final int ACCESS_CMD_ACCESS_CMD_DEACTIVE_SRVPORT_SECOND_AUTH = 0xa009ff;
	public static final int ACCESS_CMD_PVCEXP_QRY_UPETHPORT = 0xA00A63;
	
}
