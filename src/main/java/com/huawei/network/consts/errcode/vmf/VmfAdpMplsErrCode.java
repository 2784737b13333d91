package com.huawei.network.consts.errcode.vmf;

/**
 * Mpls错误码。
 */
public interface VmfAdpMplsErrCode {
    /**
     * 显示静态路径名重复
     */
    int VMF_ADP_MPLS_EXPLICIT_PATH_NAME_IS_EXIST = 1107501600;

    /**
     * 隧道名称重复
     */
    int VMF_ADP_MPLS_TUNNEL_NAME_IS_EXIST = 1107501601;

    /**
     * 隧道index重复
     */
    int VMF_ADP_MPLS_TUNNEL_INDEX_IS_EXIST = 1107501602;

    /**
     * 隧道用户定义的名称重复
     */
    int VMF_ADP_MPLS_TUNNEL_USER_DEFINED_NAME_IS_EXIST = 1107501603;

    /**
     * 隧道不存在
     */
    int VMF_ADP_MPLS_TUNNEL_IS_NOT_EXIST = 1107501604;

    /**
     * 环绑定隧道不允许删除
     */
    int VMF_ADP_MPLS_RING_IS_BIND_TUNNEL = 1107501605;

    /**
     * 环中存在虚拟节点,不允许删除
     */
    int VMF_ADP_MPLS_RING_EXIST_VIRTUAL_NODE = 1107501606;

    /**
     * 明文密码不支持
     */
    int VMF_ADP_MPLS_PLAIN_PASSWORD_NOT_SUPPORT = 1107492901;
}
