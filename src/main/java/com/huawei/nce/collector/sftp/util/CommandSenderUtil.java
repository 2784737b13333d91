/*
 * Sends commands over a connection already registered in ConnectionCache and returns the
 * connector's reply. sendCmd and sendFTP look up the cached connector for a network element,
 * serialize the command to JSON through marshalCmdParam, and pass it to sendCommand. sendCommand
 * polls the connector, waiting while it reports COLLECTING and retrying on exceptions or FAIL. The
 * cache entry must already exist, which ConnectionUtil.createConnection ensures after a successful
 * connect.
 */
package com.huawei.nce.collector.sftp.util;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.connector.util.ConnectorConnectionUtil;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.sftp.cache.ConnectionCache;
import com.huawei.nce.collector.sftp.entity.CmdConfig;
import com.huawei.nce.collector.sftp.entity.CmdSendParam;
import com.huawei.nce.collector.sftp.entity.ConnectorEntity;
import com.huawei.nce.collector.sftp.entity.ConnectorSupportProtocol;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public final class CommandSenderUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommandSenderUtil.class);
    // 向connector发送命令时的重试次数
    private static final int SEND_COMMAND_RETRY_TIMES_MAX = 3;

    /**
     * Cap on total attempts in sendCommand; with a one-second wait after each COLLECTING reply,
     * polling can run for about 300 seconds.
     */
    private static final int COLLECTING_RETRY_TIMES_MAX = 300;

    private static final int RETRY_INTERVAL_ONE_SECONDS = 1;

    /**
     * Written into the CmdConfig of every marshaled command.
     */
    private static final long TIME_OUT = 1000L;

    /**
     * Together with the FAIL code, this message ends sendCommand's retries at once.
     */
    private static final String RECEIVE_MSG_TIMEOUT = "Receive message timeout";

    private CommandSenderUtil() {
    }

    /**
     * 向网元发送命令
     */
    public static ConnectorHttpResponse sendCmd(String cmd, String neUuid) {
        // SshClient需要cmd封装成json格式
        ConnectorEntity connector = ConnectionCache.getConnectorIdMap().get(neUuid);
        // The command goes out with the protocol the connection was created with; the cached entry
        // for neUuid must exist.
        return sendCommand(connector.getConnectorIp(), marshalCmdParam(cmd, StringUtils.EMPTY,
                connector.getProtocol()), connector.getProtocol(), connector.getConnectionId());
    }

    /**
     * Transfers over the cached connection with a file protocol derived from its connect protocol:
     * SSH connections use SFTP and any other protocol uses HFTP.
     */
    public static ConnectorHttpResponse sendFTP(String cmd, String neUuid) {
        ConnectorHttpResponse connectorHttpResponse;
        ConnectorEntity connector = ConnectionCache.getConnectorIdMap().get(neUuid);
        if (connector.getProtocol() == EnumProtocol.SSH) {
            connectorHttpResponse = sendCommand(connector.getConnectorIp(), marshalCmdParam(cmd, StringUtils.EMPTY,
                    EnumProtocol.SFTP), EnumProtocol.SFTP, connector.getConnectionId());
        } else {
            connectorHttpResponse = sendCommand(connector.getConnectorIp(), marshalCmdParam(cmd, StringUtils.EMPTY,
                    EnumProtocol.HFTP), EnumProtocol.HFTP, connector.getConnectionId());
            // For HFTP the connector returns the temporary file location as the result, so it is
            // copied into tempFilePath for callers.
            connectorHttpResponse.setTempFilePath(connectorHttpResponse.getResult());
        }
        return connectorHttpResponse;
    }

    /**
     * 向网元发送命令
     */
    private static ConnectorHttpResponse sendCommand(String connectorIp, String cmd,
        EnumProtocol protocol, String connectionId) {
        LOGGER.info("send command to connector");
        // Default failure reply, returned unchanged if every attempt throws before any response
        // arrives.
        ConnectorHttpResponse connectorResp = new ConnectorHttpResponse();
        connectorResp.setStatus(false);
        connectorResp.setErrorMsg("collecting failed");
        int retryTimes = 0;
        int noRespRetryTimes = 0;
        // 重试循环向connector发送指令
        // retryTimes:用于重试等待送入采集中的轮询请求
        // noRespRetryTimes:用于connector无响应的重试
        while (retryTimes++ < COLLECTING_RETRY_TIMES_MAX && noRespRetryTimes < SEND_COMMAND_RETRY_TIMES_MAX) {
            try {
                connectorResp = ConnectorConnectionUtil.sendCommand(connectorIp, cmd, protocol, connectionId);
            } catch (ConnectorServiceException | IOException e) {
                // An exception counts toward the failure limit and retries immediately, keeping
                // the previous response value.
                ++noRespRetryTimes;
                LOGGER.error("send command to connector with error, retry {} times...", noRespRetryTimes, e);
                continue;
            }

            // Any successful reply ends polling and is returned as is.
            if (connectorResp.isStatus()) {
                LOGGER.info("send command succeeded");
                break;
            }

            String errorCode = connectorResp.getErrorCode();
            // COLLECTING means the connector is still busy, so the same command is re-sent after
            // one second without counting as a failure.
            if (String.valueOf(EnumConnectorErrorCode.COLLECTING.getCode()).equals(errorCode)) {
                waitSomeSeconds(RETRY_INTERVAL_ONE_SECONDS);
                LOGGER.info("send command to connector resp 'COLLECTING', retry {} times", retryTimes);
            } else if (String.valueOf(EnumConnectorErrorCode.FAIL.getCode()).equals(errorCode)) {
                // Error codes other than COLLECTING and FAIL are retried immediately and count
                // only toward the 300-attempt cap.
                ++noRespRetryTimes;
                LOGGER.error("send command failed, with msg:{}, code:{}, tryTimes:{}", connectorResp.getErrorMsg(), errorCode,
                        noRespRetryTimes);
                if (StringUtils.equals(connectorResp.getErrorMsg(), RECEIVE_MSG_TIMEOUT)) {
                    // Setting the counter to its limit makes the loop condition false, so a
                    // receive timeout returns the reply without further retries.
                    noRespRetryTimes = SEND_COMMAND_RETRY_TIMES_MAX;
                    LOGGER.error("receive msg timeout, return directly with msg:{}, code:{}", connectorResp.getErrorMsg(),
                            errorCode);
                }
            }
        }

        // After the retries run out, this is the last reply received, or the default failure
        // reply.
        return connectorResp;
    }

    /**
     * An interruption is only logged, and the wait ends early.
     */
    private static void waitSomeSeconds(int waitTime) {
        try {
            TimeUnit.SECONDS.sleep(waitTime);
        } catch (InterruptedException e) {
            LOGGER.error("retry sending command waiting with error:", e);
        }
    }

    /**
     * Returns an empty string if JSON serialization fails, and that empty string is then sent as
     * the command.
     */
    private static String marshalCmdParam(String command, String extData, EnumProtocol protocol) {
        CmdSendParam cmdSendParam = new CmdSendParam();
        cmdSendParam.setCommand(command);
        // extData is only set when non-empty; both callers pass an empty string, so it stays
        // unset.
        if (StringUtils.isNotEmpty(extData)) {
            cmdSendParam.setExtData(extData);
        }
        CmdConfig cmdConfig = new CmdConfig();
        cmdConfig.setTimeOut(TIME_OUT);
        cmdSendParam.setCmdConfig(cmdConfig);
        if (protocol != null) {
            // Maps by constant name, so the protocol must have a same-named ProtocolEnum constant,
            // otherwise valueOf throws IllegalArgumentException.
            cmdSendParam.setProtocol(ConnectorSupportProtocol.ProtocolEnum.valueOf(protocol.name()));
        }

        String marshaledParam = "";
        try {
            marshaledParam = JsonUtil.marshal(cmdSendParam);
        } catch (IOException e) {
            LOGGER.error("io exception", e);
        }
        return marshaledParam;
    }
}
