/*
 * Declares HQOS operation codes as public static final int interface fields; most are hex in the
 * 0xa009xx range, and three are bare decimals.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 */

public interface hqosexp {
    
  //根据ONUID获得共享模板组ID列表
  public final static int ACCESS_CMD_HQOSEXP_QUERY_ONUID_LIST = 0xa00969;
  
	//添加HQOS共享模板
	public final static int ACCESS_CMD_HQOSEXP_ADD_HQOS_User = 0xa00917;

	//添加HQOS共享模板成员
	public final static int ACCESS_CMD_HQOSEXP_ADD_HQOS_User_Member = 0xa00919;
	
	//查询HQOS共享模板成员列表
	public final static int ACCESS_CMD_HQOSEXP_QUERYM_HQOS_User_Member = 0xa0096A;

	//根据模板名称查询HQOS共享模板
	public final static int ACCESS_CMD_HQOSEXP_QUERY_HQOS_User = 0xa0095C;

	//删除HQOS共享模板
	public final static int ACCESS_CMD_HQOSEXP_DELETE_HQOS_User = 0xa0095B;
	
	/**
	 * 28101 begins three consecutive decimal codes, 28101 to 28103, whose names repeat their
	 * values.
	 */
	public final static int ACCESS_CMD_28101=28101;
	
	public final static int ACCESS_CMD_28102=28102;

	public final static int ACCESS_CMD_28103=28103;
	//删除HQOS共享模板成员
	public final static int ACCESS_CMD_HQOSEXP_DELETE_HQOS_User_Member = 0xa0096B;
	//修改HQOS共享模板
	public final static int ACCESS_CMD_HQOSEXP_MODIFY_HQOS_User = 0xa0095A;
	/**
	 * 0xa009D5 is the highest code in this file.
	 */
	public final static int ACCESS_CMD_HQOSEXP_QUERY_ETH_PORT_SUBSCRIBER = 0xa009D5;

}
