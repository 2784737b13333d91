/*
 * Integer command codes for operations issued by VMF, grouped by feature: feature items,
 * interfaces, PTP and clock, SNMP, ping and trace route, panel card and slot actions,
 * configuration files and rollback, monitor groups, FlexE, routing and board addition. Every value
 * except ACCESS_CMD_18378 lies between 11544588 and 11544941. Declaration order does not follow
 * numeric order, so a new value has to be checked against the whole list. As interface fields
 * these are implicitly public static final compile-time constants, so callers inline them and must
 * be recompiled when a value changes.
 */
package com.huawei.network.consts.cmdcode;

/**
 * VMF下发的命令码
 */
public interface VMFCmdCode
{

    /**
     * erps 填充子接口相关信息
     */
    int ACCESS_CMD_18378 = 18378;

    /**
     * 修改‘对局端探测’配置
     */
    int QATCMDCODE_MODIFY_L2VPN_GLOBALATTRS = 11544695;

    /**
     * MPLS静态隧道LSP环回
     */
    int QATCMDCODE_MPLS_STATICTUNNEL_LSPLOOPBACK = 11544710;

    /**
     * 修改MPLS OAM全局属性
     */
    int QATCMDCODE_MODIFY_MPLSOAM_GLOBALATTRS = 11544725;

    /**
     * 功能项操作
     */
    // 保存功能项
    int QATCMDCODE_FEATURE_SAVE = 11544627;
    // 修改功能项
    int QATCMDCODE_FEATURE_MODIFY = 11544600;
    // 删除功能项
    int QATCMDCODE_FEATURE_DELETE = 11544602;

    // 清除告警
    int FCMDCODE_IF_CLEAR_ALARM = 11544591;

    // 接口修改
    int FCMDCODE_IF_MODIFY = 11544596;
    // 接口创建
    int FCMDCODE_IF_CREATE = 11544597;
    // 接口删除
    int FCMDCODE_IF_DELETE = 11544598;

    // 获取设备与北向接口
    int FCMDCODE_DEVPNL_RESET_HD = 11544592;
    // 复位完成状态
    int FCMDCODE_DEVPNL_UP_DOWN = 11544588;

    /**
     * PTP相关
     */
    // PTP属性修改
    int FCMD_MODIFY_PTP_PROFILE = 11544607;
    // 无线收到的SSM质量等级门限
    int FCMD_MODIFY_Received_SSM_QL_Threshold = 11544608;
    // 级联同频位同差门限
    int FCMD_MODIFY_Clock_Frequency_Synchronism_Bad_Threshold = 11544609;
    // PTP时钟等级
    int FCMD_MODIFY_CLOCKCLASS_Threshold = 11544610;
    // ptpOffset_max- ptpOffset_min
    int FCMD_MODIFY_Difference_Threshold_of_PtpOffsetSum_Between_Max_Min = 11544611;
    // 国标时间偏差门限
    int FCMD_MODIFY_Standard_Time_Offset_Threshold = 11544612;
    // PTP国标时间检查是否工作模式设置
    int FCMD_MODIFY_PTP_Standard_time_port_enable_flag = 11544613;
    // 设备与栅格接口空间互联
    int FCMD_SETLCT = 11544614;
    // 接口1:1倒换
    int FCMDCODE_IF_1_1_SWITCH = 11544601;

    // 信令代理接入参数
    int QATCMDCODE_MODIFY_BMC = 11544638;
    // 分局子网、自愈域，逆向定时参数
    int QATCMDCODE_MODIFY_CLOCK_SUBNET = 11544644;
    // 修改时钟源恢复设置
    int QATCMDCODE_MODIFY_CLOCK_SOURCE_RESTORATION_SETTINGS = 11544615;
    // 修改全局设置
    int QATCMDCODE_MODIFY_GLOBAL_SETTINGS = 11544616;

    // 安全管理
    // 修改本地用户信息
    int QATCMDCODE_MODIFY_NEUSERPWD = 11544634;

