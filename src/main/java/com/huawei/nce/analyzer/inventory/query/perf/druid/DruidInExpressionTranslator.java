/*
 * Translates an IN condition into a DruidQueryExpression for the Druid inventory filter. It is a
 * Spring component, and DruidHistoryPerfQuery gets it from a register by the condition's class.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.huawei.nce.analyzer.inventory.query.EnumExpressionOperator;
import com.huawei.nce.analyzer.inventory.query.InExpression;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DruidInExpressionTranslator implements IDruidQueryExpressionTranslator<InExpression> {
    @Override
    public DruidQueryExpression toDruidQueryCondition(InExpression queryCondition, DruidQueryExpressionIdGenerator idGen) {
        Assert.notNull(queryCondition,"queryCondition is null.");
        Assert.notNull(idGen,"DruidQueryExpressionIdGenerator is null.");

        String propertyName = queryCondition.getPropertyName();
        List<?> values = queryCondition.getValues();

        List<String> resultValues = new ArrayList<>();
        // Null values are dropped and the rest are turned into strings. For example, values [7,
        // null, a] become ["7", "a"], which the expression renders as ('7','a').
        for (Object value : values) {
            if (null == value) {
                continue;
            }
            resultValues.add(value.toString());
        }

        // Takes the next id from the generator shared across one filter, so criteria can refer to
        // this expression by that id.
        return new DruidQueryExpression(idGen.next(), propertyName, EnumExpressionOperator.IN, resultValues);
    }

    @Override
    public Class<InExpression> supportQueryConditionType() {
        return InExpression.class;
    }
}
