/*
 * Collects filter expressions and the logical operator that joins them. Each of the two add
 * methods also sets filterOp, so the operator follows the last add call that changed anything: a
 * single add forces AND, and a bulk add takes the caller's operator. A new condition has no
 * expressions and the operator NONE.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 实体过滤条件类，该类中封装了过滤表达式以及过滤表达式的逻辑关系
 *
 */
public class EntityFilterCondition {
    private static final Logger LOGGER = LoggerFactory.getLogger(EntityFilterCondition.class);
    /**
     * 过滤条件组合之间的逻辑关系，默认为{@link EnumFilterOp#NONE}
     */
    private EnumFilterOp filterOp = EnumFilterOp.NONE;

    /**
     * 过滤条件组
     */
    private List<EntityFilterExpression> queryExpressions = new ArrayList<>();

    public EntityFilterCondition() {
    }

    /**
     * 添加单个filter条件
     *
     * @param queryExpression 查询表达式
     */
    public void addSingleQueryExpression(EntityFilterExpression queryExpression) {
        // A null expression is ignored without logging. An expression with an empty value is
        // logged and dropped, and filterOp keeps its old value.
        if (Objects.nonNull(queryExpression)) {
            // 如果queryExpression的值为空，则该对象无法构建SQL语句，丢弃该对象
            if (ObjectUtils.isEmpty(queryExpression.getValue())) {
                LOGGER.error("queryExpression is illegal, the propertyName is {} and value is null",
                        queryExpression.getPropertyName());
                return;
            }
            queryExpressions.add(queryExpression);
            // This overrides an OR set by an earlier bulk add, so mixing the two methods turns the
            // whole group into AND.
            filterOp = EnumFilterOp.AND;
        }
    }

    public void addMoreQueryExpressions(List<EntityFilterExpression> expressions, EnumFilterOp enumFilterOp) {
        // A null or empty list changes neither the expressions nor the operator. Entries that pass
        // are added as given, without the value check.
        if (!CollectionUtils.isEmpty(expressions)) {
            queryExpressions.addAll(expressions);
            filterOp = enumFilterOp;
        }
    }

    public EnumFilterOp getFilterOp() {
        return filterOp;
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<EntityFilterExpression> getQueryExpressions() {
        return queryExpressions;
    }
}
