/*
 * Fetches resource objects, relations and graph-path results from the RSS REST service and returns
 * them as lists of property maps. Each public query builds a RestfulParametes with JSON headers,
 * sends one GET or POST through a RestAdapter over RestfulBackendProxy.getRestful(), and parses
 * the body into RSSRsponse or GremlinResponse. When the first reply carries a query id (graph
 * queries) or a truncated flag with a marker (object/relation queries), a private batch method
 * keeps requesting pages until none remain and appends them. Path results are then flattened into
 * one map per path and, when an FDN property map is given, passed through EMParserProxy to add EM
 * header data.
 */
package com.huawei.nce.anly.inv.cbb.rssinv;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.inv.cbb.model.DataTypeParser;
import com.huawei.nce.anly.inv.cbb.model.GremlinRequest;
import com.huawei.nce.anly.inv.cbb.model.GremlinResponse;
import com.huawei.nce.anly.inv.cbb.model.RSSInvRequest;
import com.huawei.nce.anly.inv.cbb.model.RSSRsponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LogUtil;
import com.misara.cbb.common.util.RestRspUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <RELATION资源查询>
 *
 */
public final class RSSInvQueryProxy {
    /**
     * Prefix for relation GETs; the relation name is appended directly, so it keeps its trailing
     * slash.
     */
    public static final String QUERY_REL_URL = "/rest/resource/v3/instances/relations/";

    public static final String QUERY_RES_URL = "/rest/resource/v3/instances/objects/";

    /**
     * The {className} placeholder is replaced with the resource name by
     * getInventoryFromRSSByPostUrl before posting.
     */
    public static final String QUERY_RES_POST_URL = "/rest/resource/v3/instances/objects/{className}/actions/query";

    /**
     * Graph-query GET endpoints: the query text and path projector go as request parameters, not
     * in the path.
     */
    public static final String GREMLIN_REOSURCE_URL = "/rest/resource/v3/instances/objects";

    public static final String GREMLIN_RELATION_URL = "/rest/resource/v3/instances/relations";

    public static final String CONTENT_TYPE = "Content-Type";

    public static final String APPLICATION_JSON = "application/json";

    public static final String ACCEPT = "Accept";

    /**
     * Request parameter names for the graph GET: query-text starts a query, query-id asks for the
     * next page of a running one.
     */
    private static final String QUERY_TEXT = "query-text";

    private static final String QUERY_ID = "query-id";

    // post query rel start
    private static final String GREMLIN = "gremlin";

    /**
     * Keys of the JSON body posted to GREMLIN_POST_URL: the query text, its bound parameters and
     * the row limit.
     */
    private static final String PARAMS = "params";

    private static final String LIMIT = "limit";

    private static final String GREMLIN_POST_URL = "/rest/resource/v3/instances/graph/query";

    /**
     * Parameter name under which the path projector of a GremlinRequest is sent.
     */
    private static final String CONTENT_SELECTOR = "path-projector";

    /**
     * Key in every returned map that holds its class; it is compared with the requested resource
     * types to pick maps out of a path.
     */
    private static final String CLASS_NAME = "class_Name";

    /**
     * Key of a returned object's id; flattened results store a source id under "<type>.resId", for
     * example "Port.resId".
     */
    private static final String RESID = "resId";

    private static final int LIMIT_SIZE = 1000;

    private static final Logger LOGGER = LoggerFactory.getLogger(RSSInvQueryProxy.class);

    /**
     * Only static methods are offered, so instances are not created.
     */
    private RSSInvQueryProxy() {
    }

    /**
     * 获取关系数据,入参是类名和request对象
     *
     * @param relName relName
     * @param invReq invReq
     * @return map的list
     */
    public static List<Map<String, Object>> getRelationFromRSS(String relName, RSSInvRequest invReq) {
        // Same GET flow as resources, with the relation name appended to the relation prefix.
        return getInventoryFromRSSByUrl(relName, invReq, QUERY_REL_URL);
    }

    /**
     * get资源数据，request为get请求
     *
     * @param relName relName
     * @param invReq invReq
     * @return list
     */
    public static List<Map<String, Object>> getResourceFromRSS(String relName, RSSInvRequest invReq) {
        return getInventoryFromRSSByUrl(relName, invReq, QUERY_RES_URL);
    }

