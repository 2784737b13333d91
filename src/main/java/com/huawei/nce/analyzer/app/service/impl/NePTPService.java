/*
 * Serves lists of NE interfaces (CTP and FTP records) by passing the client's query parameters on
 * to an inventory REST service. getNePTPInfos checks the "filter" show name and the "resourcetype"
 * list. For each requested type it then calls getNePTPFromInv, which uses fillParam to translate
 * the servlet parameters, and merges the returned "data" values and "totalRecords" into a PTPResp.
 * getPhyTp fetches both CTP and FTP lists and drops each CTP whose uuid the relationship service
 * reports as a member of a trunk FTP (type "6"). It then returns the two lists concatenated. Calls
 * share no mutable state; only the static constant tables are shared.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.baize.resource.exception.BaizeResourceException;
import com.huawei.baize.resource.json.JsonParseUtils;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.service.inf.INePTPService;
import com.huawei.nce.analyzer.app.vo.PTPResp;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.misara.cbb.common.util.JsonUtil;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * NePTPService
 */
@Service
public class NePTPService implements INePTPService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NePTPService.class);

    /**
     * Inventory query template; getNePTPFromInv fills the placeholder with NEInterface for CTP and
     * with NETrunkInterface for any other type.
     */
    private static final String URL_UNIVERSAL =
        "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/{resource-type-name}";

    /**
     * Relationship endpoint, used only with FTP as the source type when trunk member ports are
     * looked up.
     */
    private static final String URI_INV_LINK = "/rest/pmeresmgmt/v1/resources/{resource-type-name}/relationships";

    private static final int SUCCESS_STATUS = 200;

    /**
     * Accepts strings that contain none of backslash, colon, asterisk, question mark, angle
     * brackets, pipe or double quote. An empty string would match, but nameVerify rejects it
     * before the regex runs.
     */
    private static final String TP_NAME_REGEX = "^[^\\\\:*?<>|\"]*$";

    /**
     * Compared with equals against the raw "type" value, so it matches only when the inventory
     * returns the string "6", not a number.
     */
    private static final String TRUNK_TYPE = "6";

    private static final String RESCOURCE_TYPE = "resourcetype";

    /**
     * Longest allowed show name in the filter parameter; a 37-character name makes getPTPInfos
     * throw an HTTP 400.
     */
    private static final int NAME_SIZE = 36;

    private static final int ERROR_CODE = 400;

    private static final String SHOW_NAME = "showname";

    private static final String ERRORCODE_PARA_ERR = "100006";

    private static final int HTTP_CODE_400 = 400;

    private static final String CTP = "CTP";

    /**
     * Maps client paging names to backend names; for example pagenum=2 is forwarded as
     * pageNumber=2. fillParam forwards only these keys plus attr, filter and sort, and drops all
     * others.
     */
    private static final Map<String, String> QUERY_PARAM = new HashMap<String, String>();

    static {
        QUERY_PARAM.put("pagenum", "pageNumber");
        QUERY_PARAM.put("pagesize", "sizePerPage");
    }

    /**
     * Query the configuration of physical interface/PTP configure list.
     *
     * @param neId    neId
     * @param content content
     * @return PTPResp
     * @throws ServiceException ServiceException
     */
    @Override
    public PTPResp getNePTPInfos(String neId, HttpContext content) throws ServiceException {
        return getPTPInfos(neId, content);
    }

    /**
     * get physical tp(subinterface filtered out)
     *
     * @param neId    neId
     * @param content content
     * @return PTPResp
     * @throws ServiceException ServiceException
     */
    @Override
    public PTPResp getPhyTp(String neId, HttpContext content) throws ServiceException {
        List<Map<String, Object>> ctpLists = new ArrayList<>();
        List<Map<String, Object>> ftpLists = new ArrayList<>();
        // Both inventory calls reuse the same request parameters, so paging, filter and sort apply
        // to each list separately. The keys of the "data" map are discarded and only its values
        // become records.
        Map<String, Object> retMap = getNePTPFromInv(content, CTP);
        Map<String, Object> retData = (Map<String, Object>) retMap.getOrDefault("data", null);
        if (retData != null) {
            // add all physical interface (value-type)
            retData.forEach(
                (key, value) -> {
                    ctpLists.add((Map<String, Object>) value);
                });
        }

        retMap = getNePTPFromInv(content, "FTP");
        retData = (Map<String, Object>) retMap.getOrDefault("data", null);
        if (retData != null) {
            // add all physical interface (value-type)
            retData.forEach(
                (key, value) -> {
                    ftpLists.add((Map<String, Object>) value);
                });
        }
        // filter subinterface
        filterTrunkMemberInterface(ctpLists, ftpLists);

        List<Map<String, Object>> ptpLists = new ArrayList<>();
        ptpLists.addAll(ctpLists);
        ptpLists.addAll(ftpLists);
        PTPResp resp = new PTPResp();
        // The record count is the size of the merged list after filtering, unlike getPTPInfos,
        // which sums the backend totalRecords.
        resp.setRecords(ptpLists.size());
        resp.setPtplist(ptpLists);
        return resp;
    }

    /**
     * Skips the remote call when either list is empty, since then there are no trunks or nothing
     * to remove. It also returns early when no FTP has the trunk type.
     */
    private void filterTrunkMemberInterface(List<Map<String, Object>> ctpLists, List<Map<String, Object>> ftpLists)
            throws ServiceException {
        if (ftpLists.isEmpty() || ctpLists.isEmpty()) {
            LOGGER.info("NePTPService:quit filter subinterface,ftplist length;{},ctplist length:{}", ftpLists.size(),
                    ctpLists.size());
            return;
        }
        // filter subinterface

        StringBuffer trunkUuid = new StringBuffer();
        // Builds a comma-separated uuid list; trunks "a" and "b" give "a,b,", and the trailing
        // comma is then deleted.
        for (Map<String, Object> ftp : ftpLists) {
            if (TRUNK_TYPE.equals(ftp.get("type"))) {
                trunkUuid.append(ftp.get("uuid")).append(',');
            }
        }
        // no trunk interface, nothing to filter
        if (trunkUuid.length() == 0) {
            return;
        }
        trunkUuid.deleteCharAt(trunkUuid.length() - 1);
        // list<src_uuid-trunk,dst_uuid -member port>

        // list<dst_uuid> member port

        List<String> memberInterfaces = getTrunkMemberInterface(trunkUuid.toString());
        // Compares every member uuid against every CTP. Removal goes through the iterator so the
        // list can shrink during the loop, and every CTP carrying that uuid is removed, duplicates
        // included.
        for (String memberUUID : memberInterfaces) {
            for (Iterator<Map<String, Object>> iter = ctpLists.iterator(); iter.hasNext(); ) {
                Map<String, Object> ctp = iter.next();
                if (memberUUID.equals(ctp.get("uuid"))) {
                    LOGGER.info("NePTPService:filter subinterface,uuid:{}", memberUUID);
                    iter.remove();
                }
            }
        }

    }

    /**
     * Sends one GET with src_uuids (the joined trunk uuids) and dst_type CTP, and collects the
     * dst_uuid of each returned link as a member port.
     */
    @SuppressWarnings("unchecked")
    private List<String> getTrunkMemberInterface(String trunkUUids) throws ServiceException {

        List<String> memberinterfaceUUID = new ArrayList<>();
        RestfulParametes restparametes = new RestfulParametes();
        restparametes.put("dst_type", CTP);
        restparametes.put("src_uuids", trunkUUids);
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(
            URI_INV_LINK.replace("{resource-type-name}", "FTP"), restparametes);
        // A missing response or body yields an empty list, so the caller then filters nothing.
        if (rsp == null || rsp.getResponseContent() == null) {
            return memberinterfaceUUID;
        }

        // Any non-200 status also leaves the list empty, without raising an exception.
        if (rsp.getStatus() == SUCCESS_STATUS) {
            @SuppressWarnings("rawtypes")
            InvResp<List<Map<String, Object>>> linkResp =
                JsonUtil.fromJson(rsp.getResponseContent(), InvResp.class);
            List<Map<String, Object>> linkMapList = linkResp.getData();
            for (Map<String, Object> linkMap : linkMapList) {
                memberinterfaceUUID.add((String) linkMap.get("dst_uuid"));
            }
        }
        return memberinterfaceUUID;
    }

    /**
     * getPTPInfos
     *
     * @param neId    neId
     * @param content content
     * @return PTPResp
     * @throws ServiceException ServiceException
     */
    private PTPResp getPTPInfos(String neId, HttpContext content) throws ServiceException {
        // With no query parameters at all, an empty PTPResp is returned and no backend call is
        // made.
        PTPResp resp = new PTPResp();
        Map<String, String[]> parameterMap = content.getHttpServletRequest().getParameterMap();
        if (MapUtils.isEmpty(parameterMap)) {
            return resp;
        }
        List<Map<String, Object>> ptplists = new ArrayList<>();
        // check params
        String filter = "";
        // Only a filter value containing the text "showname" is checked here. Its JSON must hold a
        // non-null showname that passes nameVerify and is at most 36 characters long; otherwise
        // serviceEX throws an HTTP 400.
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            if ("filter".equals(entry.getKey()) && (parameterMap.get(entry.getKey())[0].contains(SHOW_NAME))) {
                filter = parameterMap.get(entry.getKey())[0];
                Map<String, Object> filterMap = JsonUtil.fromJson(filter, new MapTypeReference());
                if (filterMap.get(SHOW_NAME) == null || !nameVerify(filterMap.get(SHOW_NAME).toString(), TP_NAME_REGEX)
                    || (filterMap.get(SHOW_NAME).toString().length() > NAME_SIZE)) {
                    serviceEX();
                }

            }
        }

        // Types are taken from the first resourcetype value, split on commas, and handled in
        // order. For example "CTP,FTP" makes two backend calls, while in "CTP,XYZ" the CTP call
        // runs before XYZ throws. With no resourcetype parameter the response holds 0 records and
        // an empty list.
        String[] resource = parameterMap.get(RESCOURCE_TYPE);
        int length = 0;
        if (resource != null) {
            String[] resources = resource[0].split(",");
            for (String res : resources) {
                if (!CTP.equals(res) && !"FTP".equals(res)) {
                    LOGGER.error("check resourcetype fail! bad resourcetype:{}, neId: {}",
                        replaceBlank(Arrays.toString(resources)), neId);
                    ServiceException e = new ServiceException(ERRORCODE_PARA_ERR, "Params Exception ");
                    e.setHttpCode(HTTP_CODE_400);
                    throw e;
                }

                Map<String, Object> retMap = getNePTPFromInv(content, res);
                setPTPList(retMap, ptplists);
                // Sums the backend totals rather than the list sizes; CTP 120 plus FTP 30 gives
                // 150 even if each page holds only 20. A non-numeric total raises
                // NumberFormatException.
                length += Integer.parseInt(retMap.getOrDefault("totalRecords", "0").toString());
            }
        }
        resp.setRecords(length);
        resp.setPtplist(ptplists);
        return resp;
    }

    /**
     * Strips tabs and line separators from the value before it is logged.
     */
    private static String replaceBlank(String value) {
        return value.replaceAll("\t|" + System.lineSeparator() + "|" + System.lineSeparator(), "");
    }

    /**
     * getNePTPFromInv
     *
     * @param content      content
     * @param resourceType resourceType
     * @return Map
     * @throws ServiceException ServiceException
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> getNePTPFromInv(HttpContext content, String resourceType) throws ServiceException {
        // The parsed body is a raw Map. A null parse result becomes an empty map, so callers'
        // getOrDefault lookups fall back to their defaults.
        RestfulParametes paraMetes = fillParam(content);
        String restURL =
                URL_UNIVERSAL.replace(
                "{resource-type-name}", CTP.equals(resourceType) ? "NEInterface" : "NETrunkInterface");
        Map<String, Object> invRsp =
                JsonUtil.fromJson(
                new RestAdapter(RestfulBackendProxy.getRestful()).get(restURL, paraMetes).getResponseContent(), Map.class);
        if (invRsp == null) {
            LOGGER.error("get ptpinfo infos error,linkResp is null.");
            return new HashMap<>();
        }
        return invRsp;
    }

    /**
     * Only the first value of each parameter is used, and each value is NFKC-normalized before it
     * is forwarded.
     */
    private RestfulParametes fillParam(HttpContext content) throws ServiceException {
        RestfulParametes restParameters = new RestfulParametes();
        Map<String, String[]> parameterMap = content.getHttpServletRequest().getParameterMap();
        if (parameterMap != null) {
            for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
                String key = entry.getKey();
                // For example attr=a,b becomes propertyList ["a","b"] as JSON.
                if ("attr".equals(key)) {
                    restParameters.put(
                            "propertyList",
                            JsonUtil.toJson(
                                    StringUtils.split(
                                            Normalizer.normalize(parameterMap.get(key)[0], Normalizer.Form.NFKC), ",")));
                    continue;
                } else if ("filter".equals(key)) {
                    // An empty filter is not forwarded. Text that JsonParseUtils cannot parse as a
                    // map causes a 400 with code 100006.
                    String filterData = Normalizer.normalize(parameterMap.get(key)[0], Normalizer.Form.NFKC);
                    if (!filterData.isEmpty()) {
                        try {
                            restParameters.put(
                                    "filterMap", JsonUtil.toJson(JsonParseUtils.parseMap(filterData)));
                        } catch (BaizeResourceException e) {
                            throwInvalidParamException();
                        }
                    }
                    continue;
                } else if ("sort".equals(key)) {
                    // For example ["+name","-type"] gives order "ASCDESC" and orderByProps
                    // ["name","type"]. Any first character other than "+" means DESC, items of one
                    // character or less are ignored, and the order codes are joined with no
                    // separator.
                    List<String> orderByProps = new ArrayList<>();
                    StringBuilder order = new StringBuilder();
                    try {
                        List<String> sort =
                                JsonParseUtils.parseArray(
                                        Normalizer.normalize(parameterMap.get(key)[0], Normalizer.Form.NFKC),
                                        String.class);
                        sort.forEach(
                                item -> {
                                    if (item.length() > 1) {
                                        order.append(item.startsWith("+") ? "ASC" : "DESC");
                                        orderByProps.add(item.substring(1));
                                    }
                                });
                        restParameters.put("order", order.toString());
                        restParameters.put("orderByProps", JsonUtil.toJson(orderByProps));
                    } catch (BaizeResourceException e) {
                        throwInvalidParamException();
                    }
                    continue;
                } else if (QUERY_PARAM.containsKey(key)) {
                    restParameters.put(
                            QUERY_PARAM.get(key),
                            Normalizer.normalize(parameterMap.get(key)[0], Normalizer.Form.NFKC));
                }

            }
        }
        return restParameters;
    }

    /**
     * Check whether the normalized value matches the regex
     *
     * @param value value
     * @param regex regex
     * @return boolean
     */
    public static boolean nameVerify(String value, String regex) {
        // Null or empty input is rejected. NFKC runs before matching, so a full-width colon
        // becomes ':' and then fails TP_NAME_REGEX.
        if (value == null || value.isEmpty()) {
            return false;
        }
        String reqValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        return reqValue.matches(regex);
    }

    private static void serviceEX() throws ServiceException {
        // Carries HTTP 400 but, unlike throwInvalidParamException, no error code.
        ServiceException e = new ServiceException(" get me list failed ,the restfulresponse status is " + ERROR_CODE + " ");
        e.setHttpCode(ERROR_CODE);
        throw e;
    }

    /**
     * MapTypeReference
     */
    private static class MapTypeReference extends TypeReference<Map<String, Object>> {
    }

    /**
     * Raises error code 100006 with HTTP 400; fillParam uses it when filter or sort JSON cannot be
     * parsed.
     */
    private void throwInvalidParamException() throws ServiceException {
        ServiceException se = new ServiceException(ERRORCODE_PARA_ERR, "Invalid request params error.");
        se.setHttpCode(HTTP_CODE_400);
        throw se;
    }

    /**
     * Splice the PTP information list
     *
     * @param retMap   retMap
     * @param ptpLists ptpLists
     */
    private void setPTPList(Map<String, Object> retMap, List<Map<String, Object>> ptpLists) {
        // Ignores a missing or non-map "data" and any non-map value. Records are appended in the
        // map's iteration order.
        if (retMap.containsKey("data") && retMap.get("data") instanceof Map) {
            Map<String, Object> retData = (Map<String, Object>) retMap.get("data");
            // add all physical interface (value-type)
            retData.forEach(
                    (key, value) -> {
                        if (value instanceof Map) {
                            ptpLists.add((Map<String, Object>) value);
                        }
                    });
        }
    }
}
