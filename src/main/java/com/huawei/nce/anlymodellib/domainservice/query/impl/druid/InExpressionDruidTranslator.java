/*
 * Translates an IN expression into one Druid IN expression. It maps the property to its Druid
 * field, converts the expression's values with AnlyCollectionUtils.toStringList and draws one id
 * from the generator the caller passes in.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl.druid;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodellib.domainservice.query.InExpression;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryExpressionIdGenerator;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryExpression;
import com.huawei.nce.anlymodellib.support.druid.dto.EnumExpressionOperator;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * InExpressionDruidTranslator
 */
@Component
public class InExpressionDruidTranslator extends AbstractDruidQueryExpressionTranslator<InExpression> {
    @Override
    public DruidQueryExpression toDruidQueryCondition(InExpression queryCondition,
        DruidQueryExpressionIdGenerator idGenerator) {
        Assert.notNull(queryCondition, "queryCondition is null.");
        Assert.notNull(idGenerator, "DruidQueryExpressionIdGenerator is null.");
        String propertyName = queryCondition.getPropertyName();
        String druidField = getDruidFieldName(propertyName);
        // The values become a list of strings, so the Druid expression holds text, just as the
        // equals translator holds its single value as text.
        List<String> resultValues = AnlyCollectionUtils.toStringList(queryCondition.getValues());
        // Exactly one next() call per expression, matching the equals translator, so both kinds
        // draw from a shared generator in the same way.
        return new DruidQueryExpression(idGenerator.next(), druidField, EnumExpressionOperator.IN, resultValues);
    }

    @Override
    public Class<InExpression> supportQueryConditionType() {
        return InExpression.class;
    }
}
