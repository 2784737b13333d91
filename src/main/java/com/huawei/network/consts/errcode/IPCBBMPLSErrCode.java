/*
 * Declares a flat table of integer error codes for MPLS configuration, resource, topology and OAM
 * work. Each code is a constant of the interface below, and most carry a Chinese note on the
 * failure they report. The table has no methods, no mutable state and no call order; callers only
 * compare, return or pass these values. Most codes form a consecutive run under the 0x2120 high
 * half, grouped by section comments. The later entries use 0x2200 and 0x2400 high halves and are
 * interleaved rather than sorted by value.
 */
package com.huawei.network.consts.errcode;

/**
 * As interface fields, every entry is implicitly public, static and final, and each is a
 * compile-time constant. Java inlines such constants into the classes that read them, so a changed
 * number only reaches callers once those callers are recompiled. Being constant expressions, they
 * can serve as switch case labels. Every value below appears once, so a code maps back to exactly
 * one name, and a switch over them compiles without duplicate-label errors.
 */
public interface IPCBBMPLSErrCode {
	
	
	
	   /**
	    * The first run, 0x2120DB35 to 0x2120DB3E, steps by one per entry and sits apart from the
	    * 0x2120E0xx block that follows. Every value in the interface is a positive int, because
	    * its top byte (0x21, 0x22 or 0x24) is below 0x80 and so never sets the sign bit.
	    */
	   int NEMPLS_INIT_SNMP_FAILED = 0x2120DB35; // 初始化SNMP失败
	   int NEMPLS_SEND_SNMP_FAILED = 0x2120DB36; // 发送SNMP请求失败
	   int NEMPLS_SHOWRUN_INVALID = 0x2120DB37; // showRun命令不合理
	   int NEMPLS_LDPSESSION_FAILED = 0x2120DB38; // LDP建立Session失败
	   int NEMPLS_GET_CELLVALUE_FAILED = 0x2120DB39; // 获取某一列的数值失败
	   int NEMPLS_STATIC_LSPNAME_INVALID = 0x2120DB3A; // 静态LSP名称无效
	   int NEMPLS_LDPLSP_TOKEN_INVALID = 0x2120DB3B; // 无效的LdpLsp Token
	   int NEMPLS_TETUNNEL_IFNAME_INVALID = 0x2120DB3C; // TE Tunnel接口名称无效
	   int NEMPLS_PROTOCOL_TYPE_INVALID = 0x2120DB3D; // 设备发现出现无此类型的设备登录
	   int NEMPLS_QUERY_TOKEN_FAILED = 0x2120DB3E; // 查询TOKEN 失败
	 
	   /**
	    * The main block starts at 0x2120E042, which is 8480 × 65536 + 57410 = 555802690 in
	    * decimal, the form in which a logged int would appear. Its slots 0x2120E046 and 0x2120E047
	    * are declared near the end of the interface rather than here between E045 and E048.
	    */
	   int NEMPLS_ERR_UNKOWN = 0x2120E042; // 未知错误
	   int NEMPLS_ERR_ASN_DECODE = 0x2120E043; // ASN解码错误
	   int NEMPLS_ERR_ASN_ENCODE = 0x2120E044; // ASN编码错误
	   int NEMPLS_ERR_MSG = 0x2120E045; // 消息错误
	   int NEMPLS_ERR_REGISTER_DEV = 0x2120E048; // 设备登录错误
	   int NEMPLS_ERR_DEV_NOT_EXIST = 0x2120E049; // 设备不存在
	   int NEMPLS_ERR_DEV_ID_RANGE = 0x2120E04A; // 分配ID错误
	   int NEMPLS_ERR_GET_IDGRP_FAIL = 0x2120E04B; // 没有获取到ID组
	   int NEMPLS_ERR_NOTIFY_NSMLSP_FAIL = 0x2120E04C; // NSM 通知LSP失败
	   int NEMPLS_SYNC_DEV_FAIL = 0x2120E04D; // 同步设备失败
	   /**
	    * This database-connection code (0x2120E04E) and the OAM one, 0x2120E0E2, carry the same
	    * note but different values. Code that reacts to any connection failure must therefore test
	    * both.
	    */
	   int NEMPLS_DB_ERR_CONN_FAILURE = 0x2120E04E; // 获取数据库连接失败
	   int NEMPLS_DB_ERR_OBJ_NOT_EXIST = 0x2120E04F; // 实体不存在
	   int NEMPLS_DB_ERR_OBJ_NAME_CONFLICT = 0x2120E050; // 实体名称冲突
	   int NEMPLS_CMDADATPER_ERR_CMD_NOT_FOUND = 0x2120E051; // 适配器命令标识不存在
	   int NEMPLS_CMDADATPER_ERR_SYNTAX = 0x2120E052; // 命令存在语法错误
	   int NEMPLS_CMDADATPER_ERR_SOFTWARE_VERSION_NOT_FOUND = 0x2120E053; // 设备版本不存在
	   int NEMPLS_CMDADATPER_ERR_PARSE = 0x2120E054; // 命令解析错误
	   int NEMPLS_CMDADAPTER_ERR_DEVICE_TYPE_NOT_FOUND = 0x2120E055; // 设备类型未能识别
	   int NEMPLS_CMDADAPTER_ERR_CFG_FILE_NOT_FOUND = 0x2120E056; // 命令配置表无法加载

