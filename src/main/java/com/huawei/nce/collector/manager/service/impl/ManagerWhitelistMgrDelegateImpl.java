/*
 * Keeps each group's whitelist as a TreeMap from IP to entry, so there is one entry per IP and
 * entries stay sorted. The map is stored as the "whitelist" document, with the group as both id
 * and owner, holding the entries and their hash. Each change parses an incoming JSON array, merges
 * or removes entries by IP, saves, and posts the full entry list to the group's online agents. A
 * multi-part refresh is gathered in memory between calls. The methods that change a whitelist are
 * synchronized, so gathering and read-modify-write saves do not interleave. A blank group id maps
 * to "default".
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.WhitelistParam;
import com.huawei.nce.collector.manager.service.delegate.ManagerWhitelistMgrDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.RestResponse;
import com.huawei.nce.collector.manager.service.model.WhitelistHash;
import com.huawei.nce.collector.manager.service.model.WhitelistHashCodeResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The whitelist of each agent group (document "whitelist": address to entry {ip, mac}): replaced
 * whole, refreshed in numbered parts (part 0 starts over, the last part applies), or pruned; every
 * change goes to the group's online agents, and its hash (SHA-256 of the sorted entries) lets an
 * agent check whether it holds the current whitelist.
 */
@Component
public class ManagerWhitelistMgrDelegateImpl implements ManagerWhitelistMgrDelegate {
    private static final String WHITELIST = "whitelist";

    private static final String DEFAULT_GROUP = "default";

    private static final String SUCCESS = "unicollectmgr.whitelist.success";

    /**
     * Parts of refreshes in progress, per group, held in this bean's memory only until the last
     * part arrives.
     */
    private final Map<String, TreeMap<String, WhitelistParam>> parts = new HashMap<>();

    @Autowired
    private ManagerDao dao;

    @Autowired
    private AgentRegistry registry;

    @Override
    public RestResponse whitelistCheck(HttpContext context, WhitelistHash whitelistHash) throws ServiceException {
        String group = group(whitelistHash.getAgentGroupId());
        // The hash is recomputed from the stored entries, not read from the stored "hash" field.
        // On a mismatch the list is sent again to every online agent of the group, not only the
        // one asking.
        if (StringUtils.equals(hash(entries(group)), whitelistHash.getHashCode())) {
            return response(SUCCESS, "whitelist of " + group + " is current");
        }
        int agents = dispatch(group, entries(group));
        return response(SUCCESS, "whitelist of " + group + " differed and was sent again to " + agents + " agents");
    }

    @Override
    public synchronized RestResponse whitelistRefresh(HttpContext context, String whitelistStr, Boolean isLastRequest,
        Integer sequenceNumber, String agentGroupId) throws ServiceException {
        String group = group(agentGroupId);
        // Part 0 or a missing number discards parts gathered earlier for the group, and any other
        // number merges into them.
        if (sequenceNumber == null || sequenceNumber == 0) {
            parts.remove(group);
        }
        TreeMap<String, WhitelistParam> gathered = parts.computeIfAbsent(group, key -> new TreeMap<>());
        // A later part overwrites an earlier entry with the same IP.
        gathered.putAll(parse(whitelistStr));
        // Until the last part arrives, nothing is saved or sent.
        if (!Boolean.TRUE.equals(isLastRequest)) {
            return response(SUCCESS, gathered.size() + " entries gathered for " + group);
        }
        // The gathered parts are dropped before saving, so the next refresh starts empty.
        parts.remove(group);
        save(group, gathered);
        return response(SUCCESS, "whitelist of " + group + " has " + gathered.size() + " entries, sent to "
            + dispatch(group, gathered) + " agents");
    }

    @Override
    public synchronized RestResponse whitelistUpgrade(HttpContext context, String whitelistStr, String agentGroupId)
        throws ServiceException {
        String group = group(agentGroupId);
        // Replaces the stored list as a whole with the parsed entries.
        TreeMap<String, WhitelistParam> entries = parse(whitelistStr);
        save(group, entries);
        return response(SUCCESS, "whitelist of " + group + " has " + entries.size() + " entries, sent to "
            + dispatch(group, entries) + " agents");
    }

