/*
 * Lists the command codes for multicast, IGMP snooping and PIM operations as int constants of an
 * interface with no methods. Most codes are hexadecimal: a dense run from 0x801802 to 0x80181C,
 * then sparser values from 0x810000 to 0x8100D0. The VLAN info and maximum entry codes use decimal
 * values 8586228 to 8586232, and the two resource deletion notification codes use 8455007 and
 * 8455008. In Java the 0X and 0x prefixes mean the same thing, so literals written either way are
 * ordinary ints.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 定义组播相关的命令字
 */

public interface IPMulticastCmdCode {
	
	/**
	 * Global query and modify start the run at 0x801802 and 0x801803. The basic configuration add,
	 * query, modify and delete codes follow at 0x801804 to 0x801807.
	 */
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GLOBAY_QUERY       = 0x801802;      // IgmpSnooping全局查询
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GLOBAY_MODIFY      = 0x801803;      // IgmpSnooping全局修改
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_BASIC_ADD          = 0x801804;      // 基础配置添加
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_BASIC_QUERY        = 0x801805;      // 基础配置查询
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_BASIC_MODIFY       = 0x801806;      // 基础配置修改
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_BASIC_DEL          = 0x801807;      // 基础配置删除
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_DETAIL_QUERY       = 0x801808;      // IngmpSnooping详细信息查询
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_FASTJOIN_ADD       = 0x801809;      // fastjoin添加
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_FASTJOIN_DEL       = 0x80180A;      // fastjoin删除
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_SMMMAPING_ADD      = 0x80180B;      // sourcemulticastmapping添加
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_SMMMAPING_DEL      = 0x80180C;      // sourcemulticastmapping删除
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_STAICPORT_ADD       = 0x80180D;      // staticport添加
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_STAICPORT_DEL       = 0x80180E;      // staticport删除
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_STAICMCAST_ADD      = 0x80180F;      // staticmulticast添加
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_STAICMCAST_DEL      = 0x801810;      // staticmulticast删除
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GROUPPOLICY_ADD     = 0x801811;      // grouppolicy添加
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GROUPPOLICY_MODIFY  = 0x801812;      // grouppolicy修改
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GROUPPOLICY_DEL     = 0x801813;      // grouppolicy删除
	/**
	 * After 0x801813 the run skips to 0x801819, so no constant here takes 0x801814 through
	 * 0x801818.
	 */
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_QUERY_VLAN_BASE   = 0x801819;        // vlan基础信息查询
	
	/**
	 * The run also skips 0x80181A. The VSI detail and termination mode queries take 0x80181B and
	 * 0x80181C.
	 */
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GET_VSI_DETAIL   = 0x80181B;     // 查询组播对应的VSI
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GET_IF_TERMINATE_MODE   = 0x80181C;   // 查询端口终结方式
	
	/**
	 * The VLAN channel codes are not consecutive: add is 0x810000, brief query 0x81000D, modify
	 * 0x81000E, delete 0x810017 and detail query 0x810018.
	 */
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_CHANNELGROUP_ADD        = 0X810000;      // 创建VLAN channel
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_CHANNELGROUP_QUERY     = 0x81000D;      // 查询VLAN channel简要信息
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_CHANNELGROUP_MODIFY    = 0X81000E;      // 修改VLAN channel
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_CHANNELGROUP_DEL        = 0X810017;      // 删除VLAN channel
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CHANNELGROUPDETAIL_                                                                                          = 0x810018; // 查询VLAN channel详细信息
	
	/**
	 * The CAC codes run consecutively from 0x810067 to 0x81006C. The group codes below resume
	 * three values higher, at 0x81006F.
	 */
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CAC_ADD                     = 0X810067;      // Add CAC
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CAC_MODIFYGLOBAL    = 0X810068;      // 修改全局CAC
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CAC_MODIFYRES           = 0X810069;      // 修改非全局资源
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CAC_DELGLOBAL      = 0X81006A;      // 删除全局资源
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CAC_DELRES          = 0X81006B;      // 删除资源
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_CAC_QUERYDET       = 0X81006C;      // 查询详细信息
	
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_GROUP_ADD           = 0X81006F;      // IGMPSnooping Group Add
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_GROUP_MODIFYRES     = 0X810070;      // IGMPSnooping Group 单板资源修改
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_GROUP_DELRES     = 0X810071;      // IGMPSnooping Group 单板资源删除
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_GROUP_QUERYDETAIL     = 0X810072;      // IGMPSnooping Group详细信息查询
	
	/**
	 * The PIM global query at 0x81007D follows the last group code, 0x810072.
	 */
	public static final int EML_MULTICAST_CMD_PIM_GLOBAL_QUERY =0X81007D; //全局查询
	
	
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GET_VRF_DETAIL   = 0x8100CA;     // vrf查询
	/**
	 * The VRF and VSI list queries, 0x8100CA and 0x8100D0, are the highest hexadecimal values in
	 * this interface.
	 */
	public static final	int	EML_MULTICAST_CMD_IGMPSNOOPING_GET_VSILST_DETAIL   = 0x8100D0;  //vsilst为批量查询VSI接口组播项
	
	
	
	

	
	
	
	/**
	 * This group switches to decimal literals, 8586228 to 8586232, for VLAN info and the per-VLAN
	 * entry capacity.
	 */
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_MODIFY_VLANINFO     = 8586228;    // 修改VLAN Info
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_DELETE_VLANINFO     = 8586229;    // 删除VLAN Info
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_QUERY_VLANINFO     = 8586230;    // 查询VLAN Info
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_MODIFY_VLANMAXENTRY     = 8586231;    // 修改VLAN下的表项容量值
	public static final int EML_MULTICAST_CMD_IGMPSNOOPING_DELETE_VLANMAXENTRY     = 8586232;    // 删除VLAN下的表项容量
	
	/**
	 * The two notification codes differ only in the kind of resource deleted, VSI at 8455007 and
	 * interface at 8455008, so a receiver can tell them apart by value alone.
	 */
	public static final int RT_CMD_MULTICAST_VSIRES_NOTIFY_NMDEL= 8455007;     //接收网管对资源删除的通知，以做缓存相关更新
	public static final int RT_CMD_MULTICAST_IFRES_NOTIFY_NMDEL= 8455008;     //接收网管对资源删除的通知，以做缓存相关更新

    
}
