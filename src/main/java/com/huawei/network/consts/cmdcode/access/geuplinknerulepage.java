package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 */

public interface geuplinknerulepage
{

	/**页面权限
	 */
	public static final int ACCESS_CMD_PAGE_AUTH = 0xa00941;

}
