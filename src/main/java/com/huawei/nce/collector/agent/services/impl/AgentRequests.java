package com.huawei.nce.collector.agent.services.impl;

import com.huawei.nce.collector.agent.services.model.CollectRequests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * The collect requests this agent handed to its pipeline and has not stopped yet, by the agent's
 * request id (else the request group id).
 */
@Component
public class AgentRequests {
    private final Map<String, CollectRequests> requests = new ConcurrentHashMap<>();

    static String keyOf(CollectRequests request) {
        return request.getAgentRequestId() != null ? request.getAgentRequestId() : request.getRequestGroupId();
    }

    void add(CollectRequests request) {
        requests.put(keyOf(request), request);
    }

    CollectRequests remove(CollectRequests request) {
        return requests.remove(keyOf(request));
    }

    Collection<CollectRequests> all() {
        return new ArrayList<>(requests.values());
    }

    /**
     * The requests of one request group
     */
    List<CollectRequests> ofGroup(String requestGroupId) {
        List<CollectRequests> group = new ArrayList<>();
        for (CollectRequests request : requests.values()) {
            if (requestGroupId.equals(request.getRequestGroupId())) {
                group.add(request);
            }
        }
        return group;
    }

    public int size() {
        return requests.size();
    }
}
