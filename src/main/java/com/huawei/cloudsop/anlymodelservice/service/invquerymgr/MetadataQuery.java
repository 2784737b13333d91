/*
 * Gathers solution configurations for the resource types named in a metadata request and returns
 * them as one JSON array string. Each resource with a non-empty solution leads to one
 * configuration lookup, in request order.
 */
package com.huawei.cloudsop.anlymodelservice.service.invquerymgr;

import com.huawei.cloudsop.anlymodelservice.model.MetadataReqDto;
import com.huawei.cloudsop.anlymodelservice.model.MetadataResource;
import com.huawei.nce.analyzer.common.domainservice.ConfigDomainService;
import com.huawei.nce.analyzer.common.domainservice.cfg.model.SolutionConfigVo;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * query metadata
 *
 **/
@Service
public class MetadataQuery {
    @Autowired
    private ConfigDomainService configDomainService;

    private static final Logger LOGGER = LoggerFactory.getLogger(MetadataQuery.class);

    /**
     * query by common interface
     *
     * @param metadataReq metadataReq
     * @return metadata result
     */
    public String queryMetadataDetail(MetadataReqDto metadataReq) {
        // The whole request is serialized into the info log on every call.
        LOGGER.info("Query metadata detail start, metadataReq:{}", JsonUtils.toJson(metadataReq));
        List<MetadataResource> resources = metadataReq.getResources();
        if (AnlyCollectionUtils.isEmpty(resources)) {
            LOGGER.error("Resources is empty!");
            // An empty resource list gives an empty string, not an empty JSON array.
            return "";
        }

        List<SolutionConfigVo> slnCfgs = new ArrayList<>(resources.size());
        for (MetadataResource metadataRes : resources) {
            String solution = metadataRes.getSolution();
            // Resources without a solution are skipped, so the array can have fewer entries than
            // the request has resources.
            if (AnlyStringUtils.isEmpty(solution)) {
                continue;
            }
            List<String> measurableTypes = metadataRes.getMeasurableTypes();
            SolutionConfigVo solutionConfig = configDomainService.getConfigsByResourceTypes(solution, measurableTypes);
            slnCfgs.add(solutionConfig);
        }
        return JsonUtils.toJson(slnCfgs);
    }
}
