/*
 * Sends POST requests for a network element and routes each one with a forward-filter header
 * naming the element's group. Before the POST, the ID is reduced to the part after the first "=".
 * The element is then looked up at the neam nes path to read its ownertype and ownerhandle. Next
 * the MRB group-info endpoint is queried, and its groupmap is searched for the entry whose
 * procId/procHandle pair equals "ownertype/ownerhandle". The matching group name fills the filter
 * header; if any lookup fails the header is left out and the POST is still sent. Non-empty
 * response bodies are parsed into the requested class, and every failure yields an empty Optional.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.sun.javafx.binding.StringFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于nemgr的rest消息转发
 *
 */
public final class NemgrPtnRestUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NemgrPtnRestUtil.class);
    private static final String USER_AGENT = "User-Agent";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json;charset=UTF-8";
    private static final String IP_NE_SECURITY_SERVICE = "IpNeSecurityService";
    private static final String REST_SVC_NEAM_V_2_NES = "/rest/svc/neam/v2/nes/";
    private static final String SPLIT = "/";
    private static final String REST_MRB_V_1_GETRESTGROUPINFO = "/rest/mrb/v1/getrestgroupinfo";
    /**
     * Routes the group-info query itself toward the MRB service group with a prefer policy.
     */
    private static final String XX_FORWARD_FILTER_VALUE = "filter=group,value=mrbservice,policy=prefer";
    private static final int INITIAL_CAPACITY_TEM = 10;
    private static final String EQUAL = "=";
    private static final String XX_FORWARD_FILTER_NAME = "XX-Forward-Filter";
    /**
     * Limit policy for element-bound POSTs; %s takes the group name found for the element.
     */
    private static final String XX_FORWARD_FILTER_VALUE_MACRO = "filter=group,value=%s, policy=limit";

    private NemgrPtnRestUtil() {
    }

    /**
     * < POST请求factory >
     *
     * @param reqURL 请求URL
     * @param neID 电信场景的neID格式是AC=xx,PT=xx； 电信的网元信息 neID=AC=xx1
     * @param rawData 请求数据（object数据）
     * @param className 转换后的对象对应的类型
     * @param <T> The Type of post
     * @return < 响应消息体 >
     */
    public static <T> Optional<T> post(String reqURL, String neID, String rawData, Class<T> className) {
        // Headers are built before the try, so the group lookup's two GET requests run before the
        // POST. That lookup handles its own exceptions.
        RestfulParametes parameters = genCommonRestfulParametes(neID);
        try {
            parameters.setRawData(rawData);
            RestfulResponse restResp = RestfulFactory.getRestInstance().post(reqURL, parameters);
            // Any status other than 200 is logged and ends in Optional.empty() rather than an
            // exception.
            if (restResp.getStatus() != 200) {
                LOGGER.error("Ptn request URL failed, URL= {}, status: {}", reqURL, restResp.getStatus());
            } else {
                String result = restResp.getResponseContent();
                LOGGER.debug("Ptn response result == {}", result);
                // An empty body is treated as no result. A non-empty body is handed to
                // JsonUtils.fromJson with the caller's class.
                if (!StringUtils.isEmpty(result)) {
                    return Optional.of(JsonUtils.fromJson(result, className));
                } else {
                    LOGGER.error("Ptn response result is null");
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("Post ptn failed.", e);
        }

        return Optional.empty();
    }

    private static RestfulParametes genCommonRestfulParametes(String neID) {
        RestfulParametes parameters = new RestfulParametes();
        Map<String, String> idmapHeader = new HashMap<>(INITIAL_CAPACITY_TEM);
        idmapHeader.put(USER_AGENT, IP_NE_SECURITY_SERVICE);
        idmapHeader.put(CONTENT_TYPE, APPLICATION_JSON);
        // The filter header is added only when a group name was found. An empty name from any
        // failed step sends the POST without it.
        String neGroupID = getGroupId(fdn2Id(neID));
        if (!StringUtils.isEmpty(neGroupID)) {
            idmapHeader.put(XX_FORWARD_FILTER_NAME, StringFormatter.
                    format(XX_FORWARD_FILTER_VALUE_MACRO, neGroupID).getValue());
        }
        parameters.setHeaderMap(idmapHeader);
        return parameters;
    }

    private static String fdn2Id(String fdnID) {
        // IDs without "=" are used as they are. For example, "AC=xx1" becomes "xx1", while "xx1"
        // stays "xx1".
        if (StringUtils.isEmpty(fdnID) || !fdnID.contains(EQUAL)) {
            return fdnID;
        }
        // Only the text between the first and second "=" is kept.
        return fdnID.split(EQUAL)[1];
    }

    private static String getGroupId(String neID) {
        // An empty ID skips both lookups, so the POST is sent without the filter header.
        if (StringUtils.isEmpty(neID)) {
            return "";
        }
        String path = REST_SVC_NEAM_V_2_NES + neID;

        RestfulParametes parameters = new RestfulParametes();
        try {
            Map<String, String> idmapHeader = new HashMap<>(INITIAL_CAPACITY_TEM);
            idmapHeader.put(USER_AGENT, IP_NE_SECURITY_SERVICE);
            parameters.setHeaderMap(idmapHeader);
            RestfulResponse restResp = RestfulFactory.getRestInstance().get(path, parameters);
            if (restResp.getStatus() == 200) {
                String result = restResp.getResponseContent();
                LOGGER.debug("Result == {}", result);
                ObjectMapper mapper = new ObjectMapper();
                JsonNode jsonObj = mapper.readTree(result);
                // Both ownertype and ownerhandle must be present. They become the procId and
                // procHandle matched against the MRB group map.
                if (jsonObj == null || jsonObj.get("ownertype") == null || jsonObj.get("ownerhandle") == null) {
                    LOGGER.error("mapper.readTree2(result) is null");
                    return "";
                } else {
                    return getRestGroupByMRBProcHandle(jsonObj.get("ownertype").asText(), jsonObj.get("ownerhandle").asText());
                }
            }
            // Reached only for non-200 statuses, because the 200 branch always returns.
            LOGGER.error("Request Url failed, URL={}, status:{}", path, restResp.getStatus());
        } catch (IOException | ServiceException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return "";
    }

    private static RestfulParametes getRestfulParametes() {
        RestfulParametes parameters = new RestfulParametes();
        Map<String, String> idmapHeader = new HashMap<>(INITIAL_CAPACITY_TEM);
        idmapHeader.put(USER_AGENT, IP_NE_SECURITY_SERVICE);
        idmapHeader.put(CONTENT_TYPE, APPLICATION_JSON);
        // Unlike the element POST headers, this uses a fixed prefer filter toward mrbservice
        // instead of an element-specific group.
        idmapHeader.put(XX_FORWARD_FILTER_NAME, XX_FORWARD_FILTER_VALUE);
        parameters.setHeaderMap(idmapHeader);
        return parameters;
    }

    /**
     * getRestGroupByMRBProcHandle.
     * getRestGroupByMRBProcHandle
     *
     * @param procId 处理线程号
     * @param procHandle 处理线程句柄
     * @return String
     */
    private static String getRestGroupByMRBProcHandle(String procId, String procHandle) {
        try {
            RestfulParametes parameters = getRestfulParametes();
            RestfulResponse restResp = RestfulFactory.getRestInstance().get(REST_MRB_V_1_GETRESTGROUPINFO, parameters);
            if (restResp.getStatus() == 200) {
                // The key has the form "procId/procHandle", the same shape analysis builds from
                // each map entry.
                return analysis(restResp, procId + SPLIT + procHandle);
            }
            LOGGER.error("Requst Url failed, {}, status:{}", REST_MRB_V_1_GETRESTGROUPINFO, restResp.getStatus());
        } catch (IOException | ServiceException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return "";
    }

    /**
     * Expects a body like {"groupmap": {"procId": {"procHandle": "groupName"}}}. Returns the first
     * group name whose "procId/procHandle" equals key, or "" when none matches.
     */
    private static String analysis(RestfulResponse restResp, String key) throws IOException {
        String result = restResp.getResponseContent();
        LOGGER.debug("Result = {}", result);
        ObjectMapper mapper = new ObjectMapper();
        if (mapper.readTree(result) == null) {
            LOGGER.error("mapper.readTree(result) is null");
            return "";
        }
        JsonNode groupProcIdMap = mapper.readTree(result).get("groupmap");
        Iterator<Map.Entry<String, JsonNode>> elements = groupProcIdMap.fields();
        while (elements.hasNext()) {
            Map.Entry<String, JsonNode> node = elements.next();
            String strProcId = node.getKey();
            // Entries with a negative procId are logged and skipped; for example, the key "-1" is
            // never matched.
            if (Integer.parseInt(strProcId) < 0) {
                LOGGER.error("loadMRBRestInfoFromImap response procId < 0, procid is {}", strProcId);
                continue;
            }
            JsonNode procHandleMap = node.getValue();
            Iterator<Map.Entry<String, JsonNode>> procHandleMapElements = procHandleMap.fields();
            while (procHandleMapElements.hasNext()) {
                Map.Entry<String, JsonNode> nodeChild = procHandleMapElements.next();
                String strPorcHandle = nodeChild.getKey();
                String groupName = nodeChild.getValue().asText();
                // For example, key "12/34" matches groupmap {"12": {"34": "g1"}} and returns "g1".
                if (key.equals(strProcId + SPLIT + strPorcHandle)) {
                    return groupName;
                }
            }
        }
        return "";
    }
}
