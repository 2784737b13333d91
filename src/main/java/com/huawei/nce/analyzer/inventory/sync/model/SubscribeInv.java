/*
 * Describes a subscription to one resource type's properties, with the owner fixed at "DM". Its
 * static helper posts a subscribe request over REST and returns the topic name to consume. When
 * the request fails, the helper returns the caller's default topic instead.
 */
package com.huawei.nce.analyzer.inventory.sync.model;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SubscribeInv {
    private static final Logger LOGGER = LoggerFactory.getLogger(SubscribeInv.class);

    private static final String SUBSCRIBE_URL =
            "/rest/trafficinvcollectorservice/v1/inv/action/subscribe";

    private String resType;
    /**
     * There is no setter, so the owner can only change through code that writes the field
     * directly.
     */
    private String owner = "DM";
    private boolean isRes;
    private Set<String> propertys;

    public boolean getIsRes() {
        return isRes;
    }

    public void setIsRes(boolean isRes) {
        this.isRes = isRes;
    }

    /**
     * 订阅内存表并返回订阅表的topic名
     *
     * @return String 订阅成功时返回的topic名
     */
    public static String subscribeAndGetTopicName(String defaultTopic, String subscribeParam) {
        // Posts subscribeParam unchanged to SUBSCRIBE_URL and reads the response body as a String.
        // A null or empty body returns defaultTopic. An AnlyServiceException is logged, and result
        // keeps defaultTopic, which is returned. Only that exception type is caught; other
        // exceptions reach the caller.
        String result = defaultTopic;
        try {
            LOGGER.warn("getSubscribeTopicName param :{}.", subscribeParam);
            String topicName = HttpRestClient
                    .postParamWithBody(SUBSCRIBE_URL, subscribeParam, String.class);
            LOGGER.warn("getSubscribeTopicName post result:{}.", topicName);
            // StringUtils.isEmpty is true for both null and "", so neither can become the topic.
            if (StringUtils.isEmpty(topicName)) {
                return defaultTopic;
            }
            result = topicName;
        } catch (AnlyServiceException exception) {
            LOGGER.error("getSubscribeTopicName topicName error.", exception);
        }
        return result;
    }


    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getOwner() {
        return owner;
    }

    public Set<String> getPropertys() {
        return propertys;
    }

    public void setPropertys(Set<String> propertys) {
        this.propertys = propertys;
    }

}
