/*
 * Fetches a dataset description from the ODAE data catalog over REST and parses it into a Jackson
 * tree, returning null when the call or the parsing fails. queryDataset wraps that result in a
 * DataSetInfo, and the result it wraps may be null.
 */
package com.misara.cbb.odae.modelinfo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.util.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * ODAEDatasetInfoQuery<br/>
 *
 */
public final class ODAEDatasetInfoQuery {

    private ODAEDatasetInfoQuery() {
    }

    /**
     * Query the dataset description from ODAE<br/>
     *
     * @param datasetName dataset name
     * @return dataset json, or null on failure
     */
    public static JsonNode queryDatasetInfo(String datasetName) {
        // datasetName is appended to the path as it is, with no encoding.
        String url = "/rest/odae/v2/datacatalog/datasets/" + datasetName;
        RestfulParametes restfulParametes = new RestfulParametes();
        ObjectMapper mapper = new ObjectMapper();
        try {
            RestfulResponse restRsp = HttpUtil.getRestfulProxy()
                    .get(url, restfulParametes);
            // Any status other than 200 is turned into a ServiceException, so it reaches the same
            // catch block as transport and parse errors.
            if (HttpURLConnection.HTTP_OK != restRsp.getStatus()) {
                MisaRaLoggerFactory.getQuantityLogger().info("Query ODAE dataset fialed: {}", datasetName);
                throw new ServiceException("Query ODAE dataset fialed");
            }

            String resp = restRsp.getResponseContent();
            return mapper.readTree(resp);
        } catch (ServiceException | IOException e) {
            // Failures are logged with only the dataset name and are then swallowed, so callers
            // get null instead of an exception.
            MisaRaLoggerFactory.getQuantityLogger().info("Query ODAE dataset fialed: {}", datasetName);
        }

        return null;
    }

    public static DataSetInfo queryDataset(String datasetName) {
        return new DataSetInfo(queryDatasetInfo(datasetName));
    }
}
