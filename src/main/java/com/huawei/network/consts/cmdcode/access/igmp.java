/*
 * Declares IGMP operation codes as interface constants, each one public, static and final and
 * copied by the compiler into the classes that read it. The scheduled-task codes climb from
 * 0xA00480. Match-group, video-quality, traffic and RTP and EMDI statistic codes follow, mostly in
 * ascending hex order. Four codes are bare decimals whose names restate their values.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 * 
 */

public interface igmp {

	/**
	 * Add, delete and modify take 0xA00480 to 0xA00482, in that order.
	 */
	public static final int ACCESS_CMD_IGMP_SCHE_ADD_TASK = 0xA00480;// GPON添加IGMP检查任务

	public static final int ACCESS_CMD_IGMP_SCHE_DEL_TASK = 0xA00481;// GPON删除IGMP检查任务

	public static final int ACCESS_CMD_IGMP_SCHE_MOD_TASK = 0xA00482;// GPON修改IGMP
																		// DEBUG検査任務

	public static final int ACCESS_CMD_IGMP_SCHE_SLI_QRY_TASK = 0xA00483;// 簡易検索IGMP
																			// DEBUG検査情報

	public static final int ACCESS_CMD_IGMP_SCHE_SLI_QRY_HISTORY_TASK = 0xA00484;// 簡易検索IGMP
																					// DEBUG履歴検査

	public static final int ACCESS_CMD_IGMP_SCHE_SLI_QRY_SUB_TASK = 0xA00485;// 簡易検索タスクの子タスク情報

	public static final int ACCESS_CMD_IGMP_SCHE_SLI_QRY_HISTORY_SUB_TASK = 0xA00486;// 簡易検索履歴タスクの子タスク情報

	public static final int ACCESS_CMD_IGMP_SCHE_EXE_TASK = 0xA00487;// タスクを実行する

	/**
	 * Jumps from 0xA00487 to 0xA00489; no constant in this file takes 0xA00488.
	 */
	public static final int ACCESS_CMD_IGMP_SCHE_QRY_TASK = 0xA00489;// タスクを詳細検索する

	public static final int ACCESS_CMD_IGMP_SCHE_QRY_HISTORY_TASK = 0xA0048A;// 履歴検査を詳細検索する

	public static final int ACCESS_CMD_IGMP_SCHE_STOP_TASK = 0xA0048B;// 対象タスクを中止する

	public static final int ACCESS_CMD_IGMP_SCHE_IMM_EXEC_TASK = 0xA0048C;// 即時タスクを実行する

	public static final int ACCESS_CMD_IGMP_SCHE_RE_EXEC_TASK = 0xA0048D;// タスクを再実行する

	/**
	 * Jumps from 0xA0048D to 0xA00490; no constant here takes 0xA0048E or 0xA0048F.
	 */
	public static final int ACCESS_CMD_IGMP_SCHE_HANDLE_WND = 0xA00490;// タスクを設定する

	public static final int ACCESS_CMD_IGMP_SCHE_GET_HIS_TASK_DEL_CFG = 0xA00491; // 履歴設定を取得する

	public static final int ACCESS_CMD_IGMP_SCHE_SET_HIS_TASK_DEL_CFG = 0xA00492; // 履歴設定を設定する

	/**
	 * 0xA00493 closes the task-scheduling block that began at 0xA00480.
	 */
	public static final int ACCESS_CMD_IGMP_SCHE_DEL_HIS_TASK = 0xA00493;// OLT のIGMP Debug
																			// 履歴タスクを削除する

	public static final int ACCESS_CMD_IGMP_QUERY_NTV_BOARD_STATIC = 0xA004F4;

	/**
	 * The three match-group codes, in the order delete, query and add, take 0xA004F9 to 0xA004FB.
	 */
	public static final int ACCESS_CMD_IGMP_DELETE_MATCH_GROUP = 0xA004F9;

	public static final int ACCESS_CMD_IGMP_QUERY_MATCH_GROUP = 0xA004FA;

	public static final int ACCESS_CMD_IGMP_ADD_MATCH_GROUP = 0xA004FB;
	
	public static final int ACCESS_CMD_IGMP_MOD_NTVPROGRAM = 0xA00531;

	/**
	 * 24867, 25751, 25868 and 16009 follow in that order, so the decimal codes are not sorted,
	 * since 16009 comes last.
	 */
	public static final int ACCESS_CMD_24867 = 24867;
	
	public static final int ACCESS_CMD_25751 = 25751;
	
	public static final int ACCESS_CMD_25868 = 25868;
	
	public static final int ACCESS_CMD_16009 = 16009;
	
	/**
	 * The video-quality monitor codes climb from 0xA00731 to 0xA00735, jump past 0xA00736 and
	 * resume at 0xA00737.
	 */
	public static final int ACCESS_CMD_IGMP_ADD_VIDEO_QUALITY_MONITOR = 0xA00731;
	
	public static final int ACCESS_CMD_IGMP_DEL_VIDEO_QUALITY_MONITOR = 0xA00732;
	
	public static final int ACCESS_CMD_IGMP_START_VIDEO_QUALITY_MONITOR = 0xA00733;

	public static final int ACCESS_CMD_IGMP_STOP_VIDEO_QUALITY_MONITOR = 0xA00734;

