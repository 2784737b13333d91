package com.huawei.network.consts.errcode.vmf;

/**
 *接口错误码管理
 *
 */
public interface VmfAdpIfmErrCode {
    /**
     * 路径与ip接口公用IP
     */
    int VMF_ADP_IFM_IP_ADDRESS_CONFLICT = 1107492865;

    /**
     * 增加业务的业务原点为bw时，鼠标拉取线未选择vlanid
     */
    int VMF_ADP_IFM_ETH_VLANID_ONLY = 1107492885;
}
