package com.huawei.network.consts.cmdcode.access;

/** 
 * 故障点：L2RstatProc.c 
 */
public interface resstat
{
    /**
     * Fun(L2RstatProc.c)
     * OMC下表查询，对应MML为 LST RESSTAT:TB=ACTASK;
     */
    public static final int ACCESS_CMD_RESSTAT_QUERY_TASKSTATE =  0xa00701;
    
    /**
     * Fun(L2RstatProc.c)
     * 单条查询，对应MML为 LST RESSTAT:TB=ACTASK,NO="11111111";
     */    
    public static final int ACCESS_CMD_STATPOLICY_QUERY_TASKSTATE_STAT =  0xa00972;
}
