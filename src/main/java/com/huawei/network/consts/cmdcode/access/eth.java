/*
 * Declares integer codes for ETH board and port operations as interface constants, each implicitly
 * public, static and final. All values are distinct but are not declared in numeric order. One of
 * them, 26052, has five digits, while the rest lie near 10.48 million.
 */
package com.huawei.network.consts.cmdcode.access;

public interface eth
{
	int ACCESS_CMD_ETH_CLEAR_CONFLICTSTAT = 10486557;
	int ACCESS_CMD_ETH_QUERY_QUEUESHAPING = 10486796;
	int ACCESS_CMD_ETH_CONF_QUEUESHAPING = 10486797;
	int ACCESS_CMD_ETH_GET_BOARDE2ECCINFO = 10486862;
	int ACCESS_CMD_ETH_SET_BOARDE2ECCINFO  = 10486863;
	int ACCESS_CMD_ETH_QRY_MDU_UPPORT = 10486947; //QueryMduSupport

	int ACCESS_CMD_ETH_QUERY_BOARD_RATE = 10487059;
	int ACCESS_CMD_ETH_SET_ANTIDOSPACKETLIMIT = 10487092;
	int ACCESS_CMD_ETH_QRY_ANTIDOSPACKETLIMIT = 10487093;
	
	int ACCESS_CMD_ETH_SET_PORTTYPE = 10487041;

	
	int ACCESS_CMD_ETH_OPEN_AND_CLOSE_VCTWIN = 10487158; // 打开并关闭 vct 测试
	int ACCESS_CMD_ETH_OPEN_AND_CLOSE_LBTESTWIN = 10487194; //打开并关闭 LB Test
	/**
	 * Each test code here is one below its window code: 10487193 is under 10487194, and VCT_TEST's
	 * 10487157 is under 10487158.
	 */
	int ACCESS_CMD_ETH_LOOPBACK_TEST = 10487193;
	int ACCESS_CMD_ETH_VCT_TEST =10487157;

	int ACCESS_CMD_ETH_TEST_DEVLINK = 10487394; //设备链路测试
	int ACCESS_CMD_ETH_REG_DEVLINK  =10487395;
	int ACCESS_CMD_ETH_DUMP_ETHPORT = 10487359; //查看端口统计信息
	int ACCESS_CMD_ETH_ERPS_QRY_PORT = 10487474; //查看erps的端口信息
	int ACCESS_CMD_ETH_QRY_STATISTICS = 10487484;
	int ACCESS_CMD_10485771 = 10485771;
	int ACCESS_CMD_26052 = 26052;
	int ACCESS_CMD_10485772 = 10485772;
	// 扩容ETH 板命令
	int ACCESS_CMD_ETHEXP_ENABLE_PORT_NAC = 10487809; // 开启端口认证
	int ACCESS_CMD_ETHEXP_DISABLE_PORT_NAC = 10487810; // 禁止端口认证

	//  拓扑结构
	int ACCESS_CMD_ETH_NBIQRY_PORT_SPFINFO = 10487875;
	int ACCESS_CMD_XPONONU_QRY_ETH_PORT_EXTINFO= 10487876;

	int ACCESS_CMD_ETH_UPDATE_PORTS_ROLE = 10487998; // 修改多个 Port的角色

	/**
	 * These two names lack the ACCESS_ prefix used elsewhere, so callers must use them exactly as
	 * spelled.
	 */
	int CMD_ETH_CFG_PORT_LINK_FLAP = 10488238; // 配置端口快速震荡
	int CMD_ETH_QRY_PORT_LINK_FLAP= 10488239; // 查询端口快速震荡

	int ACCESS_CMD_ETHEXP_QUERY_VN_UPLINK = 10488533; //查询集群 网 上联 信息
	/**
	 * Four consecutive codes, 10488597 through 10488600.
	 */
	int ACCESS_CMD_10488597 = 10488597;
	int ACCESS_CMD_10488598 = 10488598;
	int ACCESS_CMD_10488599 = 10488599;
	int ACCESS_CMD_10488600 = 10488600;
}
