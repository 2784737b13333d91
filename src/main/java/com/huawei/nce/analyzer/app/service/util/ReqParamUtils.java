/*
 * Converts incoming HTTP query parameters into the parameter set sent to the resource service and
 * builds filter descriptions for managed-element queries. fillParam copies every parameter.
 * fillMEParam accepts only attr, sort, filter, pageNumber and pageCapacity, and rewrites them into
 * the service's names and formats. Both filter paths, fillMEParam and getFilter, pass the raw
 * filter JSON to getFilterDsc, which validates values through VarifyUtil and turns each recognised
 * attribute into a query condition. transPuerAttr2Me and transMeAttr2Puer translate attribute
 * names between underscore form and camel-case columns, one in each direction.
 */
package com.huawei.nce.analyzer.app.service.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.misara.cbb.common.util.JsonUtil;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ReqParamUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(ReqParamUtils.class);

    public static RestfulParametes fillParam(HttpContext context) {
        RestfulParametes restparametes = new RestfulParametes();
        Map<String, String[]> parameterMap = context.getHttpServletRequest().getParameterMap();
        if (parameterMap != null) {
            for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
                // Only the first value of a repeated parameter is kept. Key and value are both
                // NFKC-normalised, so compatibility characters such as full-width letters become
                // their plain forms.
                restparametes.put(Normalizer.normalize(entry.getKey(), Normalizer.Form.NFKC),
                        Normalizer.normalize(parameterMap.get(entry.getKey())[0], Normalizer.Form.NFKC));
            }
        }
        return restparametes;
    }

    public static RestfulParametes fillMEParam(HttpContext context) throws ServiceException {
        Map<String, String[]> parameterMap = context.getHttpServletRequest().getParameterMap();
        // A request without any query parameters is rejected with ERRORCODE_PARA_ERR and HTTP 400
        // before anything is built.
        if (MapUtils.isEmpty(parameterMap)) {
            ServiceException e = new ServiceException(InvConstant.ERRORCODE_PARA_ERR, "Invalid request params error.");
            e.setHttpCode(InvConstant.HTTP_CODE_400);
            throw e;
        }
        RestfulParametes restparametes = new RestfulParametes();
        // Keys other than the five handled below are dropped without error.
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            try {
                if ("attr".equals(entry.getKey())) {
                    if (StringUtils.isEmpty(parameterMap.get(entry.getKey())[0])) {
                        ServiceException e = new ServiceException(InvConstant.ERRORCODE_PARA_ERR,
                                "attr is null or empty.");
                        e.setHttpCode(InvConstant.HTTP_CODE_400);
                        throw e;
                    }
                    // Split on commas, serialise as a JSON array, strip the quotes, then cut the
                    // outer brackets. Example: a,b gives ["a","b"], then [a,b], then a,b. Empty
                    // parts are dropped by the split, so ,, gives [] and an empty fields value.
                    String fields = JsonUtil.toJson(StringUtils.split(Normalizer.normalize(
                            parameterMap.get(entry.getKey())[0], Normalizer.Form.NFKC), ",")).replace("\"", "");
                    // Break leaves the whole parameter loop, so the parameters not yet visited are
                    // skipped as well, not just this one.
                    if (fields.isEmpty()) {
                        break;
                    }
                    restparametes.put(InvConstant.FIELDS_KEY, fields.substring(1, fields.length() - 1));
                } else if ("sort".equals(entry.getKey())) {
                    String sort = null;
                    // Unlike attr, sort keeps the quoted JSON array form; for example name,ip
                    // becomes ["name","ip"].
                    sort = JsonUtil.toJson(StringUtils.split(Normalizer.normalize(parameterMap.get(entry.getKey())[0],
                            Normalizer.Form.NFKC), ","));
                    restparametes.put(Normalizer.normalize(entry.getKey(), Normalizer.Form.NFKC), sort);
                } else if ("filter".equals(entry.getKey())) {
                    String filterData = Normalizer.normalize(parameterMap.get(entry.getKey())[0],
                            Normalizer.Form.NFKC);
                    // Must stay identical to getFilter. Array values are unquoted, then backslashes and
                    // quotes are escaped. Example: {"uuid":"[1,2]"} becomes
                    // {\"uuid\":[1,2]}.
                    String str = StringUtils.join(new String[] {
                            "\"filterDsc\":\"" + getFilterDsc(filterData) + "\"",
                            "\"filterData\":\""
                                    + filterData.replace("\"[", "[").replace("]\"", "]").replace("\\", "\\\\")
                                    .replace("\"", "\\\"") + "\""
                    }, ',');
                    // getFilterDsc runs while str is built, so an invalid filter value throws
                    // ServiceException before anything is stored.
                    restparametes.put("filter", "{" + str + "}");
                } else if ("pageNumber".equals(entry.getKey())) {
                    // The page parameters are renamed to pagenum and pagesize; their values are
                    // normalised but not checked as numbers.
                    restparametes.put("pagenum", Normalizer.normalize(parameterMap.get(entry.getKey())[0],
                            Normalizer.Form.NFKC));
                } else if ("pageCapacity".equals(entry.getKey())) {
                    restparametes.put("pagesize", Normalizer.normalize(parameterMap.get(entry.getKey())[0],
                            Normalizer.Form.NFKC));
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException is logged, and the loop continues with the next
                // parameter.
                LOGGER.error("fields failed in InvService.fillMEParam.Throwable");
            }
        }
        return restparametes;
    }

    /**
     * Reads the filter straight from a raw parameter map. It returns null after a warning when
     * there is no filter parameter; otherwise it returns the same filterDsc and filterData object
     * that fillMEParam stores.
     */
    public static String getFilter(Map<String, String[]> parameterMap) throws ServiceException {
        String[] filter = parameterMap.get("filter");
        if (filter == null) {
            LOGGER.warn("filter is null");
            return null;
        }
        String filterData = Normalizer.normalize(filter[0], Normalizer.Form.NFKC);
        String str = StringUtils.join(new String[] {
                "\"filterDsc\":\"" + getFilterDsc(filterData) + "\"",
                "\"filterData\":\""
                        + filterData.replace("\"[", "[").replace("]\"", "]").replace("\\", "\\\\")
                        .replace("\"", "\\\"") + "\""
        }, ',');
        return "{" + str + "}";
    }

    /**
     * A named subclass lets Jackson capture the generic Map<String, String> type for
     * deserialisation.
     */
    static class MapTypeReference extends TypeReference<Map<String, String>> {
        public MapTypeReference() {}
    }

    /**
     * Collects conditions from the private overload first, then the ip_addr, product_name,
     * protocol, uuid and upload_status checks, and joins them with and. Presence is tested with
     * contains on the raw JSON text, so a key name appearing anywhere in the text adds its
     * condition. Conditions keep :name placeholders instead of values. Example: {"uuid":"[1,2]"}
     * yields resId in (:uuid) with surrounding spaces. Text with no recognised name yields an
     * empty string.
     */
    public static String getFilterDsc(String filterData) throws ServiceException {
        Map<String, String> filterMap = (Map)JsonUtil.fromJson(filterData, new MapTypeReference());
        List<String> queryList = getFilterDsc(filterData, filterMap);
        if (filterData.contains("ip_addr")) {
            // A non-null ip_addr must pass VarifyUtil.ipVerify, which also accepts partial
            // addresses such as 10.1, or a 400 ServiceException is thrown. A null value skips the
            // check but still adds the condition.
            if (filterMap.get("ip_addr") != null && !VarifyUtil.ipVerify(filterMap.get("ip_addr"))) {
                throw new ServiceException("ip_addr is unvalid", InvConstant.HTTP_CODE_400);
            }
            queryList.add("ipAddr like '%:ip_addr%'");
        }

        if (filterData.contains("product_name")) {
            VarifyUtil.lenthVerify("product_name", filterData);
            queryList.add("productType like '%:product_name%'");
        }

        if (filterData.contains("protocol")) {
            queryList.add("protocol in (:protocol) ");
        }

        if (filterData.contains("uuid")) {
            queryList.add(" resId in (:uuid) ");
        }

        if (filterData.contains("upload_status")) {
            String uploadStatus = filterMap.get("upload_status");
            // The text NULL matches rows whose upload status is absent as well as equal to it. Any
            // other non-empty value is an exact match, and an empty or missing value adds nothing.
            if (!StringUtils.isEmpty(uploadStatus) && "NULL".equals(uploadStatus)) {
                queryList.add(" (uploadStatus is null or uploadStatus = ':upload_status')");
            } else if (!StringUtils.isEmpty(uploadStatus)) {
                queryList.add("uploadStatus = ':upload_status'");
            }
        }
        return StringUtils.join(queryList.toArray(), " and ");
    }

    /**
     * Adds like conditions for os_version, osRoleName, manufacturer, showname and product_version,
     * in that order. Each text value is limited to 255 characters. showname goes through
     * VarifyUtil.meNameVerify, which throws a 400 when the map has no showname value even though
     * the text contains the word.
     */
    private static List<String> getFilterDsc(String filterData, Map<String, String> filterMap)
            throws ServiceException {
        List<String> queryList = new ArrayList<String>();
        if (filterData.contains("os_version")) {
            VarifyUtil.lenthVerify("os_version", filterData);
            queryList.add("osVersion like '%:os_version%'");
        }

        if (filterData.contains("osRoleName")) {
            VarifyUtil.lenthVerify("osRoleName", filterData);
            queryList.add("osRoleName like '%:osRoleName%'");
        }
        if (filterData.contains("manufacturer")) {
            VarifyUtil.lenthVerify("manufacturer", filterData);
            queryList.add("manufacturer like '%:manufacturer%'");
        }
        if (filterData.contains("showname")) {
            VarifyUtil.meNameVerify(filterMap);
            queryList.add("showname like '%:showname%'");
        }
        if (filterData.contains("product_version")) {
            VarifyUtil.lenthVerify("product_version", filterData);
            queryList.add("productVersion like '%:product_version%'");
        }
        return queryList;
    }

    /**
     * Plain substring replacement, so a name inside a longer word is rewritten too; null is
     * returned unchanged. Example: uuid,ip_addr becomes resId,ipAddr.
     */
    public static String transPuerAttr2Me(String attrStr) {
        String result = attrStr;
        if (attrStr != null) {
            result = result.replace("os_version", "osVersion");
            result = result.replace("uuid", "resId");
            result = result.replace("product_version", "productVersion");
            result = result.replace("ip_addr", "ipAddr");
            result = result.replace("product_name", "productType");
            result = result.replace("last_upload_time", "lastUploadTime");
            result = result.replace("upload_status", "uploadStatus");
            result = result.replace("upload_info", "uploadInfo");
            result = result.replace("discovery_status", "discoveryStatus");
        }
        return result;
    }

    public static void transMeAttr2Puer(List<Map<String, Object>> meList) {

        // Replace the upper-case ME column keys with the attribute names used by callers
        for (Map<String, Object> map : meList) {
            // Each call removes the upper-case key and stores its value under the new name. When
            // the upper-case key is absent, the new key is still added with a null value, so every
            // map ends up with all fourteen names. Locale.US keeps the upper-casing independent of
            // the server locale, for example RESID for resId.
            map.put("showname", map.remove("showname".toUpperCase(Locale.US)));
            map.put("source", map.remove("source".toUpperCase(Locale.US)));
            map.put("manufacturer", map.remove("manufacturer".toUpperCase(Locale.US)));
            // role is filled from osSubRoleName, not from osRoleName.
            map.put("role", map.remove("osSubRoleName".toUpperCase(Locale.US)));
            map.put("os_version", map.remove("osVersion".toUpperCase(Locale.US)));
            map.put("id", map.remove("resId".toUpperCase(Locale.US)));
            map.put("product_version", map.remove("productVersion".toUpperCase(Locale.US)));
            map.put("ip_addr", map.remove("ipAddr".toUpperCase(Locale.US)));
            map.put("product_name", map.remove("productType".toUpperCase(Locale.US)));

            map.put("last_upload_time", map.remove("lastUploadTime".toUpperCase(Locale.US)));
            map.put("upload_status", map.remove("uploadStatus".toUpperCase(Locale.US)));
            map.put("upload_info", map.remove("uploadInfo".toUpperCase(Locale.US)));
            map.put("discovery_status", map.remove("discoveryStatus".toUpperCase(Locale.US)));
            map.put("location", map.remove("location".toUpperCase(Locale.US)));
        }
    }
}
