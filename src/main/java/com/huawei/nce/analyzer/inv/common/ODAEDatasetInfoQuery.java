/*
 * Singleton that fetches one dataset's description from the ODAE data catalog REST API by name and
 * parses the response body as JSON, with queryDataset wrapping the result in a DataSetInfo. A
 * non-200 status, a service error or an unparsable body yields null, which DataSetInfo then treats
 * as empty input.
 */
package com.huawei.nce.analyzer.inv.common;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;

import java.io.IOException;

public enum ODAEDatasetInfoQuery {

    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(DataSetInfo.class);

    public JsonNode queryDatasetInfo(String datasetName) {
        // The name is appended to the path as is.
        String url = "/rest/odae/v2/datacatalog/datasets/" + datasetName;
        RestfulParametes restfulParametes = new RestfulParametes();
        ObjectMapper mapper = new ObjectMapper();
        try {
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
            if (200 != restRsp.getStatus()) {
                LOGGER.error("Query ODAE dataset fialed: {}", datasetName);
                // Thrown only to reach the shared catch below, which logs a second time and
                // returns null.
                throw new ServiceException("Query ODAE dataset fialed");
            }
            String resp = restRsp.getResponseContent();
            return mapper.readTree(resp);
        } catch (ServiceException | IOException e) {
            LOGGER.error("Query ODAE dataset failed: {}", datasetName);
            return null;
        }
    }

    /**
     * Never returns null; a failed query gives a DataSetInfo whose readers return their empty
     * results.
     */
    public DataSetInfo queryDataset(String datasetName) {
        return new DataSetInfo(queryDatasetInfo(datasetName));
    }
}
