package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 */

public interface geuplinknerule
{

	/**查看ERROR信息时恢复默认解析界面
	 */
	public static final int ACCESS_CMD_RULE_CHANGE = 0xa00934;

}
