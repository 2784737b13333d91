/*
 * Turns a filter that wraps one query expression into a Druid filter. It finds the translator for
 * the expression's class, translates the expression with a new id generator, wraps the result in a
 * condition whose criteria is that expression's id, and sets the condition as the filter's
 * invFilter.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl.druid;

import com.huawei.nce.anlymodellib.domainservice.query.SingleExpressionFilter;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionIdGenerator;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionTranslator;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryCondition;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryExpression;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryFilter;
import com.huawei.nce.anlymodellib.support.query.QueryExpression;

import java.util.Arrays;

import org.springframework.stereotype.Component;

/**
 * SingleExpressionFilterDruidTranslator
 */
@Component
public class SingleExpressionFilterDruidTranslator
    extends AbstractDruidQueryFilterTranslator<SingleExpressionFilter> {
    @Override
    public DruidQueryFilter toDruidQueryFilter(SingleExpressionFilter queryFilter) {
        // 准备数据
        QueryExpression queryCondition = queryFilter.getQueryExpression();
        // Held as a raw type so that toDruidQueryCondition accepts the base QueryExpression. The
        // call is unchecked and relies on the lookup matching the expression's runtime class.
        DruidQueryExpressionTranslator expressionTranslator = getExpressionTranslator(queryCondition);

        // druidQueryCondition
        DruidQueryExpressionIdGenerator idGenerator = new DruidQueryExpressionIdGenerator();
        DruidQueryExpression druidQueryExpression = expressionTranslator
            .toDruidQueryCondition(queryCondition, idGenerator);

        DruidQueryCondition druidQueryCondition = new DruidQueryCondition();
        // The criteria names only the single expression's id, so it points at the one entry placed
        // in condList.
        druidQueryCondition.setCriteria(druidQueryExpression.getId());
        // Arrays.asList gives a fixed-size list, so a later add to condList throws
        // UnsupportedOperationException.
        druidQueryCondition.setCondList(Arrays.asList(druidQueryExpression));

        // druidQueryFilter
        DruidQueryFilter druidQueryFilter = new DruidQueryFilter();
        druidQueryFilter.setInvFilter(druidQueryCondition);

        return druidQueryFilter;
    }

    @Override
    public Class<SingleExpressionFilter> supportQueryFilterType() {
        return SingleExpressionFilter.class;
    }
}
