/*
 * Process-wide registry of NeDataPersistentUtil objects, keyed by network element UUID and task ID
 * joined with an underscore. Each element-and-task pair therefore shares one helper across scripts
 * until removeNeModelUtil drops it. The single factory is created lazily by the nested holder
 * class on the first getInstance call.
 */
package com.huawei.nce.persitent;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 持久化辅助类构造工厂
 *
 */
public final class NePersistenUtilFactory
{
    /**
     * 网元uuid与任务id组合键到持久化对象的映射
     */
    private final Map<String, NeDataPersistentUtil> device2NeModelMap = Maps.newConcurrentMap();
    
    /**
     * 构造函数
     */
    private NePersistenUtilFactory()
    {
        
    }
    
    /**
     * 单例
     */
    private static class Singleton
    {
        /**
         * Class initialisation of the holder creates INSTANCE once, on first access, and the JVM
         * makes that thread-safe.
         */
        private static final NePersistenUtilFactory INSTANCE = new NePersistenUtilFactory();
    }
    
    /**
     * 返回单例
     * 
     * @return NePersistenUtilFactory
     */
    public static NePersistenUtilFactory getInstance()
    {
        return Singleton.INSTANCE;
    }
    
    /**
     * 根据网元的uuid获取持久化存储对象，只在该网元轮询结束后删除
     * 
     * @param neUuid
     *            网元uuid
     * @param taskId
     *            任务id
     * @return 持久化工具
     */
    public NeDataPersistentUtil getNeModelUtil(final String neUuid, final String taskId)
    {
        // For example, "ne1" and "t7" give "ne1_t7". A null part is concatenated as the text
        // "null". An absent key gets a fresh helper.
        String key = neUuid + "_" + taskId;
        if (!this.device2NeModelMap.containsKey(key))
        {
            NeDataPersistentUtil neModel = new NeDataPersistentUtil();
            this.device2NeModelMap.put(key, neModel);
        }
        return this.device2NeModelMap.get(key);
    }
    
    /**
     * 根据网元的uuid删除持久化存储对象，只在该网元轮询结束后删除
     * 
     * @param neUuid
     *            网元uuid
     * @param taskId
     *            任务id
     */
    public void removeNeModelUtil(final String neUuid, final String taskId)
    {
        String key = neUuid + "_" + taskId;
        // Removing an absent key does nothing, and the removed helper's contents are not cleared
        // here.
        this.device2NeModelMap.remove(key);
    }
    
    /**
     * 判断是否包含neUuid对应的实例
     * 
     * @param neUuid Ne id
     * @param taskId 任务id
     * @return boolean
     */
    public boolean containsNeModelUtil(final String neUuid, final String taskId)
    {
        String key = neUuid + "_" + taskId;
        return this.device2NeModelMap.containsKey(key);
    }
}
