/*
 * Stand-in for the platform SDK's IDGenerate (com.misara.cbb.sdk.idgen, outside code): the client of
 * this program's ID generation service (idgenservice, REST /rest/utrafficinvidgenservice/v3 on the
 * program's own REST host, settings nce.rest.host / nce.rest.port). getCommonLongID gives each key
 * (an external id) its stable long id, created by the service on first use.
 * getBase64UUIDfromList gives a key's name-based UUID (RFC 4122 version 3) as 22 characters of
 * URL-safe Base64.
 */
package com.misara.cbb.sdk.idgen;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class IDGenerate {
    static final String IDS_URL = "/rest/utrafficinvidgenservice/v3/ids";

    static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private IDGenerate() {
    }

    public static Map<String, Long> getCommonLongID(List<String> keys) throws ServiceException {
        Map<String, Long> result = new HashMap<>();
        if (keys == null || keys.isEmpty()) {
            return result;
        }
        ObjectNode body = MAPPER.createObjectNode();
        ArrayNode exids = body.putArray("exids");
        for (String key : keys) {
            if (key != null) {
                exids.addObject().put("exid", key);
            }
        }
        RestfulParametes parametes = new RestfulParametes();
        parametes.putHttpContextHeader("Content-Type", "application/json");
        parametes.setRawData(body.toString());
        RestfulResponse response = RestfulFactory.getRestInstance().post(IDS_URL, parametes);
        CommonUtil.checkResponse(IDS_URL, response);
        collect(response.getResponseContent(), "exid", result);
        return result;
    }

    public static Long getCommonLongID(String key) throws ServiceException {
        Long id = getCommonLongID(java.util.Collections.singletonList(key)).get(key);
        if (id == null) {
            throw new ServiceException("no long id for " + key);
        }
        return id;
    }

    /**
     * Adds keyField -> longid of every entry of the service's answer {"ids": [...]}.
     */
    static void collect(String content, String keyField, Map<String, Long> into) throws ServiceException {
        try {
            JsonNode ids = MAPPER.readTree(content == null ? "{}" : content).path("ids");
            for (JsonNode id : ids) {
                String key = id.path(keyField).asText(null);
                String longId = id.path("longid").asText(null);
                if (key != null && longId != null && !longId.isEmpty()) {
                    into.put(key, Long.valueOf(longId));
                }
            }
        } catch (IOException | NumberFormatException e) {
            throw new ServiceException("cannot read the id service's answer: " + e.getMessage(), e);
        }
    }

    public static String getBase64UUIDfromList(String key) {
        UUID uuid = UUID.nameUUIDFromBytes((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return Base64.getUrlEncoder().withoutPadding().encodeToString(buf.array());
    }
}
