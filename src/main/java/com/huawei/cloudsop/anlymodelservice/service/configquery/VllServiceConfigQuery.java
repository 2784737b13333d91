/*
 * Answers a config query for VLL services. It resolves the request to inventory ids through the
 * inherited queryInvIds. It then loads the matching VllService aggregate roots for the request's
 * solution from the repository registered under the simple class name. Finally it hands those
 * roots, with the measurable type, to the inherited buildConfigQueryResult. If either step finds
 * nothing, the call ends with a FAIL response carrying an error message rather than an exception.
 */
package com.huawei.cloudsop.anlymodelservice.service.configquery;

import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryResp;
import com.huawei.nce.analyzer.common.model.base.vllservice.VllService;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * VLL配置查询实现类
 *
 */
@Service
public class VllServiceConfigQuery extends AbstractConfigQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(VllServiceConfigQuery.class);

    @Override
    public ConfigQueryResp queryConfigData(ConfigQueryReq configQueryReq) throws AnlyServiceException {
        ConfigQueryResp configQueryResp = new ConfigQueryResp();

        // A null or empty id collection stops here, so the repository is never queried without
        // ids.
        Collection<String> ids = queryInvIds(configQueryReq);
        if (CollectionUtils.isEmpty(ids)) {
            LOGGER.error("Query result is null.configQueryReq:{}", JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("Query result is null.");
            return configQueryResp;
        }

        // The registry is keyed by the simple class name "VllService", and the unchecked cast
        // expects the repository registered under that key to hold VllService roots.
        final IRepository<VllService> vllRepository = (IRepository<VllService>) repositoryRegister.getRepository(
            VllService.class.getSimpleName());
        List<VllService> vllServiceList = vllRepository.findAggregateRootByIds(configQueryReq.getSolution(), ids);
        // Ids that match no stored VLL service end here, separately from the empty-id case above.
        if (CollectionUtils.isEmpty(vllServiceList)) {
            LOGGER.error("aggregated vllServiceList is empty.configQueryReq:{}", JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("aggregated nodeList is empty.");
            return configQueryResp;
        }
        configQueryResp = buildConfigQueryResult(configQueryReq.getMeasurableType(), vllServiceList);
        return configQueryResp;
    }

}
