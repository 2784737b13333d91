/*
 * Builds a GET request URL by substituting {position} placeholders in the message's request
 * template with values taken from the params map.
 */
package com.huawei.nce.anly.collector.interaction.impl;

import com.huawei.nce.anly.collector.interaction.inf.HttpMsg;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Msg;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.ReqParameter;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class GetHttpMsg implements HttpMsg {
    private static final String REQ_PARAMETER_TYPE = "url";
    private static final String REQ_POSITION_LEFT_BRACE = "{";
    private static final String REQ_POSITION_RIGHT_BRACE = "}";

    public GetHttpMsg() {
    }

    @Override
    public String getHttpUrl(Msg msg, Map<String, String> params) {
        // A null msg or template gives null, and null params returns the template unsubstituted.
        if (msg == null) {
            return null;
        }

        String url = msg.getReq();
        if (null == url) {
            return null;
        }
        if (params == null){
            return url;
        }

        // Only url-type parameters with a non-blank position apply, and every occurrence is
        // replaced. A key absent from params leaves its placeholder, but an empty value nulls the
        // whole result. Example: /dev/{id}, position id, paramData devId, params devId=7 gives
        // /dev/7.
        for (ReqParameter reqP : msg.getReqParameter()) {
            if (REQ_PARAMETER_TYPE.equals(reqP.getType()) && StringUtils.isNotBlank(reqP.getPosition())) {
                if (params.get(reqP.getParamData()) == null) {
                    continue;
                }
                String param = params.get(reqP.getParamData());
                if (null == param || param.isEmpty()) {
                    return null;
                }
                url = url.replace(REQ_POSITION_LEFT_BRACE + reqP.getPosition() + REQ_POSITION_RIGHT_BRACE, param);
            }
        }
        return url;
    }
}
