package com.huawei.nce.ptnuspfault.collect.util;

/**
 * The command set
 */
public final class UspCommandSet {
    /**
     * Obtains the patch information.
     */
    public static final String GET_PATCHPKG = ":patchpkg-get-pkginfo:run";

    /**
     * 查询板槽位
     */
    public static final String CFG_GET_PHYBD = ":cfg-get-phybd";

    /**
     * 查询子卡类型
     */
    public static final String CFG_GET_BOARD = ":cfg-get-board";

    /**
     * VRF basic information.
     */
    public static final String PTN_L3VPN_GET_STATICVRF = ":ptn-l3vpn-get-staticvrf:0";

    /**
     * CLI of the OAM basic configuration.
     */
    public static final String ETHN_CFG_GET_TUNNELOAMCFGINFO = ":ethn-cfg-get-tunneloamcfginfo:0";

    /**
     * The OAM Information
     */
    public static final String ETHN_CFG_GET_TUNNELOAMSTATEINF = ":ethn-cfg-get-tunneloamstateinfo:{0}";

    /**
     * The static tunnel Information
     */
    public static final String MPLS_TNL_GET_STATICTNL = ":mpls-tnl-get-statictnl:{0}";

    /**
     * The XC information
     */
    public static final String PSU_TNL_GET_ALLXC = ":psu-tnl-get-allxc:{0}";

    /**
     * The checking tunnel command
     */
    public static final String PSU_TNL_GET_RESOURCEINF = ":psu-tnl-get-resourceinfo:{0}";

    /**
     * "{0}" in a command is a placeholder that must be replaced before sending. Commands without
     * one, such as GET_PATCHPKG and CFG_GET_PHYBD, are passed to sendCmd unchanged.
     */
    private UspCommandSet() {
    }
}