    /**
     * SNMP相关
     */
    // 修改视图信息
    int QATCMDCODE_MODIFY_MIB_VIEW = 11544617;
    // 删除视图
    int QATCMDCODE_DELETE_MIB_VIEW = 11544618;
    // 删除主机表
    int QATCMDCODE_DELETE_TARGET_HOST = 11544619;
    // 修改主机表
    int QATCMDCODE_MODIFY_TARGET_HOST = 11544620;
    // 修改共同体
    int QATCMDCODE_MODIFY_COMMUNITY = 11544621;
    // 删除共同体
    int QATCMDCODE_DELETE_COMMUNITY = 11544622;
    // 删除V3用户组表信息
    int QATCMDCODE_DELETE_SNMPV3_GROUP = 11544623;
    // 修改V3用户组表
    int QATCMDCODE_MODIFY_SNMPV3_GROUP = 11544624;
    // 修改SNMPv3用户
    int QATCMDCODE_MODIFY_USM_USER = 11544625;
    // 删除v3用户
    int QATCMDCODE_DELETE_USM_USER = 11544626;

    // 设置当前标准功率
    int TECMDCODE_SET_CURRENT_STDPOW = 11544640;

    /**
     * ping/trace route相关
     */
    // 开始
    int QATCMDCODE_PINGTRACE_STARTTEST = 11544628;
    // 停止
    int QATCMDCODE_PINGTRACE_STOPTEST = 11544629;
    // 另存为后台数据库
    int QATCMDCODE_PINGTRACE_SAVEASTEST = 11544630;

    /**
     * 查询面板信息
     */
    int QATCMDCODE_LOAD_PNPP = 11544631;

    /**
     * 会话状态无效
     */
    int CMDCODE_SESSION_INVALID = 11544632;

    /**
     * 查询用户信道配置模板
     */
    int CMDCODE_CHANNELCFGTEMPLATE = 11544633;

    /**
     * 修改保存模式
     */
    int QATCMDCODE_MODIFY_SAVEMODE = 11544603;

    /**
     * 修改单板空闲支路恢复状态
     */
    int QATCMDCODE_MODIFY_BOARDIDLETSRECOVERY = 11544605;

    /**
     * 修改设备空闲支路恢复状态
     */
    int QATCMDCODE_MODIFY_IDLETSRECOVERY = 11544606;

    // 框线、网络设备参数修改使能切换
    int QATCMDCODE_MODIFY_DANGEROUS_OPERATION = 11544635;

    // 面板单板操作
    int PANELCMD_CARD_SWITCH = 11544883;
    /**
     * Panel card codes are not in value order: SWITCH above is 11544883, this reset is 11544882,
     * and the port and subcard codes below fill 11544881 to 11544887, so look a code up by name
     * rather than by its position.
     */
    int PANELCMD_CARD_RESET = 11544882;
    /**
     * Cold and warm card resets have separate values, 11544887 and 11544886, so a comparison
     * against one never matches the other.
     */
    int PANELCMD_CARD_COLD_RESET = 11544887;
    int PANELCMD_CARD_WARM_RESET = 11544886;
    /**
     * Port stop is 11544885 and the activate code below is 11544884, one lower, even though
     * activate is declared after it.
     */
    int PANELCMD_PORT_STOP = 11544885;
    int PANELCMD_PORT_ACTIVE = 11544884;
    /**
     * MPU warm reset sits apart from the other panel codes at 11544654, next to the
     * configuration-modify code 11544655, rather than in the 11544881 to 11544887 block.
     */
    int PANELCMD_CARD_WARM_MPU_RESET = 11544654;
    int PANELCMD_CARD_CFG_MODIFY = 11544655;
    /**
     * Subcard reset takes 11544881, the lowest value of the panel block that runs up to 11544887
     * for cold card reset.
     */
    int PANELCMD_SUBCARD_RESET = 11544881;
    /**
     * Slot LED flashing uses 11544824, one below PANELCMD_SLOT_ADDBOARD (11544825) further down,
     * so the slot codes start here rather than in the card block.
     */
    int PANELCMD_SLOT_FLASHLED = 11544824;

