/*
 * Builds the URL for POST messages by passing the params map and the request template to
 * BaseUtil.getValueByMap.
 */
package com.huawei.nce.anly.collector.interaction.impl;

import com.huawei.nce.anly.collector.interaction.inf.HttpMsg;
import com.huawei.nce.anly.collector.interaction.util.BaseUtil;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Msg;

import java.util.Map;

public class PostHttpMsg implements HttpMsg {

    public PostHttpMsg() {
    }

    @Override
    public String getHttpUrl(Msg msg, Map<String, String> params) {
        // msg must be non-null, since it is dereferenced without a check.
        return BaseUtil.getValueByMap(params, msg.getReq());
    }
}
