/*
 * Wraps the connector calls for opening a device connection, sending commands over it and closing
 * it, adding retries and turning failed responses into exceptions. createConnection returns the
 * connection id that sendCommandToConnector and closeConnection take back. Before sending,
 * sendCommandToConnector wraps each command together with its protocol into JSON. It then loops on
 * the connector's reply and pauses one second only when the reply code is COLLECTING.
 * CONNECTION_CREATE_FAIL_ERROR_CODES is filled once during class initialisation and only read
 * afterwards.
 */
package com.huawei.nce.collector.plugin.subscription.util;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.connector.model.ConnectorNeInfo;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.connector.util.ConnectorConnectionUtil;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.protocol.exception.ProtocolConnectionException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * connector 通信帮助类
 *
 */
public final class ConnectorOperationHelper {
    /**
     * 发送连接器命令失败重试最大次数
     */
    public static final int COMMAND_RETRY_TIMES_MAX = 3;

    /**
     * 创建连接失败时直接抛出协议连接异常的errorCode
     */
    private static final Set<Integer> CONNECTION_CREATE_FAIL_ERROR_CODES = new HashSet<>();

    /**
     * receiving message from ne time out
     */
    private static final int SEND_SYNC_COMMAND_WAIT_TIMES_MAX = 30;

    private static final int TIMEOUT_TIMES_THRESHOLD = 1;

    /**
     * 发送命令重试间隔（秒）
     */
    private static final int RETRY_INTERVAL_ONE_SECONDS = 1;

    /**
     * 重试计数初始值
     */
    private static final int START_RETRY_TIMES = 10;

