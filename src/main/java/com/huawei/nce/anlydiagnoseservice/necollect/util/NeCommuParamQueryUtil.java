/*
 * Resolves a list of device identifiers into ExtendBO objects that carry the connection settings
 * and credentials needed to reach each network element. queryExtendBOs first posts an inventory
 * query built from the ids and receives one property map per node. Each map becomes an ExtendBO,
 * and its domain type chooses a second lookup. PTN nodes are completed from a POST to the QX
 * communication-parameter service, with the stored pre-shared key decrypted through CipherManager,
 * while IP nodes are completed from a GET to the netconf parameter service. Internal steps throw
 * ServiceException, which the public entry point wraps in AnlyServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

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
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.CommunicationsParaResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.DeviceComm;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.ExtendBO;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.InvQueryReq;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.InvQueryResp;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.LimitCondition;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.NetconfEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Queries NE communication parameters.
 *
 */
public final class NeCommuParamQueryUtil {

    private static final OssLog LOGGER = OssLogFactory.getLogger(NeCommuParamQueryUtil.class);

    // The URL used to query QX communication parameters.
    private static final String

            QUERY_QX_PARAM_URL = "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara";

    // The URL used to query netconf parameters.
    private static final String QUERY_NETCONF_PARAM_URL = "/rest/neresmgmtservice/v1/necommuparams";

    /**
     * Inventory property holding the NE UUID; it is stored as the ExtendBO inventory uuid and sent
     * as the resids parameter of the netconf lookup.
     */
    private static final String MOBILECARRIER_RESID = "MOBILECARRIER_RESID";

    // res id,
    private static final String RES_INS_ID = "RES_INS_ID";

    /**
     * Property whose exact value "1" marks the node as a gateway.
     */
    private static final String MOBILECARRIER_ISGATEWAY = "MOBILECARRIER_ISGATEWAY";

    /**
     * Property whose value, compared case-insensitively with "ptn" or "ip", picks which parameter
     * service completes the ExtendBO.
     */
    private static final String MOBILECARRIER_DOMAINTYPE = "MOBILECARRIER_DOMAINTYPE";

    private static final String MOBILECARRIER_NEID = "MOBILECARRIER_NEID";

    private static final String MOBILECARRIER_LSRID = "MOBILECARRIER_LSRID";

    /**
     * Property parsed as an integer and sent in the nelist of the QX query, so a non-numeric value
     * makes that query fail with NumberFormatException.
     */
    private static final String MOBILECARRIER_NODENATIVEID = "MOBILECARRIER_NODENATIVEID";

    /**
     * Passed with 1 as the LimitCondition of the single inventory request; no further requests are
     * made for more results.
     */
    private static final int MAX_QUERY_NUM = 500;

    private static final int HTTP_OK = 200;

    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private NeCommuParamQueryUtil() {

    }

    /**
     * Queries the communication parameters of the given devices.
     */
    public static List<ExtendBO> queryExtendBOs(List<String> deviceIds) throws AnlyServiceException {
        LOGGER.info("Query NE commu param begin.");
        try {
            // A failed inventory call yields an empty list here, which getExtendBOS then rejects
            // with an exception.
            List<Map<String, String>> neInfos = queryNeInfos(deviceIds);

            return getExtendBOS(neInfos);
        } catch (ServiceException e) {
            // Checked ServiceException from the REST, JSON or cipher steps is wrapped so callers
            // only have to handle AnlyServiceException.
            throw new AnlyServiceException(e);
        }
    }

    /**
     * Builds one ExtendBO per inventory map, in input order; nodes with an unknown domain are
     * still added with only the common fields set, so the result has as many entries as the input.
     */
    private static List<ExtendBO> getExtendBOS(List<Map<String, String>> neInfos) throws ServiceException {
        List<ExtendBO> extendBOs = new ArrayList<>();
        for (Map<String, String> neInfo : neInfos) {
            ExtendBO extendBO = new ExtendBO();
            extendBO.setInvNeUuid(neInfo.get(MOBILECARRIER_RESID));
            extendBO.setDeviceId(neInfo.get(RES_INS_ID));
            // Only the exact string "1" gives true; null or any other value gives false.
            extendBO.setGatewayFlag("1".equals(neInfo.get(MOBILECARRIER_ISGATEWAY)));
            extendBO.setDomainType(neInfo.get(MOBILECARRIER_DOMAINTYPE));
            if ("ptn".equalsIgnoreCase(neInfo.get(MOBILECARRIER_DOMAINTYPE))) {
                setQxParam(neInfo, extendBO);
            } else if ("ip".equalsIgnoreCase(neInfo.get(MOBILECARRIER_DOMAINTYPE))) {
                setNetconfParam(neInfo, extendBO);
            } else {
                LOGGER.warn("Invalid domain:{}.", neInfo.get(MOBILECARRIER_DOMAINTYPE));
            }

            extendBOs.add(extendBO);
        }

        // Checks whether the ExtendBOS is empty.
        if (CollectionUtils.isEmpty(extendBOs)) {
            // Reached only when neInfos is empty, for example when the inventory call failed or
            // matched no node.
            throw new AnlyServiceException("Query extendBo error.");
        }
        return extendBOs;
    }

