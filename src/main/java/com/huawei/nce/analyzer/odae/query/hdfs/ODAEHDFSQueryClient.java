/*
 * Asks the data catalog REST service for the file storage details of a named dataset and parses
 * the JSON reply into ODAEHDFSRespResult. Every non-success status and every ServiceException is
 * logged and turned into null, so callers must check the result for null.
 */
package com.huawei.nce.analyzer.odae.query.hdfs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.lang.reflect.Type;

/**
 * query hdfs rest service client
 */
public final class ODAEHDFSQueryClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(ODAEHDFSQueryClient.class);

    private static final String URL_QUERY_HDFS =
            "/rest/odae/v2/datacatalog/datasets/%s/storage?filter=type::file";

    private ODAEHDFSQueryClient() {
    }

    /**
     * query hdfs storage location of a dataset
     * @param datasetName dataset name
     * @return ODAEHDFSRespResult instance containing list of hdfs storage location
     */
    public static ODAEHDFSRespResult query(String datasetName) {
        // The dataset name is placed into the path as given, with no encoding applied.
        String uri = String.format(URL_QUERY_HDFS, datasetName);

        try {
            RestfulResponse response = HttpRestClient.get(uri);
            // Integer division accepts statuses 200 to 399: 204 / 200 = 1 passes, 404 / 200 = 2
            // and 199 / 200 = 0 fail.
            if (response.getStatus() / 200 == 1) {
                return getResult(response.getResponseContent());
            } else {
                LOGGER.error("HDFS query http exception:{} :{}",
                        response.getStatus(), response.getResponseContent());
                return null;
            }
        } catch (ServiceException e) {
            LOGGER.error("HDFS query exception", e);
            return null;
        }
    }

    private static ODAEHDFSRespResult getResult(String responseContent) {
        // The anonymous subclass keeps the generic target type at runtime so fastjson can build
        // the nested response objects.
        TypeReference<ODAEHDFSRespResult> reference = new TypeReference<ODAEHDFSRespResult>() {
        };
        Type type = reference.getType();
        return JSON.parseObject(responseContent, type);
    }
}
