/*
 * Describes one resource pool spec. The name and batch flag are fixed at construction, while the
 * alias and the detail map of settings stay mutable.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.pool;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源池规格定义：池名称（规格）、别名、是否批处理池，以及下发给ODAE的池配置项.
 */
public class PoolDefinition {

    private final String name;

    private final boolean isBatch;

    private String alias;

    /**
     * Starts as an empty map, and getDetail returns that same map, so callers add settings in
     * place. setDetail replaces it and may store null.
     */
    private Map<String, Object> detail = new HashMap<>();

    /**
     * 构造方法
     *
     * @param nameIn 规格名称
     * @param isBatchIn 是否批处理池
     */
    public PoolDefinition(String nameIn, boolean isBatchIn) {
        this.name = nameIn;
        this.isBatch = isBatchIn;
    }

    public String getName() {
        return name;
    }

    public boolean isBatch() {
        return isBatch;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String aliasIn) {
        this.alias = aliasIn;
    }

    public Map<String, Object> getDetail() {
        return detail;
    }

    public void setDetail(Map<String, Object> detailIn) {
        this.detail = detailIn;
    }
}
