/*
 * Fetches inventory records page by page from a REST endpoint and builds filter expressions for
 * those queries. query builds one request for page 1 of 5000 rows and posts it. It parses the JSON
 * reply into InvQueryRsp and appends the items, then moves the request's limit to the next page
 * until a page comes back short. buildPropertyFilter produces OR-joined equality conditions that
 * can serve as the filter.
 */
package com.huawei.nce.analyzer.anlycommon.inv;

import com.huawei.nce.analyzer.anlycommon.DbConstants;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryRsp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.Limit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 处理inventory查询请求结果的工具。
 *
 */
public final class NewModelInvUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NewModelInvUtil.class);

    /**
     * inventory分页查询单次的条目数。
     */
    private static final int PAGE_SIZE = 5000;

    private NewModelInvUtil() {
    }

    /**
     * 分页反复查询 Inventory
     *
     * @param queryPropertyNames 查询的属性名
     * @param resource           查询的资源名
     * @param filter             查询筛选条件
     * @return 查询的元素列表
     */
    public static List<Map<String, Object>> query(List<String> queryPropertyNames,
                                                  String resource,
                                                  String filter) {
        int queryIndex = 1;
        List<Map<String, Object>> items = new ArrayList<>();
        // The same request object serves every page; only its limit is replaced between calls.
        InvQueryReq invQueryReq = getSubnetQueryReq(queryPropertyNames, resource, filter);
        while (true) {
            List<Map<String, Object>> batchItems = new ArrayList<>();
            // 远程服务异常时按空结果处理，结束分页
            try {
                String result = HttpRestClient.postParamWithBody("/rest/anlymodelservice/v1/res/inventory",
                        invQueryReq, String.class);
                InvQueryRsp invQueryResp = JsonUtils.fromJson(result, InvQueryRsp.class);
                batchItems = invQueryResp.getItems();
            } catch (AnlyServiceException e) {
                LOGGER.error("querySubnetData error.", e);
            }
            items.addAll(batchItems);
            // A short page is taken as the last; e.g. a server holding 12000 records gives pages
            // of 5000, 5000 and 2000, while exactly 10000 records need a third call returning 0
            // items.
            if (batchItems.size() < PAGE_SIZE) {
                break;
            }
            LOGGER.warn("query index {}, page size {}, count {}",
                    queryIndex, PAGE_SIZE, batchItems.size());
            queryIndex++;
            // The next call asks for page queryIndex with the same page size.
            invQueryReq.setLimit(new Limit(queryIndex, PAGE_SIZE));
        }
        LOGGER.warn("Get total size: {}", items.size());
        return items;
    }

    /**
     * 构造inv查询中查询条件
     * example:SubnetInfo.primaryKey == "111"||SubnetInfo.primaryKey == "222"
     *
     * @param resource     查询的资源名称
     * @param property     资源的属性名
     * @param resourceList 查询的属性值查询
     * @return 构造的筛选条件SubnetInfo.primaryKey == "111"||SubnetInfo.primaryKey == "222"
     */
    public static String buildPropertyFilter(String resource, String property, Collection<String> resourceList) {
        // Conditions are joined with || and no spaces; an empty collection yields an empty string.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String nodeId : resourceList) {
            if (!first) {
                builder.append("||");
            }
            first = false;
            builder.append(resource).append('.').append(property)
                    .append(" == \"").append(nodeId).append('"');
        }
        return builder.toString();
    }

    /**
     * Start and end time stay null and app and solution are fixed, so only the object, properties
     * and filter vary per call.
     */
    private static InvQueryReq getSubnetQueryReq(List<String> queryPropertyName,
                                                 String resourceName,
                                                 String filter) {
        return InvQueryReq.builder()
                .app("AnlyIssueService")
                .solution(DbConstants.SOLUTION)
                .queryObj(resourceName)
                .queryPropertyName(queryPropertyName)
                .startTime(null)
                .endTime(null)
                .filter(filter)
                .limit(new Limit(1, PAGE_SIZE))
                .build();
    }
}
