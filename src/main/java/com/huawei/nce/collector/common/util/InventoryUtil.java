/*
 * Queries network element resources through a REST inventory service. buildQueryParameter builds a
 * condition that selects only resId, with an optional resId filter. queryResources posts this
 * condition repeatedly, following the marker until the result is no longer truncated, and
 * assembleNeResource reduces the collected objects to a map of resIds. queryResourcesTotal posts
 * the same condition to the statistics endpoint and reads back a count, and failures are logged
 * and answered with an empty map or 0 rather than thrown.
 */
package com.huawei.nce.collector.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.nedata.model.FilterCondition;
import com.huawei.nce.collector.common.nedata.model.PropertyFilterCondition;
import com.huawei.nce.collector.common.nedata.model.QueryCondition;
import com.huawei.nce.collector.common.nedata.model.QueryResult;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * inventory接口同步资源工具类
 */
public final class InventoryUtil
{
    
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InventoryUtil.class);
    
    private static final String USER_ID = "user-id";
    
    private static final String DEV_ACCESS_ID = "device-set-access-ids";
    
    private static final String CONTENT_SELECTOR = "content-selector";
    
    private static final String MARKER = "marker";
    
    private static final String RESID = "resId";
    
    private static final String PARAM_LIMIT = "limit";
    
    private static final String PARAM_CONDITION = "condition";
    
    /**
     * Page size sent in every query condition built by buildQueryParameter.
     */
    private static final int LIMIT = 1000;
    
    //ok
    private static final int HTTP_STATUS = 200;
    
    //查询资源url
    private static final String FIXEDNETWORKELEMENT_URL = "/rest/resource/v3/instances/objects/FixedNetworkElement/actions/query";
    
    //查询总数url
    private static final String FIXEDNETWORKELEMENT_COUNT_URL = "/rest/resource/v3/instances/objects/FixedNetworkElement/actions/statistics";
    
    private InventoryUtil()
    {}
    
    /**
     * 分页查询网元资源
     * @param userId userId
     * @param devAccessId devAccessId
     * @param residList residList
     * @return Map<String,String>
     */
    public static Map<String, String> queryResources(String userId, String devAccessId,
            List<String> residList)
    {
        //query body.
        QueryCondition queryCondition = buildQueryParameter(userId, devAccessId, residList);
        // Only the raw JSON body is set. The same parameters object is reused for every page, and
        // its body is replaced whenever the marker changes.
        RestfulParametes parametes = new RestfulParametes();
        try
        {
            parametes.setRawData(JacksonUtils.marshal(queryCondition));
        }
        catch (IOException e)
        {
            LOGGER.error("marshal condition failed.");
            return new HashMap<>();
        }
        
        //get raw data.
        List<Object> rawResourceList = new ArrayList<>();
        boolean isTruncated = true;
        
        while (isTruncated)
        {
            // Reset before each request so that a non-200 response ends the loop instead of
            // retrying the same page.
            isTruncated = false;
            RestfulResponse restfulResponse = RestfulUtil.getResponse(FIXEDNETWORKELEMENT_URL,
                    parametes,
                    null,
                    "post");
            if (HTTP_STATUS == restfulResponse.getStatus())
            {
                LOGGER.info("Request for get rawResourceList succeed");
                try
                {
                    // A successful page appends its objects. When the page is truncated, the
                    // returned marker is stored in the condition and re-marshalled, so the next
                    // post asks for the following page.
                    QueryResult queryResult = JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                            QueryResult.class);
                    isTruncated = queryResult.getIsTruncated();
                    rawResourceList.addAll(queryResult.getObjList());
                    if (isTruncated)
                    {
                        queryCondition.setMarker(queryResult.getMarker());
                        parametes.setRawData(JacksonUtils.marshal(queryCondition));
                    }
                }
                catch (IOException e)
                {
                    LOGGER.error("Unmarshal response content failed!");
                    // A page that can't be parsed or re-marshalled stops paging; objects already
                    // collected are still assembled and returned.
                    break;
                }
            }
            else
            {
                LOGGER.error("Request not get response");
            }
        }
        
        // Example: pages of 1000, 1000 and 200 objects are joined into 2200 raw objects before
        // assembling, while a non-200 first request leaves the list empty and gives an empty map.
        return assembleNeResource(rawResourceList);
    }
    
    /**
     * queryResourcesTotal
     * @param userId userId
     * @param devAccessId devAccessId
     * @param resIdList resIdList
     * @return int
     */
    public static int queryResourcesTotal(String userId, String devAccessId,
            List<String> resIdList)
    {
        //query body.
        QueryCondition queryCondition = buildQueryParameter(userId, devAccessId, resIdList);
        RestfulParametes parametes = new RestfulParametes();
        try
        {
            parametes.setRawData(JacksonUtils.marshal(queryCondition));
        }
        catch (IOException e)
        {
            LOGGER.error("marshal queryCondition failed.");
            return 0;
        }
        //get raw data.
        
        RestfulResponse restfulResponse = RestfulUtil.getResponse(FIXEDNETWORKELEMENT_COUNT_URL,
                parametes,
                null,
                "post");
        // A non-200 status, unparsable content and a marshalling failure all give 0, the same
        // value as an empty inventory.
        if (HTTP_STATUS == restfulResponse.getStatus())
        {
            LOGGER.info("Request for get ne total succeed.");
            
            String content = restfulResponse.getResponseContent();
            
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = null;
            
            //{"count": 10}
            try
            {
                rootNode = mapper.readTree(content);
            }
            catch (JsonProcessingException e)
            {
                LOGGER.error("Request for get ne total failed.");
                return 0;
            }
            // path returns a missing node rather than null when "count" is absent, and asInt turns
            // that, or a non-numeric value, into 0.
            JsonNode jsonNode = rootNode.path("count");
            return jsonNode.asInt();
        }
        else
        {
            LOGGER.error("Request not get response");
        }
        return 0;
    }
    
    /**
     * Each raw object is serialised back to JSON and flattened to a string map so its resId can be
     * read. The resId is used as both key and value, so duplicates collapse into one entry, and an
     * object without resId is stored under a null key.
     */
    public static Map<String, String> assembleNeResource(List<Object> rawResourceList)
    {
        Map<String, String> neResourceMap = new HashMap<>();
        for (Object rawResource : rawResourceList)
        {
            //每个network element 信息
            String rawResourceStr = JsonFormatParser.parse(rawResource);
            Map<String, String> rawResourceMap = JsonFormatParser.json2Map(rawResourceStr);
            String resId = rawResourceMap.get(RESID);
            neResourceMap.put(resId, resId);
        }
        return neResourceMap;
    }
    
    public static QueryCondition buildQueryParameter(String userId, String devAccessId,
            List<String> residList)
    {
        //query body.
        QueryCondition queryCondition = new QueryCondition();
        // Only resId is requested as content, which is all assembleNeResource reads.
        queryCondition.setLimit(LIMIT);
        queryCondition.setContentSelector(Collections.singletonList(RESID));
        // Empty or null user and access ids are left unset rather than sent as empty values.
        if (StringUtils.isNotEmpty(userId))
        {
            queryCondition.setUserId(userId);
        }
        if (StringUtils.isNotEmpty(devAccessId))
        {
            queryCondition.setDeviceSetAccessIds(devAccessId);
        }
        
        FilterCondition condition = new FilterCondition();
        // With a null or empty list no condition is set, so the query is not filtered by resId.
        // Otherwise one case-sensitive "in" filter matches any of the listed resIds.
        if (CollectionUtils.isNotEmpty(residList))
        {
            String[] resIds = residList.toArray(new String[] {});
            List<PropertyFilterCondition> propertyFilterConditions = new ArrayList<PropertyFilterCondition>();
            PropertyFilterCondition tempCondition = new PropertyFilterCondition();
            tempCondition.setName(RESID).setOperator("in").setCaseSensitive(true).setValue(resIds);
            propertyFilterConditions.add(tempCondition);
            condition.getFilter().setSimple(propertyFilterConditions);
            queryCondition.setCondition(condition);
        }
        return queryCondition;
    }
    
}
