package com.huawei.network.consts.cmdcode.access;

/**
 * SHDSL接口
 *
 */
public interface shdsl{

    /* 清SHDSL统计 */
    public static final int ACCESS_CMD_SHDSL_CLEAR_CONFLICT_STAT =  0xa0031f;   // Fun(L2BltShdslProc.c)
    
    /** 73E增强共线查询
     *  LST SHDSL:SHELFNO="1",SLOTNO="2",PORTNO="6";
     *   查询3槽4~6端口
     *   LST SHDSL:SHELFNO="1",SLOTNO="3",PORTNO="4:6";  
     */
    public static final int ACCESS_CMD_SHDSL_QUERY_INVENTORY =  0xa00372;   // Fun(L2BltShdslProc.c)
    /*第1个REGENERATOR查询 LST SHDSLREG:COSELINE="1",SHDSLINDEX="30001";  */
    public static final int ACCESS_CMD_SHDSL_QUERY_1REGENERATOR_INVENTORY =  0xa00374;   // Fun(L2BltShdslProc.c)
    /*第2个REGENERATOR查询 LST SHDSLREG:COSELINE="1",SHDSLINDEX="30002";  */
    public static final int ACCESS_CMD_SHDSL_QUERY_2REGENERATOR_INVENTORY =  0xa00375;   // Fun(L2BltShdslProc.c)
    /*第3个REGENERATOR查询 */
    public static final int ACCESS_CMD_SHDSL_QUERY_3REGENERATOR_INVENTORY =  0xa00376;   // Fun(L2BltShdslProc.c)
    /*第4个REGENERATOR查询 */
    public static final int ACCESS_CMD_SHDSL_QUERY_4REGENERATOR_INVENTORY =  0xa00377;   // Fun(L2BltShdslProc.c)
    /*第5个REGENERATOR查询 */
    public static final int ACCESS_CMD_SHDSL_QUERY_5REGENERATOR_INVENTORY =  0xa00378;   // Fun(L2BltShdslProc.c)
    /*第6个REGENERATOR查询 */
    public static final int ACCESS_CMD_SHDSL_QUERY_6REGENERATOR_INVENTORY =  0xa00379;   // Fun(L2BltShdslProc.c)
    /*第7个REGENERATOR查询 */
    public static final int ACCESS_CMD_SHDSL_QUERY_7REGENERATOR_INVENTORY =  0xa0037a;   // Fun(L2BltShdslProc.c)
    
    /*Adtran设备管理，对应MML为 MOD SHDSLCPEMNG*/
    public static final int ACCESS_CMD_SHDSL_SETADTRANTMMGR =  0xa0042a; // Fun(L2BltShdslProc.c)
    
    /*Adtran设备管理,对应MML为 LST SHDSLCPEMNG*/
    public static final int ACCESS_CMD_SHDSL_GETADTRANTMMGRRESULT =  0xa0042b; // Fun(L2BltShdslProc.c)
    
    /*80端配置ADTRAN软重启，对应MML为 MOD SHDSLCPEMNG*/
    public static final int ACCESS_CMD_SHDSL_SET_CPESOFTRESTART =  0xa00445; // Fun(L2BltShdslProc.c)
    
    /*80端口配置ADTRAN软重启，对应MML为 MOD SHDSLCPEMNG*/
    public static final int ACCESS_CMD_SHDSL_SET_ENDPSOFTRESTART =  0xa00446; // Fun(L2BltShdslProc.c)

    /* 恢复ADTRAN出厂配置(未用) */
    public static final int ACCESS_CMD_SHDSL_SET_ADTRAN_TOFACTORY =  0xa0056f;   // Fun(L2BltShdslProc.c)   
    /* LST SHDSLEXP */
    public static final int ACCESS_CMD_SHDSLEXP_QUERY_BOARD_WORK_MODE =  0xa0064b;   // Fun(L2BltShdslProc.c)   
    /* MOD SHDSLEXP */
    public static final int ACCESS_CMD_SHDSLEXP_SET_BOARD_WORK_MODE =  0xa0064c;   // Fun(L2BltShdslProc.c)    


    /* LST SHDSLFE1TH / SHDSLFE1 */
    public static final int ACCESS_CMD_SHDSL_SET_FE1PORTINFO =  0xa006f9;   // Fun(L2BltShdslProc.c)  
    /* LST SHDSLFE1TH */
    public static final int ACCESS_CMD_SHDSL_GET_FE1PORTINFO =  0xa006fa;   // Fun(L2BltShdslProc.c)  
    /* LST SHDSLFE1TS */
    public static final int ACCESS_CMD_SHDSL_GET_PORT_TIMESLOT =  0xa006fb;   // Fun(L2BltShdslProc.c)  
}
