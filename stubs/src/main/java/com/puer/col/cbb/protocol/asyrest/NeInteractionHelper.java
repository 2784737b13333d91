/*
 * Stand-in for the collector building block's NeInteractionHelper (outside code): hands one device
 * interaction to the NE interaction service (nerescollectorservice, POST
 * /rest/nerescollectorservice/v1/nes/{ip}/interactions[/syn] on this program's REST host) and waits
 * for its answer. An asynchronous interaction is polled (GET .../interactions/{uuid}) every interval
 * seconds, up to setting nce.col.interaction.timeout seconds (default 300).
 */
package com.puer.col.cbb.protocol.asyrest;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestStatus;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestType;
import com.puer.col.cbb.protocol.exception.CommException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NeInteractionHelper {
    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private NeInteractionHelper() {
    }

    public static <T> T doRest(boolean asynchronous, int intervalSeconds, String neIp, AsyRestType type, Object req,
        Class<T> rspClass) throws CommException {
        if (type == null) {
            throw new CommException(CommException.REQUEST_FAILED, "no interaction type");
        }
        String path = "/rest/nerescollectorservice/v1/nes/" + neIp + "/interactions";
        Map<String, Object> interaction = new LinkedHashMap<>();
        interaction.put("interactType", type.intValue());
        String answer;
        try {
            interaction.put("interactParam", MAPPER.writeValueAsString(req));
            String body = MAPPER.writeValueAsString(interaction);
            if (!asynchronous) {
                answer = send("POST", path + "/syn", body);
            } else {
                String key = send("POST", path, body);
                long deadline = System.currentTimeMillis()
                    + Long.parseLong(SystemUtil.getSetting("nce.col.interaction.timeout",
                        "NCE_COL_INTERACTION_TIMEOUT", "300")) * 1000L;
                long interval = Math.max(1, intervalSeconds) * 1000L;
                while (true) {
                    JsonNode result = MAPPER.readTree(send("GET", path + "/" + key, null));
                    if (result.path("status").asInt() == AsyRestStatus.Success.intValue()) {
                        answer = result.path("interactRsp").isNull() ? null : result.path("interactRsp").asText();
                        break;
                    }
                    if (result.path("status").asInt() == AsyRestStatus.Failed.intValue()) {
                        throw new CommException(CommException.REQUEST_FAILED,
                            type + " interaction with " + neIp + " failed");
                    }
                    if (System.currentTimeMillis() > deadline) {
                        throw new CommException(CommException.TIMEOUT, type + " interaction with " + neIp + " timed out");
                    }
                    Thread.sleep(interval);
                }
            }
            if (answer == null || answer.isEmpty() || rspClass == String.class) {
                return rspClass.cast(answer);
            }
            return MAPPER.readValue(answer, rspClass);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CommException(CommException.TIMEOUT, type + " interaction with " + neIp + " interrupted");
        } catch (IOException | ServiceException e) {
            throw new CommException(CommException.REQUEST_FAILED, type + " interaction with " + neIp + " failed: " + e);
        }
    }

    /**
     * One call to the NE interaction service on this program's REST host; its answer body.
     */
    private static String send(String method, String path, String body) throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        parametes.setRawData(body);
        RestfulResponse rsp = "GET".equals(method) ? RestfulFactory.getRestInstance().get(path, parametes)
            : RestfulFactory.getRestInstance().post(path, parametes);
        if (rsp.getStatus() != 200) {
            throw new ServiceException(method + " " + path + " answered " + rsp.getStatus(), rsp.getStatus());
        }
        return rsp.getResponseContent();
    }
}
