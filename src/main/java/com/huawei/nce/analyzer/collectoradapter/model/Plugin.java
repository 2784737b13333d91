package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 插件: a collector plugin (channel or sink) by id, with its parameters.
 */
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Plugin {
    /**
     * 插件标识
     */
    private String id;

    /**
     * 插件参数
     */
    private Map<String, Object> param;
}
