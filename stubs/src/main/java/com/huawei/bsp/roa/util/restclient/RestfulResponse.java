/*
 * Stand-in for the service platform's REST client response (outside platform code): the HTTP
 * status, the body as text and the response headers.
 */
package com.huawei.bsp.roa.util.restclient;

import java.util.HashMap;
import java.util.Map;

public class RestfulResponse {
    private int status = -1;

    private String responseContent;

    private Map<String, String> respHeaderMap = new HashMap<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Sets the body text, the same as setResponseContent.
     */
    public void setResponseJson(String responseJson) {
        this.responseContent = responseJson;
    }

    public Map<String, String> getRespHeaderMap() {
        return respHeaderMap;
    }

    public void setRespHeaderMap(Map<String, String> respHeaderMap) {
        this.respHeaderMap = respHeaderMap;
    }
}
