package com.huawei.nce.analyzer.common.model.base;

/**
 * The Interface IConfig.
 */
public interface IConfig {

    /**
     * Get configData object of Config.
     *
     * @return typedObject
     */
    Typed getObj();
}
