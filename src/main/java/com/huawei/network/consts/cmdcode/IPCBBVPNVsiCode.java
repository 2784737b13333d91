/*
 * Defines the int command codes named for VSI and VPLS service operations: create, delete, modify,
 * query, activate, deactivate and verify of a VSI, the VPLS service built on it, its VCs and
 * interfaces, and its load-balancing settings. Like the other command-code interfaces, it has no
 * methods, and its compile-time constants are inlined into callers.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Codes run from 0xCAFB to 0xCB01, then 0xCB03 to 0xCB05 with no constant at 0xCB02, then 0xCB0E
 * to 0xCB18 with none from 0xCB06 to 0xCB0D. The later codes in the 0x83xxxx range come in
 * adjacent pairs, 0x83028E/0x83028F and 0x8303C0/0x8303C1.
 */
public interface IPCBBVPNVsiCode {

    /*
     *VSI
     */
    //增加VSI
    public static final int EML_VPLS_CMD_VSI_ADD = 0xCAFB;
    //删除VSI
    public static final int EML_VPLS_CMD_VSI_DEL = 0xCAFC;
    //修改VSI
    public static final int EML_VPLS_CMD_VSI_MODIFY = 0xCAFD;
    //查询VSI
    public static final int EML_VPLS_CMD_VSI_GET = 0xCAFE;
    //查询VSI
    public static final int EML_VPLS_CMD_VSI_QUERY = 0xCAFF;
    //激活VSI
    public static final int EML_VPLS_CMD_VSI_ACTIVE = 0xCB00;
    //反激活VSI
    public static final int EML_VPLS_CMD_VSI_DEACTIVE = 0xCB01;
    //审计VSI
    public static final int EML_VPLS_CMD_VSI_VERIFY = 0xCB03;
    //查询VSI的VC
    public static final int EML_VPLS_CMD_VSI_QUERY_VC = 0xCB04;
    //查询VSI的接口
    public static final int EML_VPLS_CMD_VSI_QUERY_IF = 0xCB05;
    // 增加VPLS业务
    public static final int EML_VPLS_CMD_SCVPLS_CONFIG = 0xCB0E;
    // 查询VPLS基本信息
    public static final int EML_VPLS_CMD_SCVPLS_QUERY_BASE = 0xCB0F;
    // 查询VPLS业务的详细配置
    public static final int EML_VPLS_CMD_SCVPLS_GET = 0xCB10;
    // 查询VPLS业务的详细信息
    public static final int EML_VPLS_CMD_SCVPLS_QUERY_SRVINFO = 0xCB11;
    // 审计VPLS业务的VSI
    public static final int EML_VPLS_CMD_SCVPLS_VERIFY_SCVSI = 0xCB12;
    // 激活VPLS业务
    public static final int EML_VPLS_CMD_SCVPLS_ACTIVE = 0xCB13;
    // 反激活VPLS业务
    public static final int EML_VPLS_CMD_SCVPLS_DEACTIVE = 0xCB14;
    // 删除VPLS业务
    public static final int EML_VPLS_CMD_SCVPLS_DEL = 0xCB15;
    // 查询VPLS对应的的VC的信息
    public static final int EML_VPLS_CMD_SCVPLS_QUERY_VCBASE = 0xCB16;
    // 从设备查询VPLS业务的详细信息
    public static final int EML_VPLS_CMD_SCVPLS_QUERY_SRVINFO_STATE_FROM_DEV = 0xCB17;
    // 查询隧道状态
    public static final int EML_VPLS_CMD_SCVPLS_QUERY_TUNNEL = 0xCB18;
    
    // 根据VC查询VSI信息
    public static final int EML_VPLS_CMD_VSI_QUERY_VC_BY_VCFDN = 0x83028E;
    // 根据IF查询VSI信息
    public static final int EML_VPLS_CMD_VSI_QUERY_VC_BY_IFFDN = 0x83028F;
    
    // 修改负载分担信息
    public static final int EML_VPLS_CMD_LOADBALANCE_MODIFY = 0x8303C0;
    // 查询负载分担信息
    public static final int EML_VPLS_CMD_LOADBALANCE_QUERY = 0x8303C1;
}