	    /* ------设备------ */
	   int NEMPLS_CONF_ERR_MPLS_DEV_MPLS_NOT_EXIST = 0x2120E057; // MPLS不存在
	   int NEMPLS_CONF_ERR_MPLS_DEV_MPLSTE_NOT_EXIST = 0x2120E058; // MPLSTE不存在
	   int NEMPLS_CONF_ERR_MPLS_IF_MPLS_NOT_EXIST = 0x2120E059; // 未配置mpls接口
	   int NEMPLS_CONF_ERR_MPLS_IF_MPLSTE_NOT_EXIST = 0x2120E05A; // 未配置mpls te接口
	   /**
	    * The five CAN_NOT_DISABLE codes from 0x2120E05B to 0x2120E05F each pair one blocking
	    * object, a TE tunnel or a static CR-LSP, with the device capability it keeps enabled:
	    * MPLS, MPLS-TE or RSVP-TE. The CR-LDP and interface-level cases continue at 0x2120E062 to
	    * 0x2120E064.
	    */
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_MPLS_FOR_TUNNEL = 0x2120E05B; // TE Tunnel已关联，无法取消设备MPLS使能
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_MPLS_FOR_STCRLSP = 0x2120E05C; // STCRLSP已关联，无法取消设备MPLS使能
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_MPLSTE_FOR_TUNNEL = 0x2120E05D; // TE Tunnel已关联，无法取消设备MPLSTE使能
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_MPLSTE_FOR_STCRLSP = 0x2120E05E; // STCRLSP已关联，无法取消设备MPLSTE使能
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_RSVPTE_FOR_TUNNEL = 0x2120E05F; // TE Tunnel已关联，无法取消设备RSVPTE使能
	  
	   /**
	    * The entries from 0x2120E060 to 0x2120E065 have no note, so their meaning rests on the
	    * constant name alone. The run continues without a gap into the explicit-path section at
	    * 0x2120E066.
	    */
	   int NEMPLS_CONF_ERR_MPLS_DECRYPT_ERR = 0x2120E060;
	   int NEMPLS_CONF_ERR_MPLS_REG_ERR = 0x2120E061;
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_CRLDP_FOR_TUNNEL = 0x2120E062;
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_IF_MPLS_FOR_STCRLSP = 0x2120E063;
	   int NEMPLS_CONF_ERR_MPLS_CAN_NOT_DISABLE_IF_MPLSTE_FOR_STCRLSP = 0x2120E064;
	   int NEMPLS_ERR_LICENSE_IS_UNVALID = 0x2120E065;

	    /* ------显式路径 ------*/
	   int NEMPLS_CONF_ERR_EXPATH_LIST_FILTER_TYPE = 0x2120E066; // 显式路径过滤类型不正确
	   int NEMPLS_CONF_ERR_EXPATH_NAME_CONFLICT = 0x2120E067; // 路径名称冲突
	   int NEMPLS_CONF_ERR_EXPATH_SCD_NOT_EXIST = 0x2120E068; // 路径不存在  
	   /**
	    * The locked, unlocked and not-edit-locked trio recurs for explicit paths, tunnel schemes
	    * and CR-LSPs with separate values. A lock check therefore has to return the code of the
	    * object kind it guards.
	    */
	   int NEMPLS_CONF_ERR_EXPATH_IS_LOCKED = 0x2120E069; // 路径已被锁定
	   int NEMPLS_CONF_ERR_EXPATH_IS_UNLOCKED = 0x2120E06A; // 路径未锁定
	   int NEMPLS_CONF_ERR_EXPATH_NOT_EDIT_LOCKED = 0x2120E06B; // 无权限解锁
	   int NEMPLS_CONF_ERR_EXPATH_IS_DEPLOYED = 0x2120E06C; // 路径已下发
	   int NEMPLS_CONF_ERR_EXPATH_IS_RESERVED = 0x2120E06D; // 路径已被其他Tunnel引用
	   int NEMPLS_CONF_ERR_EXPATH_DEPLOYING = 0x2120E06E; // 路径下发中
	   int NEMPLS_CONF_ERR_EXPATH_UNDEPLOYING = 0x2120E06F; // 路径删除中