    /**
     * An entity without a key, which queryNetConfParam returns on any failed or empty response,
     * leaves the ExtendBO without netconf port, username and type.
     */
    private static void setNetconfParam(Map<String, String> neInfo, ExtendBO extendBO) throws ServiceException {
        NetconfEntity entity = queryNetConfParam(neInfo.get(MOBILECARRIER_RESID));
        if (ArrayUtils.isEmpty(entity.getPsKey())) {
            return;
        }

        LOGGER.info("Query NE:{} Netconf param success.", neInfo.get(MOBILECARRIER_RESID));
        extendBO.setPsKey(entity.getPsKey());
        extendBO.setUsername(entity.getUsername());
        extendBO.setPort(entity.getPort());
        extendBO.setType("NETCONF");

        // Clear memory
        Arrays.fill(entity.getPsKey(), '\0');
    }

    private static void setQxParam(Map<String, String> neInfo, ExtendBO extendBO) throws ServiceException {
        extendBO.setPhyNeId(neInfo.get(MOBILECARRIER_NEID));
        // The raw gateway string is kept here in addition to the boolean flag set in getExtendBOS.
        extendBO.setGateWay(neInfo.get(MOBILECARRIER_ISGATEWAY));
        extendBO.setLocalSrcIp(neInfo.get(MOBILECARRIER_LSRID));
        // The useEqx result decides whether an empty device list from the QX service throws or
        // yields a blank DeviceComm.
        DeviceComm deviceComm = queryQXComParam(neInfo.get(MOBILECARRIER_NODENATIVEID), extendBO.useEqx());
        extendBO.setGatewayIp(deviceComm.getStrGatewayIP());
        extendBO.setPort(deviceComm.getIpPort());
        extendBO.setUsername(deviceComm.getStrUserName());
        try {
            // An empty stored key gives an empty char array rather than null.
            if (StringUtils.isEmpty(deviceComm.getStrPsk())) {
                extendBO.setPsKey(new char[]{});
            } else {
                // The key is decrypted with the SHARE key type and the "common_shared" name; a
                // CipherException is rethrown below as ServiceException.
                extendBO.setPsKey(CipherManager.getInstance()
                        .decrypt(deviceComm.getStrPsk().toCharArray(), KeyType.SHARE, "common_shared"));
            }
        } catch (CipherException e) {
            throw new ServiceException(e);
        }
        // SSL is switched on only when the path is non-empty and not the literal "--"; otherwise
        // the flag is left untouched.
        if (!"--".equals(deviceComm.getStrSSLPath()) && !StringUtils.isEmpty(deviceComm.getStrSSLPath())) {
            extendBO.setSslSwitch(true);
        }

        // Protocol 0 maps to NETCONF and 1 to EQX; any other value leaves the type unset.
        if (deviceComm.getDevProtocol() == 0) {
            extendBO.setType("NETCONF");
            LOGGER.info("Query NE:{} NETCONF param success.", neInfo.get(MOBILECARRIER_RESID));
        }
        if (deviceComm.getDevProtocol() == 1) {
            extendBO.setType("EQX");
            LOGGER.info("Query NE:{} EQX param success.", neInfo.get(MOBILECARRIER_RESID));
        }
    }

    /**
     * Sends resids, commuparam-type and an empty commuparam-remark as request parameters.
     */
    private static NetconfEntity queryNetConfParam(String neUuid) throws ServiceException {
        Map<String, String> restParameters = new HashMap<>();

        restParameters.put("resids", neUuid);

        restParameters.put("commuparam-type", "NETCONF");

        restParameters.put("commuparam-remark", "");
        final RestfulParametes restParas = new RestfulParametes();

        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setParamMap(restParameters);
        final RestfulResponse response = RestfulFactory.getRestInstance().get(QUERY_NETCONF_PARAM_URL, restParas);
        // A null, non-200 or empty response returns an empty NetconfEntity instead of throwing,
        // which setNetconfParam treats as having no key.
        if (response == null || response.getStatus() != HTTP_OK || StringUtils.isEmpty(response.getResponseContent())) {
            return new NetconfEntity();
        }

        // The body is read as an object whose neCommuParams key lists entries; MapTypeReference
        // supplies the nested generic type.
        Map<String, List<Map<String, Object>>> invRsp = JsonUtil.fromJson(response.getResponseContent(),
                new MapTypeReference());

        if (MapUtils.isEmpty(invRsp)) {
            return new NetconfEntity();
        } else {
            List<Map<String, Object>> commonparaList = invRsp.get("neCommuParams");

            if (CollectionUtils.isEmpty(commonparaList)) {
                return new NetconfEntity();
            }

            // The first entry's content is converted into the netconf entity.
            String strNetconf = JsonUtil.toJson(commonparaList.get(0).get("commuParamContent"));
            // Serializing the generic map and parsing it again converts it into the typed
            // NetconfEntity bean.
            return JsonUtil.fromJson(strNetconf, NetconfEntity.class);
        }
    }

