package com.huawei.network.consts.cmdcode.access;

public interface epon
{
	/**
	 * These two codes fill the gap in eoc between 10486416 and 10486427. Check any new code
	 * against every interface in this package, not just this one.
	 */
	int ACCESS_CMD_EPON_GET_DTL_DB_PART = 10486417;// 获取数据配置信息
	int ACCESS_CMD_EPON_GET_DTL_DEV_PART = 10486418;
	int ACCESS_CMD_EPON_MOD_SRVLEVELPROFILE = 10486548;// 修改pon 业务基础文件
	int ACCESS_CMD_EPON_LIST_PORT_ONU = 10486549;// 查询列表
	int ACCESS_CMD_EPON_WANQUERY = 10486551;
	int ACCESS_CMD_EPON_ONT_PING_TEST = 10486577;// ONT ping
	int ACCESS_CMD_EPON_ONT_QRY_PING_TEST = 10486578; // 查询 ping结果
	int ACCESS_CMD_EPON_GET_ONU_STAT = 10486597;// 查询onu statistical
	int ACCESS_CMD_EPON_GET_UNI_STAT = 10486598; //查询Uni的 statistical
	int ACCESS_CMD_EPON_SUPPORT_ONU_DOUBLE = 10486611;
	int ACCESS_CMD_EPON_SUPPORT_TYPEC_DOUBLE = 10486613;
	int ACCESS_CMD_EPON_QRY_ONT_STATE = 10486632; // epon qry onu 状态
	int ACCESS_CMD_EPON_UNI_STATE = 10486634; // Cmd 用于部分信息查询

	int ACCESS_CMD_EPON_QUERY_ONT_RESTRICTED = 10486742;//查询 ontRestricted
	int ACCESS_CMD_EPON_LST_PORTPERF = 10486816;// 端口性能
	/**
	 * Declaration order is not numeric. 10486865 comes before 10486822 and 10486843, and later
	 * blocks mix 1048738x with 10487376 and 10487482.
	 */
	int ACCESS_CMD_EPON_CMD_QRY_WAN_INTERFACE= 10486865;
	int ACCESS_CMD_EPON_CHECK_ROGUEONT = 10486822;// 检测流氓ONT
	int ACCESS_CMD_EPON_MOD_SRVPROFILE = 10487011;// 修改服务配置文件
    int ACCESS_CMD_EPON_GET_OPT_MODULE_VENDERINFO = 10487027;// 获取光模块得厂家信息
	int ACCESS_CMD_EPON_LST_ONTLOCATION = 10486843;
	int ACCESS_CMD_EPON_QUERY_WAN_FLOW=10487110;//查询wan口流量
	int ACCESS_CMD_EPON_GET_10GTYPE = 10487254;  // 增加EPON10Gtype 判断

	int ACCESS_CMD_EPON_GET_ONTIPCONFIG= 10487386;
	int ACCESS_CMD_EPON_QRY_NNI_OPTINFO = 10487376; // 查询Nni光模块信息
	int ACCESS_CMD_EPON_QRY_NNI_STATISTICS=10487482;// nni 统计
	int ACCESS_CMD_EPON_RESUME_FACTORY_CFG=10487385;//恢复出厂设置
	int ACCESS_CMD_EPON_SET_ONTIPCONFIG=10487387;//手动配置onu IP
	/**
	 * For these five-digit codes the value is the number in the name. Keep the two equal, because
	 * the name gives no other label for the code.
	 */
	int ACCESS_CMD_24243=24243;//预配置
	int ACCESS_CMD_24282=24282;//删除预配置
	int ACCESS_CMD_25463=25463;//查询类型是否支持预配置
	/**
	 * The name repeats its value like the five-digit ones above, but the value is in the
	 * eight-digit range.
	 */
	int ACCESS_CMD_10486025=10486025;//获取业务配置详细信息
	int ACCESS_CMD_EPON_SET_ONT_PORT_STATICMAC= 10487616;
	int ACCESS_CMD_EPON_DEL_ONT_PORT_STATICMAC = 10487617;
	int ACCESS_CMD_EPON_QRY_ONT_PORT_STATICMAC= 10487618;
	int ACCESS_CMD_EPON_SAVE_CUSTOMIZE_DMARK=10487666;//保存客户化定制的特征码
	int ACCESS_CMD_EPON_CFG_PON_PORT=10487689;//配置对接olt链路
	int ACCESS_CMD_24273 =24273; //epon qry Onu配置类型和Srv配置类型
	int ACCESS_CMD_EPONEXP_QUERY_CONFLICT_ONU=10488015; //查询冲突ONU
	int ACCESS_CMD_EPON_GET_ACCESS_CTRL_SWITCH=10488098;//获取CTC ONU声音接入开关
	int ACCESS_CMD_EPON_SET_ACCESS_CTRL_SWITCH=10488100;//配置CTC ONU声音接入开关
	int ACCESS_CMD_EPON_GET_ONT_SRV_INFO=10488123;//获取ONT业务信息
	int ACCESS_CMD_ACCESS_CMD_EPON_QRY_DACT_UNIPORT=10488339;//查询EPON ONT 去激活UNI 端口
	int ACCESS_CMD_ACCESS_CMD_EPON_SET_QOS_POLICY_PROF=10488340;//ONT QOS 优先级置换profile 操作
	int ACCESS_CMD_EPON_LOOPBACK_TEST = 10488447;//设置UNI ONT 环回测试
}
