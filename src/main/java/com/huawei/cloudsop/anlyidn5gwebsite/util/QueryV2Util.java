/*
 * Reads inventory data through the v2 performance inventory query service and follows pagination
 * until every page is collected. query configures a PerfInvQueryService with properties, resource
 * type, owner and the filters from buildBasicParam, then asks for a first page of up to 3000 rows.
 * It passes getQueryV2Response to the service as the function that performs each HTTP post.
 * parsedQueryV2Response keeps requesting pages while the response carries a mark, merging each
 * page's invdata into one map. Failures are logged, and query returns an empty collection when any
 * step fails.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvFilterBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryReqBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryResponse;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryService;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 查询v2工具类
 *
 */
public final class QueryV2Util {

    private static final OssLog LOGGER = OssLogFactory.getLogger(QueryV2Util.class);

    // 每页最大查询3000条
    private static final int V2_MAX_LIST_LEN = 3000;

    private QueryV2Util() {
    }

    /**
     * Posts the request JSON to the body's URL with a 30-minute timeout (1000 * 60 * 30 =
     * 1,800,000 ms) and a body size of Integer.MAX_VALUE. A null response or a status other than
     * 200 or 202 throws a ServiceException that is caught here, so the caller gets the empty
     * PerfInvQueryResponse created up front. If JSON parsing yields null, that null is logged and
     * returned.
     */
    public static PerfInvQueryResponse getQueryV2Response(PerfInvQueryReqBody body) {
        PerfInvQueryResponse perfInvQueryResponse = new PerfInvQueryResponse();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.setRawData(JsonUtil.toJson(body.getRequest()));
            RestfulOptions options = new RestfulOptions();

            // 超时时间30分钟
            options.setRestTimeout(1000 * 60 * 30);
            options.setBodySize(Integer.MAX_VALUE);

            RestAdapter restAdapter = new RestAdapter(RestfulBackendProxy.getRestful());
            final RestfulResponse response = restAdapter.post(body.getUrl(), restfulParametes, options);

            // 判断response是否成功
            if (response == null) {
                throw new ServiceException("response is null.");
            }
            if (response.getStatus() == 200 || response.getStatus() == 202) {
                // 返回结果处理
                perfInvQueryResponse = JsonUtil.fromJson(response.getResponseContent(),
                    PerfInvQueryResponse.class);
                if (perfInvQueryResponse == null) {
                    LOGGER.error("perfInvQueryResponse is null");
                }
            } else {
                throw new ServiceException("response not 200 or 202");
            }
        } catch (ServiceException e) {
            LOGGER.error("getQueryV2Response failed! error: {}", e.getMessage());
        }
        return perfInvQueryResponse;
    }

    /**
     * 处理返回结果
     *
     * @param response         返回结果
     * @param perfInvQueryService   请求体
     * @return map
     */
    public static Map<String, Map<String, Object>> parsedQueryV2Response(PerfInvQueryResponse response,
        PerfInvQueryService perfInvQueryService) throws ServiceException {
        // Page data accumulates here. A later page overwrites any key already present from an
        // earlier one.
        Map<String, Map<String, Object>> tmpDatas = new HashMap<>();
        PerfInvQueryResponse perfInvQueryResponse = response;
        if (perfInvQueryResponse == null) {
            LOGGER.error("perfInvQueryResponse is null");
            return tmpDatas;
        }

        String mark = perfInvQueryResponse.getMark();
        while (StringUtils.isNotEmpty(mark)) {
            // 如果响应包含mark值表示分页
            String[] markArr = mark.split("_");
            // The mark must contain an underscore followed by an integer page number. A mark of
            // x_3 gives pageNo 3, so 2 is passed to skip, together with the page size reported by
            // the current response.
            int pageNo = Integer.parseInt(markArr[1]);
            Map<String, Map<String, Object>> retResult = perfInvQueryResponse.getInvdata();
            tmpDatas.putAll(retResult);

            // 分页请求
            try {
                // The next page is requested on the same service object that query configured.
                perfInvQueryResponse = perfInvQueryService.take(perfInvQueryResponse.getPageSize())
                    .skip(pageNo - 1).queryInventory(QueryV2Util::getQueryV2Response);
            } catch (ServiceException e) {
                LOGGER.error("Query error inv data when split page, flag is {}, request is {}", mark,
                    JsonUtil.toJson(perfInvQueryService.getRequest()));
                // A page failure is rethrown, so query discards the partial result entirely.
                throw new ServiceException("Query inv data error when split page!");
            }
            mark = perfInvQueryResponse.getMark();
        }

        // 处理结果
        Map<String, Map<String, Object>> retResult = perfInvQueryResponse.getInvdata();
        LOGGER.warn("parsedResponse retResult map size is: {}", retResult.size());
        tmpDatas.putAll(retResult);
        return tmpDatas;
    }

    /**
     *  查询
     *
     * @param resType  资源类型
     * @param properties 查询字段
     * @param filter 过滤参数
     * @return response
     */
    public static Collection<Map<String, Object>> query(String resType, Set<String> properties,
        Map<String, List<String>> filter, InvModelSource invModelSource) {
        LOGGER.warn("Start to query ALL {} inv datas!", resType);
        Map<String, Map<String, Object>> resMap = new HashMap<>();

        // 初始化
        PerfInvQueryService perfInvQueryService = new PerfInvQueryService();
        try {
            // Properties are joined with commas into one select list; because they come from a
            // Set, the column order is not fixed.
            perfInvQueryService.select(String.join(",", properties))
                .from(resType)
                .owner(invModelSource);
            // 拼接基本参数
            buildBasicParam(perfInvQueryService, filter);

            // 发送请求
            PerfInvQueryResponse invQueryResponse = perfInvQueryService.take(V2_MAX_LIST_LEN)
                .queryInventory(QueryV2Util::getQueryV2Response);

            // 分页处理
            resMap.putAll(parsedQueryV2Response(invQueryResponse, perfInvQueryService));
        } catch (ServiceException e) {
            LOGGER.error("Query {} fail! Request is {}, error:", resType, JsonUtil.toJson(perfInvQueryService.getRequest()),
                e);
        }
        LOGGER.info("query all {} resource size: {}", resType, resMap.size());
        // Only the inner maps are returned, and the outer keys of the merged map are dropped.
        return resMap.values();
    }

    private static void buildBasicParam(PerfInvQueryService perfInvQueryService, Map<String, List<String>> filter)
        throws ServiceException {
        // A null filter throws; query catches and logs it, so no request is sent.
        if (filter == null) {
            throw new ServiceException("need filter");
        }

        List<PerfInvFilterBody> whereFilter = new ArrayList<>();
        String filterName = "filter_1";
        for (Map.Entry<String, List<String>> entry : filter.entrySet()) {
            // Each key gets its own filter named filter_<key>. A one-value list becomes an = test
            // on that value, and any other size, including empty, becomes an in test on the whole
            // list; {type: [a, b]} gives filter_type with type in [a, b].
            filterName = "filter_" + entry.getKey();
            if (entry.getValue().size() == 1) {
                whereFilter.add(new PerfInvFilterBody(filterName, entry.getKey(), "=",
                    filter.getOrDefault(entry.getKey(), Collections.emptyList()).get(0)));
            } else {
                whereFilter
                    .add(new PerfInvFilterBody(filterName, entry.getKey(), "in",
                        filter.getOrDefault(entry.getKey(), Collections.emptyList())));
            }
        }
        // filterName holds the name from the last entry iterated, and all filters are registered
        // under that one name. An empty map registers nothing.
        if (CollectionUtils.isNotEmpty(whereFilter)) {
            perfInvQueryService.where(filterName, whereFilter);
        }
    }
}
