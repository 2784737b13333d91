package com.huawei.nce.anlymodellib.support.druid;

import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryExpression;
import com.huawei.nce.anlymodellib.support.query.QueryExpression;

/**
 * 把指定的QueryExpression转变为对应的DruidQueryExpression。
 *
 */
public interface DruidQueryExpressionTranslator< T extends QueryExpression > {

    /**
     * 把指定的QueryExpression转变为对应的DruidQueryExpression
     * @param queryExpression QueryExpression
     * @param idGenerator id生成器
     * @return DruidQueryExpression
     */
    DruidQueryExpression toDruidQueryCondition(T queryExpression, DruidQueryExpressionIdGenerator idGenerator);

    /**
     * 获取该类支持的QueryExpression类型
     * @return QueryExpression的类
     */
    Class< T > supportQueryConditionType();

}
