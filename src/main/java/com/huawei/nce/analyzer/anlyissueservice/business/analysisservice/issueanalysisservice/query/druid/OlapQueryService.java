/*
 * Static helpers that send a query to the OLAP history REST service and turn the reply into an
 * Optional. The caller supplies two functions: one builds the request from the caller's own input,
 * and one maps a successful RestfulResponse to the caller's result type. The v2 route POSTs a
 * Request body, and the v1 route sends RestfulParametes with a GET. Both routes pass the reply to
 * processResponse, which applies the mapper only on HTTP 200. A ServiceException, a non-200
 * status, or a mapper that returns null all yield Optional.empty(), and so does a null Request on
 * the v2 route.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.Optional;
import java.util.function.Function;

/**
 * OlapQueryService <br>
 *
 */
public final class OlapQueryService<REQ> {
    /**
     * Logger
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(OlapQueryService.class);

    /**
     * 查询URL（龙井1版本）
     */
    private static final String PERF_DATA_REQ_URL_V1 = "/rest/misara/svc-history/v1/datas/olap";

    /**
     * 查询URL（v2版本）
     */
    private static final String PERF_DATA_REQ_URL_V2 = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private OlapQueryService() {
    }

    /**
     * doQuery
     *
     * @param request        request
     * @param respTransFunc  respTransFunc
     * @param <RT> RT
     * @return Optional<RT> result
     */
    public static <RT, REQ> Optional<RT> doQueryOfNewModel(Request request, Function<RestfulResponse, RT> respTransFunc) {
        // A null Request is rejected before any HTTP call. For the overload that takes
        // reqTransFunc, this also covers a converter that returns null.
        if (null == request) {
            LOGGER.error("Query druid data error cause request is null.");
            return Optional.empty();
        }
        LOGGER.info("Begin query data from druid.request=[{}].", JsonUtil.toJson(request));
        try {
            // Posts the Request as the body to the v2 URL. A ServiceException is logged and
            // becomes an empty result instead of propagating to the caller.
            RestfulResponse resp = HttpRestClient.post(PERF_DATA_REQ_URL_V2, request);
            LOGGER.info("Query druid data end.");
            return processResponse(resp, respTransFunc);
        } catch (ServiceException e) {
            LOGGER.error("failed to query data from : {}", PERF_DATA_REQ_URL_V2);
        }
        return Optional.empty();
    }

    /**
     * doQuery
     *
     * @param reqInfo        reqInfo
     * @param reqTransFunc   reqTransFunc
     * @param respTransFunc  respTransFunc
     * @param <RT> RT
     * @param <REQ> REQ
     * @return Optional<RT> result
     */
    public static <RT, REQ> Optional<RT> doQueryOfNewModel(REQ reqInfo, Function<REQ, Request> reqTransFunc,
                                 Function<RestfulResponse, RT> respTransFunc) {
        // The conversion runs before the null check and outside any try block, so an exception
        // thrown by reqTransFunc reaches the caller unchanged.
        Request request = reqTransFunc.apply(reqInfo);
        return doQueryOfNewModel(request, respTransFunc);
    }

    /**
     * doQueryOfLongjing
     *
     * @param reqInfo        reqInfo
     * @param reqTransFunc   reqTransFunc
     * @param respTransFunc  respTransFunc
     * @param <RT> RT
     * @param <REQ> REQ
     * @return Optional<RT> result
     */
    public static <RT, REQ> Optional<RT> doQueryOfLongjing(REQ reqInfo, Function<REQ, RestfulParametes> reqTransFunc,
                         Function<RestfulResponse, RT> respTransFunc) {
        // 转换请求
        RestfulParametes request = reqTransFunc.apply(reqInfo);
        try {
            // The v1 route sends the converted parameters with GET instead of POSTing a body. Like
            // the v2 route, a ServiceException here becomes Optional.empty().
            RestfulResponse resp = HttpRestClient.get(PERF_DATA_REQ_URL_V1, request);
            return processResponse(resp, respTransFunc);
        } catch (ServiceException e) {
            LOGGER.error("failed to query data from : {}", PERF_DATA_REQ_URL_V1);
        }
        return Optional.empty();
    }

    /**
     * processResponse
     * @param <RT> RT
     * @param response      response
     * @param respTransFunc respTransFunc
     * @return Optional<RT> return
     */
    private static <RT> Optional<RT> processResponse(RestfulResponse response, Function<RestfulResponse, RT> respTransFunc) {
        int status = response.getStatus();
        // Only exactly 200 counts as success, so other 2xx codes are handled as failures.
        // Optional.ofNullable lets the mapper return null to mean "no result".
        if (status == 200) {
            return Optional.ofNullable(respTransFunc.apply(response));
        }
        LOGGER.error("request to {} failed..resp status code: {}", PERF_DATA_REQ_URL_V2, status);
        return Optional.empty();
    }
}
