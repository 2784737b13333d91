/*
 * Calls the connector REST services. Each public method picks a URL for the protocol, fills in the
 * connection id where needed, and hands body and HTTP method to getRestResponse. A static
 * initializer fills four URL maps, keyed by protocol name, for every EnumProtocol value; they are
 * only read afterwards. getRestResponse sets JSON headers, host, timeout and body-size options,
 * and rejects any status other than 200 with ConnectorServiceException. Otherwise it unmarshals
 * the body into ConnectorHttpResponse.
 */
package com.huawei.nce.collector.common.connector.util;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.connector.model.ConnectorNeInfo;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

public final class ConnectorConnectionUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConnectorConnectionUtil.class);

    /**
     * Each of the four maps holds one URL per protocol name; all but the create map contain a
     * {connectionId} placeholder.
     */
    private static final Map<String, String> CREATE_CONNECTION_URL = new HashMap<>();

    private static final Map<String, String> CLOSE_CONNECTION_URL = new HashMap<>();

    private static final Map<String, String> SEND_COMMAND_URL = new HashMap<>();

    private static final Map<String, String> SEND_ASYNC_COMMAND_URL = new HashMap<>();

    // http请求成功标识
    private static final int HTTP_STATUS_OK = 200;

    // RestfulOptions 设置最大请求body
    private static final int RESTFUL_BODY_SIZE = 100 * 1024 * 1024;

    // 连接器采集超时时间
    private static final int RESTFUL_TIME_OUT = 300000;

    static {
        // 这些协议统一映射到 HWTrans 连接器服务
        String[] hwTransProtocols = {
            EnumProtocol.HFCP.name(),
            EnumProtocol.HFTP.name(),
            EnumProtocol.MML.name(),
            EnumProtocol.QX.name(),
            EnumProtocol.SSH.name(),
            EnumProtocol.EQX.name(),
            EnumProtocol.SFTP.name(),
            EnumProtocol.NETCONF.name(),
            EnumProtocol.TELNET.name()
        };

        final String restPrefix = "/rest/";

        // The nine listed protocols share one service, so each resolves to
        // uniconnectorhwtransservice; any other protocol uses its own lowercased name.
        Set<String> hwTransProtocolSet = new HashSet<>(Arrays.asList(hwTransProtocols));
        for (EnumProtocol protocol : EnumProtocol.values()) {
            final String protocolName = protocol.name();
            String protocolNameInService = hwTransProtocolSet.contains(protocolName) ? "HWTrans" : protocolName;
            String serviceName = "uniconnector" + protocolNameInService.toLowerCase(Locale.ENGLISH) + "service";

            CREATE_CONNECTION_URL.put(protocol.name(), restPrefix + serviceName + "/v1/connection");
            SEND_COMMAND_URL.put(protocol.name(), restPrefix + serviceName + "/v1/connection/{connectionId}/commands");
            SEND_ASYNC_COMMAND_URL.put(protocol.name(),
                restPrefix + serviceName + "/v1/connection/{connectionId}/asyncCommands");
            CLOSE_CONNECTION_URL.put(protocol.name(), restPrefix + serviceName + "/v1/connection/{connectionId}");
        }
    }

    /**
     * Holds static methods only, so no instance is needed.
     */
    private ConnectorConnectionUtil() {
    }

    /**
     * Marshals neInfo to JSON as the body; the protocol argument, not neInfo's own protocol field,
     * chooses the service URL.
     */
    public static ConnectorHttpResponse createConnection(String connectorIp, ConnectorNeInfo neInfo,
        EnumProtocol protocol) throws IOException, ConnectorServiceException {

        String url = getCreateConnectionUrl(protocol);
        String rawData = JsonUtil.marshal(neInfo);
        return getRestResponse(url, connectorIp, rawData, "post");
    }

    /**
     * Sends a delete with no body. Example: connection id abc with SSH gives
     * /rest/uniconnectorhwtransservice/v1/connection/abc.
     */
    public static ConnectorHttpResponse closeConnection(String connectorIp, String connectionId,
        EnumProtocol protocol)
        throws IOException, ConnectorServiceException {

        String url = getCloseConnectionUrl(protocol, connectionId);
        return getRestResponse(url, connectorIp, null, "delete");
    }

    /**
     * Posts the command string unchanged as the raw body to the connection's commands URL.
     */
    public static ConnectorHttpResponse sendCommand(String connectorIp,
        String command,
        EnumProtocol protocol,
        String connectionId)
        throws ConnectorServiceException, IOException {
        String url = getSendCommandUrl(protocol, connectionId);
        return getRestResponse(url, connectorIp, command, "post");
    }

    /**
     * Posts the commands string unchanged to the connection's asyncCommands URL.
     */
    public static ConnectorHttpResponse sendAsyncCommands(@NotNull String connectorIp, @NotNull String commands,
        @NotNull EnumProtocol protocol, @NotNull String connectionId)
        throws ConnectorServiceException, IOException {
        String url = getSendAsyncCommandUrl(protocol, connectionId);
        return getRestResponse(url, connectorIp, commands, "post");
    }

    /**
     * Targets the given host. method is passed as given, e.g. post or delete, and body is null for
     * a close.
     */
    public static ConnectorHttpResponse getRestResponse(String url, String ip, String body, String method)
        throws ConnectorServiceException, IOException {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json");
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.putHttpContextHeader("xx-local-forward", "true");
        restfulParametes.setRawData(body);

        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setHost(ip);
        restfulOptions.setRestTimeout(RESTFUL_TIME_OUT);
        // Allows bodies up to 100*1024*1024 = 104,857,600 bytes.
        restfulOptions.setOption("maxBodySize", RESTFUL_BODY_SIZE);

        RestfulResponse resp = RestfulUtil.getResponse(url, restfulParametes, restfulOptions, method);

        // Only exactly 200 passes; any other code, even another 2xx, is logged with its body and
        // raised as ConnectorServiceException.
        if (resp.getStatus() != HTTP_STATUS_OK) {
            LOGGER.error("http connect to connector service failed, get resp:{}, with resp msg:{}", resp.getStatus(),
                resp.getResponseContent());
            throw new ConnectorServiceException("restful call to connector failed");
        }

        // The HTTP check says nothing about the body's own status and error fields; callers read
        // those from the returned bean.
        return JsonUtil.unMarshal(resp.getResponseContent(), ConnectorHttpResponse.class);
    }

    private static String getCreateConnectionUrl(EnumProtocol protocol) {
        // Returns null instead of throwing if the protocol name has no entry; a null protocol
        // throws NullPointerException at name().
        return CREATE_CONNECTION_URL.get(protocol.name());
    }

    private static String getCloseConnectionUrl(EnumProtocol protocol, String connectionId)
        throws ConnectorServiceException {
        if (!CLOSE_CONNECTION_URL.containsKey(protocol.name())) {
            LOGGER.error("No close connection url defined for protocol:{}", protocol.name());
            throw new ConnectorServiceException("close connection url not found with protocol.");
        }

        // String.replace throws NullPointerException for a null connectionId.
        return CLOSE_CONNECTION_URL.get(protocol.name()).replace("{connectionId}", connectionId);
    }

    private static String getSendCommandUrl(EnumProtocol protocol, String connectionId)
        throws ConnectorServiceException {
        if (!SEND_COMMAND_URL.containsKey(protocol.name())) {
            LOGGER.error("No send command url defined for protocol:{}", protocol.name());
            throw new ConnectorServiceException("send command url not found with protocol.");
        }

        return SEND_COMMAND_URL.get(protocol.name()).replace("{connectionId}", connectionId);
    }

    private static String getSendAsyncCommandUrl(EnumProtocol protocol, String connectionId) {

        // Has no containsKey check, so a protocol with no entry would throw NullPointerException
        // at replace.
        return SEND_ASYNC_COMMAND_URL.get(protocol.name()).replace("{connectionId}", connectionId);
    }
}