    /*
     * 设备快照相关 出设备告警
     */
    // 添加设备快照
    int ROLLBACK_CONFIGURATION_CHECK_POINT = 11544656;

    /**
     * 电平输出配置
     */
    int MODIFY_DEVM_POWERCONF = 11544668;
    // 电源配置
    int FCMDCODE_POWER_CONF = 11544666;
    /**
     * 同步属性配置
     */
    int QATCMDCODE_FEATURE_MODIFY_CLOCKSYNC = 11544669;

    // SSH客户端配置修改
    int VMF_SSHC_MODIFY_OPERATION = 11544670;

    /**
     * Combo口配置修改
     */
    int QATCMDCODE_COMBO_MODIFY = 11544787;

    // 配置文件操作
    int CMD_CHECKPOINT_ROLLBACK_OPER = 11544799;

    // 查询全部配置文件任务信息
    int CMD_CHECKPOINT_ALLTASK_QUERY = 11544810;

    // 查询当前存在的配置管理队列信息
    int CMD_CHECKPOINT_TASK_QUERY = 11544811;

    // 创建配置文件管理任务
    int CMD_CHECKPOINT_CREATETASK_OPER = 11544812;

    // 删除配置文件管理任务
    int CMD_CHECKPOINT_DELETETASK_OPER = 11544813;

    // 删除配置文件管理
    int CMD_CHECKPOINT_DELETE_OPER = 11544814;

    // 修改配置文件管理任务信息
    int CMD_CHECKPOINT_MODIFYTASK_OPER = 11544815;

    // 同步配置文件到目的地址
    int CMD_CHECKPOINT_SYNCTASK_OPER = 11544816;

    // 监控组及监控接口
    int MONITOR_GROUP_ADD = 11544642;
    /**
     * Monitor group codes run 11544642 and 11544643, then skip 11544644, which
     * QATCMDCODE_MODIFY_CLOCK_SUBNET already uses, and continue from 11544645 with no further gap
     * up to 11544651.
     */
    int MONITOR_GROUP_MODIFY = 11544643;
    int DELETE_MONITOR_GROUP = 11544645;
    int BIND_MONITOR_GROUP_INTE = 11544646;
    int MODIFY_MONI_GRP_INTERFACE = 11544647;
    int DEL_MONI_GRP_INTERFACE = 11544648;
    /**
     * Add monitor interface (11544649) comes before its delete (11544650) and modify (11544651), a
     * different order from the group codes above, where modify precedes delete.
     */
    int ADD_MONITOR_INTERFACE = 11544649;
    int DEL_MONI_INTERFACE = 11544650;
    int MODIFY_MONI_INTERFACE = 11544651;

    // 网络监控镜像
    int NET_MONITOR_MIRROR_CMD = 11544653;

    // 修改本地VSI的一层配置
    int QATCMDCODE_MODIFY_L2VPN_VPWSKOMPELLAINSTANCE = 11544661;

    // 删除本地VSI的一层配置
    int QATCMDCODE_DELETE_L2VPN_VPWSKOMPELLAINSTANCE = 11544660;

    // IS-IS配置
    // 删除MT配置
    int QATCMDCODE_DELETE_ISISCOMM_ISLOCALMTSET = 11544657;

    // 修改L2节点视化模式
    int QATCMDCODE_VIRTUAL_ACCESS_GLOBAL_MODIFY = 11544658;

    // 切换板卡带宽模式
    int PICDRIVER_CARD_BANDMODE_SWITCH = 11544664;

    // 整串配置下发相关
    int AC_COMMUNICATION_PARA_QUERY = 11544672;
    /**
     * The configuration delivery codes from 11544672 to 11544677 are consecutive except 11544676,
     * which no constant in this interface uses.
     */
    int AC_COMMUNICATION_PARA_CONF = 11544673;
    int AC_CONFIG_SYNC = 11544674;
    /**
     * The progress response code has no AC_ prefix but belongs to this block; its value 11544675
     * lies between the sync code 11544674 and the test code 11544677.
     */
    int VMF_UTIL_CMD_CODE_PROGRESS_RESP = 11544675;
    int AC_COMMUNICATION_TEST = 11544677;

