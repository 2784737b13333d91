/*
 * Collects the command codes for MAC address operations as int constants of an interface with no
 * methods. The VLAN MAC aging time codes use decimal literals 8454333 to 8454336. The forwarding,
 * learning and aging codes use a consecutive hexadecimal run starting at 0xBF41, and one resource
 * deletion notification code uses 8454951. Hex and decimal literals are both plain int values, so
 * only the numeric value matters when codes are compared.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 定义MAC相关的命令字
 */

public interface IPMacCmdCode {

    
    //MAC命令
    static final int	EML_MAC_CMD_QUERY_VLAN_AGING_TIME      = 8454333;	    // 获取vbi下vlan的mac老化时间
    static final int	EML_MAC_CMD_ADD_VLAN_AGING_TIME      	 = 8454334;			// 为vlan设置mac老化时间
    static final int	EML_MAC_CMD_MOD_VLAN_AGING_TIME       	 = 8454335;			// 修改vlan的mac老化时间
    static final int	EML_MAC_CMD_DEL_VLAN_AGING_TIME       	 = 8454336;			// 删除vlan的mac老化时间
    
    
    //模板支持实现的命令字
    static final int	EML_MAC_CMD_QUERY_DYN_FORWARD  = 0xBF41;// 获取MAC动态转发表项    
    static final int	EML_MAC_CMD_CONVERT_DYN_FORWARD	= 0xBF42;	// 动态地址绑定
    static final int	EML_MAC_CMD_ADD_STATIC_FORWARD	= 0xBF43;	// 静态地址添加
    static final int	EML_MAC_CMD_DEL_STATIC_FORWARD	= 0xBF44;	// 静态地址删除
    static final int	EML_MAC_CMD_MOD_STATIC_FORWARD	= 0xBF45;	// 修改静态地址
    static final int	EML_MAC_CMD_QUERY_STATIC_FORWARD= 0xBF46;	// 获取MAC静态转发表项
    static final int	EML_MAC_CMD_CONVERT_STATIC_FORWARD= 0xBF47;	// 静态地址绑定
    static final int	EML_MAC_CMD_QUERY_L2ETH_PORT	= 0xBF48;	// 获取l2-eth接口
    static final int	EML_MAC_CMD_QUERY_NON_L2_PORT	= 0xBF49;	// 获取非l2-eth接口
    static final int	EML_MAC_CMD_ADD_MACADDR_LEARN	= 0xBF4A;	// 设置端口MAC地址学习开关
    static final int	EML_MAC_CMD_DEL_MACADDR_LEARN	= 0xBF4B;	// 删除端口MAC地址学习开关
    static final int	EML_MAC_CMD_MOD_MACADDR_LEARN	= 0xBF4C;	// 修改端口MAC地址学习开关
    static final int	EML_MAC_CMD_QUERY_MACADDR_LEARN	= 0xBF4D;	// 查询端口MAC地址学习开关
    static final int	EML_MAC_CMD_QUERY_AGING_TIME   = 0xBF4E;	// 查询mac老化时间
    static final int	EML_MAC_CMD_MOD_AGING_TIME	  = 0xBF4F;	// 修改mac老化时间
    /**
     * This closes the run 0xBF41 to 0xBF50. The CX380 and MAC-to-VSI codes below continue it
     * without gaps at 0xBF51, 0xBF52 and 0xBF53.
     */
    static final int	EML_MAC_CMD_DEL_SLIDWND_DATA_SOURCE = 0xBF50;   //删除窗口相关的数据源的缓存（portMac）

    
    
    //cx380需要用到的数据源   
    static final int	EML_MAC_CMD_QUERY_CX380_PORT	  = 0xBF51;	// 获取cx380
    static final int	EML_MAC_CMD_QUERY_CX380_VLANPORT	  = 0xBF52;	// 获取cx380vlan
    
    /**
     * The explicit public modifier changes nothing, because every interface field is already
     * public, static and final.
     */
    public static final int RT_CMD_MAC_RES_DEL_NOTIFY= 8454951;     //接收网管对资源删除的通知，以做缓存相关更新
    
    static final int	EML_MAC_CMD_QUERY_MAC_BIND_VSI	  = 0xBF53;	// 获取动态MAC与vsi的对应关系
 
}
