/*
 * Stand-in for the common building block's RestSender (outside code): sends a query object as a
 * JSON body through the platform REST client, i.e. real HTTP to this program's own REST host
 * (settings nce.rest.host / nce.rest.port); a response other than 2xx becomes a ServiceException
 * with its status; the answer is read as the asked class with Jackson.
 */
package com.misara.cbb.common.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;

public final class RestSender {
    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private RestSender() {
    }

    /**
     * Asks url for the data that the query object describes (posted as JSON; with no query object,
     * a GET of url).
     */
    public static <T> T get(String url, Object query, Class<T> type) throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        parametes.putHttpContextHeader("Content-Type", "application/json");
        parametes.putHttpContextHeader("Accept", "application/json");
        try {
            parametes.setRawData(MAPPER.writeValueAsString(query));
        } catch (JsonProcessingException e) {
            throw new ServiceException("cannot write query as JSON: " + e.getOriginalMessage(), e);
        }
        // Without a query object nothing is posted: the data is fetched.
        RestfulResponse response = query == null ? RestfulFactory.getRestInstance().get(url, parametes)
            : RestfulFactory.getRestInstance().post(url, parametes);
        if (response == null) {
            throw new ServiceException("no response from " + url);
        }
        if (response.getStatus() < 200 || response.getStatus() >= 300) {
            throw new ServiceException(url + " answered " + response.getStatus() + ": " + response.getResponseContent(),
                response.getStatus());
        }
        String content = response.getResponseContent();
        if (content == null || content.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(content, type);
        } catch (IOException e) {
            throw new ServiceException("cannot read answer of " + url + " as " + type.getSimpleName(), e);
        }
    }
}
