package com.huawei.network.consts.cmdcode;

/**
 * Every field here is an int compile-time constant, so the value is copied into each class that
 * reads it when that class is compiled. Changing a value therefore reaches a caller only after
 * that caller is recompiled. A receiver that compares plain ints cannot tell two names with the
 * same value apart, so a new code should take a value not already listed. Declaration order
 * follows neither value nor prefix.
 */
public interface TransPubCmdCode
{
    
    /**
     * 查询设备配置参数
     */
    public static final int TECMDCODE_WDM_QUERY_GLOBAL_CONFIGURATION_PARAM = 0x0021423E;
    
    /**
     * 设置设备配置参数
     */
    public static final int TECMDCODE_WDM_SET_GLOBAL_CONFIGURATION_PARAM = 0x0021423F;
    
    // 命令号 0x00b00a9c
    public static final int QCMD_QryCpOut2MonPort = 0x00B00A9C;
    
    // 命令号 0x00b00a9d
    public static final int QCMD_SetPortOsnrMonState = 0x00B00A9D;
    
    /**
     * 获取客户端文件
     */
    public static final int TECMDCODE_GET_CLIENT_FILE = 0x00214241;
    
    //批量查询单号可替换的板卡类型
    public static final int TECMDCODE_BATCH_QRY_CAN_REPLACE_CPTYPELIST = 0x0021452B;
    
    //批量单板替换
    public static final int TECMDCODE_BATCH_REPLACE_BOARD = 0x0021452C;
    
    //扩展网管设置OCH通道波长号范围
    public static final int TECMDCODE_WDM_SET_OPTIC_PARAMS_OCH_WAVE_RANGE = 0x00214410;
    
    /**
     * 0x0021433B, one below TECMDCODE_SET_FAN_SPEED_ATTRIBUTE_BYAREA (0x0021433C).
     */
    public static final int TECMDCODE_UPLOAD_NE_DEVICE_PACKAGE = 0x0021433B;
    
    //按照区域设置风扇速度
    public static final int TECMDCODE_SET_FAN_SPEED_ATTRIBUTE_BYAREA = 0x0021433C;
    
    //设置隧道的LSRID
    public static final int TE_CMD_MPLSTUNNEL_BATCH_SET_LSRID = 0x00B011E5;
    
    //从网管获取网元的License配置信息
    public static final int TE_CMD_GET_NE_LICENSE_INFO_FROM_NMS = 0x002144C7;
    
    //ELAN组MAC自学请求任务命令
    public static final int TE_CMD_ELAN_MACSELFLEARNING_TASK_RUN = 0x00214502;
    
    //MAC自学请求任务命令
    public static final int TE_CMD_MACSELFLEARNING_TASK_RUN = 0x00214509;
    
    //MAC自学请求任务释放命令
    public static final int TE_CMD_MACSELFLEARNING_TASK_CEL = 0x0021450A;
    
    //MAC自学请求任务查询命令
    public static final int TE_CMD_MACSELFLEARNING_TASK_QRY = 0x0021450B;
    
    //方向操作
    public static final int TECMDCODE_DIRECTION_OPERATE = 0x00214497;
    
    // 生成证书
    public static final int TECMDCODE_GENERATE_CERTIFICATION = 0x00214498;
    
    //获取衰落余量告警门限
    public static final int TE_GET_ALM_FADEMARGIN_THR_CMD = 0x00214512;
    
    //设置衰落余量告警门限
    public static final int TE_SET_ALM_FADEMARGIN_THR_CMD = 0x00214513;
    
    //查询ERPS实体端口详细状态
    public static final int TECMDCODE_ERPS_GET_ENTITY_DETAIL_PORTSTATE = 0x00214519;
    
    /**
     * 隧道属性变化上报通知
     */
    public static final int QEVENT_TRAILATTRIBUTECHG_NOTIFY = 0x00B00A7D;
    
    /**
     * 试用功能查询
     */
    public static final int TECMDCODE_TPASSIST_GET_FUNCTION_PROBATION = 0x00214240;
    
    /**
     * 获取通用许可证
     */
    public static final int TECMDCODE_GET_NE_LICENSE_CFG = 0x002142F1;
    
    /**
     * 获取支持从设置管理器获取license的网元列表
     */
    public static final int TECMDCODE_GET_SUPPORTED_NE_LIST = 0x00214525;
    
    /**
     * 获取license总量总占用
     */
    public static final int TECMDCODE_GET_NELICENSE_TOTAL_CONSUME = 0x002142F2;
    
    /**
     * 协议转换
     */
    public static final int TECMDCODE_PROTOCOL_TRANSFER = 0x0021434C;
    
    /**
     * 查询WDM链路所对应的ASON TELINK组
     */
    public static final int TECMDCODE_OSN_GET_WDM_ASON_TELINK_GROUP = 0x00214346;
    
    /**
     * 根据TELINK执行告警, 刷新TELINK组
     */
    public static final int TECMDCODE_OSN_REFRESH_TELINK_GROUP_BY_ALARM = 0x0021434D;
    
    /**
     * 获取OD保存的数据
     */
    public static final int TECMDCODE_GET_OD_PARA = 0x0021434E;
    
    /**
     * 设置OD保存的数据
     */
    public static final int TECMDCODE_SET_OD_PARA = 0x00214366;
    
