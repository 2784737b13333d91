/*
 * Keeps a lookup from query condition class to the Druid expression translator that handles it.
 * Spring fills the lookup once by calling the autowired setter with every translator bean. Callers
 * then ask for a translator by the exact class of their condition. The map is concurrent, so reads
 * and the one-time fill do not need outside locking.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.huawei.nce.analyzer.inventory.query.IQueryCondition;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 表达式转换器注册器
 *
 */
@Component
public class DruidQueryExpressionTranslatorRegister {

    private final Map<Class<?>, IDruidQueryExpressionTranslator<? extends IQueryCondition>>
            type2DruidQueryExpressionTranslators = new ConcurrentHashMap<>();

    /**
     * Matches on the exact class only, so a subclass of a registered condition type gets no
     * translator; the result is null when nothing is registered for the type.
     */
    IDruidQueryExpressionTranslator<? extends IQueryCondition> getTranslator(
            Class<? extends IQueryCondition> queryConditionType) {
        return type2DruidQueryExpressionTranslators.get(queryConditionType);
    }

    /**
     * 设置表达式转换器
     *
     * @param translators translators 从容器中获取的translators
     */
    @Autowired
    public void setDruidQueryExpressionTranslators(
            List<IDruidQueryExpressionTranslator<? extends IQueryCondition>> translators) {
        // Each translator is keyed by the type it declares; if two translators declare the same
        // type, the one later in the injected list replaces the earlier one. A null declared type
        // makes the concurrent map throw and fails injection.
        for (IDruidQueryExpressionTranslator<? extends IQueryCondition> translator : translators) {
            Class<? extends IQueryCondition> supportQueryConditionType = translator.supportQueryConditionType();
            type2DruidQueryExpressionTranslators.put(supportQueryConditionType, translator);
        }
    }

}
