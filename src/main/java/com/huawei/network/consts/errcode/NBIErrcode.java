/*
 * Collects int result codes for NBI operations, most with a Chinese cause and suggested action in
 * their Javadoc. The set mixes failure codes with success outcomes such as NBI_ERROR_AUTH_SUCCESS,
 * NBI_ERROR_CHECK_SUCCESS, NBI_ERROR_MODIFY_SUCESS and NBI_ERROR_SUCCESS, so a caller cannot read
 * every code here as an error. As interface fields the values are compile-time constants inlined
 * into referencing classes, so changing one requires recompiling them. Hex letter case varies
 * (0x41FFFE11 next to 0x41fffe22), and Java reads both forms as the same kind of literal.
 */
package com.huawei.network.consts.errcode;

/**
 * INTERNAL_UNKNOW_EXCEPTION, ENTITY_NOT_FOUND and NAMING_ADAPTER_ERROR all equal 0, so comparing a
 * code against any one of them also matches the other two, and no two of them can be case labels
 * in the same switch without a compile error. Every other constant has its own non-zero value,
 * including NBI_ERROR_SUCCESS at 0x41fffe2b, so a result of 0 matches those three codes and not
 * success. NBI_ERROR_ELINE_OR_DEPTH_ID_IS_INVAID and NBI_ERROR_SNC_ELINE_ID_NOT_ERROR share the
 * same Javadoc text but hold different values, so choose between them by constant name, not by
 * description.
 */
public interface NBIErrcode
{
    // nBi
    /**
     * 原因： 无法获取批量操作的句柄
     * 建议： 其他错误导致，建议从轨迹日志中获取信息并上报技术工程师
     */
    int NBI_ERROR_GET_COMMHANDLE_ERROR = 0x41FFFE0B;

    /**
     * 原因： 对象不唯一
     * 建议： 建议从轨迹日志中获取信息并上报技术工程师
     */
    int NBI_ERROR_OBJECT_NOT_UNIQUE = 0x41FFFE0C;

    /**
     * 原因： 下级节点注册已过期
     * 建议： 请重新注册
     */
    int NBI_ERROR_SUBNODE_EXPIRATION = 0x41FFFE0E;

    /**
     * 原因： 本节点处于服务维护状态，不允许操作下级节点
     * 建议： 请更换操作场景重试
     */
    int NBI_ERROR_UNABLEOPER_SUBNODEMNTORUPG = 0x41FFFE0F;

    /**
     * 原因： 内部错误
     * 解决方法：
     *（1）断开并重新连接，查看问题是否恢复
     *（2）尝试重试一次，查看问题是否恢复
     *（3）收集故障信息后联系技术支持机构
     */
    int NBI_ERROR_CONNECT_GW_FAILED = 0x41fffe10;

    /**
     * 原因： 未能获取管理对象
     * 解决方法：
     *（1）断开并重新连接，查看问题是否恢复
     *（2）尝试重试一次，查看问题是否恢复
     *（3）收集故障信息后联系技术支持机构
     */
    int NBI_ERROR_GET_MGR_OBJECT_FAILED = 0x41FFFE11;

    /**
     * 原因： 未能获取NE相关对象
     * 解决方法：
     *（1）断开并重新连接，查看问题是否恢复
     *（2）尝试重试一次，查看问题是否恢复
     *（3）收集故障信息后联系技术支持机构
     */
    int NBI_ERROR_GET_IOR_OBJECT_FAILED = 0x41FFFE12;

    /**
     * 原因： 未给定必要的内部参数
     * 解决方法：
     *（1）断开并重新连接，查看问题是否恢复
     *（2）尝试重试一次，查看问题是否恢复
     *（3）收集故障信息后联系技术支持机构
     */
    int NBI_ERROR_GET_INNER_PARA_EMPTY = 0x41FFFE13;

    /**
     * 原因：无法获取License项目
     * 建议：收集故障信息后联系技术支持机构获得解决方案
     */
    int NBI_ERROR_GET_LICENSE_ITEM_FAILED = 0x41fffe22;

    /**
     * 原因：License资源不足
     * 建议：联系License管理员，提交License申请后获得解决方案
     */
    int NBI_ERROR_APP_LICENSE_ITEM_FAILED = 0x41fffe25;

