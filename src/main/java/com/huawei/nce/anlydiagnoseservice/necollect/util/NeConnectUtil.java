package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.baize.web.https.bsp.RestfulSendUtils;
import com.huawei.baize.web.https.bsp.bean.RequestParametes;
import com.huawei.baize.web.https.bsp.bean.RestfulType;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.URIPathUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.NetConfProtocolParam;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.ExtendBO;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.BaseProtocolParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CliProtocolParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdConfig;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdSendParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionArgsWithProtocol;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectorSupportProtocol;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.NeBaseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

import javax.validation.constraints.NotNull;

/**
 * ne connect util
 */
public final class NeConnectUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NeConnectUtil.class);

    private static final String CREATE_SFTP_CONNECTION_URL = "/rest/uniconnectorhwtransservice/v1/connection/custom";
    private static final long CMD_TIMEOUT_DEFAULT = 1000L;
    private static final int HTTP_STATUS_OK = 200;
    private static final int RESTFUL_BODY_SIZE = 100 * 1024 * 1024;
    private static final int RESTFUL_TIME_OUT = 300000;

    private NeConnectUtil() {
    }

    /**
     * 创建sftp连接
     *
     * @param connectParam 创建sftp连接参数
     * @return 创建sftp连接返回结果
     */
    public static Optional<ConnectionResponse> createConnection(@NotNull ConnectParam connectParam)
            throws AnlyServiceException {
        try {
            ConnectionArgsWithProtocol connectionArgs = buildCrtConnectRequest(connectParam);
            LOGGER.info("Create sftp connect, the neConnectionArgs of request is {}", JsonUtil.marshal(connectionArgs.getNeConnectionArgs()));
            String rawData = JsonUtil.marshal(connectionArgs);
            Arrays.fill(connectionArgs.getProtocolParam().getPsKey(), '\u0000');
            return getRestResponse(getCreateConnectionUrl(), connectParam.getNodeIp(),
                    connectParam.getNode().getManagementIp(), rawData, "post");
        } catch (IOException e) {
            LOGGER.error("build crt connectionArgs error.", e);
            throw new AnlyServiceException(ErrorCode.SERVICE_ERROR.getCode(), ErrorCode.SERVICE_ERROR.getValue(), null, connectParam.getNode().getManagementIp());
        }
    }

    /**
     * 构建创建sftp连接参数
     *
     * @param connectParam sftp 连接参数
     * @return 创建sftp连接对象
     */
    private static ConnectionArgsWithProtocol buildCrtConnectRequest(@NotNull ConnectParam connectParam)
            throws AnlyServiceException {
        NeInfo neInfo = CommonUtil.transferToNeInfo(connectParam.getNode());
        NeBaseInfo neBaseInfo = buildNeBaseInfo(connectParam.getNode().getId(), neInfo);

        String fdn = connectParam.getNode().getFdn();
        CliProtocolParam protocolParam;
        if (connectParam.getExtendBO().useEqx()) {
            neBaseInfo.setPhyNeId(connectParam.getExtendBO().getPhyNeId());
            protocolParam = buildEQXParam(connectParam.getExtendBO());
        } else {
            protocolParam = buildCliProtocolParam(fdn);
        }

        return buildConnectionArgsWithProtocol(neBaseInfo, protocolParam, connectParam);
    }

    private static CliProtocolParam buildEQXParam(ExtendBO extendBO) {
        CliProtocolParam protocolParam = new CliProtocolParam();
        protocolParam.setPsKey(extendBO.getPsKey());
        protocolParam.setUsername(extendBO.getUsername());
        protocolParam.setPort(extendBO.getPort());
        protocolParam.setType(BaseProtocolParam.TypeEnum.EQX);
        protocolParam.setSslSwitch(extendBO.isSslSwitch());
        Arrays.fill(extendBO.getPsKey(), '\u0000');
        return protocolParam;
    }

    private static NeBaseInfo buildNeBaseInfo(String deviceId, NeInfo neInfo) {
        NeBaseInfo neBaseInfo = new NeBaseInfo();
        neBaseInfo.setUuid(deviceId);
        neBaseInfo.setIp(neInfo.getIpAddress());
        neBaseInfo.setVendor(NeBaseInfo.VendorEnum.HUAWEI);
        neBaseInfo.setProductType(neInfo.getProductName());
        neBaseInfo.setProductVersion(neInfo.getProductVersion());
        neBaseInfo.setLocalSrcIps(new ArrayList<>());
        neBaseInfo.setGroupId("default");
        neBaseInfo.setSysname(neInfo.getShowName());
        return neBaseInfo;
    }

    private static CliProtocolParam buildCliProtocolParam(String fdn) throws AnlyServiceException {
        NetConfProtocolParam netConfProtocolParam = NeInfoUtil.getNeComm(fdn);
        if (netConfProtocolParam.checkParamsIsEmpty()) {
            LOGGER.error("Get NE info error.");
            throw new AnlyServiceException(ErrorCode.GET_SSH_PARAM_FAIL.getValue());
        }

        CliProtocolParam protocolParam = new CliProtocolParam();
        protocolParam.setPsKey(netConfProtocolParam.getPsKey());
        protocolParam.setUsername(netConfProtocolParam.getUsername());
        protocolParam.setPort(netConfProtocolParam.getPort());
        protocolParam.setType(BaseProtocolParam.TypeEnum.SSH);
        Arrays.fill(netConfProtocolParam.getPsKey(), '\u0000');
        return protocolParam;
    }

    private static ConnectionArgsWithProtocol buildConnectionArgsWithProtocol(NeBaseInfo neBaseInfo,
                                                                              CliProtocolParam protocolParam, ConnectParam connectParam) {
        ConnectionArgsWithProtocol connectionArgs = new ConnectionArgsWithProtocol();
        connectionArgs.setNeConnectionArgs(neBaseInfo);
        // 协议传参
        connectionArgs.setProtocolParam(protocolParam);
        // 协议类型
        connectionArgs.setProtocolType(connectParam.getProtocolTypeEnum());

        return connectionArgs;
    }

    /**
     * Send SFTP cmd
     *
     * @param connectParam connect sftp param
     * @param cmdParam     sftp client cmd
     * @return ConnectionResponse
     * @throws IOException marshal exception
     * @throws AnlyServiceException anly service exception
     */
    public static Optional<ConnectionResponse> sendFtpCmd(@NotNull ConnectParam connectParam, @NotNull String cmdParam)
            throws IOException, AnlyServiceException {
        String deviceId = connectParam.getNode().getId();
        String nodeIp = connectParam.getNodeIp();
        String connectionId = connectParam.getConnectId();
        LOGGER.info("Begin send sftp cmd, deviceId={}, connectionId={}, nodeIp={}",
                deviceId, connectionId, nodeIp);
        CmdSendParam cmdSendParam = buildCmdSendParam(cmdParam, connectParam.getExtendBO().useEqx());
        LOGGER.info("Send sftp cmd, deviceId={}, connectionId={}.", deviceId, connectionId);
        String rawData = JsonUtil.marshal(cmdSendParam);
        return getRestResponse(getSendCmdUrl(connectionId), connectParam.getNodeIp(),
                connectParam.getNode().getManagementIp(), rawData, "post");
    }

    private static CmdSendParam buildCmdSendParam(String cmdParam, boolean useEqx) {
        CmdSendParam cmdSendParam = new CmdSendParam();
        cmdSendParam.setProtocol(useEqx ? ConnectorSupportProtocol.ProtocolEnum.HFTP : ConnectorSupportProtocol.ProtocolEnum.SFTP);
        cmdSendParam.setCommand(cmdParam);
        CmdConfig cmdConfig = new CmdConfig();
        cmdConfig.setCacheValidTime(CMD_TIMEOUT_DEFAULT);
        cmdConfig.setTimeOut(CMD_TIMEOUT_DEFAULT);
        cmdConfig.setUseMmlIndexCheck(false);
        cmdSendParam.setCmdConfig(cmdConfig);
        return cmdSendParam;
    }

    /**
     * Close SFTP connection
     *
     * @param deviceId     device id
     * @param connectionId connectID
     * @param nodeIp       uniconnector ip address
     * @param deviceIp     device ip address
     * @return ConnectionResponse
     * @throws AnlyServiceException anly servcie exception
     */
    public static Optional<ConnectionResponse> closeConnection(String deviceId, String connectionId,
                                                               String nodeIp, String deviceIp)
            throws AnlyServiceException {
        LOGGER.info("Begin close sftp connection, deviceId={}, connectionId={}",
                deviceId, connectionId);
        return getRestResponse(getCloseConnectionUrl(connectionId), nodeIp, deviceIp, null, "delete");
    }

    /**
     * Prepare and send http
     *
     * @param url      request url
     * @param nodeIp   uniconnector ip address
     * @param deviceIp device ip address
     * @param body     body for send
     * @param method   http method
     * @return ConnectionResponse
     * @throws AnlyServiceException anly service exception
     */
    public static Optional<ConnectionResponse> getRestResponse(String url, String nodeIp, String deviceIp,
                                                               String body, String method) throws AnlyServiceException {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json");
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.putHttpContextHeader("xx-local-forward", "true");
        restfulParametes.setRawData(body);
        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setHost(nodeIp);
        restfulOptions.setRestTimeout(RESTFUL_TIME_OUT);
        restfulOptions.setOption("maxBodySize", RESTFUL_BODY_SIZE);
        // 发送http请求
        try {
            RestfulResponse resp = RestfulSendUtils.syncSend(restfulParametes,
                    RequestParametes.builder().method(RestfulType.valueOf(method.toUpperCase(Locale.ENGLISH)))
                            .restfulOptions(restfulOptions).url(url).build());
            if (resp.getStatus() != HTTP_STATUS_OK) {
                LOGGER.error("http connect to connector service failed, get resp:{}, with resp msg:{}",
                        resp.getStatus(), resp.getResponseContent());
                throw new AnlyServiceException(ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getCode(),
                        ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getValue(), null, deviceIp);
            }
            return Optional.of(JsonUtil.unMarshal(resp.getResponseContent(), ConnectionResponse.class));
        } catch (IOException e) {
            LOGGER.error("uniconnect response content to obj fail.", e);
            throw new AnlyServiceException(ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getCode(),
                    ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getValue(), null, deviceIp);
        } catch (NoClassDefFoundError e) {
            LOGGER.error("load class error.", e);
            throw new AnlyServiceException(ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getCode(),
                    ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getValue(), null, deviceIp);
        } catch (com.huawei.bsp.remoteservice.exception.ServiceException e) {
            throw new AnlyServiceException(ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getCode(),
                    ErrorCode.GET_UNICONNECTOR_RESPONSE_FAIL.getValue(), null, deviceIp);
        }
    }

    private static String getCloseConnectionUrl(@NotNull String connectionId) throws AnlyServiceException {
        String url = "/rest/uniconnectorhwtransservice/v1/connection/{}";
        try {
            url = URIPathUtil.getUrl(url, connectionId);
        } catch (ServiceException e) {
            throw new AnlyServiceException(ErrorCode.SPELL_URL_ERROR.getValue());
        }
        return url;
    }

    private static String getSendCmdUrl(@NotNull String connectionId) throws AnlyServiceException {
        String url = "/rest/uniconnectorhwtransservice/v1/connection/{}/commands";
        try {
            url = URIPathUtil.getUrl(url, connectionId);
        } catch (ServiceException e) {
            throw new AnlyServiceException(ErrorCode.SPELL_URL_ERROR.getValue());
        }
        return url;
    }

    private static String getCreateConnectionUrl() {
        return CREATE_SFTP_CONNECTION_URL;
    }
}
