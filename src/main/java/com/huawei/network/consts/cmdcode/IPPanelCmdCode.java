/*
 * Gathers integer command and notification codes under readable names, so other code can pick a
 * request type by name instead of by raw number. The interface has no methods and holds no state.
 * Each field is implicitly public, static and final, so any class can read a code through the
 * interface name or implement the interface to use the names unqualified. The codes fall into a
 * few groups. One covers panel, frame, slot, subslot and port queries and a device data change
 * notice. Another adds, deletes and lists pre-boards, and a larger block covers display commands
 * for resource, service and cluster information.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Every constant is a bare int, so the compiler does not stop two names from sharing a number; as
 * declared here, no two constants share a value. The DMF_RES_CMD and DMS_RES_CMD display codes run
 * without gaps from 0xCE40 to 0xCE6C, with 0xCE38, 0xCE3B, 0xCE3E and 0xCE3F outside that run, so
 * check a new display code against all of them before choosing its number. These are compile-time
 * constants, so Java copies their values into the classes that use them, and those classes keep
 * the old number after a change until they are recompiled.
 */
public interface IPPanelCmdCode
{
	/** 查询IP面板*/
	public static final int DMS_EML_ENTITY_CMD_QUERY_DEV_PANEL = 0x0000c341;
	
	/** 设备数据改变*/
	public static final int DMS_EML_ENTITY_NTF_DEV_DATA_CHANGE = 0x0000c342;
	
	/** 查询指定框的详细信息*/
	public static final int DMS_EML_ENTITY_CMD_QUERY_FRAME_DETAIL = 0x0000c343;
	
	/** 查询框中指定槽的详细信息*/
	public static final int DMS_EML_ENTITY_CMD_QUERY_SLOT_DETAIL = 0x0000c344;
	
	/**  显示指定槽的信息*/
	public static final int DMS_EML_ENTITY_CMD_DISPLAY_SLOT_INFO = 0x0000c345;
	
    /*查询框的宽、高、槽位个数 */
    public static final int DMS_EML_ENTITY_CMD_QUERY_FRAME_INFO = 0x0000c94d;
    
    /*查询本端框、槽、子槽、端口的ID */
    public static final int DMS_EML_ENTITY_CMD_QUERY_LOCAL_LINK_INFO = 0x0000c94e;
    
    /*查询槽号的宽、高、子槽、端口个数 */
    public static final int DMS_EML_ENTITY_CMD_QUERY_SLOT_INFO = 0x0000c94f;
    
    /*查询指定子槽下端口个数 */
    public static final int DMS_EML_ENTITY_CMD_QUERY_SUB_SOLT_INFO = 0x0000c950;
    
    /*查询端口的宽、高、起始位置 */
    public static final int DMS_EML_ENTITY_CMD_QUERY_PORT_INFO = 0x0000c951;
	
    /*预上板状态通知 */
    public static final int DMS_EML_ENTITY_CMD_PANEL_ONLINE = 0x0000cd99;
    
    /*查询全量信息 */
    public static final int DMS_EML_ENTITY_CMD_QUERY_DETAIL = 0x008100cd;
    
    /*添加预上板 */
    public static final int DMS_EML_ENTITY_ADD_PREBOARD = 0x008101eb;
    
    /*删除预上板 */
    public static final int DMS_EML_ENTITY_DEL_PREBOARD = 0x008101ec;
    
    /*获取预上板列表 */
    public static final int DMS_EML_ENTITY_GET_PREBOARDLIST = 0x008101ea;	
    
    /*仅临时用 */
    public static final int FDN_EML_CMD_ENTITY_TEMP = 0xB10080; 

    /** 根据portDesc查找所在的槽 */
	public static final int DMS_EML_ENTITY_QINTF_CMD_QUERY_SLOTNUM_BY_PORTDESC = 0x290023;
	
    /*SPU CPU */
    public static final int DMF_RES_CMD_SHOW_SPUSYSINFO_INFO = 0xCE54;
    
