/*
 * Opens and closes connector connections for a network element and tracks them in ConnectionCache
 * by the element's UUID. createConnection uses the first configured protocol and the connector
 * address mapped to that protocol's name. It retries transient failures and caches a
 * ConnectorEntity on success, and CommandSenderUtil reads that entry. closeConnection closes only
 * connections found in the cache and removes the entry once the close succeeds.
 */
package com.huawei.nce.collector.sftp.util;

import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.connector.model.ConnectorNeInfo;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.connector.util.ConnectorConnectionUtil;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.request.NeInfo;
import com.huawei.nce.collector.request.NeProtocolConfig;
import com.huawei.nce.collector.sftp.cache.ConnectionCache;
import com.huawei.nce.collector.sftp.entity.ConnectorEntity;

import java.io.IOException;

public final class ConnectionUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConnectionUtil.class);

    private static final int CREATE_CONNECTION_RETRY_TIMES_MAX = 5;

    private static final int CLOSE_CONNECTION_RETRY_TIMES_MAX = 3;

    private ConnectionUtil() {
    }

    /**
     * Returns a response with status false, without contacting any connector, when base info is
     * missing or no protocol is configured.
     */
    public static ConnectorHttpResponse createConnection(NeInfo neInfo) {
        ConnectorHttpResponse connectorResp = new ConnectorHttpResponse();
        connectorResp.setStatus(false);
        if (neInfo.getBaseInfo() == null || neInfo.getProtocols().isEmpty()) {
            LOGGER.error("Connect param is empty.");
            return connectorResp;
        }

        // Only the first configured protocol is used; its name also picks the connector IP from
        // the connectors map.
        String protocol = neInfo.getProtocols().get(0).getType().name();
        String connectorIp = neInfo.getConnectors().get(protocol);
        String neIp = neInfo.getBaseInfo().getIp();
        ConnectorNeInfo connectorNeInfo = new ConnectorNeInfo(neInfo.getBaseInfo(), EnumProtocol.valueOf(protocol));
        connectorNeInfo.setCommuParamScene(EnumCommuParamScene.COMMON);
        int retryTimes = 0;
        // The do-while checks retryTimes++ < 5 after each attempt, so up to six attempts run
        // (retryTimes 0 through 5).
        do {
            try {
                connectorResp = ConnectorConnectionUtil.createConnection(connectorIp, connectorNeInfo,
                        EnumProtocol.valueOf(protocol));
            } catch (IOException | ConnectorServiceException e) {
                LOGGER.error("connector:{} connecting ne:{} with error. retry {} times...", connectorIp, neIp, retryTimes,
                        e);
                // In a do-while, continue jumps to the loop condition, so exceptions also use up
                // attempts.
                continue;
            }

            // The error code is parsed as an integer even on success, before the status is
            // checked.
            int errorCode = Integer.parseInt(connectorResp.getErrorCode());
            String message = connectorResp.getErrorMsg();

            if (connectorResp.isStatus()) {
                // On success the connection is cached under the element's UUID, with the connector
                // IP, protocol and response result, for later command sends.
                ConnectionCache.getConnectorIdMap().put(neInfo.getBaseInfo().getUuid(),
                        new ConnectorEntity(neInfo.getBaseInfo().getUuid(), connectorIp, EnumProtocol.valueOf(protocol),
                                connectorResp.getResult()));
                return connectorResp;
            } else if (errorCode == EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode()) {
                LOGGER.error("connector:{} connecting ne:{} with error. Connect param is empty. message:{}", connectorIp,
                        neIp, message);
                return connectorResp;
            } else if (errorCode == EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR.getCode()) {
                LOGGER.error("connector:{} connecting ne:{} with error. Username or password is wrong. message:{}", connectorIp,
                        neIp, message);
                return connectorResp;
            } else {
                // Any other error code falls through to the next attempt with no delay.
                LOGGER.error("connector:{} connecting ne:{} with error. message:{}", connectorIp, neIp, message);
            }
        } while (retryTimes++ < CREATE_CONNECTION_RETRY_TIMES_MAX);

        // Reached only after all six attempts fail; returns the last response or the initial
        // failure response.
        return connectorResp;
    }

    public static void closeConnection(NeInfo neInfo) {
        if (neInfo.getBaseInfo() == null || neInfo.getProtocols().isEmpty()) {
            LOGGER.warn("Closing connection failed.Connect param is empty.");
            return;
        }

        // Without a cached entity there is no connection ID to close, so the method returns
        // quietly.
        ConnectorEntity entity = ConnectionCache.getConnectorIdMap().get(neInfo.getBaseInfo().getUuid());
        if (entity == null) {
            return;
        }

        EnumProtocol protocol = EnumProtocol.valueOf(neInfo.getProtocols().get(0).getType().name());
        String connectorIp = neInfo.getConnectors().get(protocol.name());
        String connectionId = entity.getConnectionId();
        int retryTimes = 0;
        // The pre-increment test ++retryTimes < 3 allows exactly three attempts.
        do {
            try {
                ConnectorConnectionUtil.closeConnection(connectorIp, connectionId, protocol);
                // The cache entry is removed only after the close call succeeds; after three
                // failures it stays cached.
                ConnectionCache.getConnectorIdMap().remove(neInfo.getBaseInfo().getUuid());
                return;
            } catch (IOException | ConnectorServiceException e) {
                LOGGER.error("Closing connection failed. retry {} times...", retryTimes, e);
            }
        } while (++retryTimes < CLOSE_CONNECTION_RETRY_TIMES_MAX);
    }
}
