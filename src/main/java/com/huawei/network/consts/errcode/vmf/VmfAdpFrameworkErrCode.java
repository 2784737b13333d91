package com.huawei.network.consts.errcode.vmf;

/**
 * 框架错误码
 *
 */
public interface VmfAdpFrameworkErrCode {
    /**
     * 数据位数时属性值不在范围内
     */
    int VMF_ADP_FRAMEWORK_ATTR_VALUE_OUT_OF_RANGE = 1107499883;

    /**
     * 操作被取消
     */
    int VMF_ADP_FRAMEWORK_OPER_CANCEL = 1107499884;

    /**
     * 该MO不是需要下发的MO
     */
    int VMF_ADP_FRAMEWORK_MO_IS_NOT_DEPLOYMO = 1107499885;

    /**
     * Module不存在
     */
    int VMF_ADP_FRAMEWORK_MO_NOT_EXIST = 1107499886;

    /**
     * 转换schema异常
     */
    int VMF_ADP_FRAMEWORK_SCHEMA_TRANSFORM_EXCEPTION = 1107499887;

    /**
     * 创建asn异常
     */
    int VMF_ADP_FRAMEWORK_ASN_TRANSFORM_EXCEPTION = 1107499888;

    /**
     * 可选属性值为null，此属性不加入asn
     */
    int VMF_ADP_FRAMEWORK_NO_OPTINAL_ATTR_VALUE_IS_NULL = 1107499882;

    /**
     * 全量更新数据解析错误，文件处理失败
     */
    int VMF_ADP_FRAMEWORK_FULL_SYNC_PARSE_ERROR_FILE_FAIL = 1107499875;

    /**
     * 增量解析失败
     */
    int VMF_ADP_FRAMEWORK_INC_SYNC_FAIL = 1107499874;

    /**
     * 服务提供接口下发调用失败
     */
    int VMF_ADP_FRAMEWORK_SERVICE_DEPLOY_FAIL = 1107499872;

    /**
     * 服务提供接口查询调用失败
     */
    int VMF_ADP_FRAMEWORK_SERVICE_QUERY_FAIL = 1107499873;

    /**
     * 查询任务发生错误
     */
    int VMF_ADP_FRAMEWORK_TASK_QUERY_ERROR_FAIL = 1107499876;

    /**
     * 该接口不支持该设备类型
     */
    int VMF_ADP_FRAMEWORK_DEVICE_CAPABILITY_NOT_SUPPORT = 1107499877;

    /**
     * 任务处理失败
     */
    int VMF_ADP_FRAMEWORK_TASK_FAIL = 1107499878;

    /**
     * 处理过程部分成功，部分失败
     */
    int VMF_ADP_FRAMEWORK_TASK_PART_SUCCESS = 1107499879;

    /**
     * 设备配置表中存在相同ACL组
     */
    int VMF_ADP_FRAMEWORK_DEVICE_ARLEAY_EXIST = 1107499880;

    /**
     * 数据库配置表中存在相同ACL组
     */
    int VMF_ADP_FRAMEWORK_DB_ARLEAY_EXIST = 1107499881;

    /**
     * 增加高阶PTN网元网元esn冲突
     */
    int VMF_ADP_ADDNE_ESN_CONFILCTS = 1107492864;

    /**
     * 批量增加bw master，esn冲突
     */
    int VMF_ADP_ADDNES_ESN_CONFILCTS = 1107500201;

    /**
     * 设备当前部署状态为非下发失败状态，该MO不允许被删除
     */
    int VMF_ADP_FRAMEWORK_CANNOT_DELETE_DEPLOY_MO = 1107499890;

    /**
     * service方法调用失败
     */
    int VMF_ADP_FRAMEWORK_SERVICE_METHOD_FAIL = 1107492880;

    /**
     * 设备端无法支持取消同步
     */
    int VMF_ADP_FRAMEWORK_SYNC_CANCEL_FAIL = 1107499892;

    /**
     * 北向自动同步接口下设备类型不支持取消同步
     */
    int VMF_ADP_FRAMEWORK_SYNC_DEV_NOT_SUPPORT_CANCEL = 1107499891;

    /**
     * 操作数据库发生死锁
     */
    int FRAMEWORK_DB_DEADLOCK_ERROR = 1107492884;

    /**
     * 北向同步查询状态查询异常
     */
    int VMF_ADP_FRAMEWORK_SYNC_QUERY_STATE_FAIL = 1107499893;

    /**
     * 北向同步平台侧配置FTP失败
     */
    int VMF_ADP_FRAMEWORK_SYNC_DEV_FTP_FAIL = 1107499894;

    /**
     * 北向同步查询FTP失败
     */
    int VMF_ADP_FRAMEWORK_SYNC_QUERY_FTP_FAIL = 1107499895;

    /**
     * 同步|bcl冲突
     */
    int VMF_ERROR_SYNC_CONFLICTS = 1107492888;

    /**
     * Framework接口发生未知错误
     */
    int VMF_ADP_FRAMEWORK_SERVICE_PERFORM_FAIL = 1107499889;

    /**
     * 北向接口查询本地路径配置信息失败
     */
    int VMF_ADP_FRAMEWORK_QUERY_LOCAL_FTP_FAIL = 1107492889;

    /**
     * APS数据发生冲突
     */
    int VMF_ADP_FRAMEWORK_APS_DB_ARLEAY_EXIST = 1107492916;

    /**
     * FTPS 发送给设备ftp密码
     */
    int VMF_ADP_SYNC_DEV_SFTP_FAIL = 1107492917;

    /**
     * FTP：FTP发送给设备固定密码
     */
    int VMF_ADP_SYNC_DEV_FTP_FAIL = 1107492918;
}
