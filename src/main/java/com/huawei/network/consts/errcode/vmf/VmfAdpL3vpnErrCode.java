package com.huawei.network.consts.errcode.vmf;

/**
 * L3VPN模块错误码管理
 */
public interface VmfAdpL3vpnErrCode {
    /**
     * loopBackKey使用已用尽
     */
    int VMF_ADP_L3VPN_LOOPBACKKEY_USE_OUT = 1107502200;

    /**
     * loopBackKey 能力不支持
     */
    int VMF_ADP_L3VPN_LOOPBACKKEY_CAP_NOT_SUPPORT = 1107502202;


    /**
     * 获取loopBackKey能力失败
     */
    int VMF_ADP_L3VPN_GET_LOOPBACKKEY_CAP_FAIL = 1107502201;

    /**
     * ptn逻辑端口不允许执行shutdown/undo shutdown操作
     */
    int VMF_ADP_L3VPN_PTN_LOGICPORT_CANNOT_SHUTDOWN = 1107492919;
}