    /**
     * 原因：无法获得License消耗信息
     * 建议：收集故障信息后联系技术支持工程师
     */
    int NBI_ERROR_GET_LICENSE_CONSUME_FAILED = 0x41fffe26;

    /**
     * 原因：用户没有操作权限
     * 解决方法：请用户检查并且确定权限功能
     */
    int NBI_ERROR_USER_HAVE_NO_OPERATE_AUTHORITY = 0x41FFFE27;

    /**
     * 原因:xml输入参数错误
     * 建议：收集故障信息后联系技术支持机构获得解决方案
     */
    int NBI_ERROR_INVALID_INPUT_OF_CC_INFO = 0x41fffe28;

    /**
     * 原因:sdn创建的电路数超出上限
     * 建议：收集故障信息后联系技术支持机构获得解决方案
     */
    int NBI_ERROR_CAPACITY_EXCEEDED = 0x41fffe2a;

    /**
     * tp_Id中neId为空或者neId信息不存在，请收集日志上报集成调试人员。
     */
    int NBI_ERROR_NE_ID_NOT_EXIST = 0x41fffe44;

    /**
     * layer_rate字段null，请检查输入参数。
     */
    int NBI_ERROR_LAYER_RATE_IS_NULL = 0x41fffe45;

    /**
     * layer_rate未定义，请检查输入参数。
     */
    int NBI_ERROR_LAYER_RATE_IS_INVAID = 0x41fffe46;

    /**
     * topologies字段null，请检查输入参数。。
     */
    int NBI_ERROR_TOPOLOGIES_IS_NULL = 0x41fffe47;

    /**
     * parent_topo_id非parent，请检查输入参数。
     */
    int NBI_ERROR_PARENT_TOPO_ID_IS_INVAID = 0x41fffe48;

    /**
     * parent_topo_id对应的拓扑不存在，请检查输入参数。
     */
    int NBI_ERROR_PARENT_TOPO_ID_NOT_EXIST = 0x41fffe49;

    /**
     * 无效的LTP id
     */
    int NBI_ERROR_SDN_LTP_NOT_EXIST = 0x41fffe4a;

    /**
     * 用户请求参数中的CIR参数错误
     */
    int NBI_ERROR_CIR_PARAMETER_ERROR = 0x41fffe4b;

    /**
     * 用户请求参数中的PIR参数错误
     */
    int NBI_ERROR_PIR_PARAMETER_ERROR = 0x41fffe4c;

    /**
     * 用户请求参数中的CBS参数错误
     */
    int NBI_ERROR_CBS_PARAMETER_ERROR = 0x41fffe4d;

    /**
     * 用户请求参数中的PBS参数错误
     */
    int NBI_ERROR_PBS_PARAMETER_ERROR = 0x41fffe4e;

    /**
     * 用户请求参数中的VLANID参数错误
     */
    int NBI_ERROR_VLANID_PARAMETER_ERROR = 0x41fffe4f;

    /**
     * 用户鉴权成功
     */
    int NBI_ERROR_AUTH_SUCCESS = 0x41fffe50;

    /**
     * 用户鉴权失败
     */
    int NBI_ERROR_AUTH_FAILED = 0x41fffe51;

    /**
     * 用户鉴权失败-剩余时间
     */
    int NBI_ERROR_Auth_FAILED_WITH_UNLOCKTIME = 0x41fffe52;

    /**
     * 校验成功
     */
    int NBI_ERROR_CHECK_SUCCESS = 0x41fffe53;

    /**
     * 校验失败
     */
    int NBI_ERROR_CHECK_FAILED = 0x41fffe54;

    /**
     * xml文件转换成object为空
     */
    int NBI_ERROR_XML_IS_NO_CONTENT_CONVERT_TO_OBJECT = 0x41fffe55;

    /**
     * 数字格式不合法
     */
    int NBI_ERROR_NUMBER_FORMAT_EXCEPTION = 0x41fffe56;

    /**
     * 电路ID或者快照ID不合法
     */
    int NBI_ERROR_ELINE_OR_DEPTH_ID_IS_INVAID = 0x41fffe57;

    /**
     * 电路ID或者快照ID不合法
     */
    int NBI_ERROR_SNC_ELINE_ID_NOT_ERROR = 0x41fffe58;

    /**
     * 电路ID为空
     */
    int NBI_ERROR_SNC_ELINE_ID_IS_NULL = 0x41fffe59;