	    /* ------TE Tunnel ------*/
	   int NEMPLS_CONF_ERR_TUNNEL_LIST_FILTER_TYPE = 0x2120E070; // Tunnel 过滤类型不正确
	   int NEMPLS_CONF_ERR_TUNNEL_SCD_NAME_CONFLICT = 0x2120E071; // 方案名称冲突 
	   int NEMPLS_CONF_ERR_TUNNEL_NAME_CONFLICT = 0x2120E072; // TE Tunnel名称冲突
	   /**
	    * Three name conflicts are kept apart here: the scheme name (0x2120E071), the TE tunnel
	    * name (0x2120E072) and the CR-LSP name (0x2120E073). Callers can thus say which name
	    * clashed.
	    */
	   int NEMPLS_CONF_ERR_TUNNEL_NAME_CONFLICT_CRLSP = 0x2120E073; // CR-LSP名冲突
	   int NEMPLS_CONF_ERR_TUNNEL_SCD_NOT_EXIST = 0x2120E074; // 方案不存在
	   int NEMPLS_CONF_ERR_TUNNEL_IS_LOCKED = 0x2120E075; // 方案已被锁定
	   int NEMPLS_CONF_ERR_TUNNEL_IS_UNLOCKED = 0x2120E076; // 方案未锁定
	   /**
	    * Per its note, this code differs from IS_LOCKED. It applies when the lock holder is
	    * someone other than the current user trying to unlock or update.
	    */
	   int NEMPLS_CONF_ERR_TUNNEL_NOT_EDIT_LOCKED = 0x2120E077; // 无权限解锁或更新该锁，锁定者与当前用户不是同一个人
	   int NEMPLS_CONF_ERR_TUNNEL_IS_DEPLOYED = 0x2120E078; // Tunnel已经下发
	   int NEMPLS_CONF_ERR_TUNNEL_IS_UNDEPLOYED = 0x2120E079; // Tunnel未下发  
	   int NEMPLS_CONF_ERR_TUNNEL_IS_DEPLOYEDSUCC = 0x2120E07A; // 方案已下发成功
	   int NEMPLS_CONF_ERR_TUNNEL_NOT_DEPLOYEDSUCC = 0x2120E07B; // 方案未下发成功
	   int NEMPLS_CONF_ERR_TUNNEL_IS_UNLOADED = 0x2120E07C; // 方案已卸载
	   int NEMPLS_CONF_ERR_TUNNEL_IS_LOADFAILED = 0x2120E07D; // 方案加载失败 
	   int NEMPLS_CONF_ERR_TUNNEL_NOT_ENABLE_FRR = 0x2120E07E; // 方案未启动FRR 
	   int NEMPLS_CONF_ERR_TUNNEL_NOT_BYPASS = 0x2120E07F; // 选择的候选方案不是bypass方案 
	   int NEMPLS_CONF_ERR_TUNNEL_IF_NOT_EXIST = 0x2120E080; // 隧道接口不存在
	   int NEMPLS_CONF_ERR_TUNNEL_CRNEMPLS_NOT_EXIST = 0x2120E081; // 底层CR-LSP不存在
	   int NEMPLS_CONF_ERR_TUNNEL_DEV_NOT_EXIST = 0x2120E082; // 方案关联的设备不存在
	   /**
	    * From DEPLOYING through CONN_AUDITING (0x2120E083 to 0x2120E08B), the notes describe an
	    * operation still in progress on the scheme, not a failed one.
	    */
	   int NEMPLS_CONF_ERR_TUNNEL_DEPLOYING = 0x2120E083; // 方案下发中
	   int NEMPLS_CONF_ERR_TUNNEL_UNDEPLOYING = 0x2120E084; // 方案删除中
	   int NEMPLS_CONF_ERR_TUNNEL_DISPLAYING = 0x2120E085; // 方案查询中
	   int NEMPLS_CONF_ERR_TUNNEL_IF_DISPLAYING = 0x2120E086; // 方案关联的接口查询中
	   int NEMPLS_CONF_ERR_TUNNEL_IF_DOWN = 0x2120E087; // 方案关联的接口状态为DOWN
	   int NEMPLS_CONF_ERR_TUNNEL_INGRESS_DISPLAYING = 0x2120E088; // 方案关联的Ingress LER信息查询中
	   int NEMPLS_CONF_ERR_TUNNEL_CRLSP_DISPLAYING = 0x2120E089; // 方案关联的CR-LSP信息查询中
	   int NEMPLS_CONF_ERR_TUNNEL_STATUS_AUDITING = 0x2120E08A; // 方案关联的LSP状态审计中
	   int NEMPLS_CONF_ERR_TUNNEL_CONN_AUDITING = 0x2120E08B; // 方案关联的连接查询与审计中
	   int NEMPLS_CONF_ERR_TUNNEL_TUNNELID_CONFLICT = 0x2120E08C; // 方案TunnelID冲突
	   int NEMPLS_CONF_ERR_TUNNEL_SAME_DEVICE = 0x2120E08D; // 方案首尾设备相同