    /**
     * Message of the exception thrown when the last send attempt succeeds but carries an empty
     * result.
     */
    private static final String RECEIVE_MSG_TIMEOUT = "Receive message timeout";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConnectorOperationHelper.class);

    static {
        // These codes mean the device connection itself could not be set up, so createConnection
        // reports them as ProtocolConnectionException rather than ConnectorServiceException.
        CONNECTION_CREATE_FAIL_ERROR_CODES.add(EnumConnectorErrorCode.CONNECT_FAIL.getCode());
        CONNECTION_CREATE_FAIL_ERROR_CODES.add(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode());
        CONNECTION_CREATE_FAIL_ERROR_CODES.add(EnumConnectorErrorCode.USERNAME_OR_PWD_ERROR.getCode());
        CONNECTION_CREATE_FAIL_ERROR_CODES.add(EnumConnectorErrorCode.NSERR_SM_ACCOUNTS_DISABLED.getCode());
        CONNECTION_CREATE_FAIL_ERROR_CODES.add(EnumConnectorErrorCode.FINGERPRINT_VERIFY_FAIL.getCode());
        CONNECTION_CREATE_FAIL_ERROR_CODES.add(EnumConnectorErrorCode.SSL_HANDSHAKE_ERROR.getCode());
    }

    private ConnectorOperationHelper() {
    }

    /**
     * 关闭设备连接
     *
     * @param connectorIp  采集器IP
     * @param connectionId 连接id
     * @param protocol     协议类型
     */
    public static void closeConnection(String connectorIp, String connectionId, EnumProtocol protocol) {
        // Counts failed attempts, so at most three close calls are made, with no pause between
        // them. After the third failure the error is logged and the method returns normally, so
        // callers never see a close failure.
        int retryTimes = 0;
        do {
            try {
                ConnectorConnectionUtil.closeConnection(connectorIp, connectionId, protocol);
                return;
            } catch (IOException | ConnectorServiceException e) {
                retryTimes++;
                if (retryTimes >= COMMAND_RETRY_TIMES_MAX) {
                    LOGGER.error("closing connection failed, with error:", e);
                    return;
                }
            }
        } while (retryTimes < COMMAND_RETRY_TIMES_MAX);
    }

    /**
     * 创建连接
     *
     * @param connectorIp     采集器IP
     * @param connectorNeInfo 设备信息
     * @return 连接id
     */
    public static String createConnection(String connectorIp, ConnectorNeInfo connectorNeInfo)
            throws ConnectorServiceException, ProtocolConnectionException {
        // The response object exists before the call so the catch block can write error fields
        // into it. Its code is set to non-numeric text, so that failure skips the numeric branch
        // below and ends in the generic exception, provided the response does not report success.
        ConnectorHttpResponse connectorResp = new ConnectorHttpResponse();
        try {
            connectorResp = ConnectorConnectionUtil.createConnection(
                    connectorIp,
                    connectorNeInfo,
                    connectorNeInfo.getProtocol());
        } catch (ConnectorServiceException | IOException e) {
            // 调用异常时，connectorResp信息填充为默认值
            connectorResp.setErrorCode("connector service connected error");
            connectorResp.setErrorMsg("connector service connected error");
            LOGGER.error("connector connected with error.", e);
        }

        // On success the result field carries the connection id.
        if (connectorResp.isStatus()) {
            return connectorResp.getResult();
        }
        // The digit check has to come before parseInt. A non-numeric code, such as the text
        // written in the catch block, goes straight to the generic failure path.
        if (StringUtils.isNumeric(connectorResp.getErrorCode())
                && CONNECTION_CREATE_FAIL_ERROR_CODES.contains(Integer.parseInt(connectorResp.getErrorCode()))) {
            LOGGER.error("Connect ne:{} failed, with resp:{}", connectorNeInfo.getIp(), connectorResp.getErrorMsg());
            throw new ProtocolConnectionException(connectorResp.getErrorMsg(),
                    EnumConnectorErrorCode.fromCode(Integer.parseInt(connectorResp.getErrorCode())));
        }
            // 调用失败，抛出异常
            String errorMessage = connectorResp.getErrorMsg();
            String errorCodeInfo = connectorResp.getErrorCode();
            LOGGER.error("create connection failed with msg:{}, error code {}",
                    errorMessage,
                    errorCodeInfo);
            // Every other failure keeps the connector's own message and code in a
            // ConnectorServiceException.
            throw new ConnectorServiceException(errorMessage, errorCodeInfo);
    }

    /**
     * 发送命令到采集器
     *
     * @param connectorIp  采集器IP
     * @param command      命令
     * @param connectionId 连接id
     * @param protocol     协议类型
     * @return 发送命令的返回结果json
     */
    public static String sendCommandToConnector(String connectorIp, String command, String connectionId, EnumProtocol protocol)
            throws ConnectorServiceException, IOException {
        // 计数从START_RETRY_TIMES开始，到SEND_SYNC_COMMAND_WAIT_TIMES_MAX为止
        int retryTimes = START_RETRY_TIMES;
        // If marshalling fails, the raw unwrapped command is sent instead of the JSON form.
        String commandToSend = command;
        try {
            commandToSend = JsonUtil.marshal(new HWTransCommand(command, protocol));
        } catch (IOException e) {
            LOGGER.error("marshal command failed.", e);
        }
        // The counter starts at 10 and stops at 30, so there are up to 20 attempts, numbered 11
        // through 30. A failing reply with any code other than COLLECTING is retried at once, with
        // no pause.
        do {
            retryTimes++;
            LOGGER.info("sending command:{}", commandToSend);

            ConnectorHttpResponse connectorResp = ConnectorConnectionUtil.sendCommand(connectorIp, commandToSend, protocol, connectionId);
            if (connectorResp.isStatus()) {
                // Only the last attempt, where retryTimes is 30, turns an empty successful result
                // into a timeout. On earlier attempts an empty result is returned as it is.
                if (retryTimes > SEND_SYNC_COMMAND_WAIT_TIMES_MAX - 1 && StringUtils.isEmpty(connectorResp.getResult())) {
                    LOGGER.error("receive msg timeout,current times is:{}", retryTimes);
                    throw new ConnectorServiceException(RECEIVE_MSG_TIMEOUT);
                }
                LOGGER.info("send command succeeded");
                return connectorResp.getResult();
            }

            // 调用不成功，进行重试
            String errorCode = connectorResp.getErrorCode();
            // The connector reports COLLECTING while it is still busy, so the loop waits one
            // second before the next attempt.
            if (String.valueOf(EnumConnectorErrorCode.COLLECTING.getCode()).equals(errorCode)) {
                waitSomeSeconds();
                LOGGER.info("send command:{} to connector resp 'COLLECTING', retry {} times", commandToSend, retryTimes);
            }
        } while (retryTimes < SEND_SYNC_COMMAND_WAIT_TIMES_MAX);
        // Reached only after all 20 attempts have failed.
        throw new ConnectorServiceException("Send command to connector failed");
    }

    /**
     * Immutable holder serialised as the request body, exposing the command and its protocol
     * through getters.
     */
    private static final class HWTransCommand {
        private final String command;

        private final EnumProtocol protocol;

        private HWTransCommand(String command, EnumProtocol protocol) {
            this.protocol = protocol;
            this.command = command;
        }

        public String getCommand() {
            return command;
        }

        public EnumProtocol getProtocol() {
            return protocol;
        }
    }

    /**
     * An interruption during the one-second sleep is logged and swallowed, so the caller's retry
     * loop simply continues.
     */
    private static void waitSomeSeconds() {
        try {
            TimeUnit.SECONDS.sleep(RETRY_INTERVAL_ONE_SECONDS);
        } catch (InterruptedException e) {
            LOGGER.error("retry sending command waiting with error:", e);
        }
    }
}
