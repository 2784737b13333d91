/*
 * Error codes for the NETCONF layer, grouped by value range: small codes in the 1000s for login,
 * plugin and conversion problems, 2000s for queue and request handling, 3000s for missing or wrong
 * request parameters, 4000s for function composition files, 6001 for an error reply from the
 * device, plus 0 and -1 for success and internal error. It also repeats every constant of
 * NetconfErrCode with the same name and value, so a code taken from a NetconfException can be
 * compared directly against constants here.
 */
package com.huawei.nce.collector.common.netconf.exception;

/**
 * Netconf SDK错误码
 *
 */
public final class NetconfSDKErrorConst
{
    /**
     * 验证能力集失败<br>
     */
    public static final int CAPABILITY_VERIFY_FAIL = 1107495874;

    /**
     * 异步处理异常
     */
    public static final int ASYNC_HANDLE_EXCEPTION = 1107495893;

    /**
     * 没有获取特权方法（CONNECT）<br>
     */
    public static final int PRIVILEGED_EXCEPTION = 1011;

    /**
     * 输入参数异常<br>
     */
    public static final int INPUT_EXCEPTION = 1012;

    /**
     * 执行成功<br>
     */
    public static final int SUCCESS = 0;

    /**
     * 内部错误<br>
     */
    public static final int INTERNAL_ERROR = -1;

    /**
     * 请求取消<br>
     */
    public static final int CANCELD = 2000;

    /**
     * 队列满<br>
     */
    public static final int PROQUEUE_FULL = 2001;

    /**
     * 未定义的操作<br>
     */
    public static final int UNKONW_OPERATION = 2002;

    /**
     * 请求报文过滤类型为空<br>
     */
    public static final int NULL_FILTERTYPE = 2003;

    /**
     * 结果报文为空<br>
     */
    public static final int CONTENT_NULL = 2004;

    /**
     * 断点数A没有找到下一个断点B（B=A+1）<br>
     */
    public static final int NEXT_SETID_ERROR = 2005;

    /**
     * 断点记录被清空<br>
     */
    public static final int CHECKPOINT_EMPTY = 2006;

    /**
     * rpc消息<br>
     */
    public static final int RPCMSG_NULL = 2007;

    /**
     * 生产者声称要关闭队列导致SEND方法低效<br>
     */
    public static final int SEND_SLOW = 2008;

    /**
     * 不合法的身份验证类型<br>
     */
    public static final int ILLEGAL_AUTHEN_TYPE = 1001;

    /**
     * 登陆信息为空<br>
     */
    public static final int LOGIN_INFO_EMPTY = 1002;

    /**
     * 获取不到设备类型或者版本信息<br>
     */
    public static final int GET_NULL_DEV_TYPE_OR_VERSION = 1010;

    /**
     * 非法请求ip地址<br>
     */
    public static final int ILLEGAL_IP = 1107495882;

    /**
     * 请求参数功能ID为空<br>
     */
    public static final int PARAM_FUCID_EMPTY = 3001;

    /**
     * 请求参数设备DN为空<br>
     */
    public static final int PARAM_DEVDN_EMPTY = 3002;

    /**
     * 请求参数删除方式为空<br>
     */
    public static final int PARAM_DELVAL_EMPTY = 3003;

    /**
     * 请求参数事物目标为空<br>
     */
    public static final int PARAM_TARGET_EMPTY = 3004;

    /**
     * 取消客户端没有提供请求ID<br>
     */
    public static final int PARAM_RSKEY_EMPTY = 3005;

    /**
     * 调用了不适合当前串行化操作的接口<br>
     */
    public static final int UNCALL_SEROPER = 3006;

    /**
     * 请求标记为删除时，提供的值错误<br>
     */
    public static final int PARAM_DELOPER_VALUE = 3007;

    /**
     * 插件找不到<br>
     */
    public static final int EXTEND_POINT_NOTFOUND = 1003;

    /**
     * Netfconf网元操作异常<br>
     */
    public static final int QAT_OPT_EXCEPTION = 1004;

    /**
     * 功能无法确定节点类型<br>
     */
    public static final int NODE_TYPE_NOTFOUND = 1005;

    /**
     * 功能ID或者SchemaPath为空<br>
     */
    public static final int FUNC_OR_SCHEMAPATH_EMPRTY = 1006;

    /**
     * 功能描述文件为空<br>
     */
    public static final int DESC_GROUP_FILE_EMPRTY = 1007;

    /**
     * 功能描述文件为空<br>
     */
    public static final int FUNCOMPOSE_FILE_EMPRTY = 4001;

    /**
     * 分组XPath错误<br>
     */
    public static final int FUNCOMPOSE_XPATH_ERROR = 4002;

    /**
     * 功能描述文件索引丢失<br>
     */
    public static final int FUNCOMPOSE_INDEX_NOFOUND = 4003;

    /**
     * xml转报文出现异常<br>
     */
    public static final int FUNCOMPOSE_MUTI_ROOTNODE = 4005;

    /**
     * 验证通讯参数失败<br>
     */
    public static final int COMMUNICATEARG_VERIFY_FAIL = 1107495868;

    /**
     * Session读写异常<br>
     */
    public static final int SESSION_IOEXCEPTION = 1107495873;

    /**
     * Session不可用<br>
     */
    public static final int SESSION_UNAVAILABLE = 1107495869;

    /**
     * 超时<br>
     */
    public static final int TIMEOUT = 1107495875;

    /**
     * 认证鉴权失败
     */
    public static final int AUTH_ERROR = 1009;

    /**
     * 重新Hello超时
     */
    public static final int RECHELLO_TIMEOUT = 1010;

    /**
     * 设备返回错误响应
     */
    public static final int ERROR_FROM_DEV = 6001;

    /**
     * 转换xml错误
     */
    public static final int CONVERT_XML_ERROR = 1008;

    /**
     * Private, so the class only serves as a holder of static constants and is never instantiated.
     */
    private NetconfSDKErrorConst()
    {

    }

}
