/*
 * Names a pool area and keeps a map of its settings keyed by setting name; PoolInstance.setArea
 * reads its size limits from this map.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.pool;

import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithArea;

import java.util.HashMap;
import java.util.Map;

/**
 * 类PoolArea的简述.
 * 类PoolArea的详细描述.
 *
 */
public class PoolArea {

    private String name;
    private Map<String, IndicatorWithArea> detail;

    /**
     * 构造方法
     *
     * @param nameIn 名称
     */
    public PoolArea(String nameIn) {
        this.name = nameIn;
        // Created empty here and never replaced, since there is no setter; callers fill it through
        // the live map that getDetail returns.
        this.detail = new HashMap<>();
    }

    /**
     * getName方法
     *
     * @return 名称
     */
    public String getName() {
        return name;
    }

    /**
     * getDetail方法
     *
     * @return 详细配置
     */
    public Map<String, IndicatorWithArea> getDetail() {
        return detail;
    }

    /**
     * setName方法
     *
     * @param nameIn 名称
     */
    public void setName(String nameIn) {
        this.name = nameIn;
    }

}
