/*
 * Fallback factory for entity types that have no dedicated factory, configured entirely through
 * its constructor.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;

/**
 * 用于处理 AggregateMetaInfo 中没有创建工厂的实体对象
 *
 *
 */
public class DefaultObjectFactory extends AggregateRootObjectFactory<Measurable>
{
    /**
     * 构造函数
     *
     * @param aggregateMetaInfoMgr AggregateMetaInfoMgr
     * @param tableInfoConverter tableInfoConverter
     * @param type 指定的类型
     */
    public DefaultObjectFactory(AggregateMetaInfoMgr aggregateMetaInfoMgr,
                                ITableInfoConverter tableInfoConverter, Class<?> type)
    {
        setAggregateMetaInfoMgr(aggregateMetaInfoMgr);
        setTableInfoConverter(tableInfoConverter);
        // Setting the type here bypasses the generic lookup in supportObjectType, which for this
        // class would resolve to Measurable rather than the requested type.
        setSupportObjectType(type);
    }
}