    /**
     * Written in decimal, unlike its neighbours: 2794224 is 0x002AA2F0. That places it in the
     * 0x002AA2xx run with TN_CMD_OTN_GET_TRAILID_BY_UNIQUEID (0x002AA2FA), not in the 0x002143xx
     * run around it. Any hex search for this command has to use 0x002AA2F0.
     */
    public static final int TN_CMD_OTN_SET_OD_ATTR = 2794224;
    
    /**
     * Also decimal: 2794225 is 0x002AA2F1, one above TN_CMD_OTN_SET_OD_ATTR. The set and get pair
     * therefore sits at consecutive values.
     */
    public static final int TN_CMD_OTN_GET_OD_ATTR = 2794225;
    
    /**
     * RSVP隧道查询备份LSP属性参数
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_QUERY_TUNNELBACKUPATTR = 0x00214367;
    
    /**
     * 获取隧道备份LSP中指定Hop
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELBACKUPHOP = 0x002143D1;
    
    /**
     * 获取备份LSP的路由约束设备列表
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_BACKUPROUTE = 0x002143D2;
    
    /**
     * IP隧道获取主用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELHOP = 0x002143D3;
    
    /**
     * IP隧道获取实际LSP路由
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELREALROUTE = 0x00214411;
    
    /**
     * 设置隧道备份LSP
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_TUNNELBACKUPATTR = 0x00214412;
    
    /**
     * RSVP隧道设置主用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_TUNNELHOP = 0x0021452F;
    
    /**
     * RSVP隧道添加主用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_ADD_TUNNELHOP = 0x00214530;
    
    /**
     * RSVP隧道删除路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_DEL_TUNNELHOP = 0x00214531;
    
    /**
     * RSVP隧道修改备用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_TUNNELBACKUPHOP = 0x00214532;
    
    /**
     * RSVP隧道添加备用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_ADD_TUNNELBACKUPHOP = 0x00214533;
    
    /**
     * RSVP隧道删除备用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_DEL_TUNNELBACKUPHOP = 0x00214534;
    
    /**
     * RSVP隧道重路由/重优化
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_START_TUNNELREOPTIMIZE = 0x00214535;
    
    /**
     * Backup counterpart of TECMDCODE_IPPTN_RSVPTUNNEL_START_TUNNELREOPTIMIZE, one value above it
     * at 0x00214536.
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_START_BACKUPREOPTIMIZE = 0x00214536;
    
    /**
     * 隧道备份LSP切换/倒换
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SWITCH_BACKUP = 0x0021446C;
    
    /**
     * 获取隧道备份LSP切换状态
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_SWITCHSTATE = 0x0021448A;
    
    /**
     * 查询隧道状态
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELSTATE = 0x002144B4;
    
    /**
     * 查询隧道LSP指示状态
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_LSPSTATE = 0x0021452D;
    
    /**
     * 覆盖式热备份
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_HOTSTANDBY = 0x0021452E;
    
    /**
     * 取消覆盖式热备份
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_CANCEL_HOTSTANDBY = 0x00214537;
    
    /**
     * 查询隧道承载的PW信息
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELPWINFO = 0x00214538;
    
    /**
     * 查询隧道错误节点
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELERR = 0x00214539;
    
    /**
     * 批量查询虚端口
     */
    public static final int TECMDCODE_GET_VIRTUAL_PORT = 0x0021453A;
    
    /**
     * In the 0x00B00Axx QCMD run, between QCMD_SetPortOsnrMonState (0x00B00A9D) and
     * QCMD_QueryLagDetial (0x00B00ADD). Mixed-case QCMD names share that range with upper-case
     * ones.
     */
    public static final int QCMD_SetWaveMonForOD = 0x00B00AD3;
    
    //批量查询OTN光纤的参与资源个数信息
    public static final int TECMDCODE_GET_BATCH_OTN_FIBER_RES = 0x0021453E;
    
    //批量OTN电链路预占信息创建
    public static final int TECMDCODE_CREATE_BATCH_OTN_FIBER = 0x0021453F;
    
    //批量OTN电链路预占信息预览
    public static final int TECMDCODE_PREVIEW_BATCH_OTN_FIBER = 0x00214540;
    
    //批量查询PATHVIEW信息
    public static final int TECMDCODE_GET_PATHVIEW_VALUE_BATCH = 0x00214541;
    
    //批量设置PATHVIEW信息
    public static final int TECMDCODE_SET_PATHVIEW_VALUE_BATCH = 0x00214542;
    
    //查询聚合组信息
    public static final int QCMD_QueryLagDetial = 0x00B00ADD;
    
    /*
     * IP PTN以太网OAM
     */
    public static final int TECMDCODE_IPPTN_ETH_OAM_CREATE_TESTID = 0x00214544;
    
    /**
     * 设置WDM和OSN的RAMAN和ISSERT可选项
     */
    public static final int TECMDCODE_SET_IPA_RAMANALS = 0x00214547;
    
    /**
     * WDM设置RAMAN和ISSERT可选项时需要查询WDM器件类型
     */
    public static final int TECMDCODE_QUERY_IPA_RAMANALS = 0x0021454A;
    
    /**
     * WDM获取RAMAN和ISSERT可选项
     */
    public static final int TECMDCODE_GET_IPA_RAMANALS = 0x0021454B;
    
    /**
     * 网元设置RAMAN可选项
     */
    public static final int TECMDCODE_SET_IPA_RAMANALS_NAWDM = 0x00214549;
    
    /**
     * 网元获取RAMAN和ISSERT可选项
     */
    public static final int TECMDCODE_GET_IPA_RAMANALS_NAWDM = 0x0021454C;
    
