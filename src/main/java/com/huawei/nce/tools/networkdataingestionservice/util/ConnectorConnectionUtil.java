/*
 * Builds connector REST paths for every protocol once, when the class loads, and then sends JSON
 * requests to a connector host to create a connection, send a command on it, or close it. Each
 * public method looks up its path in one of three static maps, fills in the connection id where
 * the path needs one, and passes the path, body and HTTP method name to getRestResponse.
 * getRestResponse sets the headers, host, timeout and body limit, and sends the request through
 * getResponse and getRawResponse. It turns any status other than 200 into a
 * ConnectorServiceException and otherwise parses the body as a ConnectorHttpResponse. The maps are
 * written only in the static initializer and are only read after that.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.baize.web.https.bsp.RestfulSendUtils;
import com.huawei.baize.web.https.bsp.bean.RequestParametes;
import com.huawei.baize.web.https.bsp.bean.RestfulType;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.env.SysEnvironment;
import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.tools.networkdataingestionservice.model.EnumProtocol;
import com.huawei.nce.tools.networkdataingestionservice.model.connector.ConnectorHttpResponse;
import com.huawei.nce.tools.networkdataingestionservice.model.connector.ConnectorNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds URLs for connector services and sends create, command and close requests to a given host.
 */
public final class ConnectorConnectionUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(ConnectorConnectionUtil.class);

    /**
     * Keyed by EnumProtocol.name(). For SSH the value is
     * "/rest/uniconnectorhwtransservice/v1/connection", because "HWTrans" lower-cased is
     * "hwtrans".
     */
    private static final Map<String, String> CREATE_CONNECTION_URL = new HashMap<>();

    /**
     * Values end in "/{connectionId}", a placeholder that getCloseConnectionUrl replaces.
     */
    private static final Map<String, String> CLOSE_CONNECTION_URL = new HashMap<>();

    /**
     * Values end in "/{connectionId}/commands", a placeholder that getSendCommandUrl replaces.
     */
    private static final Map<String, String> SEND_COMMAND_URL = new HashMap<>();

    /**
     * getRestResponse accepts only this status and parses the body only in this case.
     */
    private static final int HTTP_STATUS_OK = 200;

    /**
     * Response body limit is 100 * 1024 * 1024 = 104857600 bytes.
     */
    private static final int RESTFUL_BODY_SIZE = 100 * 1024 * 1024;

    /**
     * 2 * 60 * 1000 = 120000.
     */
    private static final int RESTFUL_TIME_OUT = 2 * 60 * 1000;

    private static final String REST_PREFIX = "/rest/";

    static {
        // Protocols listed here share one service. For example, SSH maps to
        // "/rest/uniconnectorhwtransservice/v1/connection". Any other protocol uses its own
        // lower-cased name in the service path.
        String[] hwTransProtocols = new String[] {EnumProtocol.HFCP.name(), EnumProtocol.HFTP.name(),
                EnumProtocol.MML.name(), EnumProtocol.QX.name(), EnumProtocol.SSH.name(), EnumProtocol.EQX.name(),
                EnumProtocol.SFTP.name(), EnumProtocol.NETCONF.name(), EnumProtocol.TELNET.name()};
        Set<String> hwTransProtocolSet = new HashSet<>(Arrays.asList(hwTransProtocols));
        // Every EnumProtocol constant gets an entry in all three maps.
        for (EnumProtocol protocol : EnumProtocol.values()) {
            String protocolName = protocol.name();
            // A constant outside the set keeps its own name, which is then lower-cased into the
            // service name.
            String protocolNameInService = hwTransProtocolSet.contains(protocolName) ? "HWTrans" : protocolName;
            // Locale.ENGLISH keeps lower-casing independent of the default locale.
            String serviceName = "uniconnector" + protocolNameInService.toLowerCase(Locale.ENGLISH) + "service";
            CREATE_CONNECTION_URL.put(protocol.name(), REST_PREFIX + serviceName + "/v1/connection");
            SEND_COMMAND_URL.put(protocol.name(), REST_PREFIX + serviceName + "/v1/connection/{connectionId}/commands");
            CLOSE_CONNECTION_URL.put(protocol.name(), REST_PREFIX + serviceName + "/v1/connection/{connectionId}");
        }
    }

    private ConnectorConnectionUtil() {
    }

    /**
     * JsonUtil.marshal turns neInfo into the JSON body, which is sent with POST to the create
     * path.
     */
    public static ConnectorHttpResponse createConnection(String connectorIp, ConnectorNeInfo neInfo, EnumProtocol protocol)
            throws IOException, ConnectorServiceException {
        String url = getCreateConnectionUrl(protocol);
        String rawData = JsonUtil.marshal(neInfo);
        return getRestResponse(url, connectorIp, rawData, "post");
    }

    /**
     * The connection id is placed into the path, not into the body.
     */
    public static ConnectorHttpResponse closeConnection(String connectorIp, String connectionId, EnumProtocol protocol) throws IOException, ConnectorServiceException {
        String url = getCloseConnectionUrl(protocol, connectionId);
        // A close request sends no body.
        return getRestResponse(url, connectorIp, null, "delete");
    }

    /**
     * The command string goes out as the body exactly as given, while the Content-Type header
     * still says application/json.
     */
    public static ConnectorHttpResponse sendCommand(String connectorIp, String command, EnumProtocol protocol, String connectionId) throws ConnectorServiceException, IOException {
        String url = getSendCommandUrl(protocol, connectionId);
        return getRestResponse(url, connectorIp, command, "post");
    }


    /**
     * method is a lower-case name such as "post" or "delete". getRawResponse upper-cases it to
     * pick the RestfulType.
     */
    private static ConnectorHttpResponse getRestResponse(String url, String ip, String body, String method)
            throws ConnectorServiceException, IOException {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json");
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.putHttpContextHeader("xx-local-forward", "true");
        restfulParametes.setRawData(body);
        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setHost(ip);
        restfulOptions.setRestTimeout(RESTFUL_TIME_OUT);
        // Sets the "maxBodySize" option on the client to the 100 MiB limit.
        restfulOptions.setOption("maxBodySize", RESTFUL_BODY_SIZE);
        RestfulResponse resp = getResponse(url, restfulParametes, restfulOptions, method);
        // Any status other than 200 is treated as failure, including other 2xx codes.
        if (resp.getStatus() != HTTP_STATUS_OK) {
            LOGGER.error("http connect to connector service failed, get resp:{}, with resp msg:{}",
                    resp.getStatus(), resp.getResponseContent());
            throw new ConnectorServiceException("restful call to connector failed");
        }
        return JsonUtil.unMarshal(resp.getResponseContent(), ConnectorHttpResponse.class);
    }

    /**
     * A ServiceException is logged and not rethrown. The caller then checks the status of the
     * freshly constructed response.
     */
    private static RestfulResponse getResponse(String url, RestfulParametes restParams, RestfulOptions opt, String methodName) {
        // This empty response is returned unchanged when the send throws a ServiceException.
        RestfulResponse rsp = new RestfulResponse();
        try {
            rsp = getRawResponse(url, restParams, opt, methodName);
        } catch (ServiceException e) {
            // Logs whether the SIA auth client is enabled, together with the method that failed.
            LOGGER.error("[sia collect][sia switch:{}][agent call methodName error:{}]", SysEnvironment.isEnableSIAAuthClient(),methodName);
            LOGGER.error("Sync Rest catch exception: {}", e.getMessage());
        }
        return rsp;
    }
    private static RestfulResponse getRawResponse(String url, RestfulParametes restParams, RestfulOptions opt, String methodName)
            throws ServiceException {
        // A null parameter object is replaced by an empty one. getRestResponse always passes a
        // non-null one.
        RestfulParametes restParametes = restParams == null ? new RestfulParametes() : restParams;
        // A Content-Type already set by the caller is kept. The UTF-8 default applies only when
        // none is present.
        if (!restParametes.getHeaderMap().containsKey("Content-Type")) {
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        }
        // "post" becomes RestfulType.valueOf("POST"). A name with no matching constant makes
        // valueOf throw IllegalArgumentException, and getResponse does not catch that exception.
        return RestfulSendUtils.syncSend(restParametes, RequestParametes.builder()
                .method(RestfulType.valueOf(methodName.toUpperCase(Locale.ENGLISH)))
                .restfulOptions(opt).url(url).build());
    }
    /**
     * The static block gives every EnumProtocol constant an entry, so this lookup finds a path for
     * any non-null protocol. A null protocol throws NullPointerException at name().
     */
    private static String getCreateConnectionUrl(EnumProtocol protocol) {
        return CREATE_CONNECTION_URL.get(protocol.name());
    }

    /**
     * For SSH with the id "abc", this returns
     * "/rest/uniconnectorhwtransservice/v1/connection/abc".
     */
    private static String getCloseConnectionUrl(EnumProtocol protocol, String connectionId) throws ConnectorServiceException {
        // Logs the protocol and throws ConnectorServiceException instead of returning a null path.
        if (!CLOSE_CONNECTION_URL.containsKey(protocol.name())){
            LOGGER.error("No close connection url defined for protocol:{}", protocol.name());
            throw new ConnectorServiceException("close connection url not found with protocol.");        
        }
        // connectionId is substituted literally, without URL encoding.
        return CLOSE_CONNECTION_URL.get(protocol.name()).replace("{connectionId}", connectionId);
    }


    /**
     * For SSH with the id "abc", this returns
     * "/rest/uniconnectorhwtransservice/v1/connection/abc/commands".
     */
    private static String getSendCommandUrl(EnumProtocol protocol, String connectionId) throws ConnectorServiceException {
        if (!SEND_COMMAND_URL.containsKey(protocol.name())){
            LOGGER.error("No send command url defined for protocol:{}", protocol.name());
            throw new ConnectorServiceException("send command url not found with protocol.");
        }
        // String.replace changes every occurrence of the placeholder. A null connectionId makes it
        // throw NullPointerException.
        return SEND_COMMAND_URL.get(protocol.name()).replace("{connectionId}", connectionId);
    }

}