    /**
     * post获取资源数据，request为post请求
     *
     * @param relName relName
     * @param invReq invReq
     * @return list
     */
    public static List<Map<String, Object>> getResourceFromRSSByPost(String relName, RSSInvRequest invReq) {
        // Sends the whole request as a POST body instead of as query parameters.
        return getInventoryFromRSSByPostUrl(relName, invReq, QUERY_RES_POST_URL);
    }

    /**
     * get方式查询，调用资源接口
     *
     * @param request  request
     * @param srcResType  srcResType
     * @param dstResType  dstResType
     * @param fdnPropertyMap  fdnPropertyMap
     * @return list
     */
    public static List<Map<String, Object>> getResourceByGremlin(GremlinRequest request, String srcResType,
            String dstResType, Map<String, String> fdnPropertyMap) {
        // Source/destination form: each path returned becomes one map holding the destination's
        // properties plus the source's id.
        List<Map<String, Object>> result = new ArrayList<>();
        // Both types are needed to flatten paths; if either is empty, a flat object query is run
        // instead and returned untouched.
        if (StringUtils.isNotEmpty(srcResType) && StringUtils.isNotEmpty(dstResType)) {
            List<List<Map<String, Object>>> pathDatas = getResourceFromRSSByGremlin(request, GREMLIN_REOSURCE_URL,
                true);
            for (List<Map<String, Object>> pathData : pathDatas) {
                Map<String, Object> dstMap = new HashMap<>();
                // Only maps whose class equals one of the two types are kept; all other hops of
                // the path are ignored.
                pathData.stream().filter(data -> data.get(CLASS_NAME).equals(srcResType)
                    || data.get(CLASS_NAME).equals(dstResType)).forEach(data -> {
                        if (data.get(CLASS_NAME).equals(dstResType)) {
                            // The destination contributes all its properties; if several
                            // destination maps are on one path, later ones overwrite earlier keys.
                            dstMap.putAll(data);
                        }
                        if (data.get(CLASS_NAME).equals(srcResType)) {
                            // The source adds only its id under a prefixed key, e.g. source "Port"
                            // with resId 7 gives "Port.resId" = 7 beside the destination's own
                            // resId.
                            dstMap.put(srcResType + '.' + RESID, data.get(RESID));
                        }
                    });
                // A path with neither type still adds an empty map, so the result keeps one entry
                // per path.
                result.add(dstMap);
            }
            List<Map<String, Object>> newResult = transResult(request.getContentselector(), fdnPropertyMap, result);
            // transResult returns an empty list when no FDN mapping is given or nothing was found,
            // so the untranslated maps are returned then.
            return newResult.isEmpty() ? result : newResult;
        }
        List<List<Map<String, Object>>> objDatas = getResourceFromRSSByGremlin(request, GREMLIN_REOSURCE_URL, false);
        // A flat query comes back wrapped as a single inner list, so element 0 is the whole object
        // list.
        return objDatas.isEmpty() ? new ArrayList<>() : objDatas.get(0);
    }

    /**
     * gremlin方式查询资源，按resType处理路径数据并添加EM头信息
     *
     * @param request request
     * @param resType resType
     * @param fdnPropertyMap fdnPropertyMap
     * @return List<Map<String, Object>>
     */
    public static List<Map<String, Object>> getResourceByGremlin(GremlinRequest request, String resType,
            Map<String, String> fdnPropertyMap) {
        List<Map<String, Object>> result = new ArrayList<>();
        // Single-type form: each path is flattened by transPathData, which keys on the path's
        // first element.
        List<List<Map<String, Object>>> pathDatas = getResourceFromRSSByGremlin(request, GREMLIN_REOSURCE_URL, true);
        for (List<Map<String, Object>> pathData : pathDatas) {
            result.add(transPathData(resType, pathData));
        }
        // The GET form passes the request's content selector as the properties the EM header step
        // should use.
        List<Map<String, Object>> newResult = transResult(request.getContentselector(), fdnPropertyMap, result);
        return newResult.isEmpty() ? result : newResult;
    }

