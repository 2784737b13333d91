/*
 * Fetches a collected result file for one network element from a connector service over REST.
 * getFileContent first resolves the connector host by asking the manager service for the element's
 * per-protocol connector addresses, then sends a GET to the download endpoint on the MML connector
 * with the file path and element UUID, and parses the JSON reply into a ConnectorHttpResponse.
 * Each download therefore makes two HTTP requests in sequence, and nothing is cached between
 * calls. In both requests, a non-200 status or a JSON parse failure is logged and raised as
 * ScriptExecuteException with PTN_USP_RESTFUL_ERR. The class holds no state and is used only
 * through static methods.
 */
package com.huawei.nce.ptnuspfault.collect.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;
import com.huawei.nce.ptnuspfault.collect.bean.NeInfoBean;
import com.huawei.nce.ptnuspfault.collect.exception.ScriptExecuteException;

import java.io.IOException;
import java.util.Map;

/**
 * 一键收集服务类
 *
 */
public final class OneButtonCollectSrv {
    /**
     * 日志记录器
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OneButtonCollectSrv.class);

    /**
     * Only exactly 200 counts as success; any other status, including other 2xx codes such as 204,
     * is treated as a failure.
     */
    private static final int HTTP_STATUS_OK = 200;

    private static final String DOWNLOAD_COMMAND_COLLECT_FILE_URL =
            "/rest/uniconnectorhwtransservice/v1/collected-result/actions/download";

    private static final String GET_CONNECTOR_INFO_URL_MANAGER =
            "/rest/unicollectmanagerservice/v3/connectors/info";

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private OneButtonCollectSrv() {
    }

    /**
     * @param neInfo neInfo
     * @param filePath filePath
     * @return 请求connector收集一键式收集脚本的结果
     */
    public static ConnectorHttpResponse getFileContent(NeInfoBean neInfo, String filePath) {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.putHttpContextHeader("xx-local-forward", "true");
        restfulParametes.put("filePath", filePath);
        restfulParametes.put("neUuid", neInfo.getUuid());
        // Building the options triggers the manager lookup, so a failed connector lookup throws
        // here, before the download request is sent.
        RestfulOptions restfulOptions = createRestfulOptions(neInfo);
        RestfulResponse restfulResponse = RestfulUtil.getResponse(DOWNLOAD_COMMAND_COLLECT_FILE_URL, restfulParametes,
                restfulOptions, "get");
        // A non-200 status is logged together with the response body so the connector's own error
        // text is kept before the generic error code replaces it.
        if (restfulResponse.getStatus() != HTTP_STATUS_OK) {
            LOGGER.error("http connect to hwTran service failed, get resp status:{}, with resp msg:{}",
                    restfulResponse.getStatus(), restfulResponse.getResponseContent());
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_RESTFUL_ERR);
        }
        try {
            // The parsed response is returned as is; any status or error field inside
            // ConnectorHttpResponse is left for the caller to check.
            ConnectorHttpResponse fileContentResponse = JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                    ConnectorHttpResponse.class);
            return fileContentResponse;
        } catch (IOException e) {
            LOGGER.error("parse ResponseContent error", e);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_RESTFUL_ERR);
        }
    }

    private static RestfulOptions createRestfulOptions(NeInfoBean neInfo) {
        // 100*1024*1024 = 104,857,600 bytes, which fits in an int. The timeout is 300*1000 =
        // 300,000 ms, or five minutes, to allow for large files.
        final int maxLimit = 100*1024*1024;
        final int timeOut = 300 * 1000;
        RestfulOptions restfulOptions = new RestfulOptions();
        // The download host is the connector registered for the MML protocol, taken from the map
        // returned by the manager.
        restfulOptions.setHost(getNeConnectorIp(neInfo, EnumProtocol.MML));
        restfulOptions.setRestTimeout(timeOut); // 单位ms
        restfulOptions.setOption("maxBodySize", maxLimit);// 设置最大字节数，最大100M
        return restfulOptions;
    }

    /**
     * 获取该网元的connectorIp
     *
     * @param neInfo neInfo
     * @param protocol protocol
     * @return 返回网元对应的协议ip
     */
    public static String getNeConnectorIp(NeInfoBean neInfo, EnumProtocol protocol) {
        String neIp = neInfo.getIp();
        String neGroupId = neInfo.getGroupId();
        // The map is keyed by protocol enum name, so EnumProtocol.MML looks up the key "MML" and
        // returns that connector's address.
        Map<String, String> protocolConnectorMap = queryConnectorIps(neGroupId, neIp);
        return protocolConnectorMap.get(protocol.name());
    }

    private static Map<String, String> queryConnectorIps(String neGroupId, String neIp) {
        LOGGER.info("sending http request to manager to get connector info, with neIp:{}, neGroupId:{}",
                neIp, neGroupId);
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.put("neGroupId", neGroupId);
        restfulParametes.put("neIp", neIp);
        // No RestfulOptions are passed, unlike the download call, so no host, timeout or body-size
        // limit is set for this request.
        RestfulResponse restfulResponse = RestfulUtil.getResponse(GET_CONNECTOR_INFO_URL_MANAGER, restfulParametes,
                null, "get");
        if (restfulResponse.getStatus() != HTTP_STATUS_OK) {
            LOGGER.error("http connect to connector service failed, get resp code:{}, with resp msg:{}",
                    restfulResponse.getStatus(), restfulResponse.getResponseContent());
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_RESTFUL_ERR);
        }
        try {
            // The anonymous TypeReference keeps the generic type, so Jackson builds a Map<String,
            // String>; the body must be a flat JSON object whose values are strings.
            final Map<String, String> protocolConnectorMap = JsonUtil.unMarshal(restfulResponse.getResponseContent(),
                    new TypeReference<Map<String, String>>() {
                    });
            return protocolConnectorMap;
        } catch (IOException e) {
            LOGGER.error("parse ResponseContent error", e);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_RESTFUL_ERR);
        }
    }
}
