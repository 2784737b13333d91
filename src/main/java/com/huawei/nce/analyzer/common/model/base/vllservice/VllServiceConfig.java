/*
 * Configuration object whose measured object is held as a VllService. setObject ignores anything
 * else, and getObj casts the stored object back to VllService.
 */
package com.huawei.nce.analyzer.common.model.base.vllservice;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.config.Config;

/**
 * VLL 配置对象.
 *
 */
public class VllServiceConfig extends Config {

    /**
     * 构造方法
     */
    public VllServiceConfig(String name) {
        super(name);
    }

    /**
     * Chains to the name-only constructor first, then lets Config.init attach the object and
     * capability.
     */
    public VllServiceConfig(String name, Measurable obj, Cap cap) {
        this(name);
        init(name, obj, cap);
    }

    public VllServiceConfig(String name, Cap cap) {
        super(name, cap);
    }


    @Override
    public void setObject(Measurable obj) {
        // Objects of other types are silently dropped, leaving the stored object unchanged.
        if (obj instanceof VllService) {
            setObj((VllService) obj);
        }
    }

    /**
     * 获得vll对象的信息
     */
    @Override
    public VllService getObj() {
        // The cast depends on every stored object having passed through the VllService check or
        // setObj.
        return (VllService) super.getObj();
    }

    /**
     * 设置vll对象信息
     */
    public void setObj(VllService obj) {
        // Calls the superclass setter directly, so this override's instanceof check is skipped.
        super.setObject(obj);
    }


}