    // 设备空闲物理端口创建时是否射激光配置
    int QATCMDCODE_SPLIT_PORT_GLOBAL_MODIFY = 11544665;

    // 修改系统信息
    int FCMDCODE_DEVPNL_MODIFY_SYS_INF = 11544594;

    // 查询子卡列表
    int INV_QRY_SSUBCARD_LST = 11544820;

    // orderinf的命令码
    int PANELCMD_SLOT_ADDBOARD = 11544825;

    // orderinf的命令码
    int PANELCMD_SLOT_ADDBOARDL1EML1A = 11544828;

    /**
     * Board-adding values are out of order: L1EML1A is 11544828, this L1EM4F is 11544830 and
     * L1EM8F below is 11544829, with L1EM4T and L1EM8T later at 11544835 and 11544836.
     */
    int PANELCMD_SLOT_ADDBOARDL1EM4F = 11544830;

    // orderinf的命令码
    int PANELCMD_SLOT_ADDBOARDL1EM8F = 11544829;

    // orderinf添加单板

    int PANELCMD_SLOT_ADDBOARDL1EM4T = 11544835;
    // orderinf的命令码
    int PANELCMD_SLOT_ADDBOARDL1EM8T = 11544836;

    // 删除单板
    int PANELCMD_SLOT_DELBOARD = 11544837;

    // 服务层面板换板
    int PANELCMD_CARD_REPLACE = 11544838;

    // 回滚信息修改
    int TECMDCODE_ROLL_BACK_INFO_MODIFY = 11544840;

    // 复位-对外接口
    int FCMDCODE_DEVPNL_RESTART_NE = 11544593;

    // orderinf功能
    int PANELCMD_CARD_POWER_ON = 11544933;

    /**
     * Power off (11544934) directly follows the power-on code 11544933 above.
     */
    int PANELCMD_CARD_POWER_OFF = 11544934;

    /**
     * 11544935 continues the run after power off; the next code, the FLASH lock at 11544938,
     * leaves 11544936 and 11544937 unused in this interface.
     */
    int CMD_GET_V8NE_DISPLAY_INFO = 11544935;

    // 设置面板FLASH锁
    int QATCMDCODE_SET_FLASHLOCK = 11544938;

    // DCN IPv6接口删除
    int QATCMDCODE_DCNV6_INTERFACE_DEL = 11544940;

    // DCN IPv6接口修改
    int QATCMDCODE_DCNV6_INTERFACE_MODIFY = 11544941;

    /**
     * FlexE 物理管道
     */
    int QATCMDCODE_MODIFY_FLEXE_PHY = 11544826;

    /**
     * FlexE 逻辑管道
     */
    int QATCMDCODE_MODIFY_FLEXE_LOGIC = 11544827;

    // FlexE 时隙带宽调整
    int QATCMDCODE_MODIFY_FLEXE_CHANNEL = 11544859;

    // 删除FlexE 逻辑管道
    int QATCMDCODE_DELETE_FLEXE_CHANNEL = 11544860;

    // 修改FlexE OAM
    int QATCMDCODE_MODIFY_FLEXE_OAM = 11544861;

    // 删除FlexE OAM
    int QATCMDCODE_DELETE_FLEXE_OAM = 11544862;

    // 修改FlexE APS
    int QATCMDCODE_MODIFY_FLEXE_APS = 11544863;
    // 删除FlexE APS
    int QATCMDCODE_DELETE_FLEXE_APS = 11544864;
    // 切换VSU版本
    int QATCMDCODE_SWITCH_VSU_SERTYPE = 11544845;

    // SEGROUT变更
    int QATCMDCODE_SEGROUT_IPV6_MODIFY = 11544847;

    // EVPN变更
    int QATCMDCODE_EVPN_MODIFY = 11544846;

    // 组播实例删除
    int QATCMDCODE_DELETE_MULTICAST_INSTANCE = 11544848;