	/*SPU资源横幅 */
	public static final int DMF_RES_CMD_SHOW_UCSCCOMMON_INFO = 0xCE53;
    
    /*数据库信息 */
    public static final int DMF_RES_CMD_SHOW_UCDBINFO_INFO = 0xCE52;
    
    /*RPD信息 */
    public static final int DMF_RES_CMD_SHOW_RPDCONN_INFO = 0xCE51;
    
    /*RPD分域信息 */
    public static final int DMF_RES_CMD_SHOW_RPDINFO_INFO = 0xCE50;

    /*分析系统连接状态 */
    public static final int DMF_RES_CMD_SHOW_SIGSERVERCONN_INFO = 0xCE4F;
    
    /*UPS升级状态 */
    public static final int DMF_RES_CMD_SHOW_UPSUPDATESTATUS_INFO = 0xCE4E;
    
    /*ETL工具本端节点信息 */
    public static final int DMF_RES_CMD_SHOW_ETLLOCALNODEINFO_INFO = 0xCE4D;
    
    /*日志分析主机本端节点信息 */
    public static final int DMF_RES_CMD_SHOW_DASLOCALNODEINFO_INFO = 0xCE4C;
    
    /*日志分析主机本端数据库信息*/
    public static final int DMF_RES_CMD_SHOW_DASLOCALDBINFO_INFO = 0xCE4B;
    
    /* 数据库集群状态信息*/
    public static final int DMF_RES_CMD_SHOW_DBCLUSTERINFO_INFO = 0xCE4A;
    
    /*SGMS服务信息 */
    public static final int DMF_RES_CMD_SHOW_SGMSSERVER_INFO = 0xCE40;
    
    /*PLS服务信息*/
    public static final int DMF_RES_CMD_SHOW_PLSSERVER_INFO = 0xCE41;
    
    /*BIS服务信息*/
    public static final int DMF_RES_CMD_SHOW_BISSERVER_INFO = 0xCE42;
    
    /*DAS服务信息*/
    public static final int DMF_RES_CMD_SHOW_DASSERVER_INFO = 0xCE43;
    
    /*ETL服务信息*/
    public static final int DMF_RES_CMD_SHOW_ETLSERVER_INFO = 0xCE44;
    
    /*DAS和分析主机互联信息*/
    public static final int DMF_RES_CMD_SHOW_DASTATIONSERVER_INFO = 0xCE45;
    
    /*UPS服务信息*/
    public static final int DMF_RES_CMD_SHOW_UPSSERVER_INFO = 0xCE46;
    
    /*计费策略鉴权信息PyPolicySync*/
    public static final int DMF_RES_CMD_SHOW_PLYPOLICYSYNC_INFO = 0xCE47;
    
    /*策略推送信息PlsPolicyPush*/
    public static final int DMF_RES_CMD_SHOW_PLSPOLICYPUSH_INFO = 0xCE48;
    
    /*签约用户策略状态PlsSubscriberPolicy*/
    public static final int DMF_RES_CMD_SHOW_PLSSUBSCRIBERPOLICY_INFO = 0xCE49;
    
    /*资源使用情况SpuResourceUsage*/
    public static final int DMF_RES_CMD_SHOW_SPURESOURCEUSAGE_INFO = 0xCE55;
    
    /*SPU模块总线连接SpuCompLink*/
    public static final int DMF_RES_CMD_SHOW_SPUCOMPLINK_INFO = 0xCE56;
    
    /*SSAS服务SspSsasLink*/
    public static final int DMF_RES_CMD_SHOW_SPSSASLINK_INFO = 0xCE57;
    
    /*显示解析文件信息*/
    public static final int DMF_RES_CMD_SHOW_DPICBBFILE_INFO = 0xCE58;
    
    /*显示业务控制结果（黑白名单表）BWList*/
	public static final int DMF_RES_CMD_SHOW_BWLIST_INFO = 0xCE59;
	
