package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 */

public interface geuplinknepnp
{

	/**修改MDU预部署*/
	public static final int ACCESS_CMD_GEUPLINKNEPNP_MOD_PRE_DEPLOY_SLAVE_MDU = 0xa00454;
	/** 增加MDU预部署
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_ADD_PRE_DEPLOY_SLAVE_MDU = 0xa00455;
	/** 删除MDU预部署
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_DEL_PRE_DEPLOY_SLAVE_MDU = 0xa00456;
	/** 查询MDU预部署
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_QRY_PRE_DEPLOY_SLAVE_MDU = 0xa00457;
	/** 查询ETH端口信息
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_QRY_ETH_PORT_INFO = 0xa00458;
	/** MDU预部署确认
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_CONFIRM_PRE_DEPLOY_SLAVE_MDU = 0xa00467;
	/** 预部署详细查询
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_GET_PRE_DEPLOY_SLAVE_MDU_DETAILINFO = 0xa005F8;
	/** 使能MDU预部署
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_ENABLE_PRE_DEPLOY = 0xa00767;
	/** 去使能MDU预部署
	 */
	public static final int ACCESS_CMD_GEUPLINKNEPNP_DISABLE_PRE_DEPLOY = 0xa00768;
	/** MSAN绑定PNP角色
	 */
	public static final int ACCESS_CMD_MSAN_PNP_IMPORT = 0xa00778;
	/** MSAN重启PNP管理
	 */
	public static final int ACCESS_CMD_MSAN_PNP_RESET = 0xa007A3;
	/** 重置储干订制二次安装任务状态
	 */
	public static final int ACCESS_CMD_MSAN_PNP_RESET_ORDER = 0xa00867;

	/**组网模板管理 PNP*/
	public final static int ACCESS_CMD_POLICY_MANAGEMENT = 10488452;


	/** PF创建
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_PF_CREATE = 0xa00A85;
	/** PF删除
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_PF_DELETE = 0xa00A86;
	/** 分配资源创建
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_RES_CREATE = 0xa00A87;
	/** 分配资源删除
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_RES_DELETE = 0xa00A88;
	/** 分配资源修改
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_RES_MODIFY = 0xa00A89;
	/** VLAN分配资源表格导出
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_RES_EXPORT = 0xa00A8A;
	/** VLAN分配资源表格导入
	 */
	public static final int ACCESS_CMD_VLAN_ALLO_RES_IMPORT = 0xa00A8B;
	/** 定时策略
	 */
	public static final int ACCESS_CMD_TIMER_POLICY = 0xa00A8C;
	/** 配置策略导入
	 */
	public static final int  ACCESS_CMD_IMPORT_DATA = 0xA00988;
	/** ONT策略删除
	 */
	public static final int  ACCESS_CMD_POLICY_DELETE = 0xA00B0B;	
	/** PON口割接
	 */
	public static final int  ACCESS_CMD_PON_CUT = 0xA00A17;    
	/** PON口割接数据获取
	 */
	public static final int  ACCESS_CMD_PON_CUT_GETDATA = 0xA00A32;    
	/** PON口割接校验
	 */
	public static final int  ACCESS_CMD_PON_CUT_VERIFY = 0xA00A33;
	/** PON口割接部署
	 */
	public static final int  ACCESS_CMD_PON_CUT_DEPLOY = 0xA00A34;
	/** PON口割接数据迁移
	 */
	public static final int  ACCESS_CMD_PON_CUT_TRANSFER = 0xA00A35;
	/** PON口割接回退
	 */
	public static final int  ACCESS_CMD_PON_CUT_ROLLBACK = 0xA00A36;
	/** PON口割接删除任务
	 */
	public static final int  ACCESS_CMD_PONCUT_DELETE_TASK = 0xA00A46;
	/** PON口割接修改任务
	 */
	public static final int  ACCESS_CMD_PONCUT_MODIFY_TASK = 0xA00A47;
	/**
	 * PON口割接新建组
	 */
	public static final int  ACCESS_CMD_PONCUT_CREATE_GROUP = 0xA00A48;
	/**
	 * PON口割接删除组
	 */
	public static final int  ACCESS_CMD_DELETE_GROUP = 0xA00A49;
	/**
	 * PON口割接修改组
	 */
	public static final int  ACCESS_CMD_PONCUT_MODIFY_GROUP = 0xA00A4A;
	/**
	 * PON口割接创建资源
	 */
	public static final int  ACCESS_CMD_PONCUT_CREATE_RESOURCE = 0xA00A4B;
	/**
	 * PON口割接删除资源
	 */
	public static final int  ACCESS_CMD_PONCUT_DELETE_RESOURCE = 0xA00A4C;
	/**
	 * PON口割接挂起任务
	 */
	public static final int  ACCESS_CMD_PONCUT_SUSPEND = 0xA00A4D;
	/**
	 * 自服务开通
	 */
	public static final int  ACCESS_CMD_AUTO_SERVICE_PROVISIONING = 0xa00A98;
}
