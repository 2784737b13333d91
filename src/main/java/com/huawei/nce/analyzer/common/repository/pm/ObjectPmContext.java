/*
 * Immutable base context that carries a solution name, object metadata of the subclass's own type
 * and the property key-value rows, exposed only through getters.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.model.metadata.ObjectMetaInfo;

import lombok.Getter;

import java.util.List;
import java.util.Map;

/**
 * OR映射上下文信息
 */
@Getter
public class ObjectPmContext<MetaType extends ObjectMetaInfo> {
    private final String solution;
    private final MetaType objectMetaInfo;
    private final List<Map<String, Object>> propertyKeyValues;

    /**
     * 构造函数
     */
    ObjectPmContext(String solution,
                    MetaType objectMetaInfo,
                    List<Map<String, Object>> propertyKeyValues) {
        // Package-private, so it is built only from subclasses or this package; the list is stored
        // as given, with no check for null.
        this.solution = solution;
        this.objectMetaInfo = objectMetaInfo;
        this.propertyKeyValues = propertyKeyValues;
    }
}
