/*
 * Looks up a dataset's description in a data catalog over REST and returns it as a parsed JSON
 * tree. The enum's single constant serves as a stateless singleton, and queryDataset wraps the
 * result of queryDatasetInfo in a DataSetInfo. Each failure ends in a null node rather than an
 * exception.
 */
package com.huawei.nce.analyzer.inv.model;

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

public enum ODAEDatasetInfoQuery
{
    INSTANCE;
    
    private static final Logger LOGGER = OssLogFactory.getLogger(ODAEDatasetInfoQuery.class);
    
    private static final int NOT_FOUND = 404;
    
    public JsonNode queryDatasetInfo(String datasetName)
    {
        // The dataset name is appended to the path as given, with no encoding.
        String url = "/rest/odae/v2/datacatalog/datasets/" + datasetName;
        RestfulParametes restfulParametes = new RestfulParametes();
        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;
        try
        {
            RestfulResponse restRsp =
                new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
            // Only status 200 has its body parsed; any other status is logged and leaves node
            // null.
            if (200 == restRsp.getStatus())
            {
                String resp = restRsp.getResponseContent();
                node = mapper.readTree(resp);
            }
            else
            {
                LOGGER.error("Query ODAE dataset failed: {}, status: {}",
                    datasetName,
                    restRsp.getStatus());
            }
        }
        catch (ServiceException e)
        {
            // A 404 returns null without a log entry; any other HTTP error code is logged before
            // null is returned.
            if (e.getHttpCode() != NOT_FOUND)
            {
                LOGGER.error("Query ODAE dataset failed: {}, exception: {}", datasetName, e);
            }
        }
        catch (IOException e)
        {
            // Reached when the response body is not valid JSON, among other I/O errors; the error
            // is logged and null is returned.
            LOGGER.error("Query ODAE dataset failed: {}, exception: {}", datasetName, e);
        }
        return node;
    }
    
    public DataSetInfo queryDataset(String datasetName)
    {
        // The node passed on is null whenever queryDatasetInfo failed.
        return new DataSetInfo(queryDatasetInfo(datasetName));
    }
}
