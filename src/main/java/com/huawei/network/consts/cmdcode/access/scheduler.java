package com.huawei.network.consts.cmdcode.access;

/**
 * 调度策略接口
 *
 */
public interface scheduler
{
    /* LST SCHEDULEROBJ查询(改接口未用) */
    public static final int ACCESS_CMD_18912 =  0x49e0;  // Fun(L2BltBltService.c)
    

}