    /**
     * 网元Wdm设置RAMAN时需要查询WDM器件类型
     */
    public static final int TECMDCODE_QUERY_IPA_RAMANALS_NAWDM = 0x0021454D;
    
    /**
     * 设置OTDR基本参数
     */
    public static final int TECMDCODE_SETFIBERPARA_TO_DEV = 0x00B0042E;
    
    /**
     * 从设备系统上GET OTDR的参数
     */
    public static final int TECMDCODE_GETFIBERPARA_FROM_DEV = 0x00B0045D;
    
    /**
     * 根据TrailUniqueID获取业务列表
     */
    public static final int TN_CMD_OTN_GET_TRAILID_BY_UNIQUEID = 0x002AA2FA;
    
    /**
     * 查询业务路径的唯一标识
     */
    public static final int TN_CMD_OTN_GET_SERVICE_TRAIL_UNIQUEID = 0x002AA2FB;
    
    /**
     * 启动OD数据库备份任务
     */
    public static final int TECMD_GET_OD_DATABAK_ITM_RUN = 0x0021454F;
    
    /**
     * 取消OD数据库备份任务
     */
    public static final int TECMD_GET_OD_DATABAK_ITM_CEL = 0x00214550;
    
    /**
     * 查询OD数据库备份状态
     */
    public static final int TECMD_GET_OD_DATABAK_ITM_QRY = 0x00214551;
    
    /**
     * 隧道路径锁定查询
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_PATHLOCK = 0x00214552;
    
    /**
     * 隧道路径锁定设置
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_PATHLOCK = 0x00214553;
    
    /**
     * WDM网元电链路详情查询
     */
    public static final int TECMDCODE_WDM_GET_TELINK_DETAIL = 0x00214554;
    
    /**
     * PTN获取网元CELL模式
     */
    public static final int TECMDCODE_PTN_GET_NE_CELL_MODE = 0x00214555;
    
    /**
     * PTN设置网元CELL模式
     */
    public static final int TECMDCODE_PTN_SET_NE_CELL_MODE = 0x00214556;
    
    /**
     * WDM光性能跳到电链路获取电链路组列表号
     */
    public static final int TECMDCODE_WDM_OPTIC_PARAMS_JUMP_TO_TELINK_GET_TELINK_GROUP = 0x00214557;
    
    /**
     * WDM ASON 设置首选电链路
     */
    public static final int TECMDCODE_WDM_ASON_SORT_TELINK = 0x00214558;
    
    /**
     * OSNR状态变化
     */
    public static final int TECMDCODE_NF_OSNR_STATE_CHANGE = 0x002AA2FD;
    
    /**
     * 查询WDM光端口配置信息
     */
    public static final int TECMD_COMMON_QUERY_WDM_CFG = 0x0021455A;
    
    /**
     * 添加WDM光端口配置信息
     */
    public static final int TECMD_COMMON_ADD_WDM_CFG = 0x0021455D;
    
    /**
     * 查询Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_QUERY_RTN_CFG = 0x0021455E;
    
    /**
     * 添加Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_ADD_RTN_CFG = 0x0021455F;
    
    /**
     * 查询SDH光端口配置信息
     */
    public static final int TECMD_COMMON_QUERY_SDH_CFG = 0x00214560;
    
    /**
     * 添加SDH光端口配置信息
     */
    public static final int TECMD_COMMON_ADD_SDH_CFG = 0x00214562;
    
    /**
     * 删除WDM光端口配置信息
     */
    public static final int TECMD_COMMON_DELETE_WDM_CFG = 0x00214564;
    
    /**
     * 修改WDM光端口配置信息
     */
    public static final int TECMD_COMMON_MODIFY_WDM_CFG = 0x00214565;
    
    /**
     * 删除Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_DELETE_RTN_CFG = 0x0021455C;
    
    /**
     * 修改Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_MODIFY_RTN_CFG = 0x00214561;
    
    /**
     * 修改SDH光端口配置信息
     */
    public static final int TECMD_COMMON_MODIFY_SDH_CFG = 0x00214563;
    
    /**
     * 删除SDH光端口配置信息
     */
    public static final int TECMD_COMMON_DELETE_SDH_CFG = 0x00214566;
    
    /**
     * 批量删除DATA配置信息
     */
    public static final int TECMD_COMMON_DELETE_DATA_CFG = 0x00214567;
    
    /**
     * 批量修改DATA配置信息
     */
    public static final int TECMD_COMMON_MODIFY_DATA_CFG = 0x00214568;
    
    /**
     * 批量添加DATA配置信息
     */
    public static final int TECMD_COMMON_ADD_DATA_CFG = 0x00214569;
    
    /**
     * 查询DATA配置信息
     */
    public static final int TECMD_COMMON_QUERY_DATA_CFG = 0x0021456A;
    
    /**
     * 查询安全层配置信息
     */
    public static final int TECMD_COMMON_QUERY_SECU_PARA = 0x0021456B;
    
    /**
     * 添加安全层配置信息
     */
    public static final int TECMD_COMMON_ADD_SECU_PARA = 0x0021456C;
    
    /**
     * 修改安全层配置信息
     */
    public static final int TECMD_COMMON_SET_SECU_PARA = 0x0021456D;
    
    /**
     * 删除安全层配置信息
     */
    public static final int TECMD_COMMON_DELETE_SECU_PARA = 0x0021456E;
    
    /**
     * 查询通道信息
     */
    public static final int TECMD_COMMON_QUERY_COMMU_PARA = 0x0021456F;
    
