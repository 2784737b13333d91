/*
 * Contract that extends IRepository with queries driven by an InvQueryCondition: raw row maps, a
 * matching count and a maximum begin time. It also adds initMembers, which fills the members of
 * already loaded objects using the entity metadata of their type.
 */
package com.huawei.nce.analyzer.common.repository;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;

import java.util.List;
import java.util.Map;

public interface IMysqlRepositoryFactory<T extends Measurable> extends IRepository<T> {

    /**
     * 根据条件查询满足条件的all_type的数据
     *
     * @param queryCondition
     * @return
     */
    List<Map<String, Object>> findByFilter(InvQueryCondition queryCondition);

    /**
     * 初始化RMObj对象的成员
     *
     * @param resourceType
     * @param objs         需要查询成员的RMObj列表
     * @param entityMeta   objectType对应的实体元数据信息
     * @param time
     */
    void initMembers(String resourceType, List<T> objs, EntityMetaInfo entityMeta, Long time);

    /**
     * 获取满足过滤条件的总数
     *
     * @param queryCondition
     * @return
     */
    long findCountByFilter(InvQueryCondition queryCondition);

    /**
     * Takes the same condition as findByFilter; the boxed Long return type leaves room for a null
     * result.
     */
    Long findMaxBeginTimeByFilter(InvQueryCondition queryCondition);
}
