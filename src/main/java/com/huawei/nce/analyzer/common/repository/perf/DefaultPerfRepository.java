/*
 * Binds the abstract performance repository to Flow entities for the MobileCarrier solution, adds
 * a single-timestamp lookup with a caller-chosen period, and leaves filter-based lookups
 * unsupported.
 */
package com.huawei.nce.analyzer.common.repository.perf;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 默认性能数据仓库实现
 */
public class DefaultPerfRepository
        extends AbstractPerfRepository<Flow> {

    @Override
    public String supportSolution() {
        return "MobileCarrier";
    }

    @Override
    public Map<Long, List<Flow>> findByIds(String solution, Collection<String> ids, long startTime, long endTime,
            List<String> properties) {
        // Delegates unchanged; range queries use the period set through setPeriod.
        return super.findByIds(solution, ids, startTime, endTime, properties);
    }

    @Override
    public List<Flow> findByIds(String solution, Collection<String> ids, long timestamp, EnumPeriod period,
            List<String> properties) throws AnlyServiceException {
        // A null period falls back to the configured one, and empty properties fall back to the
        // default property list.
        return findByIdsAndPeriod(solution, ids, timestamp, properties, period);
    }

    /**
     * Neither filter variant is supported here; both always throw.
     */
    @Override
    public List<Flow> findByFilter(String solution, TinyFQuerySQL filter, Long timestamp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Flow> findByFilter(String solution, String filter, long timestamp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Flow>> findByDruidReq(String solution, DruidQueryRequest druidQueryRequest) {
        // Delegates unchanged, so the query runs at one-minute granularity.
        return super.findByDruidReq(solution, druidQueryRequest);
    }
}
