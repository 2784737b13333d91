/*
 * Fetches a dataset's description over REST by name and parses the JSON body into a tree, which
 * queryDataset wraps as DataSetInfo. Failures end in null rather than an exception. DataSetInfo
 * turns a null tree into its fallback values.
 */
package com.huawei.nce.collector.output.odae.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;

/**
 * ODAE数据集查询工具类
 */
public final class ODAEDatasetInfoQuery {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ODAEDatasetInfoQuery.class);

    private ODAEDatasetInfoQuery() {

    }

    /**
     * 查询ODAE数据集信息
     * 
     * @param datasetName 数据集名称
     * @return 返回数据集信息
     */
    public static JsonNode queryDatasetInfo(String datasetName) {
        // The name is appended as is, without encoding.
        String url = "/rest/odae/v2/datacatalog/datasets/" + datasetName;

        RestfulParametes restfulParametes = new RestfulParametes();
        ObjectMapper mapper = new ObjectMapper();

        try {
            RestfulResponse restRsp = RestfulUtil.getResponse(url, restfulParametes, null, "get");

            // Only status 200 is parsed; any other status is logged and falls through to return
            // null.
            if (200 == restRsp.getStatus()) {
                String resp = restRsp.getResponseContent();
                return mapper.readTree(resp);
            } else {
                LOGGER.error("Query ODAE dataset fialed: {}, status: {}", datasetName,
                        Integer.valueOf(restRsp.getStatus()));
            }
        } catch (IOException e) {
            // Jackson parse errors are IOExceptions too, so a malformed body also ends in null.
            LOGGER.error("Query ODAE dataset fialed: {}", datasetName, e);
        }
        return null;
    }

    /**
     * 返回数据集信息
     *
     * @param datasetName 数据集名称
     * @return 返回
     */
    public static DataSetInfo queryDataset(String datasetName) {
        // Never returns null, even when the query fails, since DataSetInfo accepts a null tree.
        return new DataSetInfo(queryDatasetInfo(datasetName));
    }
}
