/*
 * Base class for translators that turn one kind of query expression into a Druid expression,
 * giving every subclass one shared way to map a property name to its field name.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl.druid;

import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionTranslator;
import com.huawei.nce.anlymodellib.support.query.QueryExpression;
import com.huawei.nce.anlymodellib.tinyf.pipeline.TinyfPipelineConverter;

/**
 * AbstractDruidQueryExpressionTranslator
 */
abstract class AbstractDruidQueryExpressionTranslator<T extends QueryExpression> implements
    DruidQueryExpressionTranslator<T> {
    /**
     * 获取druid标字段名称
     *
     * @param propertyName 属性名称
     * @return druid表字段名称
     */
    protected String getDruidFieldName(String propertyName) {
        // Delegates to TinyfPipelineConverter, so all subclasses map property names to fields the
        // same way, from one place.
        return TinyfPipelineConverter.getOutputOlapDatasetFieldName(propertyName);
    }
}