	    /* ------CR-LSP------ */
	   int NEMPLS_CONF_ERR_STCRLSP_LIST_FILTER_TYPE = 0x2120E08E; // CR-LSP过滤类型不正确
	   int NEMPLS_CONF_ERR_STCRLSP_SCD_NOT_EXIST = 0x2120E08F; // CR-LSP不存在 
	   int NEMPLS_CONF_ERR_STCRLSP_SUBSCD_NOT_EXIST = 0x2120E090; // CR-LSP的下级LSP不存在
	   int NEMPLS_CONF_ERR_STCRLSP_SCD_IS_LOCKED = 0x2120E091; // CR-LSP已被锁定 
	   int NEMPLS_CONF_ERR_STCRLSP_SCD_IS_UNLOCKED = 0x2120E092; // CR-LSP未被锁定
	   int NEMPLS_CONF_ERR_STCRLSP_REFUSE_DELETE = 0x2120E093; // 不允许直接删除
	   int NEMPLS_CONF_ERR_STCRLSP_SCD_NAME_CONFLICT = 0x2120E094; // CR-LSP方案名冲突
	   int NEMPLS_CONF_ERR_STCRLSP_NEMPLS_NAME_CONFLICT = 0x2120E095; // NE-MPLS名冲突
	   int NEMPLS_CONF_ERR_STCRLSP_NO_DEPLOY_SUBSCD = 0x2120E096; // 没有可以下发的子LSP
	   int NEMPLS_CONF_ERR_STCRLSP_NO_UNDEPLOY_SUBSCD = 0x2120E097; // 没有可以删除的子LSP
	   /**
	    * Per the notes, connection query and audit are refused unless the CR-LSP or its sub-LSPs
	    * were deployed successfully or are connected. These two codes tell the whole-LSP case from
	    * the sub-LSP case.
	    */
	   int NEMPLS_CONF_ERR_STCRLSP_SCD_NOT_CONN_AUDIT = 0x2120E098; // CR-LSP未下发成功或连通状态，不允许连接查询与审计
	   int NEMPLS_CONF_ERR_STCRLSP_NO_AUDITABLE_SUBSCD = 0x2120E099; // 下级LSP未下发成功或无连接，不允许连通性审计
	   int NEMPLS_CONF_ERR_STCRLSP_IS_UNLOADED = 0x2120E09A; // CR-LSP未加载
	   int NEMPLS_CONF_ERR_STCRLSP_DISPLAYING = 0x2120E09B; // CR-LSP信息查询中
	   int NEMPLS_CONF_ERR_STCRLSP_CONN_AUDITING = 0x2120E09C; // CR-LSP连接查询与审计中
	   int NEMPLS_CONF_ERR_STCRLSP_TUNNEL_IN_USE = 0x2120E09D; // 底层方案使用中，不允许删除
	   int NEMPLS_CONF_ERR_STCRLSP_NOT_EDIT_LOCKED = 0x2120E09E; // 无权限解锁或修改CR-LSP
	   int NEMPLS_CONF_ERR_STCRLSP_INGRESS_DISPLAYING = 0x2120E09F; // CR-LSP关联的Ingress LER信息查询中
	   int NEMPLS_CONF_ERR_STCRLSP_CRNEMPLS_DISPLAYING = 0x2120E0A0; // CR-LSP关联的CR-LSP信息查询中

	    /* ------MPLS修改------ */
	   int NEMPLS_CONF_ERR_STOP_DISPLAY_CRLSP = 0x2120E0A1; // 停止进行CR-LSP的查询
	   /**
	    * Per the note, this code reports that connection query and audit of a scheme was stopped.
	    * It sits in the same run as the stop-CR-LSP-query and stop-status-audit codes, 0x2120E0A1
	    * and 0x2120E0A8.
	    */
	   int NEMPLS_CONF_ERR_STOP_CONNAUDIT_SCD = 0x2120E0A2; // 停止对方案进行连接查询与审计  
	   int NEMPLS_CONF_ERR_STCRLSP_DEV_NOT_EXIST = 0x2120E0A3; // CR-LSP关联设备不存在
	   int NEMPLS_CONF_ERR_STCRLSP_CFG_OUTIF = 0x2120E0A4; // CR-LSP需要配置出接口
	   int NEMPLS_CONF_ERR_STCRLSP_IF_DOWN = 0x2120E0A5; // CR-LSP的接口状态为DOWN
	   int NEMPLS_CONF_ERR_STCRLSP_SLIDE_GET_SCD_LIST = 0x2120E0A6; // CR-LSP滑动时获取CR-LSP列表失败
	   int NEMPLS_CONF_ERR_STCRLSP_GET_SCD_LIST = 0x2120E0A7; // 获取CR-LSP列表失败
	   int NEMPLS_CONF_ERR_STOP_STATUS_AUDIT = 0x2120E0A8; // 停止状态审计
	   int NEMPLS_CONF_ERR_STCRLSP_IF_DISPLAYING = 0x2120E0A9; // CR-LSP关联的接口信息查询中
	   int NEMPLS_CONF_ERR_STCRLSP_LABEL_IS_USE = 0x2120E0AA; // 标签被使用
	   /**
	    * Per the notes, codes 0x2120E0AB to 0x2120E0AD each name a distinct step of LSP creation
	    * that failed: label allocation, automatic path computation or label validation.
	    */
	   int NEMPLS_CONF_ERR_ASSIGN_LABEL = 0x2120E0AB; // 创建LSP，标签分配失败
	   int NEMPLS_CONF_ERR_AUTO_COMPUTE_PATH = 0x2120E0AC; // 创建LSP，自动计算路径失败
	   int NEMPLS_CONF_ERR_IS_VALID_LAVEL = 0x2120E0AD; // 创建LSP，标签校验失败
	   int NEMPLS_CONF_ERR_RES_REGISTER_FALSE = 0x2120E0AE; // 注册MPLS资源失败 
	   int NEMPLS_CONF_ERR_RES_LOGOUT_FALSE = 0x2120E0AF; // 注销MPLS资源失败 
	   int NEMPLS_CONF_ERR_STATIC_ROUTE_EXIST = 0x2120E0B0; // 静态路由已存在 
	   int NEMPLS_CONF_ERR_LSP_AUDITSTATUS_PARSE = 0x2120E0B1; // 控制平面连接状态解析错误 

