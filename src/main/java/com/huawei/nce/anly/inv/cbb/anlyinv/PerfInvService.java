/*
 * Reads and writes performance inventory data over REST through the platform's backend proxy. The
 * read path has three layers of queryInventory overloads: the outer one supplies a default page
 * size, the next fetches every page and merges them, and the innermost sends one GET for one page.
 * Each page's status is checked by PerfInvUtil.checkResponse and its JSON is turned into a
 * PerfInvDatas by PerfInvUtil.parseQueryResponse. updateInventory sends a JSON body by PUT to a
 * URL whose query string is built by PerfInvUtil.getParamUrl. The class has no instance state;
 * every call builds its own parameters and options.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class PerfInvService {
    /**
     * logger
     */
    public static final Logger LOGGER = OssLogFactory.getLogger(PerfInvService.class);

    /**
     * LIMIT
     */
    private static final int LIMIT = 1000;

    /**
     * Private so the class cannot be instantiated; all entry points are static.
     */
    private PerfInvService() {
        /**
         * no op.
         */
    }

    /**
     * 获取资源清单数据
     *
     * @param resType         资源对象类型，如果是Any，获取所有类型资源，必填
     * @param filterMap       过滤条件，非必填
     * @param propertyList    获取的property列表，非必填
     * @param order           排序desc，asc，非必填
     * @param orderByProps    align with orderby字段，非必填，空或者null时取uuid字段作为排序值
     * @return 资源清单查询结果
     * @throws ServiceException 异常消息
     */
    public static PerfInvDatas queryInventory(String resType, Map<String, Object> filterMap, List<String> propertyList,
                                              List<String> orderByProps, String order) throws ServiceException {
        // Uses a page size of LIMIT (1000) and fetches every page, with no data-source or solution
        // filters.
        return queryInventory(resType, LIMIT, filterMap, propertyList, orderByProps, order);
    }

    /**
     * 获取资源清单数据
     *
     * @param resType         资源对象类型，如果是Any，获取所有类型资源，必填
     * @param sizePerPage     每页获取对象数
     * @param filterMap       过滤条件，非必填
     * @param propertyList    获取的property列表，非必填
     * @param order           排序desc，asc，非必填
     * @param orderByProps    align with orderby字段，非必填，空或者null时取uuid字段作为排序值
     * @return 资源清单查询结果
     * @throws ServiceException 异常消息
     */
    public static PerfInvDatas queryInventory(String resType, int sizePerPage, Map<String, Object> filterMap,
                                              List<String> propertyList, List<String> orderByProps, String order)
        throws ServiceException {
        // Pages are numbered from 1, and each loop pass requests the next page.
        int pageNumber = 1;
        int getNumber = 0;
        PerfInvDatas returnDatas = new PerfInvDatas();
        // batchCount on the merged result holds the requested page size, not the number of rows
        // returned.
        returnDatas.setBatchCount(sizePerPage);
        do {
            PerfInvDatas batchDatas = queryInventory(resType, sizePerPage, pageNumber, filterMap, propertyList,
                orderByProps, order);
            // The total count is overwritten on every page, so the result keeps the figure from
            // the last page.
            returnDatas.setTotalCount(batchDatas.getTotalCount());
            // The row count of this page drives the loop exit: 2350 rows at 1000 per page give
            // pages of 1000, 1000 and 350, and the short third page ends the loop. If the total is
            // an exact multiple of the page size, one more request returns 0 rows and ends it.
            getNumber = batchDatas.getDatas().size();
            pageNumber++;
            if (null == returnDatas.getDatas()) {
                // The first page's map becomes the result map, and later pages are merged into it;
                // a key that repeats on a later page overwrites the earlier row.
                returnDatas.setDatas(batchDatas.getDatas());
            } else {
                returnDatas.getDatas().putAll(batchDatas.getDatas());
            }
        } while (getNumber == sizePerPage);
        return returnDatas;
    }

    /**
     * 获取资源清单数据
     *
     * @param resType         资源对象类型，如果是Any，获取所有类型资源，必填
     * @param sizePerPage     每页获取对象数
     * @param pageNumber      页码
     * @param filterMap       过滤条件，非必填
     * @param propertyList    获取的property列表，非必填
     * @param order           排序desc，asc，非必填
     * @param orderByProps    align with orderby字段，非必填，空或者null时取uuid字段作为排序值
     * @return 资源清单查询结果
     * @throws ServiceException 异常消息
     */
    public static PerfInvDatas queryInventory(String resType, int sizePerPage, int pageNumber,
                                              Map<String, Object> filterMap, List<String> propertyList,
                                              List<String> orderByProps, String order) throws ServiceException {
        // Passes null data-source and solution lists, so those parameters are left out of the
        // request.
        return queryInventory(resType, sizePerPage, pageNumber, filterMap, propertyList,
            orderByProps, order, null, null);
    }

    /**
     * 获取资源清单数据
     *
     * @param resType          资源对象类型，如果是Any，获取所有类型资源，必填
     * @param sizePerPage      每页获取对象数
     * @param pageNumber       页码
     * @param filterMap        过滤条件，非必填
     * @param propertyList     获取的property列表，非必填
     * @param order            排序desc，asc，非必填
     * @param orderByProps     align with orderby字段，非必填，空或者null时取uuid字段作为排序值
     * @param dsrcIDList       数据源ID列表，非必填
     * @param solutionList     按方案类型筛选，非必填
     * @return 资源清单查询结果
     * @throws ServiceException 异常消息
     */
    public static PerfInvDatas queryInventory(String resType, int sizePerPage, int pageNumber,
                                              Map<String, Object> filterMap, List<String> propertyList,
                                              List<String> orderByProps, String order,
                                              List<String> dsrcIDList, List<String> solutionList)
        throws ServiceException {
        // An empty or null resType is rejected before any request is made, because it forms the
        // last segment of the URL path.
        if (StringUtils.isEmpty(resType)) {
            LOGGER.warn("resType is empty.");
            throw new ServiceException("resType is empty.");
        }
        // resType appears in the path and is also sent as the resSpecName parameter.
        final String url = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/" + resType;
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("resSpecName", resType);
        restfulParametes.put("sizePerPage", String.valueOf(sizePerPage));
        restfulParametes.put("pageNumber", String.valueOf(pageNumber));

        // 属性在查询结果中集体过滤
        if (propertyList != null && !propertyList.isEmpty()) {
            restfulParametes.put("propertyList", JsonUtil.toJson(propertyList));
        }
        // propFilterMap
        if (filterMap != null && !filterMap.isEmpty()) {
            restfulParametes.put("filterMap", JsonUtil.toJson(filterMap));
        }

        // 按方案类型筛选查询
        if (solutionList != null && !solutionList.isEmpty()) {
            restfulParametes.put("solutionTypeID", JsonUtil.toJson(solutionList));
        }

        // 按数据源筛选查询
        if (dsrcIDList != null && !dsrcIDList.isEmpty()) {
            restfulParametes.put("dsrcIDList", JsonUtil.toJson(dsrcIDList));
        }

        // orderByProps
        List<String> orderByPropsList = new ArrayList<>();
        String orderValue = order; // 排序
        // Duplicates are dropped and first-seen order is kept, so [name, uuid, name] becomes
        // [name, uuid]; the caller's order value is sent as given.
        if (orderByProps != null && !orderByProps.isEmpty()) {
            for (String orderByProp : orderByProps) {
                if (!orderByPropsList.contains(orderByProp)) {
                    orderByPropsList.add(orderByProp);
                }
            }
        } else {
            // Without sort properties the query sorts by uuid ascending and ignores the caller's
            // order, which gives the pages a fixed order.
            orderByPropsList.add("uuid");
            orderValue = PerfInvUtil.Order.ASC;
        }
        restfulParametes.put("orderByProps", JsonUtil.toJson(orderByPropsList));
        restfulParametes.put("order", orderValue);

        LOGGER.info("perfInvService restfulParameters : {}", restfulParametes);

        LOGGER.info("perfInvService url: {}, resSecName: {}, sizePerPage: {}, pageNumber: {}, " +
                        "propertyList: {}, filterMap: {}, dsrcIDList: {}, solutionTypeID: {}, orderByProps: {}, order: {}",
                url, resType, sizePerPage, pageNumber, propertyList, filterMap,
                dsrcIDList, solutionList, orderByPropsList, orderValue);

        RestfulOptions options = new RestfulOptions();
        // 1800000 ms is 30 minutes; the body size limit is raised to Integer.MAX_VALUE so that
        // large pages fit.
        options.setRestTimeout(1800000);
        options.setBodySize(Integer.MAX_VALUE);
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes, options);
        // The status check runs before parsing, so any status other than 200 or 202 raises
        // ServiceException without reading the body.
        PerfInvUtil.checkResponse(response);
        PerfInvDatas perfInvenoryDatas = PerfInvUtil.parseQueryResponse(response.getResponseContent());
        LOGGER.info("query inventory result :{}.", perfInvenoryDatas);
        // The content is parsed a second time for the return value, so the logged object and the
        // returned one are separate instances built from the same text.
        return PerfInvUtil.parseQueryResponse(response.getResponseContent());
    }
    
    /**
     * 更新资源清单数据，需指定resType
     *
     * @param resType    资源对象类型
     * @param dataMap    更新数据，{“资源LDN/ID”: {“属性LDN/ID”: “属性值”, ...}, ...}
     * @throws ServiceException 异常消息
     */
    public static void updateInventory(String resType, Map<String, Map<String, Object>> dataMap)
        throws ServiceException {
        // Delegates with a null data source, so no dsrc parameter is sent.
        updateInventory(resType, dataMap, null);
    }
    
    /**
     * 更新资源清单数据，需指定resType，
     * 可选择指定数据源
     *
     * @param resType    资源对象类型
     * @param dataMap    更新数据，{“资源LDN/ID”: {“属性LDN/ID”: “属性值”, ...}, ...}
     * @param dsrc       datasource
     * @throws ServiceException 异常消息
     */
    public static void updateInventory(String resType, Map<String, Map<String, Object>> dataMap, String dsrc)
        throws ServiceException {
        // A null or empty dataMap returns without sending any request.
        if (dataMap == null || dataMap.isEmpty()) {
            LOGGER.warn("dataMap is empty.");
            return;
        }
        String url = "/rest/perfinventorymgmtservice/v1/inventory/update";
        RestfulParametes restfulParametes = new RestfulParametes();
        Map<String, String> paramMap = new HashMap<>();
        // These parameters go into the URL query string through getParamUrl, which skips entries
        // with empty values, such as a null resType.
        paramMap.put("resType", resType);
        if (StringUtils.isNotEmpty(dsrc)) {
            paramMap.put("dsrc", dsrc);
        }
        // dataMode is always sent as DataMode.LONGID, which is "3".
        paramMap.put("dataMode", String.valueOf(PerfInvUtil.DataMode.LONGID));
        url = PerfInvUtil.getParamUrl(url, paramMap);
        // The body is dataMap serialized as JSON and sent by PUT with a JSON content type.
        restfulParametes.setRawData(JsonUtil.toJson(dataMap));
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        RestfulOptions options = new RestfulOptions();
        options.setRestTimeout(1800000); // 30分钟
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).put(url, restfulParametes, options);

        // Only the status is checked; the response body is not read.
        PerfInvUtil.checkResponse(response);
    }
}
