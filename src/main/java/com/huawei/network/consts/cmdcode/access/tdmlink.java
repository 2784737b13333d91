package com.huawei.network.consts.cmdcode.access;

/**
 * TDM链路涉及接口
 *
 */
public interface tdmlink{

    /* 删除ONT时,删除内部虚链路 */
    public static final int ACCESS_CMD_TDMLINK_DEL_DATA_OF_ONT =  0xa00518;   // Fun(L2BltDtmLink.c)
    
    /*  查询PVC表 */
    public static final int ACCESS_CMD_TDMLINK_QRY_VCL_INFO =  0xa0051a;   // Fun(L2BltDtmLink.c)
    
    /*快启WPON上行卡配置单板端口 属性，对应MML为 LST SHDSL*/
    public static final int ACCESS_CMD_TDMLINK_QRY_SHDSL_PORT =  0xa006e2; // Fun(L2BltNxDwnFastProc.c)
}
