package com.huawei.nce.analyzer.common.repository;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collection;
import java.util.List;

/**
 * 聚合根仓库
 *
 */
public interface IRepository<T extends Measurable> {

    /**
     * 支持的资源类型
     *
     * @return 所支持的对象的类型
     */
    Collection<String> supportResourceTypes();

    /**
     * 保存聚合根对象
     *
     * @param tableSuffix
     * @param root         聚合根对象
     * @throws AnlyServiceException
     */
    void save(String tableSuffix, T root) throws AnlyServiceException;

    /**
     * 根据聚合根ID列表，获取聚合根列表
     *
     * @param resourceType
     * @param rootIds  聚合根ID列表
     * @return
     */
    List<T> findAggregateRootByIds(String resourceType, Collection<String> rootIds);

    /**
     * Here time is a boxed Long, so the type allows null, unlike the primitive long in the
     * String-sql findByFilter.
     */
    List<T> findAggregateRootByIds(String resourceType, Collection<String> rootIds, Long time);
    /**
     * 根据过滤条件，从元数据仓库中，获取(查询结果集的)top个子对象的聚合根列表;
     * <p>
     * 同时，在查询时，会更新repositorySql中的query参数，把top子对象的ID列表进行绑定，
     * 用于后续的性能指标的更新
     *
     * @param resourceType
     * @param query
     * @return
     */
    List<T> findByFilter(String resourceType, TinyFQuerySQL query);


    /**
     * This is the time-aware form of the overload above. The query may also get the top child IDs
     * bound into it.
     */
    List<T> findByFilter(String resourceType, TinyFQuerySQL query, Long time);

    /**
     * 过滤出符合条件的所有resourceType对应的对象数据
     * @param resourceType
     * @param sql sql的过滤条件
     * @param time 指定表的后缀日期
     * @return 符合条件的所有resourceType对应的对象数据
     */
    List<T> findByFilter(String resourceType, String sql, long time);
}
