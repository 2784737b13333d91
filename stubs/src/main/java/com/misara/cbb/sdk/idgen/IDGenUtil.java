/*
 * Stand-in for the platform SDK's IDGenUtil (com.misara.cbb.sdk.idgen, outside code): long ids from
 * this program's ID generation service (see IDGenerate): by resource UUID (ids the service already
 * holds) or by external id (created on first use).
 */
package com.misara.cbb.sdk.idgen;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class IDGenUtil {
    private IDGenUtil() {
    }

    public static Map<String, Long> getLongIDMapByUUID(ArrayList<String> uuids) throws ServiceException {
        Map<String, Long> result = new HashMap<>();
        if (uuids == null || uuids.isEmpty()) {
            return result;
        }
        RestfulParametes parametes = new RestfulParametes();
        parametes.put("uuids", String.join(",", uuids));
        RestfulResponse response = RestfulFactory.getRestInstance().get(IDGenerate.IDS_URL, parametes);
        CommonUtil.checkResponse(IDGenerate.IDS_URL, response);
        IDGenerate.collect(response.getResponseContent(), "uuid", result);
        return result;
    }

    public static Map<String, Long> getLongIDMapByOriginal(ArrayList<String> exids) throws ServiceException {
        return IDGenerate.getCommonLongID(exids);
    }
}