    /**
     * 批量修改通道信息
     */
    public static final int TECMD_COMMON_SET_COMMU_PARA = 0x00214570;
    
    /**
     * 批量删除通道信息
     */
    public static final int TECMD_COMMON_DELETE_COMMU_PARA = 0x00214571;
    
    /**
     * 批量添加通道信息
     */
    public static final int TECMD_COMMON_ADD_COMMU_PARA = 0x00214572;
    
    /**
     * 查询时钟配置信息
     */
    public static final int TECMD_COMMON_QUERY_CLOCK_CFG = 0x00214573;
    
    /**
     * 批量添加时钟配置信息
     */
    public static final int TECMD_COMMON_ADD_CLOCK_CFG = 0x00214574;
    
    /**
     * 批量修改时钟配置信息
     */
    public static final int TECMD_COMMON_SET_CLOCK_CFG = 0x00214575;
    
    /**
     * 批量删除时钟配置信息
     */
    public static final int TECMD_COMMON_DELETE_CLOCK_CFG = 0x00214576;
    
    /**
     * 查询告警阈值配置信息
     */
    public static final int TECMD_COMMON_QUERY_ALARM = 0x00214578;
    
    /**
     * 修改告警阈值配置信息
     */
    public static final int TECMD_COMMON_SET_ALARM = 0x00214579;
    
    /**
     * 恢复默认告警阈值配置信息
     */
    public static final int TECMD_COMMON_DELETE_ALARM = 0x0021457A;
    
    /**
     * 查询PFM阈值配置信息
     */
    public static final int TECMD_COMMON_QUERY_PFM = 0x0021457C;
    
    /**
     * 修改PFM阈值配置信息
     */
    public static final int TECMD_COMMON_SET_PFM = 0x0021457D;
    
    /**
     * 恢复默认PFM阈值配置信息
     */
    public static final int TECMD_COMMON_DELETE_PFM = 0x0021457E;
    
    /**
     * 添加ERPS管理vlan
     */
    public static final int QCMD_ADDERPSSVCVLAN = 0x00b00af6;
    
    /**
     * 获取Ring配置信息
     */
    public static final int QCMD_GetERPSInfo = 0x00b00af7;
    
    /**
     * 获取C_VLAN在UNI口上的速率
     */
    public static final int QCMD_GETCIRSPEED = 0x00b00af8;
    
    /**
     * 新增单板线序
     */
    public static final int TECMDCODE_NEW_STNELECABLE = 0x0021455B;
    
    /**
     * 查询单板线序
     */
    public static final int TECMDCODE_GET_STNELECABLE = 0x00214577;
    
    /**
     * 修改单板线序
     */
    public static final int TECMDCODE_SET_STNELECABLE = 0x0021457B;
    
    /**
     * 发送单板线序变化消息
     */
    public static final int TECMDCODE_SEND_STNELECABLECHANGE_MSG = 0x0021457F;
    
    /**
     * 删除单板线序
     */
    public static final int TECMDCODE_DEL_STNELECABLE = 0x00214580;
    
    /**
     * 查询指定站点单板的线序信息
     */
    public static final int TECMDCODE_GET_STNELECABLE_BYSTNID = 0x00214589;
    
    /**
     * 修改ELAN业务组 命令号 0x002AA30D
     */
    public static final int TNCMD_ELAN_MODIFY_TRAIL = 0x002AA30D;
    
    /**
     * 设置设备配置参数
     */
    public static final int TECMDCODE_SDH_SET_GLOBAL_CONFIGURATION_PARAM = 0x0021458E;
    
    /**
     * 查询设备配置参数
     */
    public static final int TECMDCODE_SDH_QUERY_GLOBAL_CONFIGURATION_PARAM = 0x00214591;
    
    /**
     * 获取网元列表信息
     */
    public static final int TECMDCODE_GETTOPNODETREE = 0x0021458F;
    
    /**
     * Setter at 0x00214593. Its getter follows at 0x00214594.
     */
    public static final int TECMDCODE_SETBLACKWHITELIST = 0x00214593;
    
    /**
     * Getter at 0x00214594, one above TECMDCODE_SETBLACKWHITELIST.
     */
    public static final int TECMDCODE_GETBLACKWHITELIST = 0x00214594;
    
    /**
     * 锁定状态管理
     */
    public static final int TECMDCODE_LOCKSTATE_MANAGEMENT = 0x0021459B;
    
    /**
     * 发送消息QCMD_TOPO_CMD_LOAD_SUBMAPS
     */
    public static final int QCMD_TOPO_CMD_LOAD_SUBMAPS = 0X00B00B23;
    
    /**
     * 发送消息QCMD_TOPO_CMD_LOAD_NODES
     */
    public static final int QCMD_TOPO_CMD_LOAD_NODES = 0X00B00B24;
    
    /**
     * 网元隔离开关状态查询
     */
    public static final int TNCMD_SDH_GET_ISOLATED_NODE_SWITCH_STATE = 0x002AA325;
    
    /**
     * PCE查询操作
     */
    public static final int TECMDCODE_PCE_QUERY = 0x0021459C;
    
    /**
     * PCE设置操作
     */
    public static final int TECMDCODE_PCE_SET = 0x0021459D;
    
    /**
     * PCE添加串接设备操作
     */
    public static final int TECMDCODE_PCE_ADD = 0x0021459E;
    
    /**
     * PCE删除串接设备操作
     */
    public static final int TECMDCODE_PCE_DEL = 0x0021459F;
    
