/*
 * Builds and tracks the connections used to collect from network elements. The public getters load
 * the device's extended parameters, look up the connector node IP and pick the protocol. They then
 * create the connection through NeConnectUtil, with one retry, and attach the returned connection
 * id. Connection ids are stored per device via CollectTaskDao. cleanConnection reads those rows
 * back to close each connection and delete its row. The node IP comes from the "SSH" entry of a
 * REST lookup on the connector service.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.model.MapStringStringTypeReference;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.ExtendBO;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionArgsWithProtocol;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionResponse;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.misara.cbb.common.util.JsonUtil;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ConnectUtil
 *
 */
@Component
public class ConnectUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ConnectUtil.class);

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * 保存连接id到数据库
     *
     * @param connectId
     *         连接id
     * @param deviceId
     *         设备id
     */
    public void saveConnectId(String connectId, String deviceId) {
        // Works as an upsert. A non-blank stored id is updated with the new id and timestamp. A
        // missing or blank id leads to an insert.
        String oldConnectionId = collectTaskDao.queryConnectionIdByDeviceId(deviceId);
        if (StringUtils.isNotBlank(oldConnectionId)) {
            collectTaskDao.updateConnectionIdByDeviceId(deviceId, connectId, System.currentTimeMillis());
            return;
        }
        collectTaskDao.saveConnectionId(deviceId, connectId, System.currentTimeMillis());
    }

    /**
     * deleteConnectId
     *
     * @param deviceId deviceId
     */
    public void deleteConnectId(String deviceId) {
        // 删除连接id
        collectTaskDao.deleteConnectionDataByDeviceId(deviceId);
    }

    /**
     * 清理所有设备连接
     */
    public void cleanConnection() {
        // Closes every connection whose id is still stored and removes its row once the close
        // succeeds.
        List<String> deviceIds = collectTaskDao.queryAllConnectDeviceIds();
        if (CollectionUtils.isEmpty(deviceIds)) {
            return;
        }
        for (String deviceId : deviceIds) {
            String connectId = collectTaskDao.queryConnectionIdByDeviceId(deviceId);
            // A device with a blank id is skipped and its row is left in place.
            if (StringUtils.isBlank(connectId)) {
                continue;
            }
            // A failure for one device is logged and the loop moves on. Its row is kept, so a
            // later call will try that device again.
            try {
                // 从实体获取设备管理ip
                String deviceIp = nodeQuerier.queryNodeByDeviceId(deviceId).getManagementIp();
                // 根据设备ip获取节点ip
                String nodeIp = getNodeIp(deviceIp);
                // The row is deleted only after this returns normally.
                NeConnectUtil.closeConnection(deviceId, connectId, nodeIp, deviceIp);
                // 删除连接id
                deleteConnectId(deviceId);
            } catch (AnlyServiceException e) {
                LOGGER.error("Close connect error, ConnectId:{} deviceId:{}.", connectId, deviceId);
            }
        }
    }

    /**
     * Makes at most two creation attempts. A successful response needs status true and a non-blank
     * result, and that result is the connect id. A failed response records its message and waits 3
     * s or 6 s (3 × attempt), the wait also following the second attempt. An exception on the
     * first attempt waits and retries, and on the second it is rethrown. An empty Optional counts
     * as a CONNECT_SFTP_FAIL exception.
     */
    private String getConnectionId(ConnectParam connectParam) throws AnlyServiceException {
        String errorMsg = null;
        for (int i = 0; i < 2; i++) {
            int retryTime = i + 1;
            try {
                Optional<ConnectionResponse> connectionResponse = NeConnectUtil.createConnection(connectParam);
                ConnectionResponse response = connectionResponse.orElseThrow(() -> {
                    LOGGER.error("Create connection error.");
                    return new AnlyServiceException(ErrorCode.CONNECT_SFTP_FAIL.getCode(),
                            ErrorCode.CONNECT_SFTP_FAIL.getValue(), null, connectParam.getNode().getManagementIp());
                });
                if (response.getStatus() && StringUtils.isNotBlank(response.getResult())) {
                    return response.getResult();
                }
                errorMsg = response.getErrorMsg();
                LOGGER.error("Create connection error.{}", errorMsg);
            } catch (AnlyServiceException e) {
                LOGGER.error("Create connection error. Begin to retry {} time.", retryTime);
                // 重试次数用完，直接抛出异常
                if (retryTime == 2) {
                    throw e;
                }
            }
            int waitTime = 3 * retryTime;
            try {
                TimeUnit.SECONDS.sleep(waitTime);
            } catch (InterruptedException e) {
                LOGGER.error("Wait {} seconds to retry {} time.", waitTime, retryTime);
            }
        }
        // 连接已经存在
        if ("protoal ne already connected".equals(errorMsg)) {
            LOGGER.error("Create connection error.{}", errorMsg);
            throw new AnlyServiceException(ErrorCode.CONNECTION_ALREADY_EXIST.getCode(),
                    ErrorCode.CONNECTION_ALREADY_EXIST.getValue(), null, connectParam.getNode().getManagementIp());
        }
        // 连接设备用户名或者密码错误
        if ("No more authentication methods available".equals(errorMsg)) {
            LOGGER.error("Create connection error.{}", errorMsg);
            throw new AnlyServiceException(ErrorCode.SSH_USERNAME_OR_PASSWORD_ERROR.getCode(),
                    ErrorCode.SSH_USERNAME_OR_PASSWORD_ERROR.getValue(), null,
                    connectParam.getNode().getManagementIp());
        }
        // Any other message, including null, is reported as CONNECT_SFTP_FAIL.
        throw new AnlyServiceException(ErrorCode.CONNECT_SFTP_FAIL.getCode(),
                ErrorCode.CONNECT_SFTP_FAIL.getValue(), null, connectParam.getNode().getManagementIp());
    }

    /**
     * Sends a GET with neIp and the group "default". A null response or any status other than 200
     * fails. Otherwise the body is read as a string map, and a missing or null "SSH" value fails
     * with the same code.
     */
    private String getNodeIp(String neIp) throws AnlyServiceException {
        Map<String, String> param = new HashMap<>();
        param.put("neIp", neIp);
        param.put("neGroupId", "default");
        LOGGER.info("Query param is {} url is {} .", param, "/rest/unicollectmanagerservice/v3/connectors/info");
        RestfulResponse resp = HttpRestClient.get("/rest/unicollectmanagerservice/v3/connectors/info", param);
        if (resp == null || resp.getStatus()
                != HttpURLConnection.HTTP_OK) {
            LOGGER.error("get uniconnect info response fail, neIp : {}", neIp);
            throw new AnlyServiceException(ErrorCode.GET_UNICOLLECT_INFO_FAIL.getCode(),
                    ErrorCode.GET_UNICOLLECT_INFO_FAIL.getValue(), null, neIp);
        }
        LOGGER.info("Get node ip success.");
        Map<String, String> map = JsonUtil.fromJson(resp.getResponseContent(),
                new MapStringStringTypeReference());
        return Optional.ofNullable(map.get("SSH"))
                .orElseThrow(() -> {
                    LOGGER.error("Get Node IP Failed.");
                    return new AnlyServiceException(ErrorCode.GET_UNICOLLECT_INFO_FAIL.getCode(),
                            ErrorCode.GET_UNICOLLECT_INFO_FAIL.getValue(), null, neIp);
                });
    }

    /**
     * Queries extended parameters for the single rssUuid and uses the first entry. Node IP lookup
     * failures propagate before any connection is attempted. The connect id is left unset here.
     */
    private ConnectParam buildConnectParam(ConnectionArgsWithProtocol.ProtocolTypeEnum protocolType, Node node)
            throws AnlyServiceException {
        ConnectParam connectParam = new ConnectParam();
        // 查询连接参数
        ExtendBO extendBO = NeCommuParamQueryUtil.queryExtendBOs(Collections.singletonList(node.getRssUuid()))
                .get(0);
        // 查询nodeIp
        String neIp = node.getManagementIp();
        String nodeIp = getNodeIp(neIp);
        LOGGER.info("node ip:{}.", nodeIp);
        connectParam.setNodeIp(nodeIp);
        // 判断是否使用EQX协议
        if (protocolType.equals(ConnectionArgsWithProtocol.ProtocolTypeEnum.SSH)) {
            connectParam.setProtocolTypeEnum(extendBO.useEqx()
                    ? ConnectionArgsWithProtocol.ProtocolTypeEnum.EQX : protocolType);
        } else {
            connectParam.setProtocolTypeEnum(extendBO.useEqx()
                    ? ConnectionArgsWithProtocol.ProtocolTypeEnum.HFTP : protocolType);
        }
        connectParam.setNode(node);
        connectParam.setExtendBO(extendBO);
        return connectParam;
    }

    private ConnectParam getConnectParam(ConnectionArgsWithProtocol.ProtocolTypeEnum protocolTypeEnum,
            Node node) throws AnlyServiceException {
        ConnectParam connectParam = buildConnectParam(protocolTypeEnum, node);
        // 创建连接
        String connectId = getConnectionId(connectParam);
        LOGGER.info("protocolTypeEnum is : {}, connectId is : {}", connectParam.getProtocolTypeEnum(), connectId);
        connectParam.setConnectId(connectId);
        return connectParam;
    }

    /**
     * getSftpConnectParam
     *
     * @param node node
     * @return ConnectParam
     * @throws AnlyServiceException AnlyServiceException
     */
    public ConnectParam getSftpConnectParam(Node node) throws AnlyServiceException {
        return getConnectParam(ConnectionArgsWithProtocol.ProtocolTypeEnum.SFTP, node);
    }

    /**
     * getSshConnectParam
     *
     * @param node node
     * @return ConnectParam
     * @throws AnlyServiceException AnlyServiceException
     */
    public ConnectParam getSshConnectParam(Node node) throws AnlyServiceException {
        return getConnectParam(ConnectionArgsWithProtocol.ProtocolTypeEnum.SSH, node);
    }

    /**
     * 返回处理成功的设备信息
     *
     * @param deviceName
     *         设备名称
     * @param deviceIp
     *         设备IP
     * @return 成功的设备信息
     */
    public String getSuccessMsg(String deviceName, String deviceIp) {
        // For example, deviceName "A" and deviceIp "B" give "A(B)".
        return deviceName + "(" + deviceIp + ")";
    }
}
