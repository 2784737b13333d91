package com.huawei.nce.collector.manager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.agent.services.impl.AgentModule;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.start.Main;
import com.huawei.nce.start.PlatformConfiguration;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sql.DataSource;

import org.apache.flume.node.Application;
import org.apache.flume.node.PropertiesFileConfigurationProvider;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The program as Main.start() builds it, with the collector's agent, manager, data, operations and
 * HWTrans connector services added to Main's base packages and the agent's module to its modules:
 * the platform beans, the scanned parts, the table schemas, the modules' init(), the REST host on a
 * free port (nce.rest.port is set to it, so the services' calls to each other reach this host) and
 * the collector agent "collector" of the shipped collector/flume.conf (its TCP receiver on a free
 * port). The agent's heartbeat runs every second; start() returns once the manager has it online.
 * Started once per test JVM; needs the MariaDB and Redis of the README's start steps.
 */
public final class UniCollectProgram {
    static final String[] PACKAGES = {
        "com.huawei.nce.collector.agent",
        "com.huawei.nce.collector.manager",
        "com.huawei.nce.unicollectdataservice",
        "com.huawei.nce.unicollectopsmaintservice",
        "com.huawei.nce.uniconnectorhwtransservice",
    };

    public static final ObjectMapper JSON = new ObjectMapper();

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private static AnnotationConfigApplicationContext context;

    private static RestServer restServer;

    private static Application collector;

    private UniCollectProgram() {
    }

    public static synchronized AnnotationConfigApplicationContext start() throws Exception {
        if (context != null) {
            return context;
        }
        System.setProperty("nce.cipher.key", System.getProperty("nce.cipher.key", "unicollect-test-key"));
        String beat = System.getProperty("nce.collector.agent.heartbeat");
        System.setProperty("nce.collector.agent.heartbeat", "1");
        AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
        ctx.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        ctx.register(PlatformConfiguration.class);
        Set<String> packages = new LinkedHashSet<>(Arrays.asList((String[]) mainField("BASE_PACKAGES")));
        packages.addAll(Arrays.asList(PACKAGES));
        ctx.scan(packages.toArray(new String[0]));
        ctx.refresh();
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql"));
        DatabasePopulatorUtils.execute(populator, ctx.getBean(DataSource.class));
        List<Class<?>> modules = new ArrayList<>();
        for (Object module : (List<?>) mainField("MODULES")) {
            modules.add((Class<?>) module);
        }
        if (!modules.contains(AgentModule.class)) {
            modules.add(AgentModule.class);
        }
        for (Class<?> type : modules) {
            Object module = ctx.getAutowireCapableBeanFactory()
                .createBean(type, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            Method init = type.getDeclaredMethod("init");
            init.setAccessible(true);
            init.invoke(module);
        }
        RestServer server = new RestServer(ctx);
        server.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(server.getPort()));
        restServer = server;
        context = ctx;
        collector = startCollector();
        await(() -> {
            try {
                for (JsonNode agent : json(get("/rest/unicollectmanagerservice/v1/opsmaint/agent-list"))) {
                    if (agent.path("agentPort").asInt() == server.getPort()
                        && "ONLINE".equals(agent.path("status").asText())) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }, "the agent did not register with the manager with its pipeline running");
        restore("nce.collector.agent.heartbeat", beat);
        return ctx;
    }

    /**
     * The collector agent as Main starts it (the shipped collector/flume.conf, outside any task),
     * with its TCP receiver on a free port
     */
    private static Application startCollector() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = UniCollectProgram.class.getClassLoader().getResourceAsStream("collector/flume.conf")) {
            properties.load(in);
        }
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            properties.setProperty("collector.sources.src.port", String.valueOf(socket.getLocalPort()));
        }
        File conf = Files.createTempFile("collector", ".conf").toFile();
        conf.deleteOnExit();
        try (OutputStream out = Files.newOutputStream(conf.toPath())) {
            properties.store(out, null);
        }
        ShareCenter.CURRENT_TASK_ID.remove();
        Application agent = new Application();
        agent.handleConfigurationEvent(new PropertiesFileConfigurationProvider("collector", conf).getConfiguration());
        agent.start();
        return agent;
    }

    private static Object mainField(String name) throws ReflectiveOperationException {
        Field field = Main.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    public static <T> T bean(Class<T> type) throws Exception {
        return start().getBean(type);
    }

    public static JdbcTemplate jdbc() throws Exception {
        return new JdbcTemplate(start().getBean(DataSource.class));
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
     * Sends a call to this program's REST host; a body that is not a String is sent as JSON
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

    /**
     * Sets a system property for the duration of a test; the returned value restores it
     */
    public static String setProperty(String name, String value) {
        String old = System.getProperty(name);
        System.setProperty(name, value);
        return old;
    }

    public static void restore(String name, String old) {
        if (old == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, old);
        }
    }

    /**
     * A folder for the test that the program reads its application files from (nce.app.root)
     */
    public static Path tempDir(String prefix) throws Exception {
        Path dir = Files.createTempDirectory(prefix);
        dir.toFile().deleteOnExit();
        return dir;
    }
}
