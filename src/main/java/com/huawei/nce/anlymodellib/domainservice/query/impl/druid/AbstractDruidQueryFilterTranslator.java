/*
 * Base class for filter translators that turn a query filter into a Druid filter. For the
 * expression inside a filter, a subclass asks the injected manager for the translator registered
 * under that expression's class.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl.druid;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionTranslator;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionTranslatorMgr;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryFilterTranslator;
import com.huawei.nce.anlymodellib.support.query.QueryExpression;
import com.huawei.nce.anlymodellib.support.query.QueryFilter;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * AbstractDruidQueryFilterTranslator
 */
abstract class AbstractDruidQueryFilterTranslator<T extends QueryFilter> implements DruidQueryFilterTranslator<T> {
    /**
     * Filled in by Spring field injection, so it is set only when the subclass is created as a
     * Spring bean, not with new.
     */
    @Autowired
    protected DruidQueryExpressionTranslatorMgr druidQueryExpressionTranslatorMgr;

    /**
     * 根据queryExpression获取druidQueryExpressionTranslator
     *
     * @param queryCondition 查询条件
     * @return DruidQueryExpressionTranslator
     */
    protected DruidQueryExpressionTranslator<?> getExpressionTranslator(QueryExpression queryCondition) {
        // The lookup uses the expression's exact runtime class. A null queryCondition fails at
        // getClass() with a NullPointerException.
        DruidQueryExpressionTranslator<?> expressionTranslator = druidQueryExpressionTranslatorMgr.getTranslator(
            queryCondition.getClass());
        // Checks the lookup result with Assert.notNull, so a class with no registered translator
        // reaches the assertion here rather than a null dereference later.
        Assert.notNull(expressionTranslator, "IQueryCondition not support. {}", queryCondition.getClass());
        return expressionTranslator;
    }
}
