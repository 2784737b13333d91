/*
 * Fetches one file from a network element into HFS. The NE's IP comes from the manager service's
 * connection-info endpoint, and the SFTP login parameters come from the connection delegate's
 * queryProtocolParam. A one-off SFTP HwtransConnection then downloads the file and is closed in a
 * finally block. Results are built with the connection delegate's succeed/fail helpers, so
 * failures return as a failed ConnectionResponse whose code comes from its errorCode mapping.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.HwtransCollectResultServiceDelegate;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.CliProtocolParam;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 下载网元上采集结果文件（如一键式收集脚本的输出）：按网元 uuid 向管理服务查网元地址与 SFTP 登录参数，经 SFTP
 * 把文件取到 HFS，应答的 result 为文件在 HFS 上的路径
 */
@Component
public class HwtransCollectResultServiceDelegateImpl implements HwtransCollectResultServiceDelegate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HwtransCollectResultServiceDelegateImpl.class);

    /**
     * Manager endpoint that is POSTed a JSON array of NE uuids and answers with an array of NE
     * entries carrying uuid and ip.
     */
    private static final String MGR_NE_URL = "/rest/unicollectmanagerservice/v3/ne/connection/info";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Order: validate the inputs, resolve the address and credentials, download, then close. Every
     * failure before the download returns CONNECT_PARAM_EMPTY.
     */
    @Override
    public ConnectionResponse download(HttpContext context, String filePath, String neUuid) throws ServiceException {
        // The blank check runs before any remote call, so a blank uuid or path never reaches the
        // manager service.
        if (StringUtils.isBlank(filePath) || StringUtils.isBlank(neUuid)) {
            return HwtransConnectionServiceDelegateImpl.fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY,
                "File path or ne uuid is empty.");
        }
        // Both lookups run even when the first returns null. Either one being null ends the
        // request without opening any channel.
        String neIp = queryNeIp(neUuid);
        CliProtocolParam protocolParam = HwtransConnectionServiceDelegateImpl.queryProtocolParam(neUuid,
            EnumProtocol.SFTP);
        if (neIp == null || protocolParam == null) {
            return HwtransConnectionServiceDelegateImpl.fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY,
                "No address or sftp protocol param of ne " + neUuid);
        }
        // The id is a random UUID with its hyphens removed (32 hex characters). This connection is
        // never put into the connection delegate's map, so deleteConnection and sendCmd cannot
        // reach it.
        HwtransConnection connection = new HwtransConnection(UUID.randomUUID().toString().replace("-", ""), neIp,
            EnumProtocol.SFTP, protocolParam);
        try {
            String hfsPath = connection.download(filePath);
            ConnectionResponse response = HwtransConnectionServiceDelegateImpl.succeed();
            response.setResult(hfsPath);
            // result and tempFilePath carry the same HFS path, matching what sendCmd returns for
            // an SFTP command.
            response.setTempFilePath(hfsPath);
            response.setCollectTime(System.currentTimeMillis());
            return response;
        } catch (IOException e) {
            LOGGER.error("download from {} failed: {}", neIp, e.getMessage());
            // Only IOException is caught. Its message picks the code, e.g. a message containing
            // "auth fail" maps to USERNAME_OR_PWD_ERROR.
            return HwtransConnectionServiceDelegateImpl.fail(HwtransConnectionServiceDelegateImpl.errorCode(e),
                e.getMessage());
        } finally {
            // Closing here also zero-fills the connection's copy of the password.
            connection.close();
        }
    }

    /**
     * Posts a one-element array such as ["<uuid>"] and returns the ip of the first returned entry
     * whose uuid matches and whose ip is non-blank. A blank body, no match or unreadable JSON
     * gives null.
     */
    private static String queryNeIp(String neUuid) {
        try {
            RestfulParametes parametes = new RestfulParametes();
            parametes.setRawData(MAPPER.writeValueAsString(Collections.singletonList(neUuid)));
            String body = RestfulUtil.getResponseContent(MGR_NE_URL, parametes, new RestfulOptions(),
                RestfulUtil.TYPE_POST);
            if (StringUtils.isBlank(body)) {
                return null;
            }
            // Iterating a JsonNode visits array elements. An object body visits its field values
            // instead, and a scalar visits nothing, which then falls through to null.
            for (JsonNode ne : MAPPER.readTree(body)) {
                // path() yields a missing node whose text is empty, so entries lacking uuid or ip
                // are skipped instead of throwing.
                if (neUuid.equals(ne.path("uuid").asText()) && StringUtils.isNotBlank(ne.path("ip").asText())) {
                    return ne.path("ip").asText();
                }
            }
        } catch (IOException e) {
            // The exception detail is not logged; the caller only sees null and reports
            // CONNECT_PARAM_EMPTY.
            LOGGER.error("address of ne {} can not be read", neUuid);
        }
        return null;
    }
}