	public static final int ACCESS_CMD_IGMP_QUARY_VIDEO_QUALITY_MONITOR = 0xA00735;

	public static final int ACCESS_CMD_IGMP_QUERY_RESULT_VIDEO_QUALITY_MONITOR = 0xA00737;

	/**
	 * 0xA00753 is 0x1C, or 28, above 0xA00737 and stands apart from the monitor run.
	 */
	public static final int ACCESS_CMD_IGMP_QUERY_FRAM_FOR_OLT_VIDEO_QUALITY = 0xA00753;
	
	/**
	 * EPON组播控制配置
	 */
	public static final int ACCESS_CMD_IGMPEXP_QUERY_VIDEO_SYS_PARAMETER = 0xA008CB;

	/**
	 * Set counterpart of the query at 0xA008CB, one higher at 0xA008CC; the Javadoc above that
	 * query covers both.
	 */
	public static final int ACCESS_CMD_IGMPEXP_SET_VIDEO_SYS_PARAMETER = 0xA008CC;


	/**
	 * The four codes with the ACCESS_CMD_CMD_ prefix take 0xA009E5 to 0xA009E8 in the order they
	 * are declared.
	 */
	public static final int ACCESS_CMD_CMD_IGMP_QUERY_TRAFFICS_SWITCH= 0xA009E5 ;
	
	public static final int ACCESS_CMD_CMD_IGMP_CONF_TRAFFICS_SWITCH= 0xA009E6 ;
	
	public static final int ACCESS_CMD_CMD_IGMP_QUERY_TRAFFIC_STATICS= 0xA009E7 ;
	
	public static final int ACCESS_CMD_CMD_IGMP_QUERY_TRAFFIC_MON_RECORD= 0xA009E8;
	
	/**
	 * 0xA00A07 begins the RTP statistic codes; delete and clear follow at 0xA00A08 and 0xA00A09.
	 */
	public static final int ACCESS_CMD_IGMP_CREATE_RTP_VQM_STATISTIC = 0xA00A07;
	
	/**
	 * GPON IGMP RTP异常包统计对象删除
	 */
	public static final int ACCESS_CMD_IGMP_DELETE_RTP_VQM_STATISTIC = 0xA00A08;
	
	/**
	 * GPON IGMP RTP异常包统计记录清空	 */
	public static final int ACCESS_CMD_IGMP_CLEAR_RTP_VQM_STATISTIC_RESULT = 0xA00A09;

	/**
	 * 查询异常包性能统计信息 	 */
	public static final int	ACCESS_CMD_QUERY_RTP_VQM_STATISTIC = 0xA00A0A;

	/**
	 * 查询异常包性能统计信息 	 */
	public static final int	ACCESS_CMD_IGMP_QUERY_RTP_VQM_STATISTIC_RESULT = 0xA00A0B;

	/**
	 * GPON IGMP详情查看 	 */
	public static final int ACCESS_CMD_IGMP_QUERY_RTP_VQM_STATISTIC_OBJECT = 0xA00A12;

	/**
	 * 二次认证踢掉组播用户
	 */
	public static final int ACCESS_CMD_SECOND_AUTH_DACT_MULTICAST_USER = 0xA00A1B;
	
	/**
	 * 查询IGMP EMDI 统计对象
	 */
	public static final int ACCESS_CMD_IGMP_QRY_EMDI_STATISTIC = 0xA00A73;
	
	/**
	 * 创建IGMP EMDI 统计对象
	 */
	public static final int ACCESS_CMD_IGMP_CREATE_EMDI_STATISTIC = 0xA00A74;
	
	/**
	 * 删除IGMP EMDI 统计对象
	 */
	public static final int ACCESS_CMD_IGMP_DELETE_EMDI_STATISTIC = 0xA00A75;
	
	/**
	 * 启动IGMP EMDI 统计对象
	 */
	public static final int ACCESS_CMD_IGMP_START_EMDI_STATISTIC = 0xA00A76;
	
	/**
	 * 停止IGMP EMDI 统计对象
	 */
	public static final int ACCESS_CMD_IGMP_STOP_EMDI_STATISTIC = 0xA00A77;
	
	/**
	 * 清空收集的统计结果
	 */
	public static final int ACCESS_CMD_IGMP_COLLECTION_STATISTIC = 0xA00A78;
	
	/**
	 * 清空IGMP违背IGMP标准的数据	 */
	public static final int ACCESS_CMD_IGMP_CLEAR_DATA = 0xA00A6D;
	
	/**
	 * 查询EMDI 统计结果	 */
	public static final int ACCESS_CMD_IGMP_QRY_EMDI_STATISTIC_RESULT = 0xA00A7D;
	
	/**L3查询指定群组地址的oltip*/
	public static final int ACCESS_CMD_IGMP_QRY_EMDI_UNICAST_RESULT = 0xA00B36;
	
	/**
	 * 查询EMDI门限	 */
	public static final int ACCESS_CMD_IGMP_QRY_EMDI_THRESHOLD = 0xA00B37;

	/**
	 * 设置EMDI门限	 */
	public static final int ACCESS_CMD_IGMP_SET_EMDI_THRESHOLD = 0xA00B38;
}