    @Override
    public synchronized RestResponse whitelistDelete(HttpContext context, String whitelistStr, Boolean isDeleteAll,
        String agentGroupId) throws ServiceException {
        String group = group(agentGroupId);
        TreeMap<String, WhitelistParam> entries = entries(group);
        if (Boolean.TRUE.equals(isDeleteAll)) {
            entries.clear();
        } else {
            // Only the IPs of the given entries matter. IPs that are not stored are ignored, and
            // blank input removes nothing.
            parse(whitelistStr).keySet().forEach(entries::remove);
        }
        save(group, entries);
        return response(SUCCESS, "whitelist of " + group + " has " + entries.size() + " entries, sent to "
            + dispatch(group, entries) + " agents");
    }

    @Override
    public WhitelistHashCodeResponse getWhitelistHashCode(HttpContext context, String taskType, String agentGroupId)
        throws ServiceException {
        WhitelistHashCodeResponse response = new WhitelistHashCodeResponse();
        response.setHashCode(hash(entries(group(agentGroupId))));
        response.setErrorCode(SUCCESS);
        return response;
    }

    private TreeMap<String, WhitelistParam> entries(String group) throws ServiceException {
        ObjectNode stored = dao.getDoc(WHITELIST, group, ObjectNode.class);
        // Entries are stored as an object keyed by IP. Iterating that object yields its values, so
        // parse reads it back the same way it reads an array.
        return stored == null ? new TreeMap<>() : parse(stored.path("entries").toString());
    }

    private void save(String group, TreeMap<String, WhitelistParam> entries) throws ServiceException {
        ObjectNode content = ManagerDao.MAPPER.createObjectNode();
        content.set("entries", ManagerDao.MAPPER.valueToTree(entries));
        // Stored beside the entries; hash and entries always recompute from the entries
        // themselves.
        content.put("hash", hash(entries));
        dao.putDoc(WHITELIST, group, group, content);
    }

    private int dispatch(String group, TreeMap<String, WhitelistParam> entries) throws ServiceException {
        int agents = 0;
        for (AgentInfo agent : registry.onlineServices()) {
            if (!group.equals(group(agent.getGroupId()))) {
                continue;
            }
            // The body is the JSON text of the entries as an array. isLastReq is always "true"
            // because the whole list goes in one call.
            JsonNode answer = AgentClient.call("post", "/collectoragent/v1/whitelist",
                Collections.singletonMap("isLastReq", "true"), ManagerDao.json(new ArrayList<>(entries.values())));
            // Any non-null answer counts as sent, whatever it contains.
            agents += answer == null ? 0 : 1;
        }
        return agents;
    }

    private static TreeMap<String, WhitelistParam> parse(String whitelistStr) throws ServiceException {
        TreeMap<String, WhitelistParam> entries = new TreeMap<>();
        try {
            // Blank input is read as "[]", which gives an empty map.
            for (JsonNode node : ManagerDao.MAPPER.readTree(StringUtils.defaultIfBlank(whitelistStr, "[]"))) {
                WhitelistParam entry = ManagerDao.MAPPER.treeToValue(node, WhitelistParam.class);
                // Entries without an IP are dropped, and for a repeated IP the last entry wins.
                if (entry != null && StringUtils.isNotBlank(entry.getIp())) {
                    entries.put(entry.getIp(), entry);
                }
            }
        } catch (IOException e) {
            // Malformed JSON is reported with status 400.
            throw new ServiceException("whitelist is not JSON entries: " + e.getMessage(), 400);
        }
        return entries;
    }

    private static String hash(TreeMap<String, WhitelistParam> entries) throws ServiceException {
        try {
            // The digest covers the JSON of the sorted map, so it depends only on the entries and
            // not on the order they arrived in.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(ManagerDao.json(entries)
                .getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, 64 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new ServiceException(e);
        }
    }

    private static String group(String agentGroupId) {
        return StringUtils.isBlank(agentGroupId) ? DEFAULT_GROUP : agentGroupId;
    }

    private static RestResponse response(String code, String message) {
        RestResponse response = new RestResponse();
        response.setErrorCode(code);
        response.setErrorMsg(message);
        return response;
    }
}
