/*
 * Spring component that indexes each injected DruidQueryExpressionTranslator bean by the
 * QueryExpression class it reports, so callers can fetch the translator for an expression type.
 * Spring passes the bean list to the @Autowired setter, which fills a concurrent map. A lookup
 * made before that injection finds nothing.
 */
package com.huawei.nce.anlymodellib.support.druid;

import com.huawei.nce.anlymodellib.support.query.QueryExpression;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * QueryExpressionTranslator的管理器
 *
 */
@Component
public class DruidQueryExpressionTranslatorMgr {

    /**
     * The key is the exact class each translator returns from supportQueryConditionType.
     */
    private final Map< Class< ? >, DruidQueryExpressionTranslator< ? extends QueryExpression > >
            type2DruidQueryExpressionTranslators = new ConcurrentHashMap<>();

    /**
     * 获取指定QueryExpression类型对应的Translator
     * @param queryExpressionType QueryExpression的类型
     * @return 该QueryExpression对应的Translator
     */
    public DruidQueryExpressionTranslator< ? extends QueryExpression > getTranslator(
            Class< ? extends QueryExpression > queryExpressionType) {
        // The lookup matches only the exact class, so it returns null for a subclass of a
        // supported type and for an unregistered type.
        return this.type2DruidQueryExpressionTranslators.get(queryExpressionType);
    }

    @Autowired
    public void setDruidQueryExpressionTranslators(List< DruidQueryExpressionTranslator< ? extends QueryExpression > >
            queryExpressionTranslators) {
        // The setter asks each translator for its own type, so nothing else needs to register
        // translators.
        for (DruidQueryExpressionTranslator< ? extends QueryExpression > tmpDruidQueryExpressionTranslator :
                queryExpressionTranslators) {
            Class< ? extends QueryExpression > supportQueryExpressionType =
                    tmpDruidQueryExpressionTranslator.supportQueryConditionType();
            // If two translators report the same type, the one later in the injected list replaces
            // the earlier one.
            this.type2DruidQueryExpressionTranslators.put(supportQueryExpressionType, tmpDruidQueryExpressionTranslator);
        }
    }
}
