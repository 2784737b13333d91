/*
 * Names integer command codes for port queries, TP names and ERPS ring operations as interface
 * constants. Java makes these implicitly public, static and final, and inlines each literal into
 * the code that uses it. A changed value therefore takes effect only in classes recompiled against
 * it.
 */
package com.huawei.network.consts.cmdcode.e2e;

public interface nmlip_common_cmdcode
{
    public static final int QCMD_GET_IPOVERPW_PORTRES = 11536435; // IPoverPW端口信息
    
    public static final int QCMD_GET_VPLS_PORTRES = 11536446; // VPLS端口信息
    
    public static final int QCMD_GET_TPNAME = 11537211;	//查询TPName

	// ERPS客户命令字
	
	public static final int QCMD_GET_ERPS_PORT_RES = 11537300;  	// 查询ERPS端口信息 
	public static final int QCMD_GET_ERPS_PORT_RES_NAME = 11537301; 	// 查询ERPS端口名称
	public static final int QCMD_CREATE_ERPS_REING_INSTANCE = 11537302; 	// 创建ERPS环
	public static final int QCMD_GET_ERPS_VCHANNEL_STATUS = 11537303;	// 查询ERPS虚通道状态
	public static final int QCMD_GET_ERPS_VCHANNEL_VLAN = 11537304;	// 查询ERPS虚通道VLAN绑定信息
	public static final int QCMD_ENABLE_ERPS_VCHANNEL = 11537305;		// 配置ERPS虚通道状态
	/**
	 * Its ERPS neighbours run from 11537300 to 11537309, but this code sits below that range at
	 * 11537241.
	 */
	public static final int QCMD_ADD_ERPS_VCHANNEL_VLAN = 11537241; 	// 绑定ERPS虚通道VLAN信息
	public static final int QCMD_DEL_ERPS_VCHANNEL_VLAN = 11537306;	// 删除ERPS虚通道VLAN信息
	public static final int QCMD_BIND_ERPS_SUB_RING = 11537307;		// 绑定ERPS 子环
	public static final int QCMD_ADD_ERPS_MAIN_RING_VLAN_TABLE = 11537308;	// 添加ERPS主环VLAN表
	public static final int QCMD_DEL_ERPS_MAIN_RING_VLAN_TABLE = 11537309;	// 删除ERPS主环VLAN表
	
	public static final int QCMD_MODIFY_ERPS_REING_INSTANCE = 11545675;   //修改ERPS环
	public static final int QCMD_GET_MEP_FOR_ERPS = 11545676;
}
