/*
 * Sends a KPI query model as a JSON POST to an abnormal-KPI identification service and parses the
 * reply. Each request also gets a forwarding header built from the network element's group.
 * Building the headers runs two GET calls in a chain. First the NE record is fetched by its ID to
 * read its ownertype and ownerhandle. Then the group info map is fetched and searched for the key
 * "ownertype/ownerhandle" to find the group name. Any failed step logs and yields an empty string,
 * and then the forwarding header is left out. Only postKpiInfoById is public; on failure it
 * returns an empty result object.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.AbnormalIdentifyOutPut;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.KpiQueryInput;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.sun.javafx.binding.StringFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * KPI REST 查询工具类，根据入参构造REST请求参数
 *
 */
public final class KpiRestQueryUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiRestQueryUtil.class);

    private static final String USER_AGENT = "User-Agent";

    private static final String CONTENT_TYPE = "Content-Type";

    private static final String APPLICATION_JSON = "application/json;charset=UTF-8";

    private static final String IP_NE_SECURITY_SERVICE = "IpNeSecurityService";

    private static final String XX_FORWARD_FILTER = "XX-Forward-Filter";

    private static final String REST_SVC_NEAM_V_2_NES = "/rest/svc/neam/v2/nes/";

    private static final String SPLIT = "/";

    private static final String REST_MRB_V_1_GETRESTGROUPINFO = "/rest/mrb/v1/getrestgroupinfo";

    /**
     * Forwarding filter sent on the group-map lookup itself, pointing that request at the
     * mrbservice group with a prefer policy.
     */
    private static final String XX_FORWARD_FILTER_VALUE = "filter=group,value=mrbservice,policy=prefer";

    private static final int INITIAL_CAPACITY_TEM = 10;

    private static final String EQUAL = "=";

    private static final String XX_FORWARD_FILTER_NAME = "XX-Forward-Filter";

    /**
     * Template for the per-NE forwarding filter; %s takes the group name found by getGroupId, e.g.
     * group "g1" gives "filter=group,value=g1, policy=limit".
     */
    private static final String XX_FORWARD_FILTER_VALUE_MACRO = "filter=group,value=%s, policy=limit";

    private KpiRestQueryUtil() {

    }

    /**
     * 对接KPI异常识别模型查询 KPI异常
     *
     * @param reqURL Kpi异常识别地址
     * @param neID 网元FDN
     * @param reqModel 请求模型
     * @return KPI异常识别结果
     */
    public static AbnormalIdentifyOutPut postKpiInfoById(String reqURL, String neID, KpiQueryInput reqModel) {
        // Header building runs before the try block and carries out the group lookup calls. Those
        // calls catch their own IO and service exceptions, so a failed lookup drops only the
        // filter header.
        RestfulParametes parameters = genCommonRestfulParametes(neID);
        RestfulResponse restResp;
        try {
            parameters.setRawData(JsonUtils.toJson(reqModel));
            restResp = RestfulFactory.getRestInstance().post(reqURL, parameters);
            // A status other than 200, an empty body or a ServiceException all fall through to a
            // new empty AbnormalIdentifyOutPut instead of a parsed one.
            if (restResp.getStatus() != 200) {
                LOGGER.error("Requst Url failed, URL={}, status:{}", reqURL, restResp.getStatus());
            } else {
                String result = restResp.getResponseContent();
                LOGGER.debug("Result == {}", result);
                if (!StringUtils.isEmpty(result)) {
                    return JsonUtils.fromJson(result, AbnormalIdentifyOutPut.class);
                } else {
                    LOGGER.error("result is null");
                }
            }
        } catch (ServiceException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return new AbnormalIdentifyOutPut();
    }

    /**
     * 获取GroupID
     *
     * @param neID 网元的NEID
     * @return 网元所属的Group，失败时为空串
     */
    private static String getGroupId(String neID) {
        // An empty ID skips both remote calls and means no group.
        if (StringUtils.isEmpty(neID)) {
            return "";
        }
        // The NE ID is appended straight to the path, so it must already be the bare ID that
        // fdn2Id produces.
        String path = REST_SVC_NEAM_V_2_NES + neID;
        RestfulParametes parameters = new RestfulParametes();
        try {
            HashMap<String, String> idmapHeader = new HashMap<>(INITIAL_CAPACITY_TEM);
            idmapHeader.put(USER_AGENT, IP_NE_SECURITY_SERVICE);
            parameters.setHeaderMap(idmapHeader);
            RestfulResponse restResp = RestfulFactory.getRestInstance().get(path, parameters);
            if (restResp.getStatus() == 200) {
                String result = restResp.getResponseContent();
                LOGGER.debug("Result == {}", result);
                ObjectMapper mapper = new ObjectMapper();

                JsonNode jsonObj = mapper.readTree(result);
                // Both fields are needed to form the lookup key; if the body is missing either
                // one, the group counts as unknown.
                if (jsonObj == null || jsonObj.get("ownertype") == null || jsonObj.get("ownerhandle") == null) {
                    LOGGER.error("mapper.readTree2(result) is null");
                    return "";
                }
                return getRestGroupByMRBProcHandle(jsonObj.get("ownertype").asText(), jsonObj.get("ownerhandle")
                    .asText());
            } else {
                LOGGER.error("Requst Url failed, URL={}, status:{}", path, restResp.getStatus());
            }
        } catch (IOException | ServiceException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return "";
    }

    /**
     * 获取网元的Group
     *
     * @param procId 网元类型ID
     * @param procHandle 网元版本特征号
     * @return 网元Group
     */
    private static String getRestGroupByMRBProcHandle(String procId, String procHandle) {
        try {
            // Fetches the whole group map with no query parameters. The NE's identity enters only
            // as the key that analisis searches for.
            RestfulParametes parameters = getRestfulParametes();
            LOGGER.debug("Rest Url = {}", REST_MRB_V_1_GETRESTGROUPINFO);
            RestfulResponse restResp = RestfulFactory.getRestInstance()
                .get(REST_MRB_V_1_GETRESTGROUPINFO, parameters);
            if (restResp.getStatus() == 200) {
                // The key joins procId and procHandle with a slash, e.g. "7" and "3" give "7/3".
                return analisis(restResp, procId + SPLIT + procHandle);
            }
            LOGGER.error("Requst Url failed, {}, status:{}", REST_MRB_V_1_GETRESTGROUPINFO, restResp.getStatus());
        } catch (IOException | ServiceException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return "";
    }

    /**
     * 请求网元的Group解析
     *
     * @param restResp http response
     * @param key 查询的网元类型
     * @return 返回结果
     */
    private static String analisis(RestfulResponse restResp, String key) throws IOException {
        String result = restResp.getResponseContent();
        LOGGER.debug("Result = {}", result);
        ObjectMapper mapper = new ObjectMapper();
        if (null == mapper.readTree(result)) {
            LOGGER.error("mapper.readTree(result) is null");
            return "";
        }
        // groupmap is nested. Outer keys are proc IDs, each holding an object whose keys are proc
        // handles and whose values are group names; e.g. {"7":{"3":"g1"}} maps the key "7/3" to
        // "g1".
        JsonNode groupProcIdMap = mapper.readTree(result).get("groupmap");
        Iterator<Map.Entry<String, JsonNode>> elements = groupProcIdMap.fields();
        while (elements.hasNext()) {
            Map.Entry<String, JsonNode> node = elements.next();
            String strProcId = node.getKey();
            // Outer keys are parsed as integers, and negative proc IDs are logged and skipped
            // without looking at their handles.
            if (Integer.parseInt(strProcId) < 0) {
                LOGGER.error("loadMRBRestInfoFromImap response procId < 0, procid is {}", strProcId);
                continue;
            }
            JsonNode procHandleMap = node.getValue();
            Iterator<Map.Entry<String, JsonNode>> procHandleMapElements = procHandleMap.fields();
            StringBuilder strProcIdTmp = new StringBuilder();
            while (procHandleMapElements.hasNext()) {
                Map.Entry<String, JsonNode> nodeChild = procHandleMapElements.next();
                String strPorcHandle = nodeChild.getKey();
                String groupName = nodeChild.getValue().asText();
                // The builder is reused for every handle, so it is cleared before the next
                // candidate key is composed. The first match returns its group name, and if
                // nothing matches the result is an empty string.
                strProcIdTmp.setLength(0);
                strProcIdTmp.append(strProcId).append(SPLIT).append(strPorcHandle);
                if (key.equals(strProcIdTmp.toString())) {
                    return groupName;
                }
            }
        }
        return "";
    }

    /**
     * 获取restful参数对象
     *
     * @return restful参数对象
     */
    private static RestfulParametes getRestfulParametes() {
        // Headers for the group-map request. It uses the same user agent and JSON content type as
        // the KPI post, plus the fixed mrbservice forwarding filter.
        RestfulParametes parameters = new RestfulParametes();
        HashMap<String, String> idmapHeader = new HashMap<>(INITIAL_CAPACITY_TEM);
        idmapHeader.put(USER_AGENT, IP_NE_SECURITY_SERVICE);
        idmapHeader.put(CONTENT_TYPE, APPLICATION_JSON);
        idmapHeader.put(XX_FORWARD_FILTER, XX_FORWARD_FILTER_VALUE);
        parameters.setHeaderMap(idmapHeader);
        return parameters;
    }

    /**
     * 转换获取网元的neid
     * 
     * @param fdnID FDN格式的NEID
     * @return NEID
     */
    private static String fdn2Id(String fdnID) {
        String outID = fdnID;
        // An FDN containing "=" is cut to the text between the first "=" and any second one, e.g.
        // "NE=1234" gives "1234". Any other input, null included, is returned unchanged.
        if (!StringUtils.isEmpty(fdnID) && fdnID.contains(EQUAL)) {
            outID = fdnID.split(EQUAL)[1];
        }
        return outID;
    }

    /**
     * 生成公共的请求HTTP参数
     * 
     * @param neID 网元fdn
     * @return 返回HTTP参数对象
     */
    private static RestfulParametes genCommonRestfulParametes(String neID) {
        RestfulParametes parameters = new RestfulParametes();
        HashMap<String, String> idmapHeader = new HashMap<>(INITIAL_CAPACITY_TEM);
        idmapHeader.put(USER_AGENT, IP_NE_SECURITY_SERVICE);
        idmapHeader.put(CONTENT_TYPE, APPLICATION_JSON);
        // The group lookup runs here, so each KPI post first makes the two GET calls. The filter
        // header is added only when a group name came back; format(...).getValue() yields the
        // filled template.
        String neGroupID = getGroupId(fdn2Id(neID));
        if (!StringUtils.isEmpty(neGroupID)) {
            idmapHeader.put(XX_FORWARD_FILTER_NAME, StringFormatter
                .format(XX_FORWARD_FILTER_VALUE_MACRO, neGroupID)
                .getValue());
        }
        parameters.setHeaderMap(idmapHeader);
        return parameters;
    }
}