    /**
     * 查询SDH MESH检查时间
     */
    public static final int TECMDCODE_OSN_GET_SDH_MESH_CHECKTIME = 0x002145A1;
    
    /**
     * Setter for the SDH MESH check time, at 0x002145A2, one above the query code
     * TECMDCODE_OSN_GET_SDH_MESH_CHECKTIME (0x002145A1).
     */
    public static final int TECMDCODE_OSN_SET_SDH_MESH_CHECKTIME = 0x002145A2;
    
    /**
     * U盘插拔操作
     */
    public static final int TECMDCODE_COMMU_SET_USBINFO = 0x00214581;
    
    /**
     * 获取USB日志信息
     */
    public static final int TECMDCODE_COMMU_GET_USBINFO = 0x00214582;
    
    /**
     * 250G/E+预计算回复消息
     */
    public static final int TECMD_RTN_SMART_QUERY_IFODUINFO = 0x00214583;
    
    /**
     * 250G/E+下发预计算结果到181单板
     */
    public static final int TECMD_RTN_SMART_APPLY_IFODUINFO = 0x00214584;
    
    /**
     * WDM ASON电链路获取右键菜单
     */
    public static final int TECMDCODE_WDM_ASON_TELINK_GET_POPUPMENU = 0x00214585;
    
    /**
     * OTN OD数据同步命令
     */
    public static final int TNCMD_OTN_ODDATABACKUP = 0x002AA30B;
    
    /**
     * 批量修改数据直通业务broadcast-strom参数
     */
    public static final int TECMDCODE_IPPTN_MODIFY_DATACOUNT = 0x00214586;
    
    /**
     * 设置业务端口的成员内存
     */
    public static final int TECMDCODE_IPPTN_MEMINFO_PORT = 0x00214587;
    
    /**
     * 获取静态IGMP的资源信息
     */
    public static final int TECMDCODE_IPPTN_STATICIGMP_GET_VALIDRESOURCE = 0x00214588;
    
    /**
     * 查询WDM ASON电链路索引
     */
    public static final int TECMDCODE_WDM_ASON_TELINK_GET_INDEX = 0x0021458A;
    
    /**
     * start
     */
    public static final int TECMDCODE_PTN_START_IPPING = 0x0021458B;
    
    /**
     * stop
     */
    public static final int TECMDCODE_PTN_STOP_IPPING = 0x0021458C;
    
    /**
     * get ArpTable
     */
    public static final int TECMDCODE_PTN_GET_ARPTABLE_BYPORT = 0x0021458D;
    
    /**
     * notify
     */
    public static final int TECMDCODE_PTN_IPPING_NOTIFY = 0x00214590;
    
    /**
     * 创建MAC SWAP LOOP实体
     */
    public static final int TECMDCODE_NE_MACSWAPLOOP_CRT_ENTITY = 0x00214598;
    
    /**
     * 删除MAC SWAP LOOP实体
     */
    public static final int TECMDCODE_NE_MACSWAPLOOP_DEL_ENTITY = 0x00214599;
    
    /**
     * 查询MAC SWAP LOOP实体
     */
    public static final int TECMDCODE_NE_MACSWAPLOOP_GET_ENTITY = 0x0021459A;
    
    /**
     * The upper-case 0X prefix is the same hex literal as 0x in Java. The value, 0x002145A3,
     * follows TECMDCODE_OSN_SET_SDH_MESH_CHECKTIME (0x002145A2).
     */
    public static final int TECMDCODE_LCT_FUNCID_QUERYVB = 0X002145A3;
    
    /**
     * 0x0021453D is far below the 0x002145Ax codes declared around it, so the order here is not
     * numeric. Check the whole interface for collisions rather than only the neighbouring lines.
     */
    public static final int TECMDCODE_NEMML_SETCURSESSION_USERPASS = 0x0021453D;
    
    /**
     * 网管互斥操作
     */
    public static final int TECMDCODE_NEMML_MUTEXNE = 0x0021453B;
    
    /**
     * Setter for the function probation feature, at 0x002142F0. Its getter,
     * TECMDCODE_TPASSIST_GET_FUNCTION_PROBATION, is 0x00214240, so get and set codes are not
     * always adjacent values.
     */
    public static final int TECMDCODE_TPASSIST_SET_FUNCTION_PROBATION = 0x002142F0;
    
    /**
     * In the 0x00B011Ex run with TE_CMD_MPLSTUNNEL_BATCH_SET_LSRID (0x00B011E5), not in the
     * 0x0021xxxx run that most TE-prefixed codes use.
     */
    public static final int TE_QUERY_CONSTRINGENCY_GROUP = 0x00B011E4;
    
    /**
     * 0x00B011E7, two above TE_QUERY_CONSTRINGENCY_GROUP (0x00B011E4). 0x00B011E6 is not declared
     * in this interface.
     */
    public static final int TE_APPLY_CONSTRINGENCY_PORTINFO = 0x00B011E7;
    
    /**
     * 0x002145B8, between TECMDCODE_WDM_ASON_TELINK_GET_PARASET_POPUPMENU (0x002145B7) and
     * TECMDCODE_WDM_ALARM_JUMP_TO_TELINK_GET_TELINK_GROUP (0x002145B9).
     */
    public static final int TECMDCODE_WDM_GET_RES_STATE = 0x002145B8;
    
    /**
     * 0x002145BC, between TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_CFDB_NUM (0x002145BB) and
     * TECMDCODE_OTN_GET_BDCAM_ALLRES (0x002145BD).
     */
    public static final int TECMDCODE_OTN_GET_OPTIC_ADJUST_FAULT_INFO = 0x002145BC;
    
