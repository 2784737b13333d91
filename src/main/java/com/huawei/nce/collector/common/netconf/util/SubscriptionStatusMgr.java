/*
 * Reports a NETCONF operation result to the collection manager. sendNetconfOperResult serializes
 * the result to JSON with the shared Jackson mapper. getString posts that JSON to the manager's
 * telemetry persistent-instance REST path and returns the reply body. mapperRead parses the reply
 * as a RestResponseCbb and logs whether the manager accepted it. Nothing is returned or thrown to
 * the caller, so every failure ends in a log entry only.
 */
package com.huawei.nce.collector.common.netconf.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.netconf.model.NetconfOperResultCbb;
import com.huawei.nce.collector.common.netconf.model.RestResponseCbb;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Class description: SubscriptionStatusMgr.
 */
public final class SubscriptionStatusMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SubscriptionStatusMgr.class);

    private SubscriptionStatusMgr() {
    }

    /**
     * Description : sendNetconfOperResult.
     *
     * @param ncfOperRsts NetconfOperResultCbb
     */
    public static void sendNetconfOperResult(NetconfOperResultCbb ncfOperRsts) {
        final ObjectMapper mapper = JacksonUtils.getMapper();
        // Starts empty, so a serialization failure still leads to a POST, with an empty body.
        String content = "";
        try {
            content = mapper.writeValueAsString(ncfOperRsts);
        } catch (IOException e) {
            LOGGER.error("NetconfOperResultCbb trans to String failed!", e);
        }

        String rspBody = getString(content);
        // An empty reply, or the literal text "null" in any case, has nothing to parse, so the
        // method stops here before mapperRead.
        if (StringUtils.isEmpty(rspBody) || "null".equalsIgnoreCase(rspBody)) {
            LOGGER.error("rspBody from mgr NetconfOperResultCbb is empty.");
            return;
        }

        mapperRead(mapper, rspBody);
    }

    private static String getString(String content) {
        final String url =
                "/rest/unicollectmanagerservice/v1/collect/telemetry/persistent/instance";

        RestfulParametes req = new RestfulParametes();
        req.setRawData(content);

        LOGGER.info(content);
        // No headers map is passed, and the reply body comes back as a string for the empty and
        // "null" checks in the caller.
        String rspBody = RestfulUtil.getResponseContent(url, req, null, "post");

        return rspBody;
    }

    private static void mapperRead(ObjectMapper mapper, String rspBody) {
        try {
            RestResponseCbb rsp = mapper.readValue(rspBody, RestResponseCbb.class);

            // Only this exact error code counts as success; any other code, including null, is
            // logged as an error together with its message.
            if (("unicollectmgr.notifyStatus.success").equals(rsp.getErrorCode())) {
                LOGGER.info("Rsp from mgr ncfrst: {}, {}.", rsp.getErrorCode(), rsp.getErrorMsg());
            } else {
                LOGGER.error("Error from mgr ncfrst: {}, {}.", rsp.getErrorCode(), rsp.getErrorMsg());
            }
        } catch (IOException e) {
            LOGGER.error("rsp body trans exception", e);
        }
    }
}