	    /* ------MPLS资源错误码------ */
	   int NEMPLS_RES_ERR_REG_ERR = 0x2120E0B2; // 资源服务注册失败
	   int NEMPLS_RES_ERR_AS_NUMBER_CONFLICT = 0x2120E0B3; // AS编号不能重复
	   int NEMPLS_RES_ERR_AS_NAME_CONFLICT = 0x2120E0B4; // AS名称不能重复
	   int NEMPLS_RES_ERR_REGION_NAME_CONFLICT = 0x2120E0B5; // 区域名称不能重复
	   int NEMPLS_RES_ERR_NEMPLS_GROUP_NAME_CONFLICT = 0x2120E0B6; // 组名不能重复
	   int NEMPLS_RES_ERR_AS_NOT_EXIST = 0x2120E0B7; // AS不存在
	   int NEMPLS_RES_ERR_REGION_NOT_EXIST = 0x2120E0B8; // 区域不存在
	   /**
	    * Several "device does not exist" codes exist with distinct values: 0x2120E049, 0x2120E082,
	    * 0x2120E0A3 and this resource one, 0x2120E0B9. The chosen code reports which subsystem
	    * found the device missing.
	    */
	   int NEMPLS_RES_ERR_MPLS_DEV_NOT_EXIST = 0x2120E0B9; // 设备不存在
	   int NEMPLS_RES_ERR_NEMPLS_GROUP_NOT_EXIST = 0x2120E0BA; // 组不存在
	   /**
	    * This code and the next share the same note but differ in value (0x2120E0BB and
	    * 0x2120E0BC). Only the name separates the CR-LSP group case from the static CR-LSP group
	    * case.
	    */
	   int NEMPLS_RES_ERR_CRNEMPLS_GROUP_CAN_NOT_DEL = 0x2120E0BB; // 当前组不能被删除
	   int NEMPLS_RES_ERR_STCRLSP_GROUP_CAN_NOT_DEL = 0x2120E0BC; // 当前组不能被删除
	   int NEMPLS_RES_ERR_MPLS_DEV_CAN_NOT_DEL_FOR_TUNNEL = 0x2120E0BD; // TE Tunnel已关联，无法删除设备
	   int NEMPLS_RES_ERR_MPLS_DEV_CAN_NOT_DEL_FOR_STCRLSP = 0x2120E0BE; // STCRLSP已关联，无法删除设备
	   int NEMPLS_RES_ERR_MPLS_DEV_CAN_NOT_DEL_FOR_ACD = 0x2120E0BF; // ACD已关联，无法删除设备
	   int NEMPLS_RES_ERR_ASBR_CAN_NOT_CHG_FOR_ACD = 0x2120E0C0; // ACD关联的ASBR不能修改
	   /**
	    * Per the notes, label checks run from no common label range on the device, to no free
	    * label in that range, to an in or out label outside the range, to an in label already
	    * taken.
	    */
	   int NEMPLS_RES_ERR_DEV_LABEL_NO_COMMON_RANGE = 0x2120E0C1; // 设备上无共有标签范围
	   int NEMPLS_RES_ERR_DEV_NO_USED_LABEL = 0x2120E0C2; // 设备上标签范围无可用标签
	   int NEMPLS_RES_ERR_DEV_IN_LABEL_NOT_IN_RANGE = 0x2120E0C3; // 入标签不在标签范围内
	   int NEMPLS_RES_ERR_DEV_OUT_LABEL_NOT_IN_RANGE = 0x2120E0C4; // 出标签不在标签范围内
	   int NEMPLS_RES_ERR_DEV_IN_LABEL_IS_USED = 0x2120E0C5; // 标签已被使用
	   int NEMPLS_RES_ERR_DEV_GET_MANAGE_DEVEICE = 0x2120E0C6; // 末找到对应的网管设备
	   int NEMPLS_RES_ERR_DEV_UNABLE_MANAGE = 0x2120E0C7; // 网管不能管理该设备

	    /* ------MPLS拓扑错误码 */
	   int NEMPLS_TOPO_ERR_NOT_MPLSTE = 0x2120E0C8; // MPLS设备没有开启MPLSTE
	   int NEMPLS_TOPO_ERR_SEED_NOT_EXIST = 0x2120E0C9; // TEDB种子设备已不存在
	   int NEMPLS_TOPO_ERR_NODE_NOT_EXIST = 0x2120E0CA; // TEDB途经设备已不存在
	   /**
	    * Per its note, only one region's TEDB may load at a time. This code asks the user to retry
	    * later rather than reporting a fault.
	    */
	   int NEMPLS_TOPO_ERR_LOAD_TEDB_EXIST = 0x2120E0CB; // 已存在其它区域TEDB正在加载，请稍后再操作
	   int NEMPLS_TOPO_ERR_TEDB_PARSE_ERR = 0x2120E0CC; // TEDB解析出错
	   int NEMPLS_TOPO_ERR_INCOMPLETE_LINK = 0x2120E0CD; // TEDB存在不完整链路
	   int NEMPLS_TOPO_ERR_APPLY_LINKID = 0x2120E0CE; // TEDB拓扑过程中分配LINKID出错

