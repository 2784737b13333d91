/*
 * Sends a list of object notifications as one JSON POST body to a REST path built from the topic
 * and object type, through RestfulProxy, and reduces the outcome to a string code. Marshalling,
 * URL building, sending and logging run in that order in sendNotifications. Only an HTTP 200
 * response yields "0"; a marshalling error, a null response or any other status yields "-1".
 */
package com.huawei.nce.nbiapisdk.notify;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.nbiapisdk.util.BeanInfoUtil;
import com.huawei.nce.nbiapisdk.util.RestfulProxy;

import java.io.IOException;
import java.util.List;

/**
 * 发送通知<br>
 *
 */
public class INotifySenderImpl implements INotifySender
{

    /**
     * Logger
     *
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(INotifySenderImpl.class);

    private static final String URL = "/restconf/nbi-ns/v1/notification/topics/";

    private static final String SEND_NOTIFICATION_ERROR = "-1";

    private static final String SEND_NOTIFICATION_SUCCESS = "0";

    @Override
    public String sendNotifications(List<ObjectNotification> notifications, TopicEnum topic,
            String objectType)
    {
        RestfulParametes params = new RestfulParametes();
        params.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        try
        {
            params.setRawData(JsonUtil.marshal(notifications));
        } catch (IOException e)
        {
            LOGGER.error("marshal systemInstance error!", e);
            return SEND_NOTIFICATION_ERROR;
        }
        // With a topic string t and object type o, the path is
        // /restconf/nbi-ns/v1/notification/topics/t/o, and neither part is encoded or checked.
        String sendURL = URL + topic.getTopic() + "/" + objectType;
        RestfulResponse resp = RestfulProxy.sendRequest(RestfulProxy.Action.POST, sendURL, params);
        String logString = "Input params: " + params.getRawData() + ", " + "Method: POST, Url: "
                + sendURL + BeanInfoUtil.toString(resp);
        LOGGER.info("invoke URL: " + URL + " " + logString);
        // A 201 or 204 response counts as failure too.
        if (resp != null && resp.getStatus() == 200)
        {
            return SEND_NOTIFICATION_SUCCESS;
        }

        LOGGER.error("failed to send notifications, " + logString);
        return SEND_NOTIFICATION_ERROR;
    }
}
