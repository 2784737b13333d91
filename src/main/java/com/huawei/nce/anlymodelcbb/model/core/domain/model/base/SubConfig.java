/*
 * Abstract Config subtype adding nothing; its constructor hands the given Measurable to Config.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

/**
 * 辅配置
 *
 */
public abstract class SubConfig extends Config {
    /**
     * @param measurable Measurable
     */
    public SubConfig(Measurable measurable) {
        super(measurable);
    }
}