    // PIM参数删除
    int QATCMDCODE_DELETE_PIM = 11544849;

    // 组播域下IGMP/MLD 参数删除
    int QATCMDCODE_DELETE_MGMD = 11544850;

    // SEGR全局配置修改
    int QATCMDCODE_MODIFY_SEGR_GLOBAL = 11544851;

    // STP置VERISON
    int QATCMDCODE_MODIFY_STP = 11544852;

    // 设置端口扩展方向
    int QATCMDCODE_SET_PORT_EXTEND_MODE = 11544853;

    // PM 指标上报限制配置
    int VMF_PM_OUTPUT_LIMIT_VLAUE = 11544856;

    /**
     * This QAT code (11544857) and the VMT code below (11544858) share the rest of their names and
     * differ by one, so only the prefix tells them apart.
     */
    int QATCMDCODE_ACCEPTREQ_MODIFY = 11544857;

    /**
     * Above 11544858 the FlexE channel codes continue at 11544859, although they are declared
     * earlier in this interface.
     */
    int VMTCMDCODE_ACCEPTREQ_MODIFY = 11544858;

    /**
     * A1EG16
     */
    int PANELCMD_SLOT_ADDBOARDA1EG16 = 11544871;
    /**
     * A1FV2
     */
    int PANELCMD_SLOT_ADDBOARDA1FV2 = 11544876;
    /**
     * C2CXP
     */
    int PANELCMD_SLOT_ADDBOARDC2CXP = 11544890;
    /**
     * B3CXP
     */
    int PANELCMD_SLOT_ADDBOARDB3CXP = 11544891;
    /**
     * A1FH2
     */
    int PANELCMD_SLOT_ADDBOARDA1FH2 = 11544892;
    /**
     * D1FV2
     */
    int PANELCMD_SLOT_ADDBOARDD1FV2 = 11544893;
    /**
     * D1FHD1
     */
    int PANELCMD_SLOT_ADDBOARDD1FHD1 = 11544894;
    /**
     * D1FH2
     */
    int PANELCMD_SLOT_ADDBOARDD1FH2 = 11544895;
    /**
     * F1CXP
     */
    int PANELCMD_SLOT_ADDBOARDF1CXP = 11544896;
    /**
     * E1CXP
     */
    int PANELCMD_SLOT_ADDBOARDE1CXP = 11544897;
    /**
     * D6CXP
     */
    int PANELCMD_SLOT_ADDBOARDD6CXP = 11544898;
    /**
     * D1EX2S
     */
    int PANELCMD_SLOT_ADDBOARDD1EX2S = 11544899;
    /**
     * A1FHD1
     */
    int PANELCMD_SLOT_ADDBOARDA1FHD1 = 11544888;
    /**
     * A1EX16S
     */
    int PANELCMD_SLOT_ADDBOARDA1EX16S = 11544889;

    /**
     * D1FV1
     */
    int PANELCMD_SLOT_ADDBOARDD1FV1 = 11544902;
    /**
     * K1CXPB
     */
    int PANELCMD_SLOT_ADDBOARDK1CXPB = 11544903;
    /**
     * K1FV1
     */
    int PANELCMD_SLOT_ADDBOARDK1FV1 = 11544904;
    /**
     * K1EX4S
     */
    int PANELCMD_SLOT_ADDBOARDK1EX4S = 11544906;
    /**
     * J1FV1
     */
    int PANELCMD_SLOT_ADDBOARDJ1FV1 = 11544907;
    /**
     * J1FH1
     */
    int PANELCMD_SLOT_ADDBOARDJ1FH1 = 11544908;
    /**
     * J3CXPA
     */
    int PANELCMD_SLOT_ADDBOARDJ3CXPA = 11544909;
    /**
     * J1EM8F
     */
    int PANELCMD_SLOT_ADDBOARDJ1EM8F = 11544910;
    /**
     * J1EX4S
     */
    int PANELCMD_SLOT_ADDBOARDJ1EX4S = 11544911;

}