	/*系统中现有的所有集群节点ClusterNode*/
	public static final int DMF_RES_CMD_SHOW_CLUSTERNODE_INFO = 0xCE5A;
	
	/*系统中现有的sas信息ClusterSas*/
	public static final int DMF_RES_CMD_SHOW_CLUSTERSAS_INFO = 0xCE5B;
	
	/*用户和业务映射表ClusterMap*/
	public static final int DMF_RES_CMD_SHOW_ClUSTERMAP_INFO = 0xCE5C;
	
	/*IT设备的信息ClusterComponent*/
	public static final int DMF_RES_CMD_SHOW_CLUSTERCOMPONENT_INFO = 0xCE5D;
	
	/*Bypass线路状态BypassLinkState*/
	public static final int DMF_RES_CMD_SHOW_BYPASSLINKSTATE_INFO = 0xCE5E;
	
	/*服务链接状态ServiceLink*/
	public static final int DMF_RES_CMD_SHOW_SERVICELINK_INFO = 0xCE5F;
	
	/*信令许可证License*/
	public static final int DMF_RES_CMD_SHOW_SIGLICENSEINFO_INFO = 0xCE60;
	
	/*SPU处理实体SpuEntity*/
	public static final int DMF_RES_CMD_SHOW_SPUENTITY_INFO = 0xCE61;
	
	/*节点状态表NodeInfo*/
	public static final int DMF_RES_CMD_SHOW_NODEINFO_INFO = 0xCE62;
	
	/*UCSSJ节点信息UcssInfo*/
	public static final int DMF_RES_CMD_SHOW_SPSUCSSINFO_INFO = 0xCE63;
	
	/*安全状态会话*/
	public static final int DMF_RES_CMD_SHOW_SECSTATSESSION_INFO = 0xCE64;
	
	/*证书告警ID证书证书有效期天数*/
	public static final int DMF_RES_CMD_SHOW_CFS_INFO = 0xCE65;
	
	/*显示无线跟踪决策命令WIRELESS_INFO*/
	public static final int DMF_RES_CMD_SHOW_WIRELESS_INFO = 0xCE66;
	
	/*显示ICS侧相关接口连接信息 FDICONNECT_INFO*/
	public static final int DMF_RES_CMD_SHOW_FDICONNECT_INFO = 0xCE67;
	
	/*显示RADIS连接上下线状态 SPSRADIS_INFO*/
	public static final int DMF_RES_CMD_SHOW_SPSRADIS_INFO = 0xCE68;
	
	/*显示ICACHE运行状态 ICACHE_RUN_INFO*/
	public static final int DMF_RES_CMD_SHOW_ICACHE_RUN_INFO = 0xCE69;
	
	/*显示跟踪决策下发域变更信息INFO_PUSH_INFO*/
	public static final int DMS_RES_CMD_SHOW_INFO_PUSH_INFO = 0xCE6A;
	
	/*显示各堆叠网卡连接的主备INTERFACE_INFO*/
	public static final int DMS_RES_CMD_SHOW_CASCADE_INTERFACE_INFO = 0xCE6B;
	
	/*显示组播备份组信息BACKUP_GROUP_INFO*/
	public static final int DMS_RES_CMD_SHOW_BACKUP_GROUP_INFO = 0xCE6C;

	
	/* EMS MEMORY */
	public static final int DMF_RES_CMD_SHOW_MEMORY_INFO = 0xCE38;
	
	/*EMS DISK*/
	public static final int DMF_RES_CMD_SHOW_DISK_INFO = 0xCE3B;
	
	/*EMS CPU*/
	public static final int DMF_RES_CMD_SHOW_CPU_INFO = 0xCE3E;	
    
    /*EMS WebServer*/
    public static final int DMF_RES_CMD_SHOW_WEBSERVER_INFO = 0xCE3F;		

}
