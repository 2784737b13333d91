package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.huawei.nce.analyzer.inventory.query.IQueryCondition;

/**
 * 表达式转换器接口
 *
 */
public interface IDruidQueryExpressionTranslator<T extends IQueryCondition> {

    /**
     * 将查询条件对象转换为DruidQueryCondition对象
     *
     * @param queryCondition    查询条件
     * @param idGenerator   查询条件Id生成器
     * @return  Druid查询表达式
     */
    DruidQueryExpression toDruidQueryCondition(T queryCondition, DruidQueryExpressionIdGenerator idGenerator);

    /**
     * 查询当前表达式转换器支持的查询条件类型
     *
     * @return 查询条件类型
     */
    Class<T> supportQueryConditionType();

}
