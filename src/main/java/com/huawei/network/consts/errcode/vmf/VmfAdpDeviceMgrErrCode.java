package com.huawei.network.consts.errcode.vmf;

/**
 * 设备管理错误码
 *
 */
public interface VmfAdpDeviceMgrErrCode {
    /**
     * 没有操作权限
     */
    int VMF_ADP_DEVICEMGR_NO_OPER_RIGHT = 1107498864;

    /**
     * modeule已存在
     */
    int VMF_ADP_DEVICEMGR_MO_ARLEAY_EXIST = 1107498865;

    /**
     * 查询结果不存在
     */
    int VMF_ADP_DEVICEMGR_QUERY_RECORD_NOT_EXIST = 1107498866;

    /**
     * modify的网元资源不存在
     */
    int VMF_ADP_DEVICEMGR_MODIFY_NOT_EXIST = 1107498867;

    /**
     * 设备版本与模板中不一致
     */
    int VMF_ADP_DEVICEMGR_DEVVERSION_ERROR = 1107498868;

    /**
     * 创建设备时设备已经存在
     */
    int VMF_ADP_DEVICEMGR_DEVICE_EXIST = 1107498869;

    /**
     * 获取网元ID失败
     */
    int VMF_ADP_DEVICEMGR_OBTAIN_NE_ID_FAIL = 1107498870;

    /**
     * 数据库配置异常
     */
    int VMF_ADP_DEVICEMGR_DB_CONFIG_ERROR = 1107498871;

    /**
     * IP地址不合法
     */
    int VMF_ADP_DEVICEMGR_IPADDR_NOTVALID = 1107498872;

    /**
     * 参数合法性错误
     */
    int VMF_ADP_DEVICEMGR_ANS_ERROR = 1107498874;

    /**
     * snmp获取错误
     */
    int VMF_ADP_DEVICEMGR_SNMP_GET_FAIL = 1107498875;

    /**
     * snmp修改错误
     */
    int VMF_ADP_DEVICEMGR_SNMP_SET_FAIL = 1107498876;

    /**
     * 任务执行中，设备忙
     */
    int VMF_ADP_DEVICEMGR_DEVICE_BUSY = 1107498877;

    /**
     * 设备已经删除错误码
     */
    int VMF_ADP_DEVICEMGR_NE_DELETED = 1107498878;

    /**
     * 入参合法性校验失败
     */
    int VMF_ADP_DEVICEMGR_PARAM_NOTVALID = 1107498879;

    /**
     * 一般内部错误
     */
    int VMF_ADP_DEVICEMGR_INTERNAL_ERROR = 1107498880;

    /**
     * 解码设备软件版本号失败
     */
    int VMF_ADP_DEVICEMGR_PARSE_DEVOSVER_FAIL = 1107498883;

    /**
     * 获取设备id失败
     */
    int VMF_ADP_DEVICEMGR_GET_DEVID_FAIL = 1107498884;

    /**
     * 设备离线
     */
    int VMF_ADP_DEVICEMGR_DEVCONNECT_FAIL = 1107498885;

    /**
     * 判断设备是否为ems设备接口失败
     */
    int VMF_ADP_DEVICEMGR_ISNOT_EMSDEVICE = 1107498886;

    /**
     * 导入配置模板时选择文件错误
     */
    int VMF_ADP_DEVICEMGR_TEMPLET_IMPORT_FILE_ERROR = 1107525738;

    /**
     * 页面IP紧急同步
     */
    int VMF_SYNC_IP_SEND_FAIL = 1107492887;

    /**
     * 设备无法自动切换到取源方向
     */
    int VMF_ADP_DEVICEMGR_MODIFY_QX_NOT_SUPPORT = 1107492890;
    /**
     * arp表项冲突
     */
    int VMF_ADP_DEVICEMGR_ARP_ARLEAY_EXIST = 1107498873;

    /**
     * 请求的VS整机切割指令不支持
     */
    int VMF_ADP_DEVICEMGR_VS_NOT_SUPPORT = 1107492907;
}
