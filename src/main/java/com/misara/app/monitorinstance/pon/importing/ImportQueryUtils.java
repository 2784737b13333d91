/*
 * Looks up a PON network element by IP address through a REST call to the monitor-instance service
 * and reduces the reply to its id and name. The single public method builds a paged query whose
 * filter is the IP, posts it as JSON, parses the reply into a map and reads only the first entry
 * of its data list. Every failed call or incomplete match yields an empty map rather than an
 * exception.
 */
package com.misara.app.monitorinstance.pon.importing;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.QueryNEConditionParam;
import com.misara.cbb.util.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 导入操作查询工具
 */
public final class ImportQueryUtils {

    private static final Logger LOGGER = OssLogFactory.getLogger(ImportQueryUtils.class);

    private static final int CUR_PAGE_NUM = 1;

    private static final int RECORD_NUM_PER_PAGE = 10;

    private static final String MAP_ID_KEY = "id";

    private static final String MAP_NAME_KEY = "name";

    private ImportQueryUtils() {

    }

    /**
     * 根据IP地址查询PON网元的neId和name
     *
     * @param ipAddress ip地址
     * @return neId和name(neName)
     */
    public static Map<String, String> queryPonNeId(String ipAddress) {
        // Sized for its only two keys, id and name.
        Map<String, String> returnMap = new HashMap<>(2);
        Map<String, Object> result = null;
        QueryNEConditionParam param = new QueryNEConditionParam();
        param.setCurPage(CUR_PAGE_NUM);
        param.setNumPerpage(RECORD_NUM_PER_PAGE);
        // The IP is sent as the query filter, and the reply is limited to page 1 with up to 10
        // records, of which only the first is read below.
        param.setFilter(ipAddress);

        //构建HTTP请求参数
        RestfulParametes restparametes = new RestfulParametes();
        restparametes.putHttpContextHeader("content-Type", "application/json");
        restparametes.setRawData(JsonUtil.toJson(param));
        try {
            RestfulResponse response = HttpUtil.getRestfulProxy().post(
                    "/rest/misara/svc-monitorinstance/v1/perfdata/ponRes/queryPonNE", restparametes);
            String jsonStr = response.getResponseContent();
            //json转化为Map
            result = JsonUtil.fromJson(jsonStr, new TypeReference<Map<String, Object>>() {});
        } catch (ServiceException e) {
            LOGGER.error("queryPonNeId ServiceException when import PON monitor instance.", e);
            // A failed call gives the same empty map as a lookup with no match, so callers cannot
            // tell the two apart.
            return returnMap;
        }
        //查询结果集 取首个data节点 目前查询只需要Id和Name
        List<Map<String, Object>> tempList = (List<Map<String, Object>>) result.get("data");
        // A reply with no data entries, or with an empty list, also ends with the empty map.
        if (CollectionUtils.isEmpty(tempList)) {
            return returnMap;
        }
        // Both values must be non-null and non-empty before either is stored, so the map holds
        // both keys or none; non-string values are turned into text, e.g. a numeric id of 1024
        // becomes "1024".
        if (null != tempList.get(0).get(MAP_ID_KEY)
            && !StringUtils.isEmpty(String.valueOf(tempList.get(0).get(MAP_ID_KEY)))
            && null != tempList.get(0).get(MAP_NAME_KEY)
            && !StringUtils.isEmpty(String.valueOf(tempList.get(0).get(MAP_NAME_KEY)))) {

            returnMap.put(MAP_ID_KEY, String.valueOf(tempList.get(0).get(MAP_ID_KEY)));
            returnMap.put(MAP_NAME_KEY, String.valueOf(tempList.get(0).get(MAP_NAME_KEY)));

        }
        return returnMap;

    }

}