	    /* ------LSP段错误码 */
	   int NE_MPLS_ERR_LSP_SEGMENT_INFO_NOT_EXIST = 0x2120E0CF; // LSP段信息不存在
	   int NE_MPLS_ERR_LSP_SEGMENT_NAME_CONFLICT = 0x2120E0D0; // LSP段名称冲突
	   int NE_MPLS_ERR_LSP_SEGMENT_REDEL_NO_RECORD = 0x2120E0D1; // LSP段重新删除无记录
	   int NE_MPLS_ERR_DEV_LABEL_RANGE_NOT_EXIST = 0x2120E0D2; // 设备标签范围不存在
	   int NE_MPLS_ERR_LABEL_FIB_INFO_NOT_EXIST = 0x2120E0D3; // 标签FIB信息不存在
	   int NE_MPLS_ERR_DEV_NOT_SUPPORT_MPLS_ABILITY = 0x2120E0D4; // 设备不支持MPLS能力
	   /**
	    * The segment run jumps from 0x2120E0D4 to 0x2120E0D8. The three values in between belong
	    * to the device-capability codes declared at the end of the interface.
	    */
	   int NE_MPLS_ERR_LSP_SEGMENT_LSPNAME = 0x2120E0D8; // LSP段lsp名称非法	   
	   int NE_MPLS_ERR_LSP_SEGMENT_TUNNELIFID = 0x2120E0D9; // LSP段隧道接口号非法	   
	   int NE_MPLS_ERR_LSP_SEGMENT_GET_TUNNEL = 0x2120E0DA; // LSP段获取隧道信息失败	   
	   /* ------lsp oam错误码----- */
	   int NEMPLS_CONF_ERR_OAM_DEPLOY = 0x2120E0DB; // oam check启动失败
	   int NEMPLS_CONF_ERR_OAM_UNDEPLOY = 0x2120E0DC; // oam check停止失败
	   int NEMPLS_CONF_ERR_OAM_STARTCHECK = 0x2120E0DD; // 该lsp的检测已启动
	   int NEMPLS_CONF_ERR_OAM_STOPCHECK = 0x2120E0DE; // 该lsp的检测已停止
	   int NEMPLS_CONF_ERR_OAM_SWITCH = 0x2120E0DF; // oam指令下发失败
	   int NEMPLS_CONF_ERR_OAM_START_ITEM = 0x2120E0E0; // 启动oam lsp失败
	   int NEMPLS_CONF_ERR_OAM_GET_CURR_DATA = 0x2120E0E1; // 获取当前参数失败
	   /**
	    * This database-connection code is separate from 0x2120E04E even though the note is the
	    * same.
	    */
	   int NEMPLS_CONF_ERR_OAM_GET_DB_CONN = 0x2120E0E2; // 获取数据库连接失败
	   
	   /* ------流量管理配置----- */
	   int NE_MPLS_ERR_LSPCAR_BURST_BW_ERROR = 0x2120E0E3; // 突发包带宽不能小于带宽
	   int NE_MPLS_ERR_LSPCAR_NAME_ADD_CONFLICT = 0x2120E0E4; // 要增加的流聚类名称方案已存在
	   int NE_MPLS_ERR_LSPCAR_IPMASK_ADD_CONFLICT = 0x2120E0E5; // 要增加的流聚类IP地址掩码已存在
	   int NE_MPLS_ERR_LSPCAR_GET_DETAIL_ERROR = 0x2120E0E6; // 获取流聚类详细信息出错
	   
	   /* ------QOS--------*/
	    int NE_MPLS_ERR_QOS_NOT_EXIST = 0x2120E0E7; // QOS报文实例不存在
	    int NE_MPLS_ERR_QOS_MODIFIED_NOT_EXIST = 0x2120E0E8; // QOS报文修改实例不存在

	   
	    int NEMPLS_CONF_ERR_OBJ_EXIST = 0x2120E0E9; // 实例已经存在
	    int NEMPLS_CONF_ERR_CONDITION = 0x2120E0EA; // 条件非法
	    int NEMPLS_CONF_ERR_XML = 0x2120E0EB; // xml解析异常 
	    /**
	     * These OAM endpoint "does not exist" codes use the 0x2120E0xx run. The matching "already
	     * exists" codes further down use the 0x2200005C and 0x2200005D values instead.
	     */
	    int NEMPLS_CONF_OAM_INGRESS_NOT_EXIST = 0x2120E0EC; // 创建OAM时，ingress端点不存在
	    int NEMPLS_CONF_OAM_EGRESS_NOT_EXIST = 0x2120E0ED; // 创建OAM时，egress端点不存在
	    int NEMPLS_CONF_PROTECTION_NOT_EXIST = 0x2120E0EE; // 创建OAM时，protection端点不存在
	    int NEMPLS_CONF_ERR_GET_XML_PATH = 0x2120E0EF; // 找不到XML路径
	    int NEMPLS_CONF_ERR_STRING_PARSE = 0x2120E0F0; // string解析异常
	    int NEMPLS_CONF_ERR_CMD = 0x2120E0F1; // 命令行错误

