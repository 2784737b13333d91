/*
 * Validates names and filter values, and asks external delete listeners whether resources may be
 * removed. The value checks either return a boolean or throw, through serviceEX, a
 * ServiceException with HTTP status 400. checkDeleteAuth reads every ne_del_listener.json file
 * found. For each listen URL it calls doCheckDeleteAuth, which queries the listener per UUID and
 * records refusals in the caller's map.
 */
package com.huawei.nce.analyzer.app.service.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.bsp.util.FileResourceUtil;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VarifyUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(VarifyUtil.class);

    /**
     * Returns false for null or empty input; otherwise NFKC-normalises the value and requires the
     * whole string to match the regex.
     */
    public static boolean nameVerify(String value, String regex) {
        if ((null == value) || (value.isEmpty())) {
            return false;
        }
        String reqValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        return reqValue.matches(regex);
    }

    public static boolean ipVerify(String value) {
        if ((null == value) || (value.isEmpty())) {
            return false;
        }
        String reqValue = "";
        reqValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        String regex = "\\s*([1-9]\\d?|1\\d\\d|2[0-4]\\d|25[0-5])(\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5]){0,1})"
                + "{0,3}\\s*";
        return reqValue.matches("\\s*([1-9]\\d?|1\\d\\d|2[0-4]\\d|25[0-5])(\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5]){0"
                + ",1}){0,3}\\s*");
    }

    /**
     * Parses the whole filter JSON again and throws a 400 when the named key's value is longer
     * than 255 characters in string form; a missing key passes.
     */
    public static void lenthVerify(String filter, String filterData) throws ServiceException {
        Map filterMap = (Map) JsonUtil.fromJson(filterData, Map.class);
        if ((filterMap.get(filter) != null) && (filterMap.get(filter).toString().length() > 255)) {
            serviceEX();
        }
    }

    /**
     * Requires showname to be present, non-empty, free of < > ? | double quote and backslash, and
     * at most 36 characters. The length is counted on the value before normalisation.
     */
    public static void meNameVerify(Map filterMap) throws ServiceException {
        if ((filterMap.get("showname") == null) || (!nameVerify(filterMap.get("showname").toString(),
                "^[^\\<\\>\\?|\\\"\\\\]*$")) || (filterMap.get("showname").toString().length() > 36)) {
            serviceEX();
        }
    }

    private static void serviceEX() throws ServiceException {
        ServiceException e = new ServiceException(" get me list failed ,the restfulresponse status is 400 ");
        e.setHttpCode(400);
        throw e;
    }

    /**
     * noAuthToDelUUIDs is the output: on return it holds the UUIDs that some listener refused. If
     * the file lookup reports failure, only a warning is logged and any paths it collected are
     * still processed. An unreadable file, or one without listenUrl, is skipped.
     */
    public static void checkDeleteAuth(String type, List<String> srcUuidList, Map<String, String> noAuthToDelUUIDs) {
        List<String> filePath = new ArrayList<>();
        List<String> fileExt = new ArrayList<>();
        boolean issuccess = FileResourceUtil.getAllPubFilePath("ne_del_listener.json", filePath, fileExt);
        if (!issuccess) {
            LOGGER.warn("read delete listener file error");
        }
        ObjectMapper mapper = new ObjectMapper();
        for (String fileUrl : filePath) {
            File jsonFile = new File(fileUrl);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            Map<String, String> params;
            try {
                params = mapper.readValue(jsonFile, Map.class);
                if ((params.isEmpty()) || (!params.containsKey("listenUrl"))) {
                    LOGGER.warn("delete listener url is empty");
                    continue;
                }
            } catch (IOException e) {
                LOGGER.warn("read delete listener file error ");
                continue;
            }
            doCheckDeleteAuth(type, srcUuidList, noAuthToDelUUIDs, params.get("listenUrl"));
        }
    }

    private static void doCheckDeleteAuth(String resType, List<String> srcUuidList,
            Map<String, String> noAuthToDelUUIDs, String delUrl) {
        if (null == srcUuidList) {
            return;
        }
        for (String uuid : srcUuidList) {
            // A UUID already in the map, whether put there by the caller or by an earlier
            // listener, is not queried again; a refusal is recorded with code 5000061.
            if (!noAuthToDelUUIDs.containsKey(uuid)) {
                if (!checkDeleteAuthForeachUUID(resType, uuid, delUrl)) {
                    noAuthToDelUUIDs.put(uuid, "5000061");
                }
            }
        }
    }

    /**
     * Sends a GET to the listen URL with the resource type appended and the UUID as query
     * parameter. Only a 200 response whose body parses as true allows deletion; any other status,
     * or a ServiceException, counts as a refusal.
     */
    private static boolean checkDeleteAuthForeachUUID(String resType, String uuid, String delUrl) {
        RestfulParametes restparametes = new RestfulParametes();
        try {
            restparametes.put("uuid", uuid);
            RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(delUrl + resType,
                    restparametes);
            if (rsp.getStatus() != 200) {
                LOGGER.error("Failed to delete of {} on service url:{}", resType, delUrl);
                return false;
            }

            return ((Boolean) JsonUtil.fromJson(rsp.getResponseContent(), Boolean.class)).booleanValue();
        } catch (ServiceException e) {
            LOGGER.error("Exception when check delete authentication of {} on service url:{}", resType, delUrl);
            LOGGER.error("exception: ", e);
        }
        return false;
    }
}
