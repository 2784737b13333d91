/*
 * Queries the paths of one flow from the model service and writes an operation log entry for the
 * query. queryFlowPaths sends the request fields as GET parameters to a URL built from the encoded
 * flow id, checks the HTTP status and body, parses the JSON into FlowPathsRsp, and copies the
 * paths, status and error info into the result. A non-200 status or blank body raises a
 * ServiceException that this method catches itself and records as status "faild". The operation
 * log then records success only when the final status equals the success code.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.alibaba.fastjson.JSONArray;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.delegate.FlowPathServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsResInfo;
import com.huawei.cloudsop.anlyidn5gwebsite.model.FlowPathsRsp;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 流量路径查询
 */
@Component
public class FlowPathServiceDelegateImpl implements FlowPathServiceDelegate {

    private static final OssLog LOGGER = OssLogFactory.getLogger(FlowPathServiceDelegateImpl.class);

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String MEDIA_TYPE_JSON = "application/json;charset=UTF-8";

    /**
     * Only this HTTP status counts as a reply to parse; any other status is treated as a failure.
     */
    private static final int STATUS = 200;

    /**
     * Compared for exact equality both with the status in the remote reply and when choosing the
     * operation log outcome.
     */
    private static final String SUCESS_CODE = "sucess";

    @Override
    public FlowPathsResInfo queryFlowPaths(HttpContext context, FlowPathsRequest request)
        throws ServiceException {
        LOGGER.debug("enter FlowPathServiceDelegateImpl queryFlowPaths. FlowPathsRequest = ", request);

        // 返回值封装
        FlowPathsResInfo flowPathsResInfo = new FlowPathsResInfo();
        try {
            RestfulParametes restparametes = new RestfulParametes();
            restparametes.putHttpContextHeader(CONTENT_TYPE_HEADER, MEDIA_TYPE_JSON);
            restparametes.put("solution", request.getSolution());
            restparametes.put("app", request.getApp());
            restparametes.put("resourceType", request.getRestype());
            restparametes.put("measurableType", request.getMeasurabletype());
            restparametes.put("time", request.getTime());

            RestfulResponse rsp = null;
            // The flow id is encoded as a path segment so slashes or spaces cannot split the URL;
            // for example "a/b c" becomes "a%2Fb%20c".
            String url = "/rest/anlymodelservice/v1/flows/" + encodePathSegment(request.getId()) + "/paths";
            // 调用流量路径查询接口
            rsp = HttpRestClient.get(url, restparametes);
            // A null response leaves the status unset, so the operation log below records a
            // failure.
            if (null != rsp) {
                if (rsp.getStatus() != STATUS) {
                    LOGGER.error("flowPaths failed ,the restfulresponse status is {}", rsp.getStatus());
                    // The error info is set before throwing; the catch block only overwrites the
                    // status, so the message survives into the returned object.
                    flowPathsResInfo.setErrorInfo("restfulresponse status is " + rsp.getStatus());
                    throw new ServiceException("the restfulresponse status is " + rsp.getStatus());
                } else if (StringUtils.isBlank(rsp.getResponseContent())) {
                    LOGGER.error("flowPaths failed , restfulresponse getResponseContent() is null.");
                    flowPathsResInfo.setErrorInfo("ResponseContent is null.");
                    throw new ServiceException(
                        "anlymodelservice flow-path interface restfulresponse getResponseContent() is null.");
                }
                // Static JSON parsing reached through JSONArray; the body is parsed as a single
                // object into FlowPathsRsp.
                FlowPathsRsp flowPathsRsp = JSONArray.parseObject(rsp.getResponseContent(), FlowPathsRsp.class);
                flowPathsResInfo.setFlowPaths(flowPathsRsp.getFlowPath());
                flowPathsResInfo.setStatus(flowPathsRsp.getStatus());
                // When the remote status is the success code, errorInfo stays unset.
                if (!SUCESS_CODE.equals(flowPathsRsp.getStatus())) {
                    // 只有查询接口返回非成功，才将结果拼接到错误信息里
                    flowPathsResInfo.setErrorInfo(flowPathsRsp.getErrorInfo());
                }
            }

        } catch (ServiceException e) {
            // ServiceExceptions from the HTTP call and the status checks end here; the method then
            // returns normally and still writes the operation log. Exceptions of other types skip
            // the log.
            LOGGER.error("queryFlowPaths ServiceException:");
            flowPathsResInfo.setStatus("faild");
        }
        LOGGER.debug(" Exit FlowPathServiceDelegateImpls queryFlowPaths");
        // The operation name and the detail message use the same key, so both get the same text in
        // the request locale.
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.queryFlowPathsByPTN", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.faultAnlysisSummary", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.queryFlowPathsByPTN", loc);
        boolean isSuccessed = false;
        // Success only when the status exactly equals the success code; "faild", null or any other
        // remote status counts as a failure.
        if (SUCESS_CODE.equals(flowPathsResInfo.getStatus())) {
            isSuccessed = true;
        }
        // 流量路径查询接口调用。记录操作日志，标识用户的操作。
        OperLogUtils.writeLog(context, isSuccessed, operName, sourceName, detailmsg);
        return flowPathsResInfo;
    }

    /**
     * URLEncoder uses form encoding, which turns spaces into +; replacing + with %20 gives
     * path-style encoding. A literal + in the input is already encoded as %2B, so the replace
     * leaves it alone. A null value passes through and becomes the text "null" in the URL.
     */
    private static String encodePathSegment(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
