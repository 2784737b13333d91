/*
 * Reads and writes key-value configuration entries through one REST resource. getConfigByKey sends
 * a GET with the key as a parameter and returns the parsed entries. It returns an empty list on a
 * null response, a status other than 200, or a ServiceException. modifyConfig sends a PUT with a
 * one-entry JSON list and reports success only on status 200. DeployScenariosUtil uses both
 * methods to persist its deployment state under "deployScenario".
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.inv.cbb.nativekey.model.KeyValueEntry;
import com.misara.cbb.common.data.util.DataUtil;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KeyValueUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeployScenariosUtil.class);

    private static final String REST_VIDE_CONFIG = "/rest/videoexpanalyseservice/v1/config";

    private KeyValueUtils() {
    }

    public static List<KeyValueEntry> getConfigByKey(String attraName) {
        RestfulParametes restParametes = new RestfulParametes();
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // The name goes as the key parameter; the server decides which entries come back.
        restParametes.put("key", attraName);
        RestfulOptions options = new RestfulOptions();
        try {
            RestfulResponse response = RestfulProxy.get(REST_VIDE_CONFIG, restParametes, options);

            if (response == null) {
                LOGGER.error("[getConfigByKey]query response is null.");
                return Collections.emptyList();
            }

            if (response.getStatus() != 200) {
                LOGGER.error("[getConfigByKey]query response status: {}", response.getStatus());
                return Collections.emptyList();
            }
            // The body is parsed as a JSON array of KeyValueEntry; DeployScenariosUtil reads only
            // the first element.
            return JsonUtil.jsonToList(response.getResponseContent(), KeyValueEntry.class);
        } catch (ServiceException e) {
            LOGGER.warn("[KeyValueUtils]getConfigByKey fail.{}", e.getMessage());
        }
        return Collections.emptyList();
    }

    public static boolean modifyConfig(String attraName, int deployScenario) {
        KeyValueEntry entry = new KeyValueEntry();
        entry.setAttrName(attraName);
        // The value is stored as decimal text, e.g. 1 becomes "1", which DeployScenariosUtil turns
        // back into an int with parseInt.
        entry.setAttrValue(String.valueOf(deployScenario));
        // Stamp in seconds, on the same clock DeployScenariosUtil compares against its one-day
        // period after reading the entry back.
        entry.setUpdateTime(DataUtil.currentTimeSecond());

        List<KeyValueEntry> entryList = new ArrayList<>(1);
        entryList.add(entry);
        try {
            RestfulParametes restParas = new RestfulParametes();
            restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            // The list travels as JSON text in the keyValueEntry parameter, so one PUT carries
            // exactly this one entry.
            restParas.put("keyValueEntry", JsonUtil.toJson(entryList));

            RestfulResponse response = RestfulProxy.put(REST_VIDE_CONFIG, restParas);
            if (response == null) {
                LOGGER.error("[modifyConfig]modify response is null.");
                return false;
            }

            if (response.getStatus() == 200) {
                return true;
            }
            LOGGER.error("[modifyConfig]modify response status: {}", response.getStatus());
            return false;
        } catch (ServiceException e) {
            // Exception details are not logged; the caller only sees false.
            LOGGER.error("[modifyConfig]modify config error ");
        }
        return false;
    }
}
