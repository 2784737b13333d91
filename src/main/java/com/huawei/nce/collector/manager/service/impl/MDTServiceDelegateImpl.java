/*
 * Answers model-driven telemetry calls from the manager's document store, reporting outcomes as
 * SuccessRsp codes where the code checks them. importOcdFile resolves the request body to an HFS
 * path, stores a plugin document for it, then posts the file once per online agent service.
 * createNeInstances keeps the NEs of a subscriber, and queryNeModels filters and pages them.
 * createOpmSubscriptions checks that the NE was kept for the subscriber before storing a
 * subscription document; queryOpmSubscriptions reads those documents back by NE and filters them
 * by subscriber and subscription uuid.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.MDTServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.MetricGroupSubscription;
import com.huawei.nce.collector.manager.service.model.NeOpmSubscriptionStatus;
import com.huawei.nce.collector.manager.service.model.NetworkElementModel;
import com.huawei.nce.collector.manager.service.model.NetworkElementResponse;
import com.huawei.nce.collector.manager.service.model.OpmSubscriptionModel;
import com.huawei.nce.collector.manager.service.model.PluginDTO;
import com.huawei.nce.collector.manager.service.model.SuccessRsp;
import com.huawei.nce.hfs.api.HFSFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Model-driven telemetry: OCD plugin files (from HFS) are registered as plugins and installed on
 * the online agents; each subscriber keeps its NEs (documents "mdt_ne") and their OPM subscriptions
 * (documents "opm_subscription", one per NE, subscriber and OPM object type), each metric group
 * subscription getting an id.
 */
@Component
public class MDTServiceDelegateImpl implements MDTServiceDelegate {
    private static final String MDT_NE = "mdt_ne";

    private static final String OPM_SUBSCRIPTION = "opm_subscription";

    /**
     * Code set in SuccessRsp on success; failures use 400, 404 or 500.
     */
    private static final String OK = "200";

    @Autowired
    private ManagerDao dao;

    @Autowired
    private AgentRegistry registry;

    @Override
    public SuccessRsp importOcdFile(HttpContext context, String ocdFilePath, String ocdFileId) throws ServiceException {
        // The body may arrive as a JSON string literal, which unquote turns into a plain path.
        String path = unquote(ocdFilePath);
        if (StringUtils.isBlank(path) || !new HFSFile(path).isFile()) {
            return rsp("404", "no OCD file " + path + " in HFS");
        }
        // Without an id, the plugin is named after the file name up to its first dot, so
        // foo.v2.zip gives foo.
        String pluginName = StringUtils.isNotBlank(ocdFileId) ? ocdFileId
            : StringUtils.substringBefore(new HFSFile(path).getName(), ".");
        PluginDTO plugin = new PluginDTO();
        plugin.setPluginId(pluginName);
        plugin.setPluginNameEn(pluginName);
        plugin.setType("INPUT");
        plugin.setResource(path);
        plugin.setSdkType("OPEN_SDK");
        plugin.setUpdateTime(String.valueOf(System.currentTimeMillis()));
        // The plugin document is stored before any install, so it stays registered if an install
        // fails below.
        dao.putDoc(PipelineServiceDelegateImpl.PLUGIN, pluginName, pluginName, plugin);
        Map<String, String> entity = new LinkedHashMap<>();
        entity.put("pluginName", pluginName);
        entity.put("pluginFilePath", path);
        int installed = 0;
        // Returns 500 at the first service that does not answer, and the services already called
        // keep the file. Otherwise the message reports how many services answered.
        for (AgentInfo agent : registry.onlineServices()) {
            JsonNode answer = AgentClient.call("post", "/unicollectagentservice/v3/pipeline/ocd-plugin", null, entity);
            if (answer == null) {
                return rsp("500", "agent " + agent.getAgentId() + " did not install the OCD file");
            }
            installed++;
        }
        return rsp(OK, "OCD plugin " + pluginName + " registered and installed on " + installed + " agents");
    }

    @Override
    public SuccessRsp createNeInstances(HttpContext context, String subscriberId,
        List<NetworkElementModel> networkElementModels) throws ServiceException {
        for (NetworkElementModel ne : networkElementModels) {
            // Every NE is checked before any is stored, so a single NE without a uuid means none
            // is stored.
            if (ne == null || StringUtils.isBlank(ne.getNeUuid())) {
                return rsp("400", "an NE without uuid");
            }
        }
        for (NetworkElementModel ne : networkElementModels) {
            // The key is subscriber:NE uuid, so keeping the same NE again for the same subscriber
            // uses the same key.
            dao.putDoc(MDT_NE, subscriberId + ":" + ne.getNeUuid(), subscriberId, ne);
        }
        return rsp(OK, networkElementModels.size() + " NEs of " + subscriberId + " kept");
    }

