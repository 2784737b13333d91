/*
 * Binds API query and save requests to the repository registered for a measurable type, and hands
 * inventory queries to InvQueryDao. Id and filter lookups resolve the repository by measurable
 * type alone. The Druid lookups resolve it by solution, measurable type and resource type, and
 * query only when it is an IPerfRepository. Those lookups then pick the list stored under the
 * request's start time from a time-keyed map. saveInstances maps the outcome of a repository save
 * to a SUCCESS or FAIL status.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.repository.IPerfRepository;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFPerfQuery;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.InvQueryResult;
import com.huawei.nce.analyzer.inventory.query.dao.InvQueryDao;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 负责将API契约的数据获取方法与对应的仓储进行绑定
 */
@Component
public class QueryDomainService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDomainService.class);

    @Autowired
    private RepositoryRegister repositoryRegister;

    @Autowired
    private InvQueryDao invQuery;

    @Autowired
    private ITinyFPerfQuery iTinyFPerfQuery;

    /**
     * 根据给定资源类型与资源Id从仓库中获取
     * @param measurableType 资源类型
     * @param uuids 资源Id
     * @return 对象实例
     */
    public List<? extends Measurable> getInvResByIds(String solution, String measurableType, Collection<String> uuids) {
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(measurableType);
        return iRepository.findAggregateRootByIds(solution, uuids);
    }

    public List<? extends Measurable> getInvResByFilter(String solution, String measurableType, String filter,
                                                        Long timestamp) {
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(measurableType);
        // Unboxing the timestamp makes a null value throw NullPointerException before the
        // repository is reached.
        return iRepository.findByFilter(solution, filter, timestamp.longValue());
    }

    public List<? extends Measurable> getDruidResByIds(MultiFlowPathReq req, Collection<String> ids, List<String> selects) {
        // Results are keyed by time. The map starts empty, so a repository that is not an
        // IPerfRepository leads to a null return.
        Map<Long, List <? extends Measurable>> time2ResObjectsMap = new HashMap<>();
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(req.getSolution(),
                req.getMeasurableType(), req.getResourceType());
        if (iRepository instanceof IPerfRepository) {
            time2ResObjectsMap.putAll(((IPerfRepository) iRepository).findByIds(req.getSolution(), ids,
                    req.getStartTime(), req.getEndTime(), selects));
        }
        // Only the entry at exactly startTime is returned, and lists stored under other times in
        // the range are dropped. A missing key gives null.
        return time2ResObjectsMap.get(req.getStartTime());
    }

    public List<? extends Measurable> getDruidResByFilter(MultiFlowPathReq req, String filter, List<String> selects) {
        Map<Long, List <? extends Measurable>> time2ResObjectsMap = new HashMap<>();
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(req.getSolution(),
                req.getMeasurableType(), req.getResourceType());
        if (iRepository instanceof IPerfRepository) {
            // The filter and selected columns are turned into a Druid request first. A null
            // request returns an empty list, unlike the null that a non-perf repository produces.
            DruidQueryRequest druidQueryRequest = iTinyFPerfQuery.parseQuerySql(req.getSolution(),
                    req.getResourceType(), filter, req.getStartTime(), req.getEndTime(), selects);
            if (Objects.isNull(druidQueryRequest)) {
                LOGGER.error("druidQueryRequest is null");
                return Collections.emptyList();
            }
            time2ResObjectsMap.putAll(((IPerfRepository) iRepository).findByDruidReq(req.getSolution(),
                    druidQueryRequest));
        }
        return time2ResObjectsMap.get(req.getStartTime());
    }

    public MetricRespDto.UpdateStatusEnum saveInstances(String solution, String measurableType,
                                                        Measurable aggregateRoot) {
        try {
            // A raw IRepository lets save accept the aggregate root whatever its concrete type.
            IRepository iRepository = repositoryRegister.getRepository(measurableType);
            iRepository.save(solution, aggregateRoot);
            return MetricRespDto.UpdateStatusEnum.SUCCESS;
        } catch (AnlyServiceException e) {
            LOGGER.error("Save instances failed! solution: {}, measurableType: {}, res_ins_id: {}",
                    solution, measurableType, aggregateRoot.getId(), e);
            return MetricRespDto.UpdateStatusEnum.FAIL;
        }
    }

    public InvQueryResult queryInvData(InvQueryCondition condition) {
        return invQuery.find(condition);
    }
}
