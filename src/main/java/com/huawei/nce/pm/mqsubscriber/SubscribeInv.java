/*
 * Registers a subscription by posting a JSON list of resource-type entries, each naming the
 * properties it wants, to a subscribe REST path, and returns the response as the topic name. The
 * public subscribeAndGetTopicName builds the entries once via getParameters. It then calls the
 * private overload, sleeping SUBSCRIBE_DELAY after each empty result, until a non-empty one
 * arrives, blocking its thread meanwhile. Instances also serve as the request entries, whose
 * @JsonProperty fields give each entry's JSON keys.
 */
package com.huawei.nce.pm.mqsubscriber;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SubscribeInv {
    private static final Logger LOGGER = LoggerFactory.getLogger(SubscribeInv.class);
    private static final String SUBSCRIBE_URL = "/rest/trafficinvcollectorservice/v1/inv/action/subscribe";

    /**
     * 订阅失败后，下次订阅的间隔时间
     */
    private static final int SUBSCRIBE_DELAY = 30 * 1000;

    private static final String STATUS = "STATUS";
    private static final String DEVID = "devID";
    private static final String UUID = "uuid";
    private static final String IPADDRESS = "devIP"; // ipaddress;
    private static final String CP_IPADDRESS = "devIp";
    private static final Set<String> SNMP_PARA_COLUMNS = new HashSet<>();
    private static final Set<String> NE_COLUMNS = Sets.newHashSet(UUID, STATUS);
    /**
     * Both sets hold the same four keys except the device IP key, which is devIP here and devIp in
     * RES_CP_COLUMNS.
     */
    private static final Set<String> RES_COLUMNS;
    private static final Set<String> RES_CP_COLUMNS;

    static {
        Collections.addAll(SNMP_PARA_COLUMNS, "ipAddress", "showName", "community_wr", "community_rd", "port",
                "snmp_version", "privProtocol", "authProtocol", "authPswd", "privPswd", "userName");
        RES_COLUMNS = Sets.newHashSet(STATUS, DEVID, UUID, IPADDRESS);
        RES_CP_COLUMNS = Sets.newHashSet(STATUS, DEVID, UUID, CP_IPADDRESS);
    }

    @JsonProperty("resType")
    private String resType; // 资源类型

    /**
     * There is no setter and subScriberBuilder never changes it, so every request entry carries
     * this default owner.
     */
    @JsonProperty("owner")
    private String owner="ANLY"; // 组件简称

    @JsonProperty("isRes")
    private boolean isRes; // type是否等价于资源类型，取值为true/false

    /**
     * Holds the very set passed to setPropertys, and getParameters passes the static column sets,
     * so entries share those sets and changing one set alters every entry that uses it.
     */
    @JsonProperty("propertys")
    private Set<String> propertys;

    public String subscribeAndGetTopicName() {
        LOGGER.warn("Begin to subscribeAndGetTopicName.");
        List<SubscribeInv> request = getParameters();
        String topicName;
        do {
            // The empty default topic means a failed post, whether an empty response or a
            // ServiceException, yields an empty string, which keeps the loop going.
            topicName = subscribeAndGetTopicName("", JsonUtil.toJson(request));
            if (StringUtils.isEmpty(topicName)) {
                LOGGER.warn("subscribeAndGetTopicName failed");
                sleep();
            }
        } while (StringUtils.isEmpty(topicName));
        LOGGER.warn("[SubscribeInv]get topic name.topicName:{}", topicName);
        return topicName;
    }

    private String subscribeAndGetTopicName(String defaultTopic, String body) {
        String topicName = defaultTopic;
        try {
            LOGGER.warn("getSubscribeTopicName param :{}.", body);
            RestfulParametes request = new RestfulParametes();
            request.putHttpContextHeader("content-Type", "application/json");
            request.setRawData(body);
            // The topic name is the text JsonUtil.toJson produces from the response content as a
            // whole, not a field read out of it.
            String rsp = JsonUtil.toJson(new RestAdapter(RestfulBackendProxy.getRestful())
                    .post(SUBSCRIBE_URL, request).getResponseContent());
            LOGGER.warn("getSubscribeTopicName post result:{}.", rsp);
            if (StringUtils.isEmpty(rsp)) {
                return defaultTopic;
            } else {
                topicName = rsp;
            }
        } catch (ServiceException e) {
            // topicName is still defaultTopic here, because it is only reassigned after a
            // successful post; exceptions other than ServiceException are not caught and leave the
            // retry loop.
            LOGGER.error("getSubscribeTopicName topicName error.", e);
        }
        return topicName;
    }

    /**
     * Builds eight entries, all with isRes true: SNMP with the SNMP parameter columns, NE with
     * uuid and STATUS, Access_CP with the devIp columns, then ONU, PONUNI, Access_Ethernetport,
     * VLAN and 4KInterface, each with RES_COLUMNS.
     */
    private List<SubscribeInv> getParameters() {
        List<SubscribeInv> result = new ArrayList<>(1);
        result.add(subScriberBuilder("SNMP", true, SNMP_PARA_COLUMNS));
        result.add(subScriberBuilder("NE", true, NE_COLUMNS));
        result.add(subScriberBuilder("Access_CP", true, RES_CP_COLUMNS));
        List<String> resList = Lists.newArrayList("ONU", "PONUNI", "Access_Ethernetport", "VLAN", "4KInterface");
        resList.stream().map(ele -> subScriberBuilder(ele, true, RES_COLUMNS)).forEach(result::add);
        return result;
    }

    /**
     * Creates a fresh instance for each entry, so the request never contains this Spring bean
     * itself.
     */
    private SubscribeInv subScriberBuilder(String inResType, boolean invIsRes, Set<String> inPropertys) {
        SubscribeInv subscribeInv = new SubscribeInv();
        subscribeInv.setResType(inResType);
        subscribeInv.setRes(invIsRes);
        subscribeInv.setPropertys(inPropertys);
        return subscribeInv;
    }

    private void sleep() {
        try {
            // An interrupt is only logged, and the caller's loop then posts again at once.
            Thread.sleep(SUBSCRIBE_DELAY);
        } catch (InterruptedException e) {
            LOGGER.info("sleep interruptedException");
        }
    }

    public String getResType() {
        return resType;
    }

    @JsonProperty("resType")
    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isRes() {
        return isRes;
    }

    @JsonProperty("isRes")
    public void setRes(boolean res) {
        isRes = res;
    }

    public Set<String> getPropertys() {
        return propertys;
    }

    @JsonProperty("propertys")
    public void setPropertys(Set<String> propertys) {
        this.propertys = propertys;
    }
}
