package com.huawei.nce.anly.collector.interaction.util;

import java.util.Collection;
import java.util.Map;

/**
 * 基础工具类
 * 
 */
public final class InteractionUtils {
    /**
     * 单例对象
     */
    private static InteractionUtils iUtrls = new InteractionUtils();

    /**
     * 私有构造
     */
    private InteractionUtils(){}
    
    /**
     * One shared instance, created eagerly. It holds no state.
     */
    public static InteractionUtils getInstance(){
        return iUtrls;
    }
    /**
     * 判断集合是否为空
     * @param set 集合对象
     * @return true:为空  false:不为空
     */
    public boolean isEmpty(Collection<?> set) {
        // Null counts as empty.
        return null == set || set.isEmpty();
    }
    
    /**
     * 判断集合是否为空
     * 
     * @param map map对象
     * @return true:为空 false:不为空
     */
    public boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }
    
    

}
