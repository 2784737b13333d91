/*
 * Stand-in for the northbound notification service (outside code), served by this program's REST
 * host. A sender posts a list of notifications to a topic and object type
 * (POST /restconf/nbi-ns/v1/notification/topics/{topic}/{objectType}); they are kept in memory in
 * the order received and answered with the number now held for that topic and object type, which
 * a subscriber can read back (GET on the same path). An empty topic or object type is answered 400.
 * Nothing is pushed to outside subscribers.
 */
package com.huawei.nbi.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/restconf/nbi-ns/v1/notification/topics")
public class NotificationTopicService {
    private static final int BAD_REQUEST = 400;

    private final Map<String, List<Object>> received = new LinkedHashMap<>();

    @POST
    @Path("/{topic}/{objectType}")
    public synchronized Map<String, Object> send(@PathParam("topic") String topic,
        @PathParam("objectType") String objectType, List<Object> notifications) throws ServiceException {
        List<Object> held = received.computeIfAbsent(key(topic, objectType), k -> new ArrayList<>());
        if (notifications != null) {
            held.addAll(notifications);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("topic", topic);
        answer.put("object-type", objectType);
        answer.put("count", held.size());
        return answer;
    }

    @GET
    @Path("/{topic}/{objectType}")
    public synchronized List<Object> received(@PathParam("topic") String topic,
        @PathParam("objectType") String objectType) throws ServiceException {
        List<Object> held = received.get(key(topic, objectType));
        return held == null ? Collections.emptyList() : new ArrayList<>(held);
    }

    private static String key(String topic, String objectType) throws ServiceException {
        if (topic == null || topic.isEmpty() || objectType == null || objectType.isEmpty()) {
            throw new ServiceException("topic and object type are required", BAD_REQUEST);
        }
        return topic + '/' + objectType;
    }
}
