package com.huawei.network.consts.cmdcode.access;

/**
 * SPC接口
 *
 */
public interface spc{

    /** SPC路由保护组查询
     * LST STDPROTECTGRP;
     */
    public static final int ACCESS_CMD_SPC_PROTECT_GROUP_QUERY =  0xa00468;   // Fun(L2BStPrtctGrpProc.c)

    /** SPC路由保护组增加
     * ADD STDPROTECTGRP:PROTECTGROUPID="4",PROTECTGROUPNAME="ACCESS3002";
     */
    public static final int ACCESS_CMD_SPC_PROTECT_GROUP_ADD =  0xa00469;   // Fun(L2BStPrtctGrpProc.c)

    /** SPC路由保护组删除
     * DEL STDPROTECTGRP:PROTECTGROUPID="4";
     */
    public static final int ACCESS_CMD_SPC_PROTECT_GROUP_DEL =  0xa0046a;   // Fun(L2BStPrtctGrpProc.c)

    /** SPC保护组链路信息查询
     * LST STDPROTECTLINK:PROTECTLINKID="ACCESS3008";
     */
    public static final int ACCESS_CMD_SPC_PROTECT_LINK_QUERY =  0xa0046b;   // Fun(L2BStPrtctGrpProc.c)

    /** SPC保护组链路信息增加
     * ADD STDPROTECTLINK:PROTECTLINKID="ACCESS3002",PROTECTLINKNAME="12/0/10",LINKTYPE=NORMALLINK,
     * CSOLINENUMOFLINK=1,SOLINKINDEX0=750,SLOTNUM=12,PORTNUM=0,VPI=0,VCI=1000,HARDSUBTYPE=STDSHDSL,PROTECTGROUPID="4";
     */
    public static final int ACCESS_CMD_SPC_PROTECT_LINK_ADD =  0xa0046c;   // Fun(L2BStPrtctGrpProc.c)

    /** SPC保护组链路信息修改
     * MOD STDPROTECTLINK:PROTECTLINKID="ACCESS3008",PROTECTLINKNAME="ACCESS3008";
     */
    public static final int ACCESS_CMD_SPC_PROTECT_LINK_MOD =  0xa0046d;   // Fun(L2BStPrtctGrpProc.c)

    /** SPC保护组链路信息删除
     * DEL STDPROTECTLINK:PROTECTLINKID="4";
     */
    public static final int ACCESS_CMD_SPC_PROTECT_LINK_DEL =  0xa0046e;   // Fun(L2BStPrtctGrpProc.c)
    /** SPC查询本端端口范围
     * LST IPSPC:;
     */    
    public static final int ACCESS_CMD_SPC_QUERY_LOCAL_PORT_RANGE_IPSPC =  0xa005f9;   // Fun(L2BSpcEdge.c)
    /** 查询SPC路由
     * LST SPCPATH:;
     */
    public static final int ACCESS_CMD_SPC_QRY_SPC_PATH =  0xa0063b;   // Fun(L2BSpcEdge.c)
    /** 
     *未用
     */    
    public static final int ACCESS_CMD_18710 =  0x4916;   // Fun(L2BSpcProc.c)
}
