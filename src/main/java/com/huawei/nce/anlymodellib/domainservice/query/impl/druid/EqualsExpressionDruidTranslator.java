/*
 * Translates an equality expression into one Druid EQUALS expression. It maps the property name to
 * its Druid field, turns the value into text and draws an id from the generator the caller passes
 * in, so several expressions built for one filter can share a generator.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl.druid;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodellib.domainservice.query.EqualsExpression;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionIdGenerator;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryExpression;
import com.huawei.nce.anlymodellib.support.druid.dto.EnumExpressionOperator;

import org.springframework.stereotype.Component;

/**
 * EqualsExpressionDruidTranslator
 */
@Component
public class EqualsExpressionDruidTranslator extends AbstractDruidQueryExpressionTranslator<EqualsExpression> {
    @Override
    public DruidQueryExpression toDruidQueryCondition(EqualsExpression queryCondition,
        DruidQueryExpressionIdGenerator idGenerator) {
        Assert.notNull(queryCondition, "queryCondition is null.");
        Assert.notNull(idGenerator, "DruidQueryExpressionIdGenerator is null.");
        String propertyName = queryCondition.getPropertyName();
        String druidField = getDruidFieldName(propertyName);
        Object value = queryCondition.getValue();
        // A null value stays null. Any other value passes through toString(), so an Integer 5
        // becomes "5" and a String is kept as it is.
        String resultValue = value == null ? null : value.toString();
        // next() is called once for each translated expression, so every expression built with
        // this generator takes one draw from it.
        return new DruidQueryExpression(idGenerator.next(), druidField, EnumExpressionOperator.EQUALS, resultValue);
    }

    @Override
    public Class<EqualsExpression> supportQueryConditionType() {
        return EqualsExpression.class;
    }
}