	    /**
	     * Despite BASE in their names, the entries from 0x2120E0F2 to 0x2120E104 take consecutive
	     * values like any other code. No constant in this interface is derived from them.
	     */
	    int NEMPLS_ERR_BASE = 0x2120E0F2; // Mpls错误码基值
	    int NEMPLS_DB_ERR_BASE = 0x2120E0F3; // Mpls错误码基址-db访问错误
	    int NEMPLS_CMDADATPER_ERR_BASE = 0x2120E0F4; // Mpls错误码基址-命令适配器错误
	    int NEMPLS_RES_ERR_BASE = 0x2120E0F5; // Mpls错误码基址-资源服务错误
	    int NEMPLS_TOPO_ERR_BASE = 0x2120E0F6; // Mpls错误码基址-拓扑
	    int NEMPLS_TOPO_ERR_COMM_BASE = 0x2120E0F7; // Mpls错误码基址-对外公用错误
	    int NE_MPLS_ERR_BASE = 0x2120E0F8; // mpls错误码基值
	    int NEMPLS_CONF_ERR_BASE = 0x2120E0F9; // MPLS错误码基值
	    int NEMPLS_CONF_ERR_COMM_BASE = 0x2120E0FA; // MPLS错误码基址-对外公用
	    int NEMPLS_CONF_ERR_EXPATH_BASE = 0x2120E0FB; // MPLS错误码基址-显式路径
	    int NEMPLS_CONF_ERR_TUNNEL_BASE = 0x2120E0FC; // MPLS错误码基址-TE Tunnel
	    int NEMPLS_CONF_ERR_STCRLSP_BASE = 0x2120E0FD; // MPLS错误码基址-CR-LSP
	    int NEMPLS_CONF_ERR_MPLS_BASE = 0x2120E0FE; // MPLS错误码基址-设备
	    int NE_MPLS_LSPCAR_ERR_BASE = 0x2120E0FF; // 流聚类配置错误码
	    int NE_MPLS_QOS_ERR_BASE = 0x2120E100; // QOS配置错误码

