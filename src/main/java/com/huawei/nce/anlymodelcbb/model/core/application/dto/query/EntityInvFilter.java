/*
 * Collects filter expressions together with the single operator that joins them, starting empty
 * with operator NONE. Each add call appends to the same internal list, which the getter returns
 * directly, and each non-empty add replaces the operator rather than merging it.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.springframework.util.CollectionUtils;

public class EntityInvFilter {
    private EnumFilterOp filterOp = EnumFilterOp.NONE;
    private List<EntityFilterExpression> queryExpressions = new ArrayList<>();

    // 添加单个搜索表达式
    public void addSingleQueryExpression(EntityFilterExpression queryExpression) {
        // A null expression leaves both the list and the operator unchanged.
        if (Objects.nonNull(queryExpression)) {
            this.queryExpressions.add(queryExpression);
            // This also replaces an operator set by an earlier call: after two expressions added
            // with AND, adding a third here leaves three expressions joined by NONE.
            this.filterOp = EnumFilterOp.NONE; // 单个时,并无关系,故设置为NONE
        }
    }

    // 添加多个搜索表达式,及多表达式关系
    public void addMoreQueryExpressions(Collection<EntityFilterExpression> queryExpressions, EnumFilterOp filterOp) {
        // A null or empty collection is ignored, so neither the list nor the operator changes.
        if (!CollectionUtils.isEmpty(queryExpressions)) {
            this.queryExpressions.addAll(queryExpressions);
            this.filterOp = filterOp;
        }
    }

    public EnumFilterOp getFilterOp() {
        return filterOp;
    }

    public List<EntityFilterExpression> getQueryExpressions() {
        return queryExpressions;
    }
}
