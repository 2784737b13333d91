/*
 * Contract for a per-task resource store: values are put and read back by ResourceKey.
 */
package com.huawei.nce.unic.cimgr.enviroment;

public interface ITaskEnviroment {
    /**
     * 获取环境变量的值
     */
    Object getResource(ResourceKey resourceKey);

    /**
     * 在环境变量中设置值
     */

    void putResource(ResourceKey resourceKey, Object resourceValue);

}
