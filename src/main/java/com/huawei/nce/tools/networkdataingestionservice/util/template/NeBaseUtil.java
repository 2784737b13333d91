/*
 * Fetches one field of network-element base data, UUIDs by default, from a REST endpoint. A
 * selection parameter is copied into a query object tagged with user and field type, marshalled to
 * JSON, posted, and the response parsed into a list of strings. Each failure step returns an empty
 * list instead of throwing, so callers cannot tell a failed query from an empty result.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.template;

import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseFieldValuesInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeSelectedAllParam;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseFieldParam;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public final class NeBaseUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(NeBaseUtil.class);

    /**
     * 10 × 1024 × 1024 = 10485760 bytes, passed as the body size option of the POST.
     */
    private static final int MAX_BODY_SIZE = 1024 * 1024 * 10;

    private NeBaseUtil() {
    }

    public static List<String> excludeNeUuids(String userId, NeSelectedAllParam neSelectedAllParam) {
        return queryNeBaseFieldByType(userId, neSelectedAllParam, "UUID");
    }

    public static List<String> queryNeBaseFieldByType(String userId, NeSelectedAllParam neSelectedAllParam,
            String type) {
        QueryNeBaseFieldParam queryNeBaseFieldParam = new QueryNeBaseFieldParam();
        // Copies same-named properties first; userId and type are set afterwards so copied values
        // cannot overwrite them.
        BeanUtils.copyProperties(neSelectedAllParam, queryNeBaseFieldParam);
        queryNeBaseFieldParam.setUserId(userId);
        queryNeBaseFieldParam.setType(type);
        return queryNeBaseField(queryNeBaseFieldParam);
    }

    public static List<String> queryNeBaseField(QueryNeBaseFieldParam queryNeBaseFieldParam) {
        String jsonParam;
        try {
            jsonParam = JacksonUtils.marshal(queryNeBaseFieldParam);
        } catch (IOException e) {
            LOGGER.error("QueryNeBaseFieldParam marshal to string failed");
            return new ArrayList<>();
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.setRawData(jsonParam);
        RestfulOptions opt = new RestfulOptions();
        opt.setBodySize(MAX_BODY_SIZE);
        // Posts the JSON as raw body data to the base-field endpoint; a blank reply, like a
        // marshalling error above, ends in an empty list.
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/base/field",
                restfulParametes, opt, "post");
        if (StringUtil.isBlank(responseContent)) {
            LOGGER.error("query ne field failed.");
            return new ArrayList<>();
        }
        // A null parse result is treated as a failure as well.
        NeBaseFieldValuesInfo fieldValuesInfo = JsonFormatParser.parse(responseContent, NeBaseFieldValuesInfo.class);
        if (fieldValuesInfo == null) {
            LOGGER.error("query ne field failed.");
            return new ArrayList<>(0);
        }
        return fieldValuesInfo.getList();
    }
}
