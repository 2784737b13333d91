/*
 * Looks up network-element details in the inventory and fetches SSH login data for one element
 * over REST. The three public query methods each build a filter map keyed by uuid or commonuuid
 * and hand it to queryNeInfosByFilterMap, which asks PerfInvService for a fixed field list and
 * turns each returned row into a NeInfo through buildNeInfos and buildNeInfo. getNeComm chains
 * getSSHCommParamFromEms, which posts the resource id and picks the matching entry, into
 * getNetConfProtocolParam, which checks user, port and password and decrypts the password when it
 * starts with PARAM_HEAD. The failures the code checks for are logged and become empty results
 * rather than exceptions. The class keeps no mutable state.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.MECommuParam;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.NetConfProtocolParam;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.SSHCommParam;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.U2000CommuparamRequest;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.U2000CommuparamResponse;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.misara.cbb.common.util.JsonUtil;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 设备基础信息查询工具类
 */
public final class NeInfoUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeInfoUtil.class);

    /**
     * These keys name the fields requested from the inventory, and buildNeInfo reads every one of
     * them back from each returned row.
     */
    private static final String KEY_IP_ADDRESS = "ipAddress";

    private static final String KEY_DEVICE_NAME = "showName";

    private static final String KEY_AREA_1 = "area1";

    private static final String KEY_AREA_2 = "area2";

    private static final String KEY_AREA_3 = "area3";

    /**
     * UUID is a filter key and the sort field but is not among the requested fields; COMMON_UUID
     * is both a filter key and a requested field.
     */
    private static final String UUID = "uuid";

    private static final String COMMON_UUID = "commonuuid";

    private static final String MANUFACTURER = "manufacturer";

    private static final String PRODUCT_NAME = "productName";

    private static final String PRODUCT_VERSION = "productVersion";

    private static final String DOMAIN_TYPE = "domainType";

    /**
     * isEncrypt compares this prefix against the first characters of a password to decide whether
     * it must be decrypted before use.
     */
    private static final String PARAM_HEAD = "00000001";

    private NeInfoUtil() {
    }

    /**
     * 查询NE的基础信息
     *
     * @param resInsIds 资源ID列表
     * @return 设备基础信息集合
     * KEY:res id  VALUE:ne info
     */
    public static Map<String, NeInfo> queryNeDisplayInfoByResIds(List<String> resInsIds) {
        Map<String, Object> filterMap = new HashMap<>(16);
        // The whole id list goes in as one filter value, so a single inventory call covers all
        // ids; no match gives an empty map.
        filterMap.put(UUID, resInsIds);
        List<NeInfo> neInfos = queryNeInfosByFilterMap(filterMap);
        // Keys come from the entries of the inventory data map, so the resIds are distinct and
        // toMap never meets a duplicate key.
        return neInfos.stream().collect(Collectors.toMap(NeInfo::getResId, Function.identity()));
    }

    /**
     * 查询NE的基础信息
     *
     * @param meDn 网元的meDn
     * @return 设备基础信息
     */
    public static Optional<NeInfo> queryNeDisplayInfoByMeDn(String meDn) {
        Map<String, Object> filterMap = new HashMap<>(16);
        filterMap.put(COMMON_UUID, Collections.singletonList(meDn));

        List<NeInfo> neInfos = queryNeInfosByFilterMap(filterMap);
        // The rows are filtered again on commonUuid and the first match is taken; meDn must be
        // non-null, since equals is called on it.
        return neInfos.stream()
                .filter(neInfo -> meDn.equals(neInfo.getCommonUuid()))
                .findFirst();
    }

    /**
     * 查询NE的基础信息
     *
     * @param meDns 网元的meDn数组
     * @return 设备基础信息集合
     */
    public static List<NeInfo> queryNeDisplayInfoByMeDns(List<String> meDns) {
        Map<String, Object> filterMap = new HashMap<>(16);
        filterMap.put(COMMON_UUID, meDns);
        // Unlike the by-res-id query, the result stays a plain list with no keying and no extra
        // filtering.
        return queryNeInfosByFilterMap(filterMap);
    }


    private static List<NeInfo> queryNeInfosByFilterMap(Map<String, Object> filterMap) {
        PerfInvDatas nes;
        try {
            // Asks for NE records matching filterMap, returning only the listed fields, sorted
            // ascending by uuid.
            nes = PerfInvService.queryInventory("NE", filterMap,
                    Arrays.asList(COMMON_UUID, KEY_DEVICE_NAME, KEY_IP_ADDRESS, KEY_AREA_1, KEY_AREA_2, KEY_AREA_3,
                            MANUFACTURER, PRODUCT_NAME, PRODUCT_VERSION, DOMAIN_TYPE),
                    Collections.singletonList(UUID), "asc");
        } catch (ServiceException e) {
            LOGGER.error("query device basic info failed ", e);
            // A failed call is logged and returned as an empty list, so callers see the same
            // result as for no match.
            return Collections.emptyList();
        }
        if (CollectionUtils.isEmpty(nes.getDatas())) {
            LOGGER.error("nes info not exist");
            return Collections.emptyList();
        }
        LOGGER.debug("nes info:{}", nes.getDatas());
        return buildNeInfos(nes);
    }

    private static List<NeInfo> buildNeInfos(PerfInvDatas nes) {
        Map<String, Map<String, Object>> invData = nes.getDatas();
        return invData.entrySet()
                .stream()
                .map(entry -> buildNeInfo(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());
    }


    private static NeInfo buildNeInfo(String resInsId, Map<String, Object> info) {
        NeInfo neInfo = new NeInfo();
        // The key of the inventory data entry, not a field inside the row, becomes the resId.
        neInfo.setResId(resInsId);
        // toString is called on each value, so every requested field must be present and non-null
        // in the row.
        neInfo.setCommonUuid(info.get(COMMON_UUID).toString());
        neInfo.setIpAddress(info.get(KEY_IP_ADDRESS).toString());
        neInfo.setShowName(info.get(KEY_DEVICE_NAME).toString());
        neInfo.setArea1(info.get(KEY_AREA_1).toString());
        neInfo.setArea2(info.get(KEY_AREA_2).toString());
        neInfo.setArea3(info.get(KEY_AREA_3).toString());
        neInfo.setManufacturer(info.get(MANUFACTURER).toString());
        neInfo.setProductName(info.get(PRODUCT_NAME).toString());
        neInfo.setProductVersion(info.get(PRODUCT_VERSION).toString());
        neInfo.setDomainType(info.get(DOMAIN_TYPE).toString());
        return neInfo;
    }

    private static Optional<SSHCommParam> getSSHCommParamFromEms(String resourceId) {
        U2000CommuparamRequest request = new U2000CommuparamRequest();
        // Only one resource id is sent, and the response is later searched for that same id.
        request.setResourceId(java.util.Collections.singletonList(resourceId));
        String url = "/rest/agentintegrateservice/v1/em/resource/commuparam";
        U2000CommuparamResponse commuparamResponse;
        try {
            RestfulResponse response = HttpRestClient.post(url, JsonUtil.toJson(request));
            if (Objects.isNull(response)) {
                LOGGER.warn("getSSHCommParamFromEms request failed! Response is empty");
                return Optional.empty();
            }
            // A body that is null or empty is handled like a failed call and gives an empty
            // result.
            if (!StringUtils.isNotEmpty(response.getResponseContent())) {
                LOGGER.warn("getSSHCommParamFromEms request failed! ResponseContent is empty");
                return Optional.empty();
            }
            commuparamResponse = JsonUtil.fromJson(response.getResponseContent(), U2000CommuparamResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("getSSHCommParamFromEms request failed!", e);
            return Optional.empty();
        }

        // Both a body that does not parse to an object and one without the MECommuParam list end
        // the lookup here.
        if (Objects.isNull(commuparamResponse) || Objects.isNull(commuparamResponse.getMECommuParam())) {
            LOGGER.warn("getSSHCommParamFromEms request failed! Commuparam is empty");
            return Optional.empty();
        }
        // The first entry whose resource id matches and which carries SSH parameters wins; other
        // entries are skipped, and no match gives empty.
        for (MECommuParam meCommuParam : commuparamResponse.getMECommuParam()) {
            if (resourceId.equals(meCommuParam.getResourceId()) && meCommuParam.getSshCommParam() != null) {
                return Optional.of(meCommuParam.getSshCommParam());
            }
        }
        return Optional.empty();
    }


    private static Optional<NetConfProtocolParam> getNetConfProtocolParam(SSHCommParam sshCommParam) {
        // getPsk returns an empty array when no password is set, so ArrayUtils.isEmpty covers both
        // the unset and the empty case.
        if (sshCommParam == null
                || StringUtils.isEmpty(sshCommParam.getUser())
                || ArrayUtils.isEmpty(sshCommParam.getPsk())) {
            LOGGER.error("SSHCommParam is null or without user/psk ");
            return Optional.empty();
        }
        int port;
        try {
            // Port arrives as a string; a null or non-numeric value throws NumberFormatException
            // and ends the lookup, while "22" parses to 22 and passes.
            port = Integer.parseInt(sshCommParam.getPort());
        } catch (NumberFormatException e) {
            LOGGER.error("SSHCommParam port is not a valid number ");
            return Optional.empty();
        }
        // Zero and negative ports are rejected, so "0" or "-1" give an empty result even though
        // they parse.
        if (port <= 0) {
            LOGGER.error("SSHCommParam port is less than 0 ");
            return Optional.empty();
        }

        char[] pswd;
        // Passwords that start with PARAM_HEAD are decrypted with KeyType.SHARE under the name
        // common_shared; any other password is used as given.
        if (isEncrypt(sshCommParam.getPsk())) {
            try {
                pswd = CipherManager.getInstance()
                        .decrypt(sshCommParam.getPsk(), KeyType.SHARE, "common_shared");
            } catch (CipherException e) {
                LOGGER.error("SSHCommParam.psk is null or empty ");
                // A decrypt failure is routed into the null check below, so it ends in an empty
                // result like a missing password.
                pswd = null;
            }
        } else {
            pswd = sshCommParam.getPsk();
        }
        if (pswd == null) {
            LOGGER.error("SSHCommParam.psk is null or empty ");
            return Optional.empty();
        }

        NetConfProtocolParam netConfProtocolParam = new NetConfProtocolParam();
        netConfProtocolParam.setUsername(sshCommParam.getUser());
        netConfProtocolParam.setPsKey(pswd);
        netConfProtocolParam.setPort(port);

        return Optional.of(netConfProtocolParam);
    }

    private static boolean isEncrypt(char[] code) {
        // A password shorter than the prefix cannot carry it and counts as plain text; a
        // 5-character password returns false without reading past its end.
        if (code.length < PARAM_HEAD.length()) {
            return false;
        }
        // Only the first PARAM_HEAD.length() characters are compared; anything after them is not
        // inspected.
        for (int i = 0; i < PARAM_HEAD.length(); i++) {
            if (code[i] != PARAM_HEAD.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据资源id获取密码串 netconf串需要注意清除char[]
     *
     * @param fdn 资源id
     * @return NetConfProtocolParam
     */
    public static NetConfProtocolParam getNeComm(String fdn) {
        // flatMap runs getNetConfProtocolParam only when an SSH parameter was found for the id.
        Optional<NetConfProtocolParam> netConfProtocolParam = getSSHCommParamFromEms(fdn).flatMap(
                NeInfoUtil::getNetConfProtocolParam);
        // Every failure yields a freshly constructed NetConfProtocolParam rather than null, so
        // callers must inspect its contents to tell success from failure.
        return netConfProtocolParam.orElseGet(NetConfProtocolParam::new);
    }
}
