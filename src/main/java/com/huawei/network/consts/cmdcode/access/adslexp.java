package com.huawei.network.consts.cmdcode.access;

/**
 * The only code here has a name that repeats its value, 26382, so keep the two in step.
 */
public interface adslexp
{
    //POLL ADSL RESOURCE TASK
    public static final int ACCESS_CMD_26382 = 26382;
}
