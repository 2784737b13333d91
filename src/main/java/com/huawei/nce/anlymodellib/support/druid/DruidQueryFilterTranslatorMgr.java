/*
 * Spring component that indexes each injected DruidQueryFilterTranslator bean by the QueryFilter
 * class it reports, so callers can fetch the translator for a filter type. Spring passes the bean
 * list to the @Autowired setter, which fills a concurrent map. A lookup made before that injection
 * finds nothing.
 */
package com.huawei.nce.anlymodellib.support.druid;

import com.huawei.nce.anlymodellib.support.query.QueryFilter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * DruidQueryFilterTranslator 管理器
 *
 */
@Component
public class DruidQueryFilterTranslatorMgr {

    /**
     * The key is the exact class each translator returns from supportQueryFilterType.
     */
    private final Map< Class< ? >, DruidQueryFilterTranslator< ? extends QueryFilter > >
            type2DruidQueryFilterTranslators = new ConcurrentHashMap<>();

    /**
     * 获取指定QueryFilter类型对应的Translator
     * @param queryFilter QueryFilter的类型
     * @return 该QueryFilter对应的Translator
     */
    public DruidQueryFilterTranslator< ? extends QueryFilter > getTranslator(
            Class< ? extends QueryFilter > queryFilter) {
        // The lookup matches only the exact class, so it returns null for a subclass of a
        // supported type and for an unregistered type.
        return this.type2DruidQueryFilterTranslators.get(queryFilter);
    }

    @Autowired
    public void setDruidQueryFilterTranslators(List< DruidQueryFilterTranslator< ? extends QueryFilter > >
            queryFilterTranslators) {
        for (DruidQueryFilterTranslator< ? extends QueryFilter > tmpDruidQueryFilterTranslator :
                queryFilterTranslators) {
            Class< ? extends QueryFilter > supportQueryFilterType =
                    tmpDruidQueryFilterTranslator.supportQueryFilterType();
            // If two translators report the same type, the one later in the injected list replaces
            // the earlier one.
            this.type2DruidQueryFilterTranslators.put(supportQueryFilterType, tmpDruidQueryFilterTranslator);
        }
    }
}
