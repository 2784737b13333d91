/*
 * Wraps the backend REST calls of the discovery scheduler and paged reads of element records
 * through a static, Spring-injected MeDetailDao. Task helpers create, start, poll, read and delete
 * remote resources; each turns an unexpected HTTP status into a ServiceException built by
 * getException. Element queries collect resource ids from the DAO or from the element-detail REST
 * URI and add ids whose source is "discovery" to a caller-supplied set. Methods that read
 * meDetailDao need the setter to have run first, so they depend on the Spring bean being created
 * or on a direct call to setMedetailDao.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.model.NetRange;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.MeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.ValidUtil;
import com.puer.framework.base.resthelper.JsonMapperUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * REST接口工具类
 *
 */
@Component
public final class RestTools {
    /**
     * Shared Jackson mapper used to serialize request bodies and to parse typed responses.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String ME_DETAIL_URI = "/rest/resdiscoveryservice/v1/me/";
    /**
     * REST timeout applied only to the status poll in getStatusRequest.
     */
    private static final int EXTID_TIMEOUT = 120000;
    private static final String TRANSFER_JSON_FAILED = "failed to transfer json";
    private static final String RES_ID = "resId";
    /**
     * Static so the static helpers can use it; it stays null until setMeD or setMedetailDao is
     * called.
     */
    private static MeDetailDao meDetailDao;
    private static final Logger LOGGER = OssLogFactory.getLogger(RestTools.class);
    private static final int BATCH_SIZE = 1000;
    private static final int PAGE_SIZE = 1000;
    private static final int MAX_RETRY_TIMES = 3;
    private static final int SLEEP_SECONDS = 15;
    private static final String SOURCE = "source";
    private static final String PRODUCTTYPE = "productType";

    private RestTools() {

    }

    /**
     * Spring calls this on the component instance and passes the DAO into the static field.
     */
    @Autowired
    public void setMeD(MeDetailDao meDetailDao) {
        RestTools.setMedetailDao(meDetailDao);
    }

    public static void setMedetailDao(MeDetailDao meDetailDao) {
        RestTools.meDetailDao = meDetailDao;
    }

    /**
     * Builds the exception with the status and body in its message, the LLCECode.ERR id, and the
     * response status as its HTTP code.
     */
    private static ServiceException getException(String msg, RestfulResponse rsp) {
        ServiceException e = new ServiceException(
            msg + ", ret: " + rsp.getStatus() + ", msg: " + rsp.getResponseContent());
        e.setId(LLCECode.ERR.getValue());
        e.setHttpCode(rsp.getStatus());
        return e;
    }

    /**
     * Sends the map as a JSON POST body and returns the raw response text; 200 and 201 both count
     * as success.
     */
    public static String postCreateRequest(String uri, Map<String, Object> param) throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        restParam.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

