/*
 * Defines command codes for traffic-burst tasks: create, delete, modify, stop, query, poll, forced
 * timer run, batch collection, result query and per-object query. The ten codes are consecutive
 * from 0xa00a3b to 0xa00a44 with no gaps, so the next free value after this run is 0xa00a45.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * Interface fields are implicitly public static final, so implementers can use them unqualified.
 */
public interface trafficburst
{	
    /* 创建任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_CREATE_TASK = 0xa00a3b;	//Fun(L2BtrafficBurstProc.c)
    
    /* 删除任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_DELETE_TASK = 0xa00a3c;	//Fun(L2BtrafficBurstProc.c)
    
    /* 修改任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_MODIFY_TASK = 0xa00a3d;	//Fun(L2BtrafficBurstProc.c)   
    
    /* 停止任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_STOP_TASK = 0xa00a3e;	//Fun(L2BtrafficBurstProc.c)   
    
    /* 查询任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_QUERY_TASK = 0xa00a3f;	//Fun(L2BtrafficBurstProc.c)   

    /* 任务轮询 */
    public static final int ACCESS_CMD_TRAFFICBURST_POLL_TASK = 0xa00a40;	//Fun(L2BtrafficBurstEdge.c)
    
    /* 任务定时器强制执行 */
    public static final int ACCESS_CMD_TRAFFICBURST_EXE_TIMER = 0xa00a41;	//Fun(L2BtrafficBurstEdge.c)
    
    /* 批量采集任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_COLLECT_TASK = 0xa00a42;	//Fun(L2BtrafficBurstEdge.c)

    /* 查询任务结果 */
    public static final int ACCESS_CMD_TRAFFICBURST_QUERY_RESULT = 0xa00a43;
    
    /* 按对象查询任务 */
    public static final int ACCESS_CMD_TRAFFICBURST_QUERY_OBJECT = 0xa00a44;	//Fun(L2BtrafficBurstEdge.c)
}
