/*
 * Mapping context for value objects that adds nothing to the base context.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;

import java.util.List;
import java.util.Map;

/**
 * OR映射上下文信息
 * <p>
 */
public class ValueObjectPmContext extends ObjectPmContext<ValueObjectMetaInfo> {

    /**
     * 构造函数
     */
    public ValueObjectPmContext(String solution,
                                List<Map<String, Object>> propertyKeyValues,
                                ValueObjectMetaInfo valueObjectMetaInfo) {
        // This constructor takes the rows before the metadata, so the call swaps them into the
        // base order.
        super(solution,valueObjectMetaInfo, propertyKeyValues);
    }
}
