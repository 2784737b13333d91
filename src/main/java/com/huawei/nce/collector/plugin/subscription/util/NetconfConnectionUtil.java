/*
 * Thin REST client for a NETCONF connector service. It creates a connection, posts commands to it
 * and deletes it, each as one HTTP call to the host given as connectorIp. All three calls go
 * through getConnectionResponse, which serialises the parameter object to JSON as the raw body and
 * parses the reply into ConnectionResponse. The send and delete URLs embed the connection id in
 * their path. appendNetconfEditConfig separately wraps a telemetry XML fragment in an edit-config
 * operation.
 */
package com.huawei.nce.collector.plugin.subscription.util;

import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionResponse;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.plugin.subscription.model.CommandParam;
import com.huawei.nce.collector.plugin.subscription.model.ConnectionParam;

import java.io.IOException;
import java.util.Locale;

/**
 * NetconfConnectionUtil
 *
 */
public final class NetconfConnectionUtil {
    private static final String CREATE_CONNECTION_URL = "/rest/uniconnectornetconfservice/v1/connection";

    /**
     * The %s is replaced by the connection id, so id "abc" gives
     * /rest/uniconnectornetconfservice/v1/connection/abc/commands.
     */
    private static final String SEND_COMMAND_URL = "/rest/uniconnectornetconfservice/v1/connection/%s/commands";

    private static final String DELETE_CONNECTION_URL = "/rest/uniconnectornetconfservice/v1/connection/%s";

    /** edit config xml */
    private static final String EDIT_CONFIG_XML = "<edit-config> "
            + "<target> <running/> </target> "
            + "<default-operation>merge</default-operation>"
            + "<error-option>rollback-on-error</error-option>"
            + "%s"
            + "</edit-config>";

    private NetconfConnectionUtil() {
    }

    /**
     * create connection.
     *
     * @param connectorIp     connectorIp
     * @param connectionParam connectionParam
     * @return global connection id
     */
    public static ConnectionResponse createConnection(String connectorIp, ConnectionParam connectionParam)
            throws IOException {
        // Creation posts to the collection URL, which has no id in it.
        return getConnectionResponse(connectorIp, CREATE_CONNECTION_URL, "post", connectionParam);
    }

    private static ConnectionResponse getConnectionResponse(
            String connectorIp, String url, String method, Object connectionParam) throws IOException {
        // The parameter object becomes the raw JSON body; deleteConnection passes null here.
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.setRawData(JacksonUtils.marshal(connectionParam));
        RestfulOptions restfulOptions = new RestfulOptions();
        // Only the target host is set, so the remaining request options keep the RestfulOptions
        // defaults.
        restfulOptions.setHost(connectorIp);
        // The method is passed as the lowercase text "post" or "delete" and the reply is bound to
        // ConnectionResponse.
        return RestfulUtil.getResponseObject(url, restfulParametes, restfulOptions,
                method, ConnectionResponse.class);
    }

    /**
     * send command.
     *
     * @param connectionId global connection id
     * @param connectorIp  connectorIp
     * @param commandParam commandParam
     * @return command result
     */
    public static ConnectionResponse sendCommand(String connectionId, String connectorIp, CommandParam commandParam)
            throws IOException {
        // Locale.ENGLISH keeps the formatting of the path independent of the default locale.
        return getConnectionResponse(connectorIp,
                String.format(Locale.ENGLISH, SEND_COMMAND_URL, connectionId), "post", commandParam);
    }

    /**
     * delete connection.
     *
     * @param connectorIp  connectorIp
     * @param connectionId connectionId
     * @return delete result
     */
    public static ConnectionResponse deleteConnection(String connectorIp, String connectionId) throws IOException {
        return getConnectionResponse(connectorIp,
                String.format(Locale.ENGLISH, DELETE_CONNECTION_URL, connectionId), "delete", null);
    }

    /**
     * append netconf xml to telemetry command
     *
     * @param telemetryCommand telemetry command
     * @return nc xml
     */
    public static String appendNetconfEditConfig(String telemetryCommand) {
        // Inserts the fragment verbatim, without escaping, after error-option. It applies to the
        // running datastore with merge as the default operation and rollback on any error, so an
        // XML fragment of "<config>…</config>" becomes the edit body.
        return String.format(Locale.ENGLISH, EDIT_CONFIG_XML, telemetryCommand);
    }
}
