// Stand-in for the service-quality platform's inventory query helper (com.huawei.sqm.util): asks
// this program's own inventory query resource (GET /rest/perfinvolapanlyservice/v1/invdata/...)
// through the REST sender, and returns one map of the asked properties per matching resource.
package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class CommonInvUtils {
    private static final String INV_URL = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/";

    private static final int PAGE_SIZE = 3000;

    private CommonInvUtils() {
    }

    /**
     * Resources of the type whose properties equal the filter's values.
     *
     * @param resType    resource type name
     * @param properties comma-separated property names to return
     * @param filter     property name to required value
     * @param dsrcIds    data-source ids to limit the query to; empty for all
     */
    public static List<Map<String, Object>> getGPInvWithException(String resType, String properties,
            Map<String, Object> filter, List<String> dsrcIds) throws ServiceException {
        if (resType == null || resType.trim().isEmpty()) {
            throw new ServiceException("resource type is empty");
        }
        List<String> propertyList = properties == null ? new ArrayList<>() : Arrays.stream(properties.split(","))
            .map(String::trim).filter(name -> !name.isEmpty()).collect(Collectors.toList());
        Map<String, Object> params = new HashMap<>();
        params.put("propertyList", propertyList);
        params.put("pageNumber", 1);
        params.put("sizePerPage", PAGE_SIZE);
        if (filter != null && !filter.isEmpty()) {
            params.put("filterMap", filter);
        }
        if (dsrcIds != null && !dsrcIds.isEmpty()) {
            params.put("dsrcIDList", String.join(",", dsrcIds));
        }
        InvAnswer answer = RestSender.get(INV_URL + URLEncoder.encode(resType.trim(), StandardCharsets.UTF_8)
            .replace("+", "%20"), params, InvAnswer.class);
        if (answer == null) {
            throw new ServiceException("no inventory answer for " + resType);
        }
        if (answer.errorCode != 0) {
            throw new ServiceException("inventory query of " + resType + " failed: " + answer.errorMsg);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (answer.data != null) {
            answer.data.values().forEach(row -> rows.add(new LinkedHashMap<>(row)));
        }
        return rows;
    }

    /**
     * The inventory resource's answer: rows by resource id.
     */
    public static final class InvAnswer {
        public int errorCode;

        public String errorMsg;

        public Map<String, Map<String, Object>> data;
    }
}