    /**
     * result翻译处理
     *
     * @param queryProperties queryProperties
     * @param fdnPropertyMap fdnPropertyMap
     * @param result result
     * @return List<Map<String, Object>>
     */
    private static List<Map<String, Object>> transResult(List<String> queryProperties,
            Map<String, String> fdnPropertyMap, List<Map<String, Object>> result) {

        // Starts empty so that an empty FDN map or empty result makes callers fall back to their
        // raw result.
        List<Map<String, Object>> newResult = new ArrayList<>();
        if (!fdnPropertyMap.isEmpty() && CollectionUtils.isNotEmpty(result)) {
            // The rows are copied into a new list, so the caller's result list is not the one
            // handed to the parser.
            newResult.addAll(result);
            // The FDN map is copied into a new HashMap before it goes into the parser request.
            EMHeaderParserRequest emRequest = new EMHeaderParserRequest(null, new HashMap<>(fdnPropertyMap), null,
                newResult, queryProperties);
            // The EMS flag from the shared EmsFlagProxy instance is set as the header before the
            // header is added.
            String emHeader = EmsFlagProxy.INSTANCE.getEmsFlag();
            emRequest.setEmHeader(emHeader);
            // The parser's output replaces the copy; if it is empty, callers still fall back to
            // the untranslated rows.
            newResult = EMParserProxy.addEMHeader(emRequest);
            LOGGER.info("query gremlin data size: {}", CollectionUtils.isEmpty(newResult) ? 0 : newResult.size());
        }
        return newResult;
    }

    /**
     * path processing
     *
     * @param resType resType
     * @param pathData pathData
     * @return Map<String, Object>
     */
    private static Map<String, Object> transPathData(String resType, List<Map<String, Object>> pathData) {
        Map<String, Object> dstMap = new HashMap<>();
        // A path is flattened only if it starts with the requested type; otherwise an empty map is
        // returned and the mismatch is logged.
        if (CollectionUtils.isEmpty(pathData) || !resType.equals(pathData.get(0).get(CLASS_NAME))) {
            LOGGER.warn("resType {}, Gremlin query first resType: {}", resType,
                CollectionUtils.isEmpty(pathData) ? null : pathData.get(0).get(CLASS_NAME));
            return dstMap;
        }
        // Example: resType "A" and path [A{resId:1}, B{...}, A{resId:5,name:x}] gives
        // {"A.resId":1, resId:5, class_Name:"A", name:"x"}.
        for (int i = 0; i < pathData.size(); i++) {
            if (i == 0) {
                // The first element adds only its id under the prefixed key; none of its other
                // properties are copied.
                dstMap.put(resType + '.' + RESID, pathData.get(0).get(RESID));
            } else if (resType.equals(pathData.get(i).get(CLASS_NAME))) {
                // Later elements of the same class merge all their properties, later ones
                // overwriting earlier ones; other classes are skipped.
                dstMap.putAll(pathData.get(i));
            }
        }
        return dstMap;

    }

    /**
     * 获取关系数据
     *
     * @param request request
     * @return map的list
     */
    public static List<Map<String, Object>> getRelationByGremlin(GremlinRequest request) {
        // Relations use the flat (non-path) form, so all objects of the single inner list are
        // returned.
        List<List<Map<String, Object>>> relDatas = getResourceFromRSSByGremlin(request, GREMLIN_RELATION_URL, false);
        return relDatas.isEmpty() ? new ArrayList<>() : relDatas.get(0);
    }