    /**
     * The TECMD prefix does not fix the range. This value is 0x002AA358, in the same 0x002AAxxx
     * run as the TN_CMD and TNCMD codes, while other TECMD codes are 0x0021xxxx.
     */
    public static final int TECMD_CHECK_SDH_TRAIL_SECURITY_BY_FIBER = 0x002AA358;
    
    /**
     * U2000创建周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_CREATE_PERIODIC_LOOPBACK_DETECT = 0x002145C6;
    
    /**
     * U2000修改周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_MODIFY_PERIODIC_LOOPBACK_DETECT = 0x002145C7;
    
    /**
     * U2000获取周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_GET_PERIODIC_LOOPBACK_DETECT = 0x002145C8;
    
    /**
     * U2000查询周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_QUERY_PERIODIC_LOOPBACK_DETECT = 0x002145C9;
    
    /**
     * U2000启动周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_START_PERIODIC_LOOPBACK_DETECT = 0x002145CA;
    
    /**
     * U2000查询周期环路检测结果
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_QUERY_PERIODIC_LOOPBACK_DETECT_RESULT = 0x002145CF;
    
    /**
     * 上报周期环路检测执行结果通知
     */
    public static final int TECMDCODE_IPPTN_ETH_VLAN_PERIODIC_LOOPBACK_DETECT_NOTIFY = 0x002145D0;
    
    /**
     * PCE查询操作
     */
    public static final int TECMDCODE_PCE_NRA_GET_SURVIVAL_OPTION = 0x002145D2;
    
    /**
     * WDM开启或者关闭PCE
     */
    public static final int TECMDCODE_PCE_NRA_SET_ONOFF = 0x002145D4;
    
    /**
     * Getter matching TECMDCODE_PCE_NRA_SET_ONOFF, one value above it at 0x002145D5.
     */
    public static final int TECMDCODE_PCE_NRA_GET_ONOFF = 0x002145D5;
    
    /**
     * OTN获取OD业务备份信息
     */
    public static final int TN_CMD_OTN_GET_OD_BACKUP_INFO = 0x002AA361;
    
    /**
     * 0x002145E2. The nearest declared values are TECMDCODE_GET_ETH_SERVICE_FORWARD_MODE
     * (0x002145E4) and TECMDCODE_GET_DUMP_HISTORYDATA (0x002145E9), declared further down.
     */
    public static final int TECMDCODE_GET_EXTEND_STATICBOARDDATA = 0x002145E2;
    
    /**
     * 批量下发网元MML命令行
     */
    public static final int TECMDCODE_BATCH_NEMML_CMDLINE_COMMAND = 0x002145E6;
    
    /**
     * 0x002145E7, between TECMDCODE_BATCH_NEMML_CMDLINE_COMMAND (0x002145E6) and the ELAN delete
     * code (0x002145E8).
     */
    public static final int TECMDCODE_OSN_RECOVER_LSP_FORCE = 0x002145E7;
    
    /**
     * U2000删除周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_DELETE_PERIODIC_LOOPBACK_DETECT = 0x002145E8;
    
    /**
     * First of three consecutive WDMADJUST codes, 0x002145EA to 0x002145EC.
     */
    public static final int TECMDCODE_WDMADJUST_GETRES = 0x002145EA;
    
    /**
     * 0x002145EB, between the WDMADJUST GETRES and GETSIGNALFLOW codes.
     */
    public static final int TECMDCODE_WDMADJUST_START = 0x002145EB;
    
    /**
     * 0x002145EC, the last WDMADJUST code. 0x002145ED is not declared here, and the packet head
     * analysis codes start at 0x002145EE.
     */
    public static final int TECMDCODE_WDMADJUST_GETSIGNALFLOW = 0x002145EC;
    
    /**
     * 用于端口报文头分析：启动QinQ/PW(L2)报文头分析
     */
    public static final int TE_CMDCODE_START_L2_PACKETHEAD_ANALYSIS = 0x002145EE;
    
    /**
     * 用于端口报文头分析：启动IP/L3VPN(L3)报文头分析
     */
    public static final int TE_CMDCODE_START_L3_PACKETHEAD_ANALYSIS = 0x002145EF;
    
    /**
     * 用于端口报文头分析：取消报文分析
     */
    public static final int TE_CMDCODE_STOP_PORTPACKETHEAD_ANALYSIS = 0x002145F0;
    
    /**
     * 用于报文分析表格数据导出为EXCEL。
     */
    public static final int TE_CMDCODE_SAVEAS_PACKETHEAD_ANALYSIS = 0x002145F1;
    
    /**
     * 刷新
     */
    public static final int TE_CMDCODE_REFRESH_PACKETHEAD_ANALYSIS = 0x002145F2;
    
    /**
     * 获取网元中端口的ifindex列表
     */
    public static final int TECMDCODE_PTN_GET_PACKETHEADER_PORTS = 0x002145F3;
    
    /**
     * 获取网元中单板信息
     */
    public static final int TECMDCODE_PTN_GET_PACKETHEADER_BOARDS = 0x002145F4;
    
    /**
     * 用于网元报文头分析：取消报文分析
     */
    public static final int TE_CMDCODE_STOP_NEPACKETHEAD_ANALYSIS = 0x002145F5;
    
    /**
     * Declared before TECMDCODE_IPPTN_SET_ETHVUNI_PTPCLOCK but one value above it: 0x002145F7
     * against 0x002145F6.
     */
    public static final int TECMDCODE_PCE_SWITCH = 0x002145F7;
    