        try {
            restParam.setRawData(MAPPER.writeValueAsString(param));
        } catch (IOException e) {
            throw new ServiceException("failed to convert json");
        }

        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).post(uri, restParam);
        if (201 != rsp.getStatus() && 200 != rsp.getStatus()) {
            throw getException("failed to create task. url: " + uri, rsp);
        }
        return rsp.getResponseContent();
    }

    /**
     * Starts a task by sending a PUT with no body to uri + "/status/startup"; accepts 200 or 202,
     * and any other status throws.
     */
    public static void putStartRequest(String uri) throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        RestfulResponse rsp =
            new RestAdapter(RestfulBackendProxy.getRestful()).put(uri + "/status/startup", restParam);

        if (200 != rsp.getStatus() && 202 != rsp.getStatus()) {
            throw getException("failed to start task. url: " + uri, rsp);
        }
    }

    /**
     * Adds the "position" query parameter only when it is non-null, waits up to EXTID_TIMEOUT, and
     * maps a 200 body onto clazz; an unparseable body becomes a ServiceException.
     */
    public static <T> T getStatusRequest(String uri, String position, Class<T> clazz) throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        if (position != null) {
            restParam.put("position", position);
        }

        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setRestTimeout(EXTID_TIMEOUT);
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(uri, restParam, restfulOptions);
        if (200 != rsp.getStatus()) {
            throw getException("failed to request Status. url: " + uri, rsp);
        }

        // Logs the full response body at warn level on each successful poll.
        LOGGER.warn("getStatusRequest, uri={}, position={}, rsp={}", uri, position, rsp.getResponseContent());
        try {
            return MAPPER.readValue(rsp.getResponseContent(), clazz);
        } catch (IOException e) {
            throw new ServiceException(TRANSFER_JSON_FAILED);
        }
    }

    /**
     * Plain GET with the default timeout; any status other than 200 throws, and the body is parsed
     * into clazz.
     */
    public static <T> T getRequest(String uri, Class<T> clazz) throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(uri, restParam);
        if (200 != rsp.getStatus()) {
            throw getException("failed to request. url: " + uri, rsp);
        }

        try {
            return MAPPER.readValue(rsp.getResponseContent(), clazz);
        } catch (IOException e) {
            throw new ServiceException(TRANSFER_JSON_FAILED);
        }
    }

    /**
     * Returns true on 200 and false on 202, so callers can tell the two success statuses apart;
     * any other status throws.
     */
    public static boolean deleteRequest(String uri) throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).delete(uri, restParam);
        if (200 == rsp.getStatus()) {
            return true;
        }
        else if (202 == rsp.getStatus()) {
            return false;
        }
        else {
            throw getException("failed to delete. url: " + uri, rsp);
        }
    }

    /**
     * Runs one page query against the element-detail URI and adds each resource id to
     * resultIDList, skipping rows whose role matches ValidUtil.isColDepAndAccessDev. Returns the
     * number of rows in the page, or 0 when the response or the parsed list is null.
     */
    private static int getInventoryRequest(Set<String> resultIDList, RestfulParametes rfParam,
        Set<String> discoveryMeIds, UploadParam param) throws ServiceException {
        RestfulResponse rsp =
            new RestAdapter(RestfulBackendProxy.getRestful()).get(ME_DETAIL_URI, rfParam);
        if (rsp == null) {
            LOGGER.error("query meId failed! rsp is null!");
            return 0;
        }

        if (200 != rsp.getStatus()) {
            throw getException("failed to get me id  ", rsp);
        }

        // Row keys come back upper-cased, so lookups below use the upper-case form of each field
        // name, e.g. "resId" becomes "RESID".
        List<Map<String, Object>> dataList = JsonUtil.fromJson(rsp.getResponseContent(),
            new ListReference());
        if (dataList == null) {
            LOGGER.error("query meId failed! dataList is null!");
            return 0;
        }

        for (Map<String, Object> row : dataList) {
            if (ValidUtil.isColDepAndAccessDev(
                Objects.toString(row.get("osRoleName".toUpperCase(Locale.ENGLISH)), "")))
                {
                continue;
            }
            resultIDList.add(row.get(RES_ID.toUpperCase(Locale.ENGLISH)).toString());
            Object objSource = row.get(SOURCE.toUpperCase(Locale.ENGLISH));
            Object objProductType = row.get(PRODUCTTYPE.toUpperCase(Locale.ENGLISH));
            // The Common_NE check only keeps an id out of discoveryMeIds; the id was already added
            // to resultIDList above.
            boolean skipCommonNe = param != null && !param.getIsCommonNeSupported()
                && "Common_NE".equals(objProductType);
            if (objSource != null && !skipCommonNe) {
                String source = objSource.toString();
                if ("discovery".equals(source) && discoveryMeIds != null) {
                    discoveryMeIds.add(row.get(RES_ID.toUpperCase(Locale.ENGLISH)).toString());
                }
            }
        }

        return dataList.size();
    }

    /**
     * Named subclass that captures the generic list-of-maps type so JsonUtil can deserialize into
     * it.
     */
    static class ListReference extends TypeReference<List<Map<String, Object>>> {
    }

    /**
     * Pages through every element in the DAO, returns all ids except the filtered device roles,
     * and adds the ids whose source is "discovery" to discoveryMeIds. Both discoveryMeIds and
     * param must be non-null whenever a row has a source value.
     */
    public static Set<String> getAllMeId(Set<String> discoveryMeIds, UploadParam param)
        throws ServiceException {
        Set<String> ids = new HashSet<>();
        List<String> attrList = Arrays.asList(RES_ID, "source", "productType", "osRoleName");
        int totalCount = meDetailDao.getMeCount("", "");
        // Page count is count / 1000 + 1; e.g. 2500 elements give pages 0, 1 and 2, and exactly
        // 2000 gives three pages, the last one empty.
        int pageSize = (totalCount / PAGE_SIZE) + 1;
        for (int pageNum = 0; pageNum < pageSize; pageNum++) {
            List<Map<String, Object>> meList = meDetailDao.batchGetMes(attrList, new ArrayList<>(), "", "",
                    String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
            // Inside the lambda, return only skips the current row; it does not end the loop.
            meList.forEach(map -> {
                if (ValidUtil.isColDepAndAccessDev(
                    Objects.toString(map.get("osRoleName".toUpperCase(Locale.ENGLISH)), "")))
                    {
                    return;
                }
                ids.add(map.get(RES_ID.toUpperCase(Locale.ENGLISH)).toString());
                if (map.get(SOURCE.toUpperCase(Locale.ENGLISH)) != null) {
                    if (!param.getIsCommonNeSupported() && "Common_NE"
                        .equals(map.get(PRODUCTTYPE.toUpperCase(Locale.ENGLISH)))) {
                        return;
                    }
                    String source = map.get(SOURCE.toUpperCase(Locale.ENGLISH)).toString();
                    if ("discovery".equals(source)) {
                        discoveryMeIds.add(map.get(RES_ID.toUpperCase(Locale.ENGLISH)).toString());
                    }
                }
            });
        }
        return ids;
    }

    /**
     * Queries the element-detail REST service for the given ids in chunks of 60 and pages through
     * each chunk. discoveryMeIds and param may be null here, because getInventoryRequest checks
     * both.
     */
    public static Set<String> getMeIdsByFilterIds(List<String> filterIds, Set<String> discoveryMeIds,
            UploadParam param) throws ServiceException {
        Set<String> ids = new HashSet<>();
        int fromIndex = 0;
        int toIndex;
        while (fromIndex < filterIds.size()) {
            // Chunk bounds are clamped to the list size; e.g. 130 ids give the ranges 0-60, 60-120
            // and 120-130.
            toIndex = fromIndex + 60;
            if (toIndex > filterIds.size()) {
                toIndex = filterIds.size();
            }

            RestfulParametes restParam = new RestfulParametes();
            restParam.put("fields", "resId,source,osRoleName,productType");
            Map<String, String> filter = new HashMap<>();
            filter.put("filterDsc", "resId in (:idVal)");
            Map<String, List<String>> filterData = new HashMap<>();
            // The chunk binds to :idVal in the filter expression, and the filter map is sent as
            // JSON in the "filter" query parameter.
            filterData.put("idVal", filterIds.subList(fromIndex, toIndex));
            filter.put("filterData", JsonUtil.toJson(filterData));
            restParam.put("filter", JsonUtil.toJson(filter));

            // keep paging until a page comes back empty
            int currentPage = 0;
            int totalPageNum = 1;
            while (currentPage < totalPageNum) {
                restParam.put("pagenum", String.valueOf(currentPage));
                restParam.put("pagesize", String.valueOf(PAGE_SIZE));
                // The page row count becomes the loop bound: a first page of 3 rows lets pages 1
                // and 2 be requested, while a page with 0 rows ends the loop because currentPage
                // is already at least 1.
                totalPageNum = getInventoryRequest(ids, restParam, discoveryMeIds, param);
                currentPage++;
            }
            fromIndex = toIndex;
        }
        return ids;
    }

    /**
     * Sets a JSON content type and a raw body of the form {"objects": [...]} built from params; a
     * null argument throws IllegalArgumentException.
     */
    public static void fillParam(RestfulParametes restParametes, Collection<Map<String, Object>> params)
            throws JsonProcessingException {
        if (params == null || null == restParametes) {
            throw new IllegalArgumentException("Invalid args input.");
        }
        List<Map<String, Object>> dataList = new ArrayList<>();
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");


        dataList.addAll(params);
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        map.put("objects", dataList);
        restParametes.setRawData(JsonMapperUtil.getMapper().writeValueAsString(map));
    }

    /**
     * Copies the collection and cuts it into lists of at most sublistSize elements; e.g. 2500
     * items with size 1000 give lists of 1000, 1000 and 500. Each piece is its own ArrayList, not
     * a view of the copy. An empty collection gives an empty result, and a sublistSize of 0 throws
     * ArithmeticException at the capacity division.
     */
    public static <T> List<List<T>> splitList(Collection<T> col, int sublistSize) {
        List<T> all = new ArrayList<>(col);
        int totalSize = all.size();
        List<List<T>> subLists = new ArrayList<>(totalSize / sublistSize + 1);
        for (int i = 0; i < totalSize; i += sublistSize) {
            subLists.add(new ArrayList(all.subList(i, Math.min(totalSize, i + sublistSize))));
        }
        return subLists;
    }

    /**
     * PUTs status updates for elements to the element-detail URI with a longer timeout; any status
     * other than 200 throws.
     */
    public static void updateDevStatus(Collection<Map<String, Object>> collection)
            throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        restParam.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

        try {
            restParam.setRawData(MAPPER.writeValueAsString(collection));
        } catch (IOException e) {
            throw new ServiceException("failed to transfer json");
        }

        try {
            // fillParam sets the raw data again, so the request carries the collection wrapped
            // under an "objects" key.
            fillParam(restParam, collection);
        } catch (IOException e) {
            throw new ServiceException("failed to fill Param");
        }

        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setRestTimeout(300000);
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful())
            .put(ME_DETAIL_URI, restParam, restfulOptions);
        if (200 != rsp.getStatus()) {
            throw getException("failed to update upload status of me", rsp);
        }
    }

    /**
     * Loads every page of elements into memory first, then returns the ids whose upload or
     * discovery status is "uploading". A missing status counts as an empty string, so that row
     * does not match.
     */
    public static Set<String> getUploadingNeIds() throws ServiceException {
        Set<String> resIds = new HashSet<>();
        List<String> attrList = Arrays.asList(RES_ID, "uploadStatus", "discoveryStatus");
        int totalNum = meDetailDao.getMeCount("", "");
        int pageSize = PAGE_SIZE;
        // Uses the same count / 1000 + 1 page formula as getAllMeId.
        int totalPage = (totalNum / pageSize) + 1;

        List<Map<String, Object>> meList = new ArrayList<>();
        for (int pageNum = 0; pageNum < totalPage; pageNum++) {
            List<Map<String, Object>> mes = meDetailDao.batchGetMes(attrList, new ArrayList<>(),
                "", "", String.valueOf(pageNum), String.valueOf(pageSize));
            meList.addAll(mes);
        }

        for (Map<String, Object> row : meList) {
            Object uploadStatus = row.get("uploadStatus".toUpperCase(Locale.US));
            String strUploadStatus = "";
            if (uploadStatus != null) {
                strUploadStatus = uploadStatus.toString();
            }
            Object discoveryStatus = row.get("discoveryStatus".toUpperCase(Locale.US));
            String strDiscoveryStatus = "";
            if (discoveryStatus != null) {
                strDiscoveryStatus = discoveryStatus.toString();
            }
            if ("uploading".equals(strUploadStatus) || "uploading".equals(strDiscoveryStatus)) {
                resIds.add(row.get(RES_ID.toUpperCase(Locale.US)).toString());
            }
        }

        return resIds;
    }

    /**
     * Looks up the display name of each id in every range, one DAO call per id. Ids with no record
     * are logged and skipped, and the names are joined with commas; an empty input gives an empty
     * string.
     */
    public static String queryNames(List<NetRange> netRange) {
        List<String> names = new ArrayList<>();
        for (NetRange obj : netRange) {
            List<String> ids = obj.getIds();
            for (String id : ids) {
                Map<String, Object> me = meDetailDao.getMeById(Collections.singletonList("showName"), id);
                if (MapUtils.isNotEmpty(me)) {
                    names.add(me.getOrDefault("showName", "").toString());
                } else {
                    LOGGER.error("me {} query result is null", id);
                }

            }
        }
        return StringUtils.join(names, ",");
    }
    /**
     * 通知同步进度
     *
     * @param taskId   子任务id
     * @param progress 进度
     * @param result   结果
     */
    public static void notifyProgress(String taskId, int progress, int result) {
        // The body keys match what the sync-progress endpoint of the traffic inventory collector
        // service reads; result is sent as "errcode".
        Map<String, Object> body = new HashMap<>();
        body.put("task-uuid", taskId);
        body.put("progress", progress);
        body.put("errcode", result);
        RestfulParametes restfulParameters = new RestfulParametes();
        restfulParameters.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // The do-while runs the first attempt and then retries while ++retryTimes <= 3, so there
        // are at most four attempts in all.
        int retryTimes = 0;
        do {
            try {
                LOGGER.warn("start notify progress to traffic: progress {}, errcode {}", progress, result);
                restfulParameters.setRawData(new ObjectMapper().writeValueAsString(body));
                RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                        .post("/rest/trafficinvcollectorservice/v1/collectors/action/sync/progress", restfulParameters);
                // A null or non-200 response falls through to the next attempt at once. Only a
                // thrown exception triggers the 15-second sleep below.
                if (response != null && response.getStatus() == 200) {
                    LOGGER.warn("notify progress success.");
                    return;
                }
            } catch (JsonProcessingException | ServiceException e) {
                LOGGER.error("notify progress failed!", e);
                // If every attempt fails, the method returns without an error, so callers cannot
                // tell whether the notification was delivered.
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_SECONDS);
                } catch (InterruptedException interruptedException) {
                    LOGGER.error("sleep failed. ", interruptedException);
                }
            }
        } while (++retryTimes <= MAX_RETRY_TIMES);

    }

}