    private static DeviceComm queryQXComParam(String nativeId, final boolean useEqx) throws ServiceException {
        Map<String, List<Integer>> restParameters = new HashMap<>();

        // The request body becomes JSON such as {"nelist":[42]}; a null or non-numeric nativeId
        // throws from parseInt.
        restParameters.put("nelist", Collections.singletonList(Integer.parseInt(nativeId)));
        final RestfulParametes restParas = new RestfulParametes();

        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setRawData(JsonUtil.toJson(restParameters));
        final RestfulResponse response = RestfulFactory.getRestInstance().post(QUERY_QX_PARAM_URL, restParas);
        // Unlike the netconf lookup, a failed HTTP call here throws instead of returning an empty
        // result.
        if (response == null || response.getStatus() != HTTP_OK) {
            throw new ServiceException("Query QX param error.");
        }

        CommunicationsParaResponse paraResponse =
                JsonUtil.fromJson(response.getResponseContent(), CommunicationsParaResponse.class);
        if (CollectionUtils.isEmpty(paraResponse.getDevCommList())) {
            if (useEqx) {
                throw new ServiceException("Query QX param error.");
            } else {
                return new DeviceComm();
            }

        }
        // Only the first DeviceComm is used even if several are returned.
        return paraResponse.getDevCommList().get(0);
    }

    private static List<Map<String, String>> queryNeInfos(List<String> deviceIds) throws ServiceException {
        InvQueryReq req = buildInvQueryReq(deviceIds);

        final RestfulParametes restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParas.setRawData(JsonUtil.toJson(req));
        RestfulResponse response =
                RestfulFactory.getRestInstance().post("/rest/anlymodelservice/v1/res/inventory", restParas);

        // A null or non-200 response returns an empty list rather than throwing.
        if (response != null && response.getStatus() == HTTP_OK) {
            InvQueryResp resp = JsonUtil.fromJson(response.getResponseContent(), InvQueryResp.class);
            return resp.getItems();
        }
        return new ArrayList<>();
    }

    private static InvQueryReq buildInvQueryReq(List<String> deviceIds) {
        InvQueryReq req = new InvQueryReq();
        req.setApp("5G");
        req.setSolution("MobileCarrier");
        req.setQueryObj("Node");
        // Asks for exactly the seven properties that getExtendBOS and the two setters read.
        req.setQueryPropertyName(Arrays.asList(RES_INS_ID, MOBILECARRIER_RESID, MOBILECARRIER_NEID,
                MOBILECARRIER_ISGATEWAY, MOBILECARRIER_LSRID, MOBILECARRIER_NODENATIVEID, MOBILECARRIER_DOMAINTYPE));
        req.setFilter(buildFilter(deviceIds));
        req.setOrder(new ArrayList<>());
        req.setLimit(new LimitCondition(1, MAX_QUERY_NUM));
        return req;
    }

    /**
     * Joins one condition per id with ||, e.g. ["123","ab-1"] gives
     * (Node.id=="123"||Node.rssUuid=="ab-1"); an empty list gives "()".
     */
    private static String buildFilter(List<String> deviceIds) {
        StringJoiner joiner = new StringJoiner("||", "(", ")");
        for (String deviceId : deviceIds) {
            // StringUtils.isNumeric is false for null and empty strings, so those ids are matched
            // against Node.rssUuid.
            final String column = StringUtils.isNumeric(deviceId) ? "Node.id" : "Node.rssUuid";
            // A null id is appended as the bare text null without quotes, giving
            // Node.rssUuid==null.
            joiner.add(column + "==" + (Objects.isNull(deviceId) ? null : "\"" + deviceId + "\""));
        }
        return joiner.toString();
    }

    /**
     * Subclassing keeps the full generic Map type at runtime so Jackson can build the nested lists
     * of maps.
     */
    private static class MapTypeReference extends TypeReference<Map<String, List<Map<String, Object>>>> {
    }
}
