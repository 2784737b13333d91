/*
 * The scheduler thread started by init runs beat again and again, and the volatile registered flag
 * picks the call made to the manager: registration while it is false, a heartbeat while it is
 * true. A heartbeat failure, a null answer or a needRegister flag resets the flag, so the next run
 * registers again. Identity, pipeline status and request count are read fresh from the injected
 * beans on every run, so init needs them injected first. Each call to init starts another
 * scheduler thread.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The collector agent's service module: once the program runs, the agent registers with the collector
 * manager and then sends it a heartbeat every nce.collector.agent.heartbeat seconds (default 30),
 * registering again whenever the manager no longer knows it.
 */
public class AgentModule {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AgentModule.class);

    /**
     * Seconds before the first run, so registration starts shortly after init.
     */
    private static final long FIRST_DELAY_SECONDS = 2L;

    @Autowired
    private AgentIdentity identity;

    @Autowired
    private AgentRequests requests;

    @Autowired
    private AgentPipeline pipeline;

    /**
     * Written in beat on the scheduler thread; volatile makes its current value visible to any
     * other thread that reads it.
     */
    private volatile boolean registered;

    /**
     * Starts registration and heartbeat
     */
    public void init() {
        // A non-numeric setting makes Long.parseLong throw NumberFormatException out of init, and
        // zero or a negative value makes scheduleWithFixedDelay throw IllegalArgumentException; in
        // both cases no beat is scheduled.
        long period = Long.parseLong(SystemUtil.getSetting("nce.collector.agent.heartbeat",
            "NCE_COLLECTOR_AGENT_HEARTBEAT", "30"));
        // Daemon thread, so the timer never keeps the JVM running on its own.
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder().setNameFormat("agent-heartbeat-%d").setDaemon(true).build());
        // The delay counts from the end of one run, so a slow manager call never overlaps the
        // next; with the default 30 and a 5 s call, runs start 35 s apart.
        timer.scheduleWithFixedDelay(this::beat, FIRST_DELAY_SECONDS, period, TimeUnit.SECONDS);
    }

    /**
     * One heartbeat, or a registration when the manager does not know this agent
     */
    void beat() {
        try {
            if (!registered) {
                // A run that registers sends no heartbeat, so the first heartbeat comes one period
                // later; a failed registration leaves the flag false and is retried on the next
                // run.
                registered = register();
                return;
            }
            Map<String, Object> heartbeat = new LinkedHashMap<>();
            heartbeat.put("agentId", identity.getAgentId());
            heartbeat.put("groupId", identity.getGroupId());
            // Reports the pipeline as it is at this moment: RUNNING or FAULT.
            heartbeat.put("status", pipeline.isRunning() ? "RUNNING" : "FAULT");
            heartbeat.put("requestCount", requests.size());
            JsonNode answer = ManagerClient.post("/v1/agents/heartbeat", heartbeat);
            // A null answer is treated the same as the manager asking the agent to register again.
            if (answer == null || answer.path("needRegister").asBoolean(false)) {
                registered = false;
            }
        } catch (RuntimeException e) {
            LOGGER.error("agent heartbeat failed: {}", e.getMessage());
            registered = false;
        }
    }

    private boolean register() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("agentId", identity.getAgentId());
        params.put("agentType", identity.getAgentType());
        params.put("agentIp", identity.getIp());
        params.put("agentPort", identity.getPort());
        params.put("groupId", identity.getGroupId());
        JsonNode answer = ManagerClient.post("/v1/agents/register", params);
        // Registration counts only when the answer holds status true; a missing or non-boolean
        // status reads as false, and the next run tries again.
        boolean done = answer != null && answer.path("status").asBoolean(false);
        if (done) {
            LOGGER.info("agent {} registered with the manager", identity.getAgentId());
        }
        return done;
    }
}
