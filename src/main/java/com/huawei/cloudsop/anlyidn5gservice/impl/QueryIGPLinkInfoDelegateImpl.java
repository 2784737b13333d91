/*
 * Turns a list of IGP link interface pairs into link records. Each pair's source and destination
 * interface IDs go to queryIGPLinkResponse, which looks the link up in the IGPLink inventory and
 * returns a flat map of fields, and genIGPLinkInfo copies that map into a response. When the
 * inventory yields both a display name and a common UUID, responseSentFromPCE posts them to the
 * PCE templinks endpoint, and the returned body becomes the pceuuid. Failures in either remote
 * call are logged and swallowed, so every request still produces one response, holding empty
 * strings or a null pceuuid where data is missing.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.delegate.QueryIGPLinkInfoDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.GetInfoByIGPLinkResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.IGPLinkRequest;
import com.huawei.sqm.util.CommonInvUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Component;

@Component
public class QueryIGPLinkInfoDelegateImpl implements QueryIGPLinkInfoDelegate {
    /**
     * Only this status counts as success for the PCE post; any other status leaves pceuuid null.
     */
    public static final int HTTP_OK = 200;

    private static final String CONTENT_TYPE = "Content-Type";

    private static final String ACCEPT_TYPE = "Accept-Type";

    private static final String HEADER = "application/json";

    private static final OssLog LOGGER = OssLogFactory.getLogger(QueryIGPLinkInfoDelegateImpl.class);

    private static final String SRCIFID = "srcIfId";

    private static final String DSTIFID = "dstIfId";

    private static final String AENDINTERFACEID = "aEndInterfaceID";

    private static final String ZENDINTERFACEID = "zEndInterfaceID";

    /**
     * The uuid, commonuuid and showName constants serve three roles: property names in the
     * inventory query, keys into the inventory row, and keys of the flat result map. Renaming one
     * breaks all three lookups together.
     */
    private static final String UUID = "uuid";

    private static final String COMMON_UUID = "commonuuid";

    private static final String PCEUUID = "pceuuid";

    private static final String LINK_NAME = "showName";

    private static final String PCEOPTIMIZE_URL = "/rest/pceoptimizeservice/ir/policy/maintainpolicy/templinks";


    /**
     * Builds one response per request, in request order. Status is "1" only when both the link
     * name and the common UUID were found, and only then is the PCE called; otherwise status is
     * "0" and pceuuid is left unset. Example: a pair with no inventory match yields an empty map,
     * so every field reads "" and the status is "0".
     */
    @Override
    public List<GetInfoByIGPLinkResponse> genIGPLinkInfo(HttpContext context,
                                                         List<IGPLinkRequest> linkRequest) {
        List<GetInfoByIGPLinkResponse> genIGPLinkList = new ArrayList<GetInfoByIGPLinkResponse>();
        LOGGER.warn("Start genIGPLinkInfo connection Success!");
        for (IGPLinkRequest igpLinkRequest : linkRequest) {
            String srcIfId = igpLinkRequest.getSrcIfId();
            String dstIfId = igpLinkRequest.getDstIfId();
            Map<String, Object> result = queryIGPLinkResponse(srcIfId, dstIfId);
            GetInfoByIGPLinkResponse response = new GetInfoByIGPLinkResponse();
            // MapUtils.getString falls back to "" for absent keys and null values, so the empty
            // map returned on lookup failure gives empty fields rather than nulls; the isEmpty
            // test below depends on that.
            response.setSrcIfId(MapUtils.getString(result, SRCIFID, ""));
            response.setDstIfId(MapUtils.getString(result, DSTIFID, ""));
            String name = MapUtils.getString(result, LINK_NAME, "");
            response.setName(name);
            response.setUuid(MapUtils.getString(result, UUID, ""));
            String commonuuid = MapUtils.getString(result, COMMON_UUID, "");
            response.setCommonuuid(commonuuid);
            if (name.isEmpty() || commonuuid.isEmpty()) {
                response.setStatus("0");
            } else {
                response.setStatus("1");
                Map<String, String> pceResponse = responseSentFromPCE(name, commonuuid);
                response.setPceuuid(pceResponse.get(PCEUUID));
            }
            genIGPLinkList.add(response);
        }
        return genIGPLinkList;
    }

    /**
     * Sends a one-element JSON array holding maintainName and maintainID to the PCE endpoint and
     * returns a map with the single key pceuuid. The value is the raw response body when the
     * status is 200, and null when the post throws ServiceException or returns any other status.
     */
    private Map<String, String> responseSentFromPCE(String maintainName,
                                                    String maintainID) {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader(CONTENT_TYPE, HEADER);
        restfulParametes.putHttpContextHeader(ACCEPT_TYPE, HEADER);
        Map<String, String> rawBody = new HashMap<>();
        // The caller passes only non-empty strings here; with a null argument the array would hold
        // an empty object.
        if (maintainName != null && maintainID != null) {
            rawBody.put("maintainName", maintainName);
            rawBody.put("maintainID", maintainID);
        }
        List<Map<String, String>> rawContent = new ArrayList<>(1);
        rawContent.add(rawBody);
        LOGGER.warn("CommitTransaction rawBody is {}", JsonUtil.toJson(rawContent));
        restfulParametes.setRawData(JsonUtil.toJson(rawContent));
        RestfulResponse response = null;
        String uuid = null;
        try {
            response = new RestAdapter(RestfulBackendProxy.getRestful()).post(PCEOPTIMIZE_URL,
                    restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("ResponseSentFromPCE ServiceException Error", e);
        }
        LOGGER.warn("ResponseSentFromPCE RestResponse is {}", JsonUtil.toJson(response));
        // response is still null when the post threw, so the null check must come before
        // getStatus.
        if (null != response && HTTP_OK == response.getStatus()) {
            uuid = response.getResponseContent();
            LOGGER.warn("pceuuid is {}: ", uuid);
        }
        Map<String, String> uuidResponse = new HashMap<>();
        uuidResponse.put(PCEUUID, uuid);
        return uuidResponse;
    }


    /**
     * Queries the IGPLink inventory for links whose A end and Z end match the given interface IDs,
     * asking only for uuid, commonuuid and showName. Only the first row is used; the returned map
     * carries the request's own interface IDs plus those three values, or is empty when no row
     * matches or the query throws.
     */
    private Map<String, Object> queryIGPLinkResponse(String srcIfId, String dstIfId) {
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put(AENDINTERFACEID, srcIfId);
        queryParam.put(ZENDINTERFACEID, dstIfId);
        List<String> dsrcIDList = new ArrayList<>();
        Map<String, Object> infoMap = new HashMap<>();
        try {
            List<Map<String, Object>> invs = CommonInvUtils.getGPInvWithException(
                    "IGPLink",
                    UUID + "," + COMMON_UUID + "," + LINK_NAME, queryParam, dsrcIDList);
            LOGGER.warn("Inventory Content is: {}", invs);
            if (invs.isEmpty()) {
                LOGGER.error("Search Content is None, srcIfid is {} and dstIfId is {}",
                        srcIfId, dstIfId);
            } else {
                Map<String, Object> invInfo = invs.get(0);
                Object commonuuid = invInfo.get(COMMON_UUID);
                Object linkName = invInfo.get(LINK_NAME);
                Object uuid = invInfo.get(UUID);
                infoMap.put(SRCIFID, srcIfId);
                infoMap.put(DSTIFID, dstIfId);
                infoMap.put(UUID, uuid);
                infoMap.put(COMMON_UUID, commonuuid);
                infoMap.put(LINK_NAME, linkName);
                LOGGER.warn("GPLinkInfo is {} ", infoMap);
            }
        } catch (ServiceException e) {
            LOGGER.error("getGPLinkInfo error", e);
        }
        return infoMap;
    }
}