    @Override
    public NetworkElementResponse queryNeModels(HttpContext context, String state, String subscriberId, Integer limit,
        Integer offset) throws ServiceException {
        List<NetworkElementModel> nes = new ArrayList<>();
        for (NetworkElementModel ne : dao.listDocs(MDT_NE, subscriberId, NetworkElementModel.class)) {
            // A blank state or ALL (in any case) keeps every NE; any other state must match
            // exactly.
            if (StringUtils.isBlank(state) || "ALL".equalsIgnoreCase(state) || state.equals(ne.getState())) {
                nes.add(ne);
            }
        }
        // An offset past the end gives an empty page, and a missing limit takes the rest. For
        // example, 10 NEs with offset 8 and limit 5 return items 8 and 9 with total 10.
        int from = Math.min(offset == null ? 0 : offset, nes.size());
        NetworkElementResponse response = new NetworkElementResponse();
        response.setNetworkElements(nes.subList(from, Math.min(from + (limit == null ? nes.size() : limit),
            nes.size())));
        response.setTotal(nes.size());
        return response;
    }

    @Override
    public List<NeOpmSubscriptionStatus> createOpmSubscriptions(HttpContext context, String neUuid,
        OpmSubscriptionModel model) throws ServiceException {
        // If the NE was not kept for this subscriber, every status is FAILED and nothing is
        // stored.
        boolean known = dao.getDoc(MDT_NE, model.getSubscriberId() + ":" + neUuid, NetworkElementModel.class) != null;
        List<NeOpmSubscriptionStatus> statuses = new ArrayList<>();
        for (MetricGroupSubscription group : model.getOpmMetricGroupSubscriptions()) {
            NeOpmSubscriptionStatus status = new NeOpmSubscriptionStatus();
            status.setNeUuid(neUuid);
            status.setOpmObjectType(model.getOpmObjectType());
            status.setMetricGroup(group.getMetricGroupName());
            status.setSubscriptionUuid(UUID.randomUUID().toString());
            status.setSubscriptionStatus(known ? "SUBSCRIBED" : "FAILED");
            statuses.add(status);
        }
        if (known) {
            ObjectNode content = ManagerDao.MAPPER.createObjectNode();
            content.set("model", ManagerDao.MAPPER.valueToTree(model));
            content.set("statuses", ManagerDao.MAPPER.valueToTree(statuses));
            // One document per NE, subscriber and object type, filed under the NE uuid, by which
            // queryOpmSubscriptions lists them.
            dao.putDoc(OPM_SUBSCRIPTION, neUuid + ":" + model.getSubscriberId() + ":" + model.getOpmObjectType(),
                neUuid, content);
        }
        return statuses;
    }

    @Override
    public List<OpmSubscriptionModel> queryOpmSubscriptions(HttpContext context, String neUuid, String subscriberId,
        String subscriptionIds) throws ServiceException {
        // Ids are split on commas and compared as they are, without trimming.
        List<String> ids = StringUtils.isBlank(subscriptionIds) ? new ArrayList<>()
            : Arrays.asList(subscriptionIds.split(","));
        List<OpmSubscriptionModel> models = new ArrayList<>();
        for (ObjectNode content : dao.listDocs(OPM_SUBSCRIPTION, neUuid, ObjectNode.class)) {
            OpmSubscriptionModel model = ManagerDao.MAPPER.convertValue(content.get("model"), OpmSubscriptionModel.class);
            if (!subscriberId.equals(model.getSubscriberId())) {
                continue;
            }
            // With no ids given, every model of the subscriber is returned; otherwise a model is
            // kept when any of its subscription uuids was asked for.
            boolean wanted = ids.isEmpty();
            for (JsonNode status : content.path("statuses")) {
                wanted |= ids.contains(status.path("subscriptionUuid").asText());
            }
            if (wanted) {
                models.add(model);
            }
        }
        return models;
    }

    private static String unquote(String body) {
        String path = StringUtils.trimToEmpty(body);
        if (path.startsWith("\"")) {
            // If parsing fails, quotes are stripped from both ends instead.
            try {
                return ManagerDao.MAPPER.readValue(path, String.class);
            } catch (IOException e) {
                return StringUtils.strip(path, "\"");
            }
        }
        return path;
    }

    private static SuccessRsp rsp(String code, String message) {
        SuccessRsp rsp = new SuccessRsp();
        rsp.setErrorCode(code);
        rsp.setErrorMsg(message);
        return rsp;
    }
}
