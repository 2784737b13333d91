/*
 * Answers a config query for VRFs. The ids come from the inherited queryInvIds. The Vrf aggregate
 * roots for those ids and the request's solution come from the repository registered under "Vrf".
 * The inherited buildConfigQueryResult turns them into the response for the measurable type. No
 * ids, or no loaded roots, yields a FAIL response with an error message instead of an exception.
 */
package com.huawei.cloudsop.anlymodelservice.service.configquery;

import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryResp;
import com.huawei.nce.analyzer.common.model.base.vrf.Vrf;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * vrf 配置查询实现类
 *
 */
@Service
public class VrfConfigQuery extends AbstractConfigQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(VrfConfigQuery.class);

    /**
     * Not injected; it is assigned from the repository registry on each queryConfigData call that
     * gets past the id check, so it stays null until such a call happens.
     */
    private IRepository<Vrf> vrfRepository;

    @Override
    public ConfigQueryResp queryConfigData(ConfigQueryReq configQueryReq) throws AnlyServiceException {
        ConfigQueryResp configQueryResp = new ConfigQueryResp();

        Collection<String> ids = queryInvIds(configQueryReq);
        if (AnlyCollectionUtils.isEmpty(ids)) {
            LOGGER.error("Query result is null.configQueryReq:{}", JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("Query result is null.");
            return configQueryResp;
        }

        vrfRepository = (IRepository<Vrf>) repositoryRegister.getRepository(Vrf.class.getSimpleName());
        List<Vrf> vrfList = vrfRepository.findAggregateRootByIds(configQueryReq.getSolution(), ids);
        // Ids that match no stored VRF end here, separately from the empty-id case above.
        if (AnlyCollectionUtils.isEmpty(vrfList)) {
            LOGGER.error("aggregated vrfList is empty.configQueryReq:{}", JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("aggregated nodeList is empty.");
            return configQueryResp;
        }

        configQueryResp = buildConfigQueryResult(configQueryReq.getMeasurableType(), vrfList);
        return configQueryResp;
    }

}
