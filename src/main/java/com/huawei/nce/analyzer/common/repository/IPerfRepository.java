package com.huawei.nce.analyzer.common.repository;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 性能数据仓库接口
 *
 */
public interface IPerfRepository<T extends Measurable> extends IRepository<T> {

    /**
     * 支持的解决方案简称
     *
     * @return
     */
    String supportSolution();

    /**
     * 支持的对象
     *
     * @return
     */
    String supportResourceType();

    /**
     * 根据对象的唯一标识符，从统计仓库中查询对象的性能指标数据
     *
     * @param solution        解决方案简称
     * @param tableSuffixList 源表的表名后缀参数
     * @param timeFrom        查询源表的起始时间
     * @param period          聚合周期
     * @param medianList      中值列表
     * @return
     */
    List<T> findByIds(String solution, Collection<String> tableSuffixList, long timeFrom, EnumPeriod period,
            List<String> medianList) throws AnlyServiceException;

    /**
     * 查询指定时间段的数据
     *
     * @param solution   解决方案简称
     * @param tableSuffixList
     * @param timeFrom   开始时间
     * @param timeTo     结束时间
     * @return
     */
    Map<Long, List<T>> findByIds(String solution, Collection<String> tableSuffixList,
            long timeFrom, long timeTo, List<String> medianList);

    /**
     * The result has the same Long-keyed shape as the ranged findByIds overload. The register
     * files each repository under its upper-cased solution, sub type and supportResourceType.
     */
    Map<Long, List<T>> findByDruidReq(String solution, DruidQueryRequest druidReq);
}
