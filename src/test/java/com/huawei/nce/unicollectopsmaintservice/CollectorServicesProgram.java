package com.huawei.nce.unicollectopsmaintservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.agent.services.impl.AgentModule;
import com.huawei.nce.start.PlatformConfiguration;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The collector's services brought up the way Main.start() brings up the program, over the
 * packages Main scans for them: the SNMP collector and connector the agent uses, the agent and manager, the data service (102), the operations and
 * maintenance service (103) and the HWTrans connector (104); the platform beans, the table schemas,
 * the agent's module (its heartbeat every second, so it registers with the manager at once) and the
 * REST host on a free port that nce.rest.port names, so the services' calls to each other reach it.
 * Started once per test JVM; needs the MariaDB and Redis of the README's start steps.
 */
public final class CollectorServicesProgram {
    static final String[] PACKAGES = {
        "com.huawei.nce.collector.snmp",
        "com.huawei.nce.collector.snmpconnector",
        "com.huawei.nce.collector.agent",
        "com.huawei.nce.collector.manager",
        "com.huawei.nce.unicollectdataservice",
        "com.huawei.nce.unicollectopsmaintservice",
        "com.huawei.nce.uniconnectorhwtransservice",
    };

    public static final ObjectMapper JSON = new ObjectMapper();

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private static RestServer restServer;

    private CollectorServicesProgram() {
    }

    public static synchronized void start() throws Exception {
        if (restServer != null) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("nce.rest.port", String.valueOf(socket.getLocalPort()));
        }
        System.setProperty("nce.cipher.key", System.getProperty("nce.cipher.key", "unicollect-test-key"));
        String beat = System.getProperty("nce.collector.agent.heartbeat");
        System.setProperty("nce.collector.agent.heartbeat", "1");
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan(PACKAGES);
        context.refresh();
        DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(new PathMatchingResourcePatternResolver()
            .getResources("classpath*:schema/*.sql")), context.getBean(DataSource.class));
        RestServer server = new RestServer(context);
        server.start("127.0.0.1", RestServer.portSetting());
        restServer = server;
        ((AgentModule) context.getAutowireCapableBeanFactory()
            .createBean(AgentModule.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false)).init();
        await(() -> {
            try {
                return json(get("/rest/unicollectmanagerservice/v1/opsmaint/agent-list")).size() > 0;
            } catch (Exception e) {
                return false;
            }
        }, "the agent did not register with the manager");
        if (beat == null) {
            System.clearProperty("nce.collector.agent.heartbeat");
        } else {
            System.setProperty("nce.collector.agent.heartbeat", beat);
        }
    }

    public static HttpResponse<String> get(String path) throws Exception {
        return send("GET", path, null);
    }

    public static HttpResponse<String> post(String path, Object body) throws Exception {
        return send("POST", path, body);
    }

    public static HttpResponse<String> put(String path, Object body) throws Exception {
        return send("PUT", path, body);
    }

    public static HttpResponse<String> delete(String path) throws Exception {
        return send("DELETE", path, null);
    }

    /**
     * A call of the program's REST host (path from /rest on); a body that is not a String is sent as JSON
     */
    public static HttpResponse<String> send(String method, String path, Object body) throws Exception {
        start();
        String text = body == null ? null : body instanceof String ? (String) body : JSON.writeValueAsString(body);
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .timeout(Duration.ofSeconds(90)).header("Content-Type", "application/json")
            .method(method, text == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(text, StandardCharsets.UTF_8))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    public static JsonNode json(HttpResponse<String> response) throws Exception {
        if (response.statusCode() != 200) {
            throw new AssertionError(response.statusCode() + " " + response.body());
        }
        return JSON.readTree(response.body());
    }

    /**
     * Waits up to 30 seconds for a condition
     */
    public static void await(BooleanSupplier condition, String failure) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError(failure);
            }
            TimeUnit.MILLISECONDS.sleep(200);
        }
    }
}