    /**
     * url电路id和请求xml中电路id不相同
     */
    int NBI_ERROR_URL_ELINE_ID_NOT_EQUALS_REQUEST_BODY_ELINE_ID = 0x41fffe5a;

    /**
     * 电路UUID不存在
     */
    int NBI_ERROR_SNC_ELINE_UUID_NOT_EXIST = 0x41fffe5b;

    /**
     * 修改电路userlabel成功
     */
    int NBI_ERROR_MODIFY_ELINE_USERLABEL_SUCCESS = 0x41fffe5c;

    /**
     * 电路ID或者端口ID不合法
     */
    int NBI_ERROR_ELINE_OR_EP_ID_IS_INVAID = 0x41fffe5d;

    /**
     * 修改成功
     */
    int NBI_ERROR_MODIFY_SUCESS = 0x41fffe5e;

    /**
     * 填写的端口id不合法
     */
    int NBI_ERROR_EP_ID_IS_INVAID = 0x41fffe5f;

    /**
     * 存在不合法的电路ID或电路ID不存在
     */
    int NBI_ERROR_ELINE_ID_NOT_EXIST_OR_NOT_SAME = 0x41fffe60;

    /**
     * 查询指定范围内载荷经过的PW请求参数中pw_id字段为空
     */
    int NBI_ERROR_PW_ID_IS_NULL = 0x41fffe61;

    /**
     * 输入的资源类型格式错误
     */
    int NBI_ERROR_RES_TYPE_IS_NO_UINT32 = 0x41fffe62;

    /**
     * 输入的电路ID列表存在不合法的电路ID
     */
    int NBI_ERROR_ID_LIST_IS_INVALID = 0x41fffe63;

    /**
     * 注册通知失败
     */
    int NBI_ERROR_REGISTER_NOTIFICATION_ERROR = 0x41fffe64;

    /**
     * 重新计算路由失败
     */
    int NBI_ERROR_CALCULATE_REROUTE_ERROR = 0x41fffe65;

    /**
     * 恢复路由失败
     */
    int NBI_ERROR_RESTORE_ROUTE_ERROR = 0x41fffe66;

    /**
     * 恢复路由成功
     */
    int NBI_ERROR_RESTORE_ROUTE_SUCCESS = 0x41fffe67;

    /**
     * 无效的拓扑id
     */
    int NBI_ERROR_TOPO_ID_IS_INVAID = 0x41fffe68;

    /**
     * 获取拓扑失败
     */
    int NBI_ERROR_GET_TOPOLOGY_ERROR = 0x41fffe69;

    /**
     * nodes中网元id为空或者网元id不存在
     */
    int NBI_ERROR_NODE_ID_IS_EMPTY_OR_NOT_EXIST = 0x41fffe6a;

    /**
     * 无效的链路id
     */
    int NBI_ERROR_LINK_ID_IS_INVAID = 0x41fffe6b;

    /**
     * 查询链路is_run字段不是1也不是2
     */
    int NBI_ERROR_ATTR_RUN_IS_INVAID = 0x41fffe6c;

    /**
     * 获取所有链路失败
     */
    int NBI_ERROR_GET_ALL_LINKS_ERROR = 0x41fffe6d;

    /**
     * 链路id对应的拓扑中的链路不存在
     */
    int NBI_ERROR_LINK_ID_IS_EMPTY_OR_NOT_EXIST = 0x41fffe6e;

    /**
     * 参数结构错误
     */
    int NBI_ERROR_REQUEST_OBJECT_ERROR = 0x41fffe6f;

    /**
     * 修改指定拓扑中指定链路的指定属性失败
     */
    int NBI_ERROR_SET_TOPO_SPECIFIED_LINK_ATRRIBUTE_FAIL = 0x41fffe70;

    /**
     * 输入的tunnel id不合法
     */
    int NBI_ERROR_TUNNEL_ID_IS_INVAID = 0x41fffe71;

    /**
     * 快照id不合法
     */
    int NBI_ERROR_DEPTH_ID_IS_ERROR = 0x41fffe72;

    /**
     * 资源目标端点不存在
     */
    int NBI_ERROR_RESOURCE_TARGET_OR_NODE_NOT_EXIST = 0x41fffe73;

    /**
     * 输入的sncid不合法
     */
    int NBI_ERROR_SNC_ID_IS_INVAID = 0x41fffe74;

