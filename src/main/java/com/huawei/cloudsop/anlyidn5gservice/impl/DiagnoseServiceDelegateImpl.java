/*
 * Forwards diagnosis requests to the issue service over REST. The two query methods each send a
 * GET with one parameter and turn a ServiceException into a RestResponse marked ERROR instead of
 * throwing. recoverByRerouting posts to the rerouting endpoint with URL-encoded query values and
 * returns the "uuid" field read from a flat JSON string map in the reply. encodeQueryValue
 * prepares both query values.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.delegate.DiagnoseServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.sqm.cbb.common.api.RestSender;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 端口诊断具体实现
 *
 */
@Component
public class DiagnoseServiceDelegateImpl implements DiagnoseServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseServiceDelegate.class);

    /**
     * Initial capacity for the one-entry request maps.
     */
    private static final int MAP_DEFAULT_CAPACITY = 16;

    /**
     * 查询诊断结果URL
     */
    private static final String URL_OF_QUERY_DIAGNOSE_RESULT = "/rest/anlyissueservice/v1/diagnose-detail";

    /**
     * 查询接口指标URL
     */
    private static final String URL_OF_QUERY_INDICATORS = "/rest/anlyissueservice/v1/diagnose-detail/interface-indicators";

    /**
     * 路由恢复URL
     */
    private static final String URL_OF_RECOVER = "/rest/anlyissueservice/v1/fault-recover/rerouting";

    private static final String KEY_ISSUE_IDS = "ids";

    private static final String KEY_FAULT_ID = "faultId";

    @Override
    public RestResponse getDiagnoseResultsByIssueIds(HttpContext context, String ids) {
        Map<String, Object> requestMap = new HashMap<>(MAP_DEFAULT_CAPACITY);
        // The whole ids string is sent as one value under the key "ids".
        requestMap.put(KEY_ISSUE_IDS, ids);
        // Created up front so the catch block has an object to mark as failed; on success it is
        // replaced by the deserialized reply.
        RestResponse restResponse = new RestResponse();
        try {
            restResponse = RestSender.get(URL_OF_QUERY_DIAGNOSE_RESULT, requestMap, RestResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("Get diagnose result failed, issueIds = {}, exception =", ids, e);
            // The error is returned inside the response with the exception message and an empty
            // data string, so callers check the result field instead of catching.
            restResponse.setResult(RestResponse.ResultEnum.ERROR);
            restResponse.setMessage(e.getMessage());
            restResponse.setData("");
        }
        return restResponse;
    }

    @Override
    public RestResponse getIndicatorsByFaultId(HttpContext context, String faultId) {
        Map<String, Object> requestMap = new HashMap<>(MAP_DEFAULT_CAPACITY);
        requestMap.put(KEY_FAULT_ID, faultId);
        RestResponse restResponse = new RestResponse();
        // Same pattern as the query above: a failure comes back as an ERROR response, not an
        // exception.
        try {
            restResponse = RestSender.get(URL_OF_QUERY_INDICATORS, requestMap, RestResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("Get interface indicators failed, faultId = {}, exception =", faultId, e);
            restResponse.setResult(RestResponse.ResultEnum.ERROR);
            restResponse.setMessage(e.getMessage());
            restResponse.setData("");
        }
        return restResponse;
    }

    @Override
    public String recoverByRerouting(HttpContext context, String issueId, String type) {
        try {
            // The body is an empty map; both inputs travel in the query string.
            Map<String, Object> param = new HashMap<>();
            // Each value is URL-encoded so characters such as & or spaces cannot break the query;
            // for example "a b&c" becomes "a+b%26c".
            String url = "/rest/anlyissueservice/v1/fault-recover/rerouting?issueId=" + encodeQueryValue(issueId)
                + "&type=" + encodeQueryValue(type);
            RestfulResponse resReroute = HttpRestClient.post(url, (Object) param);
            // Any status other than 200 yields an empty string, without a log entry.
            if (resReroute.getStatus() != HttpURLConnection.HTTP_OK) {
                return StringUtils.EMPTY;
            }
            Map<String, String> map = new HashMap<>();
            ObjectMapper mapper = new ObjectMapper();
            // The reply is read as HashMap<String, String>, so it must be a flat JSON object whose
            // values map to strings.
            JavaType javaType = mapper.getTypeFactory().constructParametricType(HashMap.class,
                    new Class[] {String.class, String.class});
            try {
                map = mapper.readValue(resReroute.getResponseContent(), javaType);
            } catch (JsonProcessingException e) {
                // On a parse failure the map stays empty, and the get below then returns null;
                // callers may therefore receive a uuid, an empty string or null.
                LOGGER.error("Parser to object error.", new Object[0]);
            }
            return map.get("uuid");
        } catch (ServiceException e) {
            LOGGER.error("recover by rerouting failed, issueId = {}, exception =", issueId, e);
            return StringUtils.EMPTY;
        }
    }

    /**
     * A null value passes through as null, which string concatenation turns into the text "null";
     * UTF-8 is always supported by the Java platform, so the IllegalStateException branch is not
     * expected to run.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
