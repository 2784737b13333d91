/*
 * Loads interface configurations for a config query. The inherited inventory query selects
 * matching instance IDs, the interface repository loads their aggregate roots within the solution,
 * and the shared builder turns them into a response keyed by interface ID. If either step finds
 * nothing, the method returns a FAIL response.
 */
package com.huawei.cloudsop.anlymodelservice.service.configquery;

import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryResp;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class IfcConfigQuery extends AbstractConfigQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(IfcConfigQuery.class);
    /**
     * Reassigned from the repository register on every call to queryConfigData rather than
     * injected.
     */
    private IRepository<Interface> ifcRepository;

    /**
     * 根据条件配置名称查询配置信息
     *
     * @param configQueryReq 查询命令
     * @return ConfigQueryResp的返回结果
     */
    @Override
    public ConfigQueryResp queryConfigData(ConfigQueryReq configQueryReq) throws AnlyServiceException {
        ConfigQueryResp configQueryResp = new ConfigQueryResp();
        Collection<String> ids = this.queryInvIds(configQueryReq);
        // With no matching instance IDs it returns FAIL before the repository is touched.
        if (AnlyCollectionUtils.isEmpty(ids)) {
            LOGGER.error("Query result is null.configQueryReq:{}",
                    JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("Query result is null.");
            return configQueryResp;
        }
        // The repository is looked up under the simple class name of Interface and cast to the
        // typed repository.
        this.ifcRepository = (IRepository<Interface>) this.repositoryRegister.getRepository(
            Interface.class.getSimpleName());
        // Aggregate roots are loaded only for the IDs from the inventory step, scoped to the
        // request's solution.
        List<Interface> ifcList = this.ifcRepository.findAggregateRootByIds(configQueryReq.getSolution(), ids);
        if (AnlyCollectionUtils.isEmpty(ifcList)) {
            LOGGER.error("aggregated ifcList is empty.configQueryReq:{}",
                    JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("aggregated ifcList is empty.");
            return configQueryResp;
        }
        // Replaces the empty response created at the start with the built SUCCESS response.
        configQueryResp = this.buildConfigQueryResult(configQueryReq.getMeasurableType(), ifcList);
        return configQueryResp;
    }
}
