/*
 * Starts one NbiSdkProgram for the class, sends a single inventory notification through
 * INotifySenderImpl, and then reads back over the program's HTTP interface what the notification
 * service received for that topic and object type.
 */
package com.huawei.nce.nbiapisdk.notify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.nbiapisdk.NbiSdkProgram;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Notifications sent through the SDK reach the northbound notification service of the program.
 */
class NotifySenderTest {
    /**
     * Shared by the test; it is started before and closed after.
     */
    private static NbiSdkProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = NbiSdkProgram.start();
    }

    @AfterAll
    static void stop() throws Exception {
        program.close();
    }

    @Test
    void sendsNotificationsToTheTopicOfTheObjectType() throws Exception {
        ObjectMessage message = new ObjectMessage();
        message.setTopic(TopicEnum.INVENTORY.getTopic());
        message.setObjectType("ne");
        message.setVersion("1.0");
        message.setOperation("create");
        message.setTarget("ne=1001");
        message.setContent(Map.of("name", "olt-1"));
        MessageInfomation info = new MessageInfomation();
        info.setEventTime("2024-05-01T10:00:00Z");
        info.setNotificationId("n-1");
        info.setMessage(message);
        ObjectNotification notification = new ObjectNotification();
        notification.setNotification(info);

        // The topic is given both in the message and as an argument, with ne as the object type.
        String result = new INotifySenderImpl().sendNotifications(List.of(notification), TopicEnum.INVENTORY, "ne");

        // The test takes "0" as the sender's success result.
        assertEquals("0", result);
        // The GET path ends with the topic inventory and the object type ne, matching the send.
        JsonNode received = new ObjectMapper().readTree(program.call("GET",
            "/restconf/nbi-ns/v1/notification/topics/inventory/ne", Map.of()).body());
        // One notification was sent, so one is received; its JSON uses hyphenated names such as
        // notification-id for the bean's fields.
        assertEquals(1, received.size());
        JsonNode sent = received.get(0).get("notification");
        assertEquals("n-1", sent.get("notification-id").asText());
        assertEquals("ne=1001", sent.get("message").get("target").asText());
        assertEquals("olt-1", sent.get("message").get("content").get("name").asText());
    }
}
