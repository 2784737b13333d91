/*
 * Extends the inventory condition with a list of ConfigFilter entries and a RelationConfig; both
 * are null until set and are only stored and returned.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.cloudsop.anlymodelservice.model.ConfigFilter;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;

import java.util.Collection;
import java.util.List;

public class InvAndConfigsQueryCondition extends InvQueryCondition {
    private List<ConfigFilter> configFilter;
    private RelationConfig relationConfig = null;


    /**
     * Converts property names to SQL names through the converter, as in the parent.
     */
    public InvAndConfigsQueryCondition(String solution, String objectSimpleName, Collection<String> propertyNames, PmMysqlConverter pmMysqlConverter) {
        super(solution, objectSimpleName, propertyNames, pmMysqlConverter);
    }

    /**
     * No converter is given here, so the SQL name map stays empty.
     */
    public InvAndConfigsQueryCondition(String solution, String objectSimpleName, String... propertyNames) {
        super(solution, objectSimpleName, propertyNames);
    }

    public List<ConfigFilter> getConfigFilter() {
        return configFilter;
    }

    public RelationConfig getRelationConfig() {
        return relationConfig;
    }

    public void setConfigFilter(List<ConfigFilter> configFilter) {
        this.configFilter = configFilter;
    }

    public void setRelationConfig(RelationConfig relationConfig) {
        this.relationConfig = relationConfig;
    }
}