    /**
     * 输入所属的body id不一致
     */
    int NBI_ERROR_TUNNEL_ID_NO_SAME_BODY_BELONGED_ID = 0x41fffe75;

    /**
     * 修改指定tunnel的CIR，PIR，CBS，PBS成功
     */
    int NBI_ERROR_MODIFY_SPECIFIED_TUNNEL_QOS_SUCCESS = 0x41fffe76;

    /**
     * lsp_id不合法
     */
    int NBI_ERROR_LSP_ID_IS_INVAID = 0x41fffe77;

    /**
     * lsp id 不是tunnel的body id
     */
    int NBI_ERROR_LSP_ID_NO_SAME_BODY_ID = 0x41fffe78;

    /**
     * 修改指定lsp的snc路由成功
     */
    int NBI_ERROR_MODIFY_SPECIFIED_LSP_SNC_ROUTE_SUCCESS = 0x41fffe79;

    /**
     * 创建电路失败
     */
    int NBI_ERROR_CREATE_SDN_ELINE_FAIL = 0x41fffe7a;

    /**
     * 查询电路失败
     */
    int NBI_ERROR_QUERY_SDN_ELINE_FAIL = 0x41fffe7b;

    /**
     * 获取网元列表失败
     */
    int NBI_ERROR_GET_NODES_ERROR = 0x41fffe7c;

    /**
     * [EN]: Unknown entity
     * [CN]: 未知的资源
     */
    int INTERNAL_UNKNOW_EXCEPTION = 0;

    /**
     * [EN]: Entity not found
     * [CN]: 找不到相应的资源
     */
    int ENTITY_NOT_FOUND = 0;

    /**
     * [CN]: 给NBI服务器的网元业务ID不存在
     */
    int NBI_ERROR_BUSINESS_ID_NOT_EXIST = 0x41FFFE2C;

    /**
     * [CN]: 给NBI服务器的网元业务Name不存在
     */
    int NBI_ERROR_BUSINESS_NAME_NOT_EXIST = 0x41FFFE2D;

    /**
     * [CN]: 给NBI服务器的网元businessid与网元类型不匹配
     */
    int NBI_ERROR_NETWORK_TYPE_NOT_MATCH_LTP_LIST = 0x41FFFE2E;

    /**
     * [EN]: PW trail Id not exist
     * [CN]: PW trail Id不存在
     */
    int NBI_ERROR_PW_TRAIL_ID_NOT_EXIST = 0x41FFFE2F;

    /**
     * 网元操作成功
     */
    int NBI_ERROR_SUCCESS = 0x41fffe2b;

    /**
     * 指定网元是港局网元
     */
    int NAMING_ADAPTER_ERROR = 0;

    /**
     * NBI服务器传递空的cardId
     */
    int NBI_ERROR_AC_ID_IS_NULL = 0x41FFFE7D;

    /**
     * (1)ticket有效期超时 (2)服务器重新启动了(cats会先认为ticket合法，然后去连接sso登录，会有可能失败)
     */
    int NBI_ERROR_INVALID_IS_TKT = 0x41fffe7e;

    /**
     * 密码已经过期，请在web界面修改密码
     */
    int NBI_ERROR_PASSWORD_EXPIRED = 0x41fffe7f;

    /**
     * 用户已注册修改登陆控制密码
     */
    int NBI_ERROR_WANT_TO_CHANGEME_PWD = 0x41fffe80;

    /**
     * 用户名或密码错误，请重新输入
     */
    int NBI_ERROR_INVALID_PASSWORD = 0x41fffe81;

    /**
     * 用户被锁定，请等待
     */
    int NBI_ERROR_USER_LOCKED = 0x41fffe82;

    /**
     * 已经达到这个用户的最大登陆数，并且I.S=0不允许K踢
     */
    int NBI_ERROR_USERS_MAX = 0x41fffe83;

    /**
     * 用户已经过了有效期
     */
    int NBI_ERROR_LOGIN_PERRIOD = 0x41fffe84;

    /**
     * 用户登陆的IP不在允许的控制范围之内
     */
    int NBI_ERROR_INVALID_IP = 0x41fffe85;

    /**
     * 用户必须已经在访问控制器列表中已存在且用户是可以登陆的用户
     */
    int NBI_ERROR_ACL_LIMIT = 0x41fffe86;
}
