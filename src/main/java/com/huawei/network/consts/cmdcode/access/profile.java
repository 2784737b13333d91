package com.huawei.network.consts.cmdcode.access;

public interface profile {
	// Access命令字常量
	int ACCESS_CMD_PROFILE_EXPORT_PROFILE = 0xa00648; // 该命令字为配置文件导出命令字,平台命令字(cnmq)配置文件相关命令字
	int ACCESS_CMD_PROFILE_IMPORT_PROFILE = 0xa00649; // 该命令字为配置文件导入命令字,平台命令字(cnmq)
	
	/**
	 * Query and perform second auth use the adjacent codes 0xa00813 and 0xa00814; pvcexp's backup
	 * codes take 0xA00810 and 0xA00811.
	 */
	int ACCESS_CMD_QUERY_SECOND_AUTH = 0xa00813; // 查询二次认证信息命令字，平台命令字
	int ACCESS_CMD_USER_SECOND_AUTH = 0xa00814;	 // 二次认证命令字，平台命令字
	
	/**
	 * 0xa0086f lies between lct's 0xA0086C and qacl's 0xa00870.
	 */
	int ACCESS_CMD_QUERY_PROFILE_LOCALKEY = 0xa0086f;	 // 获取配置文件导入导出加密秘钥，平台命令字
	
	
	/**********************Profile	 NMS查询Profile清单****************************/
	int ACCESS_CMD_PROFILE_QUERY_LIST_GLOBAL = 0x00502d;
	
	/**********************Profile	profile查询依赖关系****************************/
	int ACCESS_CMD_PROFILE_QUERY_REF_PROFILE_RELATION = 0x00502e;//profile关系查询--有依赖关系
	
	
	/**********************Profile	 GPON Profile 与依赖该Profile的对象未统一的设备列表****************************/
	int ACCESS_CMD_PROFILE_QUERY_REF_DEVLIST_NO_UNIFY = 0x005031;
	/**********************Profile	 PROFILE删除前判断是否被其他对象引用****************************/
	int ACCESS_CMD_PROFILE_QUERY_UNREF_PROFILE_RELATION = 0x005033;// profile关系查询--无依赖关系
	/**********************Profile	 Profile通过网元查询Profile详细信息****************************/
	int ACCESS_CMD_PROFILE_QUERY_DETAIL_GLOBAL = 0x005034;// profile详情
	/**********************Profile	Eport类型Profile与业务配置一致性检查****************************/
	int ACCESS_CMD_PROFILE_CHECK_GLOBAL = 0x00503c; // profile一致性检查
	/**********************Profile	设备查询指定类型的profile列表****************************/
	int ACCESS_CMD_PROFILE_QUERY_DETAIL_NE = 0x00504a;//本地profile列表（EQ）
	/**********************Profile	设备查询profile获取每个网元id****************************/
	int ACCESS_CMD_PROFILE_QUERY_ALL_DETAIL_GLOBAL = 0x00504d; //详情
	/**********************Profile	Query the available ports that are assigned to the service****************************/
	int ACCESS_CMD_PROFILE_QUERY_PORTDRE = 0x00505a;
	/**********************Profile	Delete the ports that are assigned to the service****************************/
	int ACCESS_CMD_PROFILE_DEL_PORTDRE = 0x00505b;
	/**********************Profile	Modify a network element's IP address****************************/
	int ACCESS_CMD_PROFILE_MODIFY_NE_IP = 0x00505c;
}