    /**
     * 支持ETH VUNI的PTP时钟恢复
     */
    public static final int TECMDCODE_IPPTN_SET_ETHVUNI_PTPCLOCK = 0x002145F6;
    
    /**
     * Per-port start of IP ping, at 0x002145FA. The stop and notify codes below take 0x002145FB
     * and 0x002145FC. The non-port set starts at TECMDCODE_PTN_START_IPPING (0x0021458B).
     */
    public static final int TECMDCODE_PTN_START_IPPING_BYPORT = 0x002145FA;
    
    /**
     * stop
     */
    public static final int TECMDCODE_PTN_STOP_IPPING_BYPORT = 0x002145FB;
    
    /**
     * notify
     */
    public static final int TECMDCODE_PTN_IPPING_NOTIFY_BYPORT = 0x002145FC;
    
    /**
     * 查询VB端口MAC内容
     */
    public static final int QCMD_GET_VB_PORT_MAC_CONTENT = 0x00B00B4C;
    
    /**
     * Start of a descending run from 0x00B00B4C down to 0x00B00B41. Each SET here is one below its
     * GET: 0x00B00B4B against 0x00B00B4C.
     */
    public static final int QCMD_SET_VB_PORT_MAC_CONTENT = 0x00B00B4B;
    
    /**
     * 设置VLAN的最大MAC 值和MAC 学习告警门限
     */
    public static final int QCMD_SET_VLAN_MAX_MAC_INFO = 0x00B00B4A;
    
    /**
     * 查询VLAN的最大MAC 值和MAC 学习告警门限
     */
    public static final int QCMD_GET_VLAN_MAX_MAC_INFO = 0x00B00B49;
    
    /**
     * 0x00B00B48, one below its query code QCMD_QUERY_VBLP_ATTR? No: the query is 0x00B00B47, so
     * in this pair SET is one above QUERY.
     */
    public static final int QCMD_SET_VBLP_ATTR = 0x00B00B48;
    
    /**
     * 0x00B00B47, paired with QCMD_SET_VBLP_ATTR at 0x00B00B48.
     */
    public static final int QCMD_QUERY_VBLP_ATTR = 0x00B00B47;
    
    /**
     * 0x00B00B46. The matching SET follows one value lower, at 0x00B00B45.
     */
    public static final int QCMD_GET_ETH_MAC_DISABLE = 0x00B00B46;
    
    /**
     * 0x00B00B45, one below QCMD_GET_ETH_MAC_DISABLE.
     */
    public static final int QCMD_SET_ETH_MAC_DISABLE = 0x00B00B45;
    
    /**
     * 0x00B00B44. The matching SET follows at 0x00B00B43.
     */
    public static final int QCMD_GET_UNICAST_INFO = 0x00B00B44;
    
    /**
     * 0x00B00B43, one below QCMD_GET_UNICAST_INFO.
     */
    public static final int QCMD_SET_UNICAST_INFO = 0x00B00B43;
    
    /**
     * 0x00B00B42. The matching SET follows at 0x00B00B41, the low end of the descending run.
     */
    public static final int QCMD_GET_MSTP_PORT_INFO = 0x00B00B42;
    
    /**
     * 0x00B00B41, the lowest value in the run that starts at QCMD_GET_VB_PORT_MAC_CONTENT.
     */
    public static final int QCMD_SET_MSTP_PORT_INFO = 0x00B00B41;
    
    /**
     * 获取以太网业务优化模板
     */
    public static final int TECMDCODE_GET_ETH_SERVICE_PROFILE = 0x002145CB;
    
    /**
     * 创建以太网业务优化模板
     */
    public static final int TECMDCODE_CREATE_ETH_SERVICE_PROFILE = 0x002145CC;
    
    /**
     * 删除以太网业务优化模板
     */
    public static final int TECMDCODE_DEL_ETH_SERVICE_PROFILE = 0x002145CD;
    
    /**
     * 0x002145CE completes the ETH service profile codes GET, CREATE, DEL and APPLY at 0x002145CB
     * to 0x002145CE.
     */
    public static final int TECMDCODE_APPLY_ETH_SERVICE_PROFILE = 0x002145CE;
    
    /**
     * 支持ETH VNNI的PTP时钟恢复
     */
    public static final int TECMDCODE_IPPTN_SET_ETHVNNI_PTPCLOCK = 0x00214601;
    
    /**
     * 密码秘钥初始化
     */
    public static final int TECMDCODE_SECU_COK_INIT = 0x00214602;
    
    /**
     * 查询用户名密码黑名单
     */
    public static final int TECMDCODE_QUERY_PASSWORD_BLACK_LIST = 0x00214603;
    
    /**
     * 增加ID到用户名密码黑名单
     */
    public static final int TECMDCODE_ADD_PASSWORD_BLACK_LIST = 0x00214604;
    
    /**
     * 从用户名密码黑名单中删除ID
     */
    public static final int TECMDCODE_DEL_PASSWORD_BLACK_LIST = 0x00214605;
    
    /**
     * In the 0x00B00AFx run, two below QCMD_ADDERPSSVCVLAN (0x00b00af6). Lower-case hex digits
     * there give the same int as upper case.
     */
    public static final int QCMD_GET_MWLINK_RPT = 0x00B00AF4;
    
    /**
     * 查询APS协议报文接收方式
     */
    public static final int TECMDCODE_QUERY_APS_RECEIVE_MODE = 0x002145A5;
    
