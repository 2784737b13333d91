/*
 * Eagerly created singleton that picks the HttpMsg URL builder matching a message's request
 * method.
 */
package com.huawei.nce.anly.collector.interaction.impl;

import com.huawei.nce.anly.collector.interaction.inf.HttpMsg;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Msg;

public final class HttpMsgMgr {
    private static final String GET_METHOD = "GET";
    private static final String POST_METHOD = "POST";

    private static HttpMsgMgr instance = new HttpMsgMgr();

    public static HttpMsgMgr getINSTANCE() {
        return instance;
    }

    private HttpMsgMgr(){

    }

    /**
     * GET and POST match case-insensitively and a new builder is made per call; a null msg or any
     * other method, null included, yields null.
     */
    public HttpMsg getHttpMsg(Msg msg){
        if ( msg == null){
            return null;
        }

        if (GET_METHOD.equalsIgnoreCase(msg.getReqMethod())){
            return new GetHttpMsg();
        } else if (POST_METHOD.equalsIgnoreCase(msg.getReqMethod())){
            return new PostHttpMsg();
        } else {
            return null;
        }

    }
}