    /**
     * 通过RSS的gremlin查询接口获取资源数据
     *
     * @param request request
     * @param url url
     * @param isPath isPath
     * @return List
     */
    public static List<List<Map<String, Object>>> getResourceFromRSSByGremlin(GremlinRequest request, String url,
            boolean isPath) {
        // A null request gives an empty list, not null. Note that the flat callers check for that
        // before reading element 0 of the result.
        if (request == null) {
            LOGGER.error("resourceName is null or invReq is null. plz check...");
            return Collections.emptyList();
        }

        LOGGER.info("GremlinRequest content: {}", JsonUtil.toJson(request.getQueryText()));
        // String.valueOf turns a null query text into the text "null", so the logs below never get
        // a null.
        String queryText = String.valueOf(request.getQueryText());
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.getHeaderMap().put(CONTENT_TYPE, APPLICATION_JSON);
            restfulParametes.getHeaderMap().put(ACCEPT, APPLICATION_JSON);
            // Both the query text and the path projector are formatted as JSON strings before
            // being sent as GET parameters.
            restfulParametes.getParamMap().put(QUERY_TEXT, DataTypeParser.fomat2Json(queryText));
            restfulParametes.getParamMap().put(CONTENT_SELECTOR,
                DataTypeParser.fomat2Json(request.getPathProjector()));

            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .get(url, restfulParametes);
            // A failed status or an empty body ends the call with an empty list; no paging is
            // tried.
            if (!RestRspUtil.isGoodRsp(response)) {
                LOGGER.error("the response of U2020 resource is failed, status:{}", response.getStatus());
                return Collections.emptyList();
            }
            if (StringUtils.isEmpty(response.getResponseContent())) {
                LOGGER.error("the response of U2020 is empty");
                return Collections.emptyList();
            }

            GremlinResponse invRsp = JsonUtil.fromJson(response.getResponseContent(), GremlinResponse.class);
            List<List<Map<String, Object>>> pathResults = new ArrayList<>();
            List<Map<String, Object>> results = new ArrayList<>();
            // The singleton wraps the results list before it is filled; it holds that list, so the
            // objects added later are in the flat return value.
            List<List<Map<String, Object>>> resResults = Collections.singletonList(results);
            String queryId = invRsp.getQueryId();
            // isPath chooses which part of the reply is read: the path list (list of hop lists) or
            // the flat object list.
            if (isPath) {
                pathResults.addAll(CollectionUtils.isEmpty(invRsp.getPathList()) ? Collections.emptyList()
                    : invRsp.getPathList());
                // A non-empty query id means the server holds more pages; they are fetched by id
                // and appended after the first page.
                if (StringUtils.isNotEmpty(queryId)) {
                    pathResults.addAll(batchQueryPathGremlin(queryId, url));
                }
                LOGGER.warn("RSS Gremlin query path result size: {}", pathResults.size());
            } else {
                results.addAll(CollectionUtils.isEmpty(invRsp.getObjList()) ? Collections.emptyList()
                    : invRsp.getObjList());
                if (StringUtils.isNotEmpty(queryId)) {
                    results.addAll(batchQueryGremlin(queryId, url));
                }
                LOGGER.warn("RSS Gremlin query result size: {}", results.size());
            }
            return isPath ? pathResults : resResults;
        } catch (ServiceException e) {
            LOGGER.error("Exception while sync resource or relation data by gremlin : {}", queryText);
        }
        LOGGER.info("end to send gremlin request to RSS to get resource. quert-text is {} ", queryText);
        return Collections.emptyList();
    }

    /**
     * 通过get请求获得relation/resView的数据
     *
     * @param resourceName resourceName
     * @param invReq invReq
     * @param urlPrefix urlPrefix
     * @return map的list
     */
    public static List<Map<String, Object>> getInventoryFromRSSByUrl(String resourceName, RSSInvRequest invReq,
            String urlPrefix) {
        LOGGER.info("start to send request to U2020 to get relation. resourceName is {}", resourceName);
        // Unlike the other failure paths here, a missing name or request returns null rather than
        // an empty list.
        if (StringUtils.isEmpty(resourceName) || invReq == null) {
            LOGGER.error("resourceName is null or invReq is null. plz check...");
            return null;
        }

        LOGGER.info("request content: {}", JsonUtil.toJson(invReq));
        List<Map<String, Object>> result = new ArrayList<>();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.getHeaderMap().put(CONTENT_TYPE, APPLICATION_JSON);
            restfulParametes.getHeaderMap().put(ACCEPT, APPLICATION_JSON);
            // The limit is sent as text; content selector, ordering and condition are sent as JSON
            // strings.
            restfulParametes.getParamMap().put("limit", String.valueOf(invReq.getLimit()));
            restfulParametes.getParamMap().put("content-selector",
                DataTypeParser.fomat2Json(invReq.getContentSelector()));
            restfulParametes.getParamMap().put("orderBy", DataTypeParser.fomat2Json(invReq.getOrderBy()));
            restfulParametes.getParamMap().put("condition", DataTypeParser.fomat2Json(invReq.getCondition()));

            // Example: QUERY_RES_URL with resource name "Port" gives
            // "/rest/resource/v3/instances/objects/Port".
            String url = urlPrefix + resourceName;
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .get(url, restfulParametes);
            if (!RestRspUtil.isGoodRsp(response)) {
                LogUtil.getLogger().error("the response of U2020 resource is failed, status:{}", response.getStatus());
                return Collections.emptyList();
            }

            RSSRsponse invRsp = JsonUtil.fromJson(response.getResponseContent(), RSSRsponse.class);
            // The result is the object list taken from the reply; later pages are appended into
            // that same list.
            result = invRsp.getObjList();
            // A truncated reply carries a marker; the same parameters are sent again with that
            // marker until a reply is not truncated.
            if (invRsp.getIsTruncated()) {
                result.addAll(batchQueryGetRssData(restfulParametes, invRsp.getMarker(), url));
            }

        } catch (ServiceException e) {
            LOGGER.error("Exception while sync resource or relation data");
        }
        LOGGER.info("end to send request to U2020 to get resource.resType is {}, result size: {}", resourceName,
            CollectionUtils.isEmpty(result) ? 0 : result.size());
        return result;
    }

    /**
     * 通过post请求获得relation/resView的数据
     *
     * @param resourceName resourceName
     * @param invReq invReq
     * @param urlPrefix urlPrefix
     * @return map的list
     */
    public static List<Map<String, Object>> getInventoryFromRSSByPostUrl(String resourceName, RSSInvRequest invReq,
            String urlPrefix) {
        LOGGER.info("start to send post request to U2020 to get relation. resourceName is {}", resourceName);
        if (StringUtils.isEmpty(resourceName) || invReq == null) {
            LOGGER.error("post resourceName is null or invReq is null. plz check...");
            return null;
        }
        LOGGER.info("request post property: {}", JsonUtil.toJson(invReq.getContentSelector()));
        List<Map<String, Object>> result = new ArrayList<>();
        try {
            // Example: resource name "Port" gives
            // "/rest/resource/v3/instances/objects/Port/actions/query".
            String url = urlPrefix.replace("{className}", resourceName);

            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader(CONTENT_TYPE, APPLICATION_JSON);
            restfulParametes.putHttpContextHeader(ACCEPT, APPLICATION_JSON);
            // The whole request object, including limit, selector and condition, is serialized as
            // the POST body.
            restfulParametes.setRawData(JsonUtil.toJson(invReq));

            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(url, restfulParametes);
            if (!RestRspUtil.isGoodRsp(response)) {
                LogUtil.getLogger().error("the post response of U2020 resource is not ok, status:{}",
                    response.getStatus());
                return Collections.emptyList();
            }

            RSSRsponse invRsp = JsonUtil.fromJson(response.getResponseContent(), RSSRsponse.class);
            result = invRsp.getObjList();
            if (invRsp.getIsTruncated()) {
                // Paging reuses the caller's request object and changes its marker for each page.
                result.addAll(batchQueryPostRssData(invReq, invRsp.getMarker(), url));
            }
        } catch (ServiceException e) {
            LOGGER.error("post Exception while sync resource or relation data");
        }
        LOGGER.info("POST end to send request to U2020 to get resource.resType is {}, result size is {}", resourceName,
                CollectionUtils.isEmpty(result) ? 0 : result.size());
        return result;
    }

    /**
     * 批量查询gremlin接口的数据  path
     *
     * @param id id
     * @param url  url
     * @return List<List<Map < String, Object>>>
     * @throws ServiceException
     */
    private static List<List<Map<String, Object>>> batchQueryPathGremlin(String id, String url)
            throws ServiceException {
        List<List<Map<String, Object>>> pathResults = new ArrayList<>();
        String queryId = id;
        // The loop follows query ids until a reply carries none; each reply's id names the next
        // page.
        while (StringUtils.isNotEmpty(queryId)) {
            // A failed or empty reply yields a fresh GremlinResponse, so the loop ends if that
            // object's query id is empty.
            GremlinResponse invRsp = sendRSSRequest(url, queryId);
            queryId = invRsp.getQueryId();
            pathResults.addAll(CollectionUtils.isEmpty(invRsp.getPathList()) ? Collections.emptyList()
                : invRsp.getPathList());
            // The id logged is the next page's id, not the one just fetched.
            LOGGER.warn("RSS Gremlin batch query, queryId: {}, path result size: {}", queryId, pathResults.size());
        }
        return pathResults;
    }

    /**
     * 批量查询gremlin接口的数据   resource
     *
     * @param id id
     * @param url  url
     * @return List<Map < String, Object>>
     * @throws ServiceException
     */
    private static List<Map<String, Object>> batchQueryGremlin(String id, String url) throws ServiceException {
        List<Map<String, Object>> results = new ArrayList<>();
        String queryId = id;
        while (StringUtils.isNotEmpty(queryId)) {
            GremlinResponse invRsp = sendRSSRequest(url, queryId);
            queryId = invRsp.getQueryId();
            results.addAll(CollectionUtils.isEmpty(invRsp.getObjList()) ? Collections.emptyList() : invRsp.getObjList());
            LOGGER.warn("RSS Gremlin batch query, queryId: {}, result size: {}", queryId, results.size());
        }
        return results;
    }

    /**
     * 发送请求
     *
     * @param url  url
     * @param queryId  queryId
     * @return GremlinResponse
     * @throws ServiceException
     */
    private static GremlinResponse sendRSSRequest(String url, String queryId)
        throws ServiceException {

        // A follow-up page sends only the query id; the query text and projector are not sent
        // again.
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.getHeaderMap().put(CONTENT_TYPE, APPLICATION_JSON);
        restfulParametes.getHeaderMap().put(ACCEPT, APPLICATION_JSON);
        restfulParametes.getParamMap().put(QUERY_ID, queryId);
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
            .get(url, restfulParametes);
        if (!RestRspUtil.isGoodRsp(response)) {
            LOGGER.error("the response of U2020 resource is not ok, status:{}", response.getStatus());
            // Failures return an empty response object instead of throwing, so batch loops see no
            // data and no next id.
            return new GremlinResponse();
        }
        if (StringUtils.isEmpty(response.getResponseContent())) {
            LOGGER.error("the response of U2020 is empty");
            return new GremlinResponse();
        }
        return JsonUtil.fromJson(response.getResponseContent(), GremlinResponse.class);
    }

    /**
     * 通过post请求获得数据  resource
     *
     * @param request request
     * @param srcResType srcResType
     * @param dstResType dstResType
     * @param fdnPropertyMap fdnPropertyMap
     * @return map的list
     */
    public static List<Map<String, Object>> getResourceByPostGremlin(GremlinRequest request, String srcResType,
            String dstResType, Map<String, String> fdnPropertyMap) {
        // POST form of the source/destination flattening: one map per returned row list, with the
        // destination's properties and the source's id.
        List<Map<String, Object>> result = new ArrayList<>();
        List<List<Map<String, Object>>> rssData = getResourceFromRSSByPostGremlin(request);
        for (List<Map<String, Object>> data : rssData) {
            Map<String, Object> dstMap = new HashMap<>();
            data.forEach(item -> {
                // getOrDefault with "" makes maps without a class name match neither type.
                if (dstResType.equals(item.getOrDefault(CLASS_NAME, ""))) {
                    dstMap.putAll(item);
                    // Returning here skips to the next item, so a map that matches the destination
                    // is never also treated as the source.
                    return;
                }
                if (srcResType.equals(item.getOrDefault(CLASS_NAME, ""))) {
                    dstMap.put(srcResType + '.' + RESID, item.get(RESID));
                }
            });
            result.add(dstMap);
        }
        // The POST form passes the request's query properties to the EM header step, where the GET
        // form passes the content selector.
        List<Map<String, Object>> newResult = transResult(request.getQueryProperties(), fdnPropertyMap, result);
        return newResult.isEmpty() ? result : newResult;
    }

    /**
     * 通过post请求获得数据  resource
     *
     * @param request request
     * @param resType resType
     * @param fdnPropertyMap fdnPropertyMap
     * @return map的list
     */
    public static List<Map<String, Object>> getResourceByPostGremlin(GremlinRequest request, String resType,
            Map<String, String> fdnPropertyMap) {
        List<Map<String, Object>> result = new ArrayList<>();
        // Each returned row list is flattened by transPathData, so its first map must be of
        // resType or the row becomes an empty map.
        List<List<Map<String, Object>>> rssData = getResourceFromRSSByPostGremlin(request);
        for (List<Map<String, Object>> data : rssData) {
            result.add(transPathData(resType, data));
        }
        List<Map<String, Object>> newResult = transResult(request.getQueryProperties(), fdnPropertyMap, result);
        return newResult.isEmpty() ? result : newResult;
    }

    /**
     * 通过post请求获取资源数据
     *
     * @param request request
     * @return List
     */
    public static List<List<Map<String, Object>>> getResourceFromRSSByPostGremlin(GremlinRequest request) {
        if (request == null) {
            LOGGER.error("resourceName is null or invReq is null. plz check...");
            return Collections.emptyList();
        }
        LOGGER.info("PostGremlinRequest content: {}", JsonUtil.toJson(request.getQueryText()));
        // Kept as text only for the log lines; the body below carries the query text as it is.
        String queryText = String.valueOf(request.getQueryText());
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.getHeaderMap().put(CONTENT_TYPE, APPLICATION_JSON);
            restfulParametes.getHeaderMap().put(ACCEPT, APPLICATION_JSON);
            // The body holds the query text, its bound parameters and the limit, serialized as one
            // JSON object.
            Map<String, Object> params = new HashMap<>();
            params.put(GREMLIN, request.getQueryText());
            params.put(PARAMS, request.getParams());
            params.put(LIMIT, request.getLimit());
            String jsonStr = JsonUtil.toJson(params);
            restfulParametes.setRawData(jsonStr);

            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                .post(GREMLIN_POST_URL, restfulParametes);
            if (!RestRspUtil.isGoodRsp(response)) {
                LOGGER.error("the response of U2020 resource is not ok, status:{}", response.getStatus());
                return Collections.emptyList();
            }
            if (StringUtils.isEmpty(response.getResponseContent())) {
                LOGGER.error("the response of U2020 response is empty");
                return Collections.emptyList();
            }

            GremlinResponse invRsp = JsonUtil.fromJson(response.getResponseContent(), GremlinResponse.class);
            String queryId = invRsp.getQueryId();
            // The first page is copied into a new list so that later pages can be appended to it.
            List<List<Map<String, Object>>> data = new ArrayList<>(
                CollectionUtils.isEmpty(invRsp.getData()) ? Collections.emptyList() : invRsp.getData());
            if (StringUtils.isNotEmpty(queryId)) {
                // A query id in the first reply means more pages; they are fetched by id from the
                // same URL.
                data.addAll(batchQueryRestData(queryId, GREMLIN_POST_URL));
            }
            LOGGER.warn("RSS POST Gremlin query result size: {}", data.size());

            return data;
        } catch (ServiceException e) {
            LOGGER.error("Exception while sync resource or relation data by gremlin : {}", queryText);
        }
        LOGGER.info("end to send gremlin request to RSS to get resource. quert-text is {} ", queryText);
        return Collections.emptyList();
    }

    /**
     * 批量发送post请求获取数据
     *
     * @param queryId  queryId
     * @param url  url
     * @throws ServiceException
     * @return List
     */
    private static List<List<Map<String, Object>>> batchQueryRestData(String queryId, String url)
            throws ServiceException {
        List<List<Map<String, Object>>> data = new ArrayList<>();
        // One parameter object is built for all pages; only the query-id parameter is overwritten
        // on each pass.
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.getHeaderMap().put(CONTENT_TYPE, APPLICATION_JSON);
        restfulParametes.getHeaderMap().put(ACCEPT, APPLICATION_JSON);
        String tmpId = queryId;
        while (StringUtils.isNotEmpty(tmpId)) {
            restfulParametes.getParamMap().put(QUERY_ID, tmpId);
            // Follow-up pages are posted with the query id as a parameter and no body of their
            // own.
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(url, restfulParametes);
            if (!RestRspUtil.isGoodRsp(response)) {
                LOGGER.error("the response of U2020 resource is not ok, status:{}", response.getStatus());
                // A failed or empty reply stops paging; the pages gathered so far are still
                // returned.
                break;
            }
            if (StringUtils.isEmpty(response.getResponseContent())) {
                LOGGER.error("the response of U2020 response is empty");
                break;
            }

            GremlinResponse invRsp = JsonUtil.fromJson(response.getResponseContent(), GremlinResponse.class);
            // The next id comes from this reply; when it is empty the loop ends after adding this
            // page's data.
            tmpId = invRsp.getQueryId();
            data.addAll(CollectionUtils.isEmpty(invRsp.getData()) ? Collections.emptyList() : invRsp.getData());

        }
        LOGGER.warn("RSS Gremlin batch query, result size: {}", data.size());
        return data;
    }

    /**
     * post方式发送批量请求
     *
     * @param invReq  invReq
     * @param marker  marker
     * @param url  url
     * @throws ServiceException
     * @return List
     */
    private static List<Map<String, Object>> batchQueryPostRssData(RSSInvRequest invReq, String marker, String url)
            throws ServiceException {
        List<Map<String, Object>> data = new ArrayList<>();
        String newMarker = marker;
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader(CONTENT_TYPE, APPLICATION_JSON);
        restfulParametes.putHttpContextHeader(ACCEPT, APPLICATION_JSON);
        RSSRsponse invRsp;
        // A do-while: at least one page is requested, since the caller only calls this after a
        // truncated reply.
        do {
            // The caller's request object is changed in place, so after this call it holds the
            // last marker sent.
            invReq.setMarker(newMarker);
            // The body is serialized again each pass so that it carries the current marker.
            restfulParametes.setRawData(JsonUtil.toJson(invReq));
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(url, restfulParametes);
            if (!RestRspUtil.isGoodRsp(response)) {
                LOGGER.error("the post response of U2020 resource is not ok, status: {}", response.getStatus());
                // On a failed status the pages already added are returned; the continuation is not
                // retried.
                break;
            }
            invRsp = JsonUtil.fromJson(response.getResponseContent(), RSSRsponse.class);
            // The new marker is read before the truncated check, so the next pass asks for the
            // page after this one.
            newMarker = invRsp.getMarker();
            data.addAll(invRsp.getObjList());
        } while (invRsp.getIsTruncated());
        LOGGER.warn("RSS batch query, result size: {}", data.size());
        return data;
    }

    /**
     * get方式发送批量请求
     *
     * @param restfulParametes  restfulParametes
     * @param marker  marker
     * @param url  url
     * @throws ServiceException
     * @return List
     */
    private static List<Map<String, Object>> batchQueryGetRssData(RestfulParametes restfulParametes, String marker,
            String url)
            throws ServiceException {
        List<Map<String, Object>> data = new ArrayList<>();
        String newMarker = marker;
        RSSRsponse invRsp;
        do {
            // The marker is added to the caller's parameter object, so every other parameter of
            // the first GET is sent again unchanged.
            restfulParametes.put("marker", newMarker);
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                    .get(url, restfulParametes);
            if (!RestRspUtil.isGoodRsp(response)) {
                LOGGER.error("the post response of U2020 resource is not ok, status: {}", response.getStatus());
                // A failed status ends paging and returns the pages already gathered.
                break;
            }
            invRsp = JsonUtil.fromJson(response.getResponseContent(), RSSRsponse.class);
            newMarker = invRsp.getMarker();
            // Each page's objects are appended in order; the loop goes on while the reply still
            // reports truncation.
            data.addAll(invRsp.getObjList());
        } while (invRsp.getIsTruncated());
        LOGGER.warn("RSS batch query, result size: {}", data.size());
        return data;
    }
}
