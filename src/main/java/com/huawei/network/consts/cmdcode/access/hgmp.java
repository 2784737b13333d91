package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 * 
 */

public interface hgmp {
	/**IPHOST DHCP 获取失败通知*/
	public static final int ACCESS_CMD_HGMP_ADD_FAILED = 0xB0F2;
	/**启动主动拓扑发现的开始通知*/
	public static final int ACCESS_CMD_HGMP_REFRESH_BEGIN_NOTIFY = 0xB0F6;
	/**删除直属拓扑开始的通知*/
	public static final int ACCESS_CMD_HGMP_DEL_BEGIN_NOTIFY = 0xB0F3;
	/**取消拓扑主动发现的开始通知*/
	public static final int ACCESS_CMD_HGMP_DISMISS_BEGIN_NOTIFY = 0xB0F7;
	/**删除拓扑结束或者下发GCHN完毕的通知*/
	public static final int ACCESS_CMD_HGMP_DEL_NOTIFY = 0xB0F4;
	/**取消拓扑主动发现的结束通知*/
	public static final int ACCESS_CMD_HGMP_DISMISS_NOTIFY = 0xB0F8;
}
