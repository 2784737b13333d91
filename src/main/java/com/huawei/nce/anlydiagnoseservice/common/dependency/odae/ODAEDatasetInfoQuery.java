/*
 * Fetches the description of a named dataset from the ODAE data catalog REST endpoint and wraps it
 * in a DataSetInfo. A non-200 status, a ServiceException or a JSON parse failure is logged and
 * turned into an empty Optional. queryDataset maps that empty Optional to a DataSetInfo with no
 * tree, so in those cases callers get a default object rather than an exception.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.odae;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.URIPathUtil;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.io.IOException;
import java.util.Optional;

/**
 * Odae查询服务工具类
 *
 */
public final class ODAEDatasetInfoQuery {
    private ODAEDatasetInfoQuery() {
    }

    private static Optional<JsonNode> queryDatasetInfo(String datasetName) {
        RestfulParametes restfulParametes = new RestfulParametes();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String url = "/rest/odae/v2/datacatalog/datasets/{}";
            // The dataset name is passed to URIPathUtil.getUrl together with a template holding
            // one {} placeholder.
            url = URIPathUtil.getUrl(url, new String[]{datasetName});
            RestfulResponse restRsp = RestfulProxy.get(url, restfulParametes);
            // A non-200 status is thrown here so that it takes the same logging and empty-result
            // path as a transport or parse failure.
            if (200 != restRsp.getStatus()) {
                MisaRaLoggerFactory.getQuantityLogger().info("Query ODAE dataset fialed: {}", datasetName);
                throw new ServiceException("Query ODAE dataset fialed");
            }
            String resp = restRsp.getResponseContent();
            return Optional.of(mapper.readTree(resp));
        } catch (ServiceException | IOException e) {
            MisaRaLoggerFactory.getQuantityLogger().info("Query ODAE dataset fialed: {}", datasetName);
            return Optional.empty();
        }
    }

    /**
     * 查询DataSetInfo
     *
     * @param datasetName ods名称
     * @return DataSetInfo
     */
    public static DataSetInfo queryDataset(String datasetName) {
        Optional<JsonNode> jsonNode = queryDatasetInfo(datasetName);
        return jsonNode.map(DataSetInfo::new).orElseGet(DataSetInfo::new);
    }
}
