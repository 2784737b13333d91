/*
 * Gathers whitelist parts across calls into one shared map keyed by IP. On the last part, it
 * writes that map through AgentWhitelist as the whitelist of the pipeline's own agent group, then
 * empties it. The method is synchronized because every call reads and changes that shared map.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentWhitelistMgrDelegate;
import com.huawei.nce.collector.agent.services.model.RestResponse;
import com.huawei.nce.collector.common.model.WhitelistParam;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The whitelist of the agent's pipeline as the manager dispatches it, in parts: each part (a JSON
 * list of entries {ip, mac}, or an object of address to entry) is gathered; the last part
 * (isLastReq) makes the gathered entries the pipeline's whitelist.
 */
@Component
public class AgentWhitelistMgrDelegateImpl implements AgentWhitelistMgrDelegate {
    private final Map<String, WhitelistParam> gathered = new LinkedHashMap<>();

    @Autowired
    private AgentWhitelist whitelist;

    @Override
    public synchronized RestResponse whitelistDispatch(HttpContext context, String whitelistPart, Boolean isLastReq)
        throws ServiceException {
        RestResponse response = new RestResponse();
        try {
            // A blank or null part counts as an empty list. Iterating an object node yields its
            // values, so both the list and the object form give entries.
            JsonNode part = ManagerClient.MAPPER.readTree(StringUtils.defaultIfBlank(whitelistPart, "[]"));
            for (JsonNode node : part) {
                WhitelistParam entry = ManagerClient.MAPPER.treeToValue(node, WhitelistParam.class);
                // Entries without an IP are dropped. A later entry for the same IP replaces the
                // earlier one but keeps its first position.
                if (entry != null && StringUtils.isNotBlank(entry.getIp())) {
                    gathered.put(entry.getIp(), entry);
                }
            }
        } catch (IOException e) {
            // A bad part discards everything gathered so far, so the sequence must be sent again
            // from its first part.
            gathered.clear();
            response.setErrorCode("unicollectagent.whitelist.paramsWrong");
            response.setErrorMsg("whitelist part is not JSON entries: " + e.getMessage());
            return response;
        }
        // A null isLastReq counts as not last.
        if (Boolean.TRUE.equals(isLastReq)) {
            int size = gathered.size();
            whitelist.replace(whitelist.field(null), gathered);
            // Cleared only after replace returns; if writing throws, the exception propagates and
            // the entries stay gathered.
            gathered.clear();
            response.setErrorMsg("whitelist of " + size + " entries applied");
        } else {
            response.setErrorMsg(gathered.size() + " entries gathered");
        }
        response.setErrorCode("unicollectagent.whitelist.success");
        return response;
    }
}
