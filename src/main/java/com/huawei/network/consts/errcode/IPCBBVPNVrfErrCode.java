/*
 * Declares int error codes for VRF configuration and interface binding, plus a few PW and VPLS
 * codes, as constants of an interface. Values come from the 555799 range and the 60397/60398 range
 * shared with the other errcode interfaces. javac inlines them into every class that names them or
 * implements the interface.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBVPNVrfErrCode {
    /**
     * The 555799 codes run without gaps from 555799290 to 555799309, and the four below them
     * (555799286–555799289) are declared further down.
     */
    public static final int VRF_ERROR_DEV_NOT_SUPPORT_VRF = 555799290;
    public static final int VRF_ERROR_PARA_RANGE_INVALIDE = 555799291;
    public static final int VRF_ERROR_DEV_NOT_SUPPORT_VRF_PARA = 555799292;
    public static final int VRF_ERROR_GET_CONFIG_FILE_PATH_FAIL = 555799293;
    public static final int VRF_ERROR_GET_BINDIF_IPINFO_FAIL = 555799294;
    public static final int VRF_ERROR_CLEAR_BINDIF_ROUTE_FAIL = 555799295;
    public static final int VRF_ERROR_CLEAR_BINDIF_PVC_FAIL = 555799296;
    public static final int VRF_ERROR_CLEAR_BINDIF_IP_FAIL = 555799297;
    public static final int VRF_ERROR_GET_BINDIF_STATUS_FAIL = 555799298;
    public static final int VRF_ERROR_DEL_SUBIF_FAIL = 555799299;
    public static final int VRF_ERROR_CONFIG_IF_IP_FAIL = 555799300;
    public static final int VRF_ERROR_CONFIG_IF_PVC_FAIL = 555799301;
    public static final int VRF_ERROR_DEPLOY_VRF_COMMATTR_FAIL = 555799302;
    public static final int VRF_ERROR_DEPLOY_VRF_BINDIF_FAIL = 555799303;
    public static final int VRF_ERROR_VRF_COMMATTR_FAIL = 555799304;
    public static final int VRF_ERROR_GET_BINDIF_INFO_FAIL = 555799305;
    public static final int VRF_ERROR_INIT_SNMP_ERROR = 555799306;
    public static final int VRF_ERROR_SEND_SNMP_ERROR = 555799307;
    public static final int VRF_ERROR_DEVICE_CONNECT_TIME_OUT_ERROR = 555799308;
    public static final int VRF_ERROR_VRFNAME_INVALID_ERROR = 555799309;
    public static final int EML_VPNGROUP_ERROR_VPNGROUP_NOT_EXIST = 603979826;
    public static final int EML_VPNGROUP_ERROR_VPNGROUP_ALREADY_EXIST = 603979827;
    public static final int VRF_ERROR_VRFQOS_PIR_LESSTHAN_CIR = 603979932;
    public static final int VRF_ERROR_VRFQOS_PIR_CIR_ZERO_AT_SAME_TIME = 603979933;
    public static final int VRF_ERROR_VRF_EXISTONDEV = 603980049;
    public static final int VRF_ERROE_VRF_NOT_EXIST = 555799286;
    public static final int VRF_ERROR_VRFNAME_CONFLICT = 555799287;
    public static final int VRF_ERROR_RD_CONFLICT = 555799288;
    public static final int VRF_ERROR_BINDIF_CONFLICT = 555799289;
    /**
     * These two lack the VRF_ prefix but are kept here, and they are distinct from
     * VRF_ERROR_BINDIF_CONFLICT, which is 555799289.
     */
    public static final int PW_ERROR_BINDIF_CONFLICT = 603980288;
    public static final int VPLS_ERROR_BINDIF_CONFLICT = 603980289;
    public static final int VRF_ERROE_VPNFRR_NOT_EXIST = 603980305;
    public static final int VRF_ERROR_BINDIF_CONFLICT_ISIS = 603980359;
    public static final int VRF_ERROR_BINDIF_CONFLICT_OSPF = 603980360;
    public static final int VRF_ERROR_BINDIF_CONFLICT_PEER = 603980361;
    public static final int VRF_ERROR_BINDIF_CONFLICT_PEERGROUP = 603980362;
    /**
     * At 603980358 this code is one below the ISIS, OSPF, PEER and PEERGROUP variants
     * (603980359–603980362) declared above it. Each BINDIF_CONFLICT variant, including ROUTEPOLICY
     * 603980384, STATICROUTE 603980423 and FRR 603980445, is its own code.
     */
    public static final int VRF_ERROR_BINDIF_CONFLICT_DEL = 603980358;
    public static final int VRF_ERROR_VE_HAVE_REDUNDANCE_CONF = 603980379;
    public static final int VRF_ERROR_BINDIF_CONFLICT_ROUTEPOLICY = 603980384;
    public static final int PW_NOTCONSISTENT = 603980386;
    public static final int VRF_ERROR_OSPF_ABRSUMMARY_HAVE_INHERITMINCOST_CONFIG = 603980387;
    public static final int VRF_ERROR_BINDIF_CONFLICT_STATICROUTE = 603980423;
    public static final int VRF_ERROR_BINDIF_CONFLICT_FRR = 603980445;
    public static final int VRF_ERROE_IPFRR_NOT_EXIST = 603980446;
}
