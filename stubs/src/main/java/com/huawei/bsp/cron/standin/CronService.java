/*
 * Stand-in for the service platform's cron service (outside platform code): it calls the REST
 * paths services register for periodic work, the way the platform's cron does (a POST with an
 * empty body). The registrations ship with the parts as resources "cron/*.json" on the class
 * path, each a list of {"path": "/rest/...", "periodSeconds": n, "delaySeconds": d} (delay
 * defaults to one period); further ones can be added with register(). Calls go through the REST
 * client to this program's own REST host; a failed call is logged and the next one still runs.
 * Setting nce.cron.enabled=false leaves everything unscheduled.
 */
package com.huawei.bsp.cron.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

@Component
public class CronService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CronService.class);

    private static final String REGISTRATIONS = "classpath*:cron/*.json";

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "platform-cron");
        thread.setDaemon(true);
        return thread;
    });

    private final List<String> registered = Collections.synchronizedList(new ArrayList<>());

    @PostConstruct
    public void start() throws IOException {
        if ("false".equalsIgnoreCase(SystemUtil.getSetting("nce.cron.enabled", "NCE_CRON_ENABLED", "true"))) {
            LOGGER.warn("the cron is off (nce.cron.enabled=false)");
            return;
        }
        ObjectMapper mapper = new ObjectMapper();
        for (Resource resource : new PathMatchingResourcePatternResolver().getResources(REGISTRATIONS)) {
            try (InputStream in = resource.getInputStream()) {
                List<Map<String, Object>> entries = mapper.readValue(in, new TypeReference<List<Map<String, Object>>>() { });
                for (Map<String, Object> entry : entries) {
                    long period = ((Number) entry.get("periodSeconds")).longValue();
                    Object delay = entry.get("delaySeconds");
                    register((String) entry.get("path"), period, delay == null ? period : ((Number) delay).longValue());
                }
            }
        }
    }

    /**
     * Calls the REST path every periodSeconds, the first time after delaySeconds.
     */
    public void register(String path, long periodSeconds, long delaySeconds) {
        if (path == null || periodSeconds <= 0) {
            throw new IllegalArgumentException("a cron needs a path and a period: " + path + ", " + periodSeconds);
        }
        registered.add(path + " every " + periodSeconds + "s");
        scheduler.scheduleAtFixedRate(() -> call(path), Math.max(0, delaySeconds), periodSeconds, TimeUnit.SECONDS);
        LOGGER.info("cron {} every {}s", path, periodSeconds);
    }

    /**
     * The registrations, as "<path> every <n>s".
     */
    public List<String> registrations() {
        synchronized (registered) {
            return new ArrayList<>(registered);
        }
    }

    private static void call(String path) {
        try {
            RestfulParametes params = new RestfulParametes();
            params.putHttpContextHeader("Content-Type", "application/json");
            RestfulResponse response = RestfulFactory.getRestInstance().post(path, params);
            if (response.getStatus() / 100 != 2) {
                LOGGER.warn("cron {} answered {}", path, response.getStatus());
            }
        } catch (ServiceException | RuntimeException e) {
            LOGGER.warn("cron {} failed: {}", path, e.getMessage());
        }
    }

    @PreDestroy
    public void stop() {
        scheduler.shutdownNow();
    }
}
