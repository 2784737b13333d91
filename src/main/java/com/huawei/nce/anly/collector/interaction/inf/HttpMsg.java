package com.huawei.nce.anly.collector.interaction.inf;

import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Msg;

import java.util.Map;

/**
 * Builds the request URL of an http msg
 */
public interface HttpMsg {

    /**
     * May return null. GetHttpMsg does so for a null msg, a null template or an empty parameter
     * value.
     */
    String getHttpUrl(Msg msg, Map<String,String> params);
}