	    int NEMPLS_CONF_ERR_OAM_BASE = 0x2120E101;
	    int NEMPLS_FAULT_ERR_BASE = 0x2120E102; // MPLS错误码基址-告警所返回的错误码
	    int NEMPLS_PERF_ERR_BASE = 0x2120E103; // MPLS错误码基址-性能所返回的错误码
	    int NEMPLS_CONF_ERR_OAM_BASE_OPTIMIZE = 0x2120E104;
	    /**
	     * The sequence jumps from 0x2120E104 to 0x2120E10B, and no constant here uses a value from
	     * 0x2120E105 to 0x2120E10A.
	     */
	    int NEMPLS_FILTERCONDITION_INVALID = 0x2120E10B; // 设备过滤条件非法
	    int NEMPLS_TASKMGR_NULL = 0x2120E10C; // 任务管理器为空
	    int NEMPLS_CREATE_TASK_FAILED = 0x2120E10D; // 创建TASK失败
	    /**
	     * From here on, codes leave the 0x2120 run. Values with 0x2200 and 0x2400 high halves are
	     * interleaved, so file order says nothing about numeric order. Before adding a code,
	     * search the whole interface for its value to keep every entry distinct.
	     */
	    int NEMPLS_ERR_DEVMPLS_CANNOT_DISABLE = 0x22000011;  // 无法取消设备mpls使能
	    int NEMPLS_ERR_REQUIRE_TUNNEL_NUM_INVALID = 0x22000012; // 请求的隧道数量非法
	    int NEMPLS_ERR_GET_TUNNEL_IDANDIF_FAILED = 0x22000013; // Tunnel取下一个隧道TUNNELID，IF-INDEX失败
	    int NEMPLS_ERR_NOENOUGH_TUNNEL_RES = 0x22000014; // 无足够的隧道资源
	    int NEMPLS_ERR_GETDEVINFO_FAILED = 0x22000015; // 获取设备信息失败
	    int NEMPLS_ERR_NULL_TUNNELPROCESS = 0x22000016; // 隧道的信息为空
	    int NEMPLS_ERR_SERVERPATH_GET_FAILED = 0x22000017;
	    int NEMPLS_ERR_UNSUPPORTED_TUNNEL_SIGNALTYPE = 0x22000018; // 不支持的隧道信令类型
	    int NEMPLS_ERR_NOSUPP_SEGUNBINDTNL_ENABLE = 0x2200001E; // 不支持使能且不绑定隧道
	    int NEMPLS_ERR_TUNNELID_NOTSAME = 0x2200001F; // 隧道ID不相同
	    int NEMPLS_ERR_UNENABLE_ROUTE_LABEL = 0x240000BB; // 当存在MPLS隧道的情况下关闭路由标签交换能力
	    int NE_MPLS_ERR_LSP_SEGMENT_EGRESS_BINDED_TE = 0x240000BC; // 出接口已经被MPLS-TE使用
	    /**
	     * The value 0x2400024B sits among the 0x240000Bx codes in the file, far from them
	     * numerically.
	     */
	    int NEMPLS_ERR_RING_BINDTUNNEL_DEL = 0x2400024B; // 删除环网绑定的隧道
	    int NE_MPLS_ERR_LSP_SEGMENT_INGRESS_BINDED_TE = 0x240000BE; // 入接口已经被MPLS-TE使用
	    int NEMPLS_CONF_ERR_EXPATH_NAMEINVALID = 0x240000D3; // Tunnel配置显式路径，选定的显式路径名称校验失败
	    int NEMPLS_ERR_STATICTUNNEL_DEPLOYEDUNI_NOMODI = 0x240000D4; // 静态隧道已下发，不支持修改
	    int NEMPLS_ERR_LDPPEER_AUTHPARAM = 0x240000B5; // 邻居认证密码设置或删除失败
	    int NEMPLS_ERR_OBJECT_NOTEXIST = 0x22000055; // 目标实例不存在
	    int NEMPLS_ERR_TUNNEL_NOTEXIST = 0x22000022; // 隧道不存在
	    int EML_MPLS_IF_NOT_SUPPORT_MPLS = 0x240001B6; // 接口不支持MPLS
	    int EML_NEMPLS_RESYNC_DEVICE = 0x240001F1; // 资源同步错误
	    int NEMPLS_ERR_OTHERDEV_HAS_LSRID = 0x240001F2; // 该路由ID在其他设备上已使用，不能再使用此ID为路由ID
	    int NEMPLS_CONF_OAM_BIDIRECTION_NOT_EXIST = 0x2400014E; // OAM双向创建，BIDIRECTION OBJ不存在
	    int NEMPLS_CONF_PROTECTION_IS_EXIST = 0x240001FF; // 保护已存在
	    /**
	     * Per its note, this code reports an LDP peer already occupied by a service. It is
	     * separate from the LDP object-not-found code 0x24000098 on the next line.
	     */
	    int EML_NEMPLS_ERROR_LDP_PEER_OCCUPIED_BY_SERVICE = 0x240001F8; // LDP邻居已被业务占用
	    int NEMPLS_ERR_LDP_OBJECT_NOTEXIST = 0x24000098;
	    int NEMPLS_CONF_ERR_OAM_BIDIRECTION_EXIST = 0x2400014D; // OAM双向创建，BIDIRECTION OBJ已存在
	    int NEMPLS_CONF_ERR_OAM_EGRESS_EXIST = 0x2200005D; // 创建OAM时，egress端点已经存在 
	    int NEMPLS_CONF_ERR_OAM_INGRESS_EXIST = 0x2200005C; // 创建OAM时，ingress端点已经存在 
	    int NEMPLS_ERR_TUNNEL_ALIASNAME_EXIST = 0x2200009D; // MPLS创建隧道时别名已经存在
	    /**
	     * These two direction checks pair with each other: 0x240000C0 for a tunnel that is not
	     * bidirectional and 0x240000CC for a scheme that is not unidirectional.
	     */
	    int NEMPLS_ERR_TUNNEL_NOTBIDIRECTIONAL = 0x240000C0;  // 隧道不是双向隧道
	    int NEMPLS_ERR_TUNNEL_NOTUNIDIRECTIONAL = 0x240000CC;  // 当前方案不是单向的
	    int NE_MPLS_ERR_STATICLSP_CONFLICT_WITHTETUNNEL = 0x240000C1;  // 静态LSP跟TE隧道冲突
	    
	    /**
	     * These five entries fill numeric gaps in the main run. E046 and E047 sit between the
	     * message and device-login codes, and E0D5 to E0D7 sit between the LSP segment codes.
	     */
	    int NEMPLS_ERR_OUTOF_MEMORY = 0x2120E046; // 内存不足错误码
	    int NEMPLS_ERR_TIME_OUT = 0x2120E047; // 执行超时错误码
	    int NE_MPLS_ERR_NOT_MPLS_DEV = 0x2120E0D5; // 非MPLS设备错误码
	    int NE_MPLS_ERR_MPLS_DEV_TELNET_PARAMETER_NOTSET = 0x2120E0D6; // MPLS Telnet参数未配置错误码
	    int NE_MPLS_ERR_DEV_NOT_SUPPOT_MPLS = 0x2120E0D7; // 设备不支持MPLS错误码
	    /**
	     * At 0x2400025E, this is the largest value in the interface, and 0x2120DB35 is the
	     * smallest.
	     */
	    int NEMPLS_ERR_PROTECTIONGROUP_HARDPIPE = 0x2400025E; // 保护组HARDPIPE错误码
}
