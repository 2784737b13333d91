package com.huawei.nce.analyzer.inventory.query;

/**
 * 纳管对象查询功能
 *
 */
public interface IInvQuery {

    /**
     * 查询纳管对象
     *
     * @param queryCondition 查询条件
     * @return 纳管对象查询结果
     */
    InvQueryResult find(InvQueryCondition queryCondition);

    /**
     * 查询纳管对象，不统计总数
     *
     * @param queryCondition 纳管对象查询条件
     * @return 纳管对象查询结果
     */
    InvQueryResult findWithOutCount(InvQueryCondition queryCondition);

    /**
     * 查询纳管对象数量
     *
     * @param queryCondition 查询条件
     * @return 纳管对象查询结果
     */
    long queryInvCount(InvQueryCondition queryCondition);

    /**
     * 查询纳管对象指定属性最大值
     *
     * @param queryCondition 查询条件
     * @return 纳管对象指定属性最大值
     */
    Long queryMaxBeginTime(InvQueryCondition queryCondition);
}
