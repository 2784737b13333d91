/*
 * Builds connection details for network elements by calling up to three REST services in turn.
 * queryExtendBOs first posts one inventory query that matches any of the given device IDs. It then
 * walks the returned rows and, by each row's domain type, fills an ExtendBO from the NETCONF
 * parameter service (ip) or from the communication parameter service plus key decryption (ptn).
 * Each call throws ServiceException on a null response or a status other than 200, so one failing
 * device ends the whole batch.
 */
package com.huawei.necommuparam.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.necommuparam.model.CommunicationsParaResponse;
import com.huawei.necommuparam.model.DeviceComm;
import com.huawei.necommuparam.model.ExtendBO;
import com.huawei.necommuparam.model.InvQueryReq;
import com.huawei.necommuparam.model.InvQueryResp;
import com.huawei.necommuparam.model.LimitCondition;
import com.huawei.necommuparam.model.NetconfEntity;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * NE通信参数查询类
 */
public final class NeInfoUtils {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NeInfoUtils.class);

    /**
     * These column names are both requested from the inventory service and read back as keys of
     * each row, so renaming one changes both ends.
     */
    private static final String MOBILECARRIER_RESID = "MOBILECARRIER_RESID";

    private static final String RES_INS_ID = "RES_INS_ID";

    private static final String MOBILECARRIER_ISGATEWAY = "MOBILECARRIER_ISGATEWAY";

    private static final String MOBILECARRIER_DOMAINTYPE = "MOBILECARRIER_DOMAINTYPE";

    private static final String MOBILECARRIER_NEID = "MOBILECARRIER_NEID";

    private static final String MOBILECARRIER_LSRID = "MOBILECARRIER_LSRID";

    private static final String MOBILECARRIER_NODENATIVEID = "MOBILECARRIER_NODENATIVEID";

    /**
     * Used as the count in the inventory query's limit, so one call asks for at most 500 rows,
     * however many device IDs are given.
     */
    private static final int MAX_QUERY_NUM = 500;

    /**
     * Restful调用成功的状态码
     */
    private static final int HTTP_OK = 200;

    /**
     * Private so the class is used only through its static methods.
     */
    private NeInfoUtils() {
    }

    /**
     * 查询扩展属性
     *
     * @param deviceIds 设备ID
     * @return 节点信息
     * @throws ServiceException 查询异常
     */
    public static List<ExtendBO> queryExtendBOs(final List<String> deviceIds) throws ServiceException {
        // 1.查询节点信息
        LOGGER.info("Query NE commu param begin.");
        List<Map<String, String>> neInfos = queryNeInfos(deviceIds);

        // 2.查询通信参数
        return getExtendBOS(neInfos);
    }

    /**
     * Builds one ExtendBO per row, in row order. A row whose domain is neither ptn nor ip still
     * gets an entry, with only its UUID, device ID and gateway flag, and a warning is logged.
     */
    private static List<ExtendBO> getExtendBOS(List<Map<String, String>> neInfos) throws ServiceException {
        List<ExtendBO> extendBOs = new ArrayList<>();
        for (Map<String, String> neInfo : neInfos) {
            ExtendBO extendBO = new ExtendBO();
            String neUuid = neInfo.get(MOBILECARRIER_RESID);
            extendBO.setInvNeUuid(neUuid);
            extendBO.setDeviceId(neInfo.get(RES_INS_ID));

            String gateway = neInfo.get(MOBILECARRIER_ISGATEWAY);
            // Only the exact string "1" counts as a gateway; null or any other value gives false.
            extendBO.setGatewayFlag("1".equals(gateway));
            String domain = neInfo.get(MOBILECARRIER_DOMAINTYPE);
            // Domain matching ignores case, so "PTN" and "Ptn" take the same branch.
            if ("ptn".equalsIgnoreCase(domain)) {
                setPtnParm(neInfo, neUuid, gateway, extendBO);
            } else if ("ip".equalsIgnoreCase(domain)) {
                setIpParam(neUuid, extendBO);
            } else {
                LOGGER.warn("Invalid domain:{}.", domain);
            }
            extendBOs.add(extendBO);
        }
        return extendBOs;
    }

    /**
     * Copies the password, user name and port from the first NETCONF parameter entry for this NE
     * and sets the type to NETCONF. The entity's auth mode, key and timeouts are not carried over.
     */
    private static void setIpParam(String neUuid, ExtendBO extendBO) throws ServiceException {
        LOGGER.info("NE domain is ip.");
        NetconfEntity entity = queryNetConfParam(neUuid);
        LOGGER.info("Query NE:{} Netconf param success.", neUuid);
        extendBO.setPsKey(entity.getPsKey());
        extendBO.setUserName(entity.getUsername());
        extendBO.setPort(entity.getPort());
        extendBO.setType("NETCONF");
    }

    /**
     * The physical NE ID, local source IP and raw gateway value come from the inventory row. The
     * gateway IP, port, user name and password come from the communication parameter service,
     * keyed by the node's native ID.
     */
    private static void setPtnParm(Map<String, String> neInfo, String neUuid, String gateway, ExtendBO extendBO)
            throws ServiceException {
        LOGGER.info("NE domain is ptn.");
        extendBO.setPhyNeId(neInfo.get(MOBILECARRIER_NEID));
        extendBO.setGateWay(gateway);
        extendBO.setLocalSrcIp(neInfo.get(MOBILECARRIER_LSRID));
        DeviceComm deviceComm = queryQXComParam(neInfo.get(MOBILECARRIER_NODENATIVEID));
        extendBO.setGatewayIp(deviceComm.getStrGatewayIP());
        extendBO.setPort(deviceComm.getIpPort());
        extendBO.setUserName(deviceComm.getStrUserName());
        try {
            // The password from the service is decrypted with the shared key before it is set. A
            // CipherException is rethrown as ServiceException, so callers see one failure type.
            extendBO.setPsKey(CipherManager.getInstance()
                .decrypt(deviceComm.getStrPsk().toCharArray(), KeyType.SHARE, "common_shared"));
        } catch (CipherException e) {
            throw new ServiceException(e);
        }
        // SSL is switched on only for a non-empty path other than "--"; otherwise the flag keeps
        // the default that ExtendBO gives it.
        if (!"--".equals(deviceComm.getStrSSLPath()) && StringUtils.isNotEmpty(deviceComm.getStrSSLPath())) {
            extendBO.setSslSwitch(true);
        }
        // Protocol 0 gives type NETCONF and protocol 1 gives EQX; for any other value the type is
        // left unset.
        if (deviceComm.getDevProtocol() == 0) {
            extendBO.setType("NETCONF");
            LOGGER.info("Query NE:{} NETCONF param success.", neUuid);
        }
        if (deviceComm.getDevProtocol() == 1) {
            extendBO.setType("EQX");
            LOGGER.info("Query NE:{} EQX param success.", neUuid);
        }
    }



    /**
     * 查询NETCONF参数
     *
     * @param neUuid NE UUID
     * @return NETCONF参数
     * @throws ServiceException 查询异常
     */
    private static NetconfEntity queryNetConfParam(final String neUuid) throws ServiceException {
        Map<String, String> restParameters = new HashMap<>();
        restParameters.put("resids", neUuid);
        restParameters.put("commuparam-type", "NETCONF");
        restParameters.put("commuparam-remark", "");
        RestfulParametes restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setParamMap(restParameters);
        RestfulResponse response = RestfulFactory.getRestInstance()
            .get("/rest/neresmgmtservice/v1/necommuparams", restParas);
        if (Objects.isNull(response) || response.getStatus() != HTTP_OK) {
            throw new ServiceException("Query netconf param response error.");
        }

        // The body is read as a map from names to lists of generic maps, and MapTypeReference
        // keeps that nested type available at runtime.
        Map<String, List<Map<String, Object>>> invRsp = JsonUtil.fromJson(response.getResponseContent(),
            new MapTypeReference());
        if (MapUtils.isEmpty(invRsp)) {
            throw new ServiceException("Query netconf param error.invRsp empty");
        }
        List<Map<String, Object>> commonparaList = invRsp.get("neCommuParams");
        if (CollectionUtils.isEmpty(commonparaList)) {
            throw new ServiceException("Query netconf param error. commonparaList empty");
        }
        // Only the first entry is used. Its commuParamContent is turned back into JSON and parsed
        // again, so Jackson can bind the generic map to NetconfEntity's annotated fields, for
        // example the "pwd" key to the password.
        String strNetconf = JsonUtil.toJson(commonparaList.get(0).get("commuParamContent"));
        return JsonUtil.fromJson(strNetconf, NetconfEntity.class);
    }

    /**
     * 查询QX参数
     *
     * @param nativeId 设备native ID
     * @return QX参数
     * @throws ServiceException 查询异常
     */
    private static DeviceComm queryQXComParam(final String nativeId) throws ServiceException {
        Map<String, List<Integer>> restParameters = new HashMap<>();
        // The native ID must parse as an int; a null or non-numeric value throws
        // NumberFormatException, which is not a ServiceException. For "1024" the body becomes
        // {"nelist":[1024]}.
        restParameters.put("nelist", Collections.singletonList(Integer.parseInt(nativeId)));

        RestfulParametes restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setRawData(JsonUtil.toJson(restParameters));
        RestfulResponse response = RestfulFactory.getRestInstance()
            .post("/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/"
                + "v1/commpara/getcommunicationspara", restParas);
        if (Objects.isNull(response) || response.getStatus() != HTTP_OK) {
            throw new ServiceException("Query QX param error.");
        }
        CommunicationsParaResponse paraResponse = JsonUtil.fromJson(response.getResponseContent(),
            CommunicationsParaResponse.class);
        // Only the first device entry is returned; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return paraResponse.getDevCommList().get(0);
    }

    /**
     * 查询NE信息
     *
     * @param deviceIds 设备ID
     * @return NE信息列表
     * @throws ServiceException 查询异常
     */
    private static List<Map<String, String>> queryNeInfos(final List<String> deviceIds) throws ServiceException {
        // 拼装参数
        InvQueryReq req = buildInvQueryReq(deviceIds);

        RestfulParametes restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setRawData(JsonUtil.toJson(req));
        RestfulResponse response = RestfulFactory.getRestInstance()
            .post("/rest/anlymodelservice/v1/res/inventory", restParas);
        if (Objects.isNull(response) || response.getStatus() != HTTP_OK) {
            throw new ServiceException("Query NE info error.");
        }
        // An empty item list makes queryExtendBOs return an empty result without further calls.
        InvQueryResp resp = JsonUtil.fromJson(response.getResponseContent(), InvQueryResp.class);
        return resp.getItems();
    }

    /**
     * 构造请求
     *
     * @param deviceIds 设备ID
     * @return 请求
     */
    private static InvQueryReq buildInvQueryReq(final List<String> deviceIds) {
        // Requests the seven columns that getExtendBOS and setPtnParm read, filtered to the given
        // devices, with no sort order and a limit that starts at index 1 and covers MAX_QUERY_NUM
        // rows.
        InvQueryReq req = new InvQueryReq();
        req.setApp("5G");
        req.setSolution("MobileCarrier");
        req.setQueryObj("Node");
        req.setQueryPropertyName(
            Arrays.asList(RES_INS_ID, MOBILECARRIER_RESID, MOBILECARRIER_NEID, MOBILECARRIER_ISGATEWAY,
                MOBILECARRIER_LSRID, MOBILECARRIER_NODENATIVEID, MOBILECARRIER_DOMAINTYPE));
        req.setFilter(buildFilter(deviceIds));
        req.setOrder(new ArrayList<>());
        req.setLimit(new LimitCondition(1, MAX_QUERY_NUM));
        return req;
    }

    /**
     * 构造过滤条件
     *
     * @param deviceIds 设备ID
     * @return 查询过滤条件
     */
    private static String buildFilter(final List<String> deviceIds) {
        // Joins one equality test per device ID with "||" inside parentheses. All-digit IDs are
        // matched against Node.id and other IDs against Node.rssUuid. For ["123", "ab-1"] this
        // gives (Node.id=="123"||Node.rssUuid=="ab-1"), and an empty list gives "()".
        StringJoiner joiner = new StringJoiner("||", "(", ")");
        for (String deviceId : deviceIds) {
            String column = StringUtils.isNumeric(deviceId) ? "Node.id" : "Node.rssUuid";
            // A null ID fails isNumeric, so it yields Node.rssUuid==null, with null unquoted.
            joiner.add(column + "==" + (Objects.isNull(deviceId) ? null : "\"" + deviceId + "\""));
        }
        return joiner.toString();
    }

    /**
     * Subclassing TypeReference records the full nested map type, so the parser builds lists of
     * maps instead of raw objects.
     */
    private static class MapTypeReference extends
            TypeReference<Map<String, List<Map<String, Object>>>> {
    }
}
