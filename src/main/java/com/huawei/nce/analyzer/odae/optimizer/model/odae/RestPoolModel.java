/*
 * Names one resource pool and keeps its settings as a loose map. The no-argument constructor
 * leaves both fields null for JSON binding, while the one-argument form sets only the name.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import java.util.Map;

/**
 * 配置管理接口中的一个资源池配置项：名称及其配置值.
 */
public class RestPoolModel {
    private String name;

    /**
     * Null until setValue is called; entries keep whatever types the caller puts in.
     */
    private Map<String, Object> value;

    /**
     * 构造方法，名称为空
     */
    public RestPoolModel() {
    }

    /**
     * 构造方法
     *
     * @param nameIn 池名称
     */
    public RestPoolModel(String nameIn) {
        this.name = nameIn;
    }

    public String getName() {
        return name;
    }

    public void setName(String nameIn) {
        this.name = nameIn;
    }

    public Map<String, Object> getValue() {
        return value;
    }

    public void setValue(Map<String, Object> valueIn) {
        this.value = valueIn;
    }
}