    /**
     * 设置APS协议报文接收方式
     */
    public static final int TECMDCODE_SET_APS_RECEIVE_MODE = 0x002145A6;
    
    /**
     * 批量查询以太网接口队列化信息命令
     */
    public static final int TE_ETHER_QUERY_PORT_QUEUE = 0x002145A7;
    
    /**
     * 接口队列化批量粘贴
     */
    public static final int TE_ETHER_SET_PORT_QUEUE = 0x002145A8;
    
    /**
     * 以太网接口批量粘贴接口
     */
    public static final int TECMDCODE_ETHER_ATTR_PASTE = 0x002145A9;
    
    /**
     * 根据mac、接口、vlan查询mac地址
     */
    public static final int TECMDCODE_IP_QUERY_MACADDR_BY_CONDIION = 0x002145aa;
    
    /**
     * 删除MAC地址
     */
    public static final int TECMDCODE_IP_DEL_MACADDR = 0x002145ab;
    
    /**
     * QinQ LNK的缺省QOS
     */
    public static final int TE_CMDCODE_PTN_GET_QINQLNK_QOS = 0x002145AC;
    
    /**
     * PCM定时保存配置-获取方案
     */
    public static final int TECMDCODE_PCM_GET_CONF_CFG = 0x002145AD;
    
    /**
     * PCM定时保存配置-查询保存的方案
     */
    public static final int TECMDCODE_PCM_QUERY_CONF_CFG = 0x002145AE;
    
    /**
     * PCM定时保存配置-新增方案
     */
    public static final int TECMDCODE_PCM_ADD_CONF = 0x002145AF;
    
    /**
     * PCM定时保存配置-修改方案
     */
    public static final int TECMDCODE_PCM_MODIFY_CONF = 0x002145B0;
    
    /**
     * PCM定时保存配置-删除方案
     */
    public static final int TECMDCODE_PCM_DEL_CONF = 0x002145B1;
    
    /**
     * WDM 根据Trail ID下发光性能配置
     */
    public static final int TECMDCODE_WDM_ACTIVE_TRAIL_WITH_OPTIC = 0x002AA341;
    
    /**
     * 批量获取配置文件
     */
    public static final int TECMDCODE_GET_CFGITEM_DATA = 0x002145B2;
    
    /**
     * 批量设置配置文件
     */
    public static final int TECMDCODE_SET_CFGITEM_DATA = 0x002145B3;
    
    /**
     * 静态IGMP创建
     */
    public static final int TECMDCODE_IPPTN_STATICIGMP_CREATE = 0x002145B4;
    
    /**
     * 静态IGMP删除
     */
    public static final int TECMDCODE_IPPTN_STATICIGMP_DELETE = 0x002145B5;
    
    /**
     * IP PTN以太网静态IGMP信息查询
     */
    public static final int TECMDCODE_IPPTN_QUERY_IGMP_TABLE = 0x002145B6;
    
    /**
     * WDM ASON电链路获取参数设置右键菜单
     */
    public static final int TECMDCODE_WDM_ASON_TELINK_GET_PARASET_POPUPMENU = 0x002145B7;
    
    /**
     * WDM告警管理页面跳转到电链路管理页面
     */
    public static final int TECMDCODE_WDM_ALARM_JUMP_TO_TELINK_GET_TELINK_GROUP = 0x002145B9;
    
    /**
     * QUE code at 0x002145BA, paired with the GET code one value above.
     */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB_NUM = 0x002145BA;
    
    /**
     * GET code at 0x002145BB, one above TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB_NUM.
     */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_CFDB_NUM = 0x002145BB;
    
    /**
     * 查询网元单板关联的业务链路
     */
    public static final int TECMDCODE_OTN_GET_BDCAM_ALLRES = 0x002145BD;
    
    /**
     * 选择单板类型
     */
    public static final int TECMDCODE_SELECT_BOARD_TYPE = 0x002145C2;
    
    /**
     * 同步前校验主网元版本
     */
    public static final int TECMDCODE_WDM_ASON_VERIFY_MAINNE_VER_BEFORE_SYNC = 0x002145D1;
    
    /**
     * 运行维护->导出诊断数据
     */
    public static final int TECMDCODE_GET_DUMP_HISTORYDATA = 0x002145E9;
    
    /**
     * 获取以太网业务转发模式
     */
    public static final int TECMDCODE_GET_ETH_SERVICE_FORWARD_MODE = 0x002145E4;
    
    /**
     * 设置以太网业务转发模式
     */
    public static final int TECMDCODE_SET_ETH_SERVICE_FORWARD_MODE = 0x002145E5;
    
    /**
     * 报文重标记模板 查询
     */
    public static final int TECMDCODE_QUERY_QOS_REMARK = 0x00214526;
    
    /**
     * 报文重标记模板 新增
     */
    public static final int TECMDCODE_CREATE_QOS_REMARK = 0x00214527;
    
    /**
     * 报文重标记模板 修改
     */
    public static final int TECMDCODE_MODIFY_QOS_REMARK = 0x00214528;
    
    /**
     * 报文重标记模板 删除
     */
    public static final int TECMDCODE_DELETE_QOS_REMARK = 0x00214529;
    
    
    /**
     * 查询license是否允许使用健康检查的GUI功能
     */
    public static final int TECMDCODE_QUERY_HEALTHCHECK_LICENSE = 0x0021452A;
    
    /*
     * PTN Trunk端口上查询拓展VLAN
     * */
    public static final int TECMDCODE_PTN_TRUNK_GET = 0x00214592;
    
    
}
