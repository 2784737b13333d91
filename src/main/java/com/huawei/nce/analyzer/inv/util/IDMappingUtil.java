/*
 * Resolves native IDs to resource IDs through the ID mapping REST service. getResIdByNativeId
 * splits the input into batches and sends each through queryIdMappings, which builds the JSON body
 * with buildQueryIdsParameter and posts it. It then merges every returned idMappings entry into
 * one nativeId-to-id map. A batch that fails or returns nothing is logged and skipped, so the
 * result may cover only part of the input.
 */
package com.huawei.nce.analyzer.inv.util;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.HttpUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.inv.model.IdMappingQueryReq;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * ID Mapping Util
 *
 */
public class IDMappingUtil {

    /**
     * LOGGER
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(IDMappingUtil.class);

    private static final String QUERY_IDS_URI = "/rest/idmappingservice/v1/ids/actions/query";

    private static final int HTTP_CODE_OK = 200;

    private static final int HTTP_CODE_BAD_PARAM = 400;
    /**
     * Batch size: 450 native IDs become batches of 200, 200 and 50, which means three POST
     * requests.
     */
    private static final int LIST_SIZE = 200;

    /**
     * Get Res Id By nativeId
     *
     * @param nativeIds native ids
     *
     * @return map of native id to resource id
     */
    public static Map<String, String> getResIdByNativeId(List<String> nativeIds) {
        // An empty list produces no batches and an empty result. Guava's partition rejects a null
        // list with a NullPointerException.
        List<List<String>> parts = Lists.partition(nativeIds, LIST_SIZE);
        List<Object> respResult = new ArrayList<>();
        Map<String, String> result = new HashMap<>();
        for (List<String> part : parts) {
            try {
                Map<String, List<Map<String, String>>> map = queryIdMappings(part);
                if (map == null) {
                    LOGGER.error("query Id Mappings return null");
                    continue;
                }
                List<Map<String, String>> idMappings = map.get("idMappings");
                if (CollectionUtils.isNotEmpty(idMappings)) {
                    respResult.addAll(idMappings);
                }
            } catch (ServiceException e) {
                LOGGER.error("get id error. {}", e.getMessage());
            }
        }
        for (Object o : respResult) {
            // Each entry is serialized again with fastjson and parsed back as a string map so that
            // its nativeId and id fields can be read. A repeated nativeId keeps the id from the
            // last entry.
            Map<String, String> idMapping =
                JsonUtil.fromJson(JSON.toJSONString(o), new TypeReference<Map<String, String>>() {});
            result.put(idMapping.get("nativeId"), idMapping.get("id"));
        }
        LOGGER.info("nativeIds size is {}, resIds size is {}", nativeIds.size(), result.size());
        return  result;
    }

    /**
     * Query ID Mappings
     *
     * @param nativeIds native ids
     * @return id mappings response
     * @throws ServiceException
     */
    public static Map<String, List<Map<String, String>>> queryIdMappings(List<String> nativeIds) throws ServiceException {
        // A null list is rejected with a 400-coded ServiceException before any request is made.
        if (null == nativeIds) {
            throw new ServiceException("Missing the required parameter 'idMappingReq' when calling queryIdMappings",
                    HTTP_CODE_BAD_PARAM);
        }

        RestfulParametes parameters = buildQueryIdsParameter(nativeIds);
        RestfulResponse response = RestfulProxy.post(QUERY_IDS_URI, parameters);

        // A null response is not treated as an error: it gives an empty map, which the caller
        // handles as a batch with no idMappings.
        if (response != null) {
            if (response.getStatus() == HTTP_CODE_OK) {
                try {
                    return JsonUtil.fromJson(response.getResponseContent(),
                            new TypeReference<Map<String, List<Map<String, String>>>>() {
                            });
                } catch (IllegalArgumentException ex) {
                    // A body that cannot be parsed into the expected map shape is thrown again as
                    // a ServiceException marked 400 with id bad_param.
                    ServiceException se = new ServiceException(ex);
                    se.setHttpCode(HTTP_CODE_BAD_PARAM);
                    se.setId("bad_param");
                    throw se;
                }
            } else {
                LOGGER.error("query IdMappingService failed, status:{}, error response:{}",
                        response.getStatus(), response.getResponseContent());
                // Any non-200 status is thrown with that status as the code and the raw response
                // body as the detail arguments.
                ExceptionArgs args = new ExceptionArgs();
                args.setDescArgs(new String[] {"Exception Module: queryIdMappings"});
                args.setDetailArgs(new String[] {response.getResponseContent()});
                throw new ServiceException("bad status", response.getStatus(), args);
            }
        } else {
            return new HashMap<>();
        }
    }

    private static RestfulParametes buildQueryIdsParameter(List<String> nativeIds) {
        RestfulParametes parameters = new RestfulParametes();
        // With a null list the parameters stay empty, with no body and no Content-Type.
        // queryIdMappings never passes null here because it checks first.
        if (nativeIds != null) {
            IdMappingQueryReq req = new IdMappingQueryReq();
            req.setNativeIds(nativeIds);
            String[] contentTypes = new String[] {"application/json"};
            String contentType = HttpUtil.selectHeaderContentType(contentTypes);
            parameters.putHttpContextHeader("Content-Type", contentType);
            parameters.setRawData(JsonUtil.toJson(req));
        }

        return parameters;
    }
}
