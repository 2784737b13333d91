package com.misara.srv.monitorinstance;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.start.PlatformConfiguration;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The monitor instance services (001) brought up the way Main.start() brings up the program: the
 * platform beans (whose data source applies the table schemas), 001's packages and those of the
 * inventory services it reads scanned (fully qualified bean names), the three service Modules created and initialized, and the REST host on the port of the setting
 * nce.rest.port, set to a free port first so the services' own REST calls reach it. One program serves
 * all the tests of a run; it needs the MariaDB and Redis of the README's start steps.
 */
public final class MonitorInstanceProgram {
    /**
     * The packages of 001, and of the inventory services it reads, that Main must scan.
     */
    public static final String[] PACKAGES = {
        "com.huawei.cloudsop.basicprotocol",
        "com.huawei.cloudsop.performancemonitorservice",
        "com.huawei.cloudsop.performancemonitorwebsite",
        "com.huawei.nce.odae",
        "com.huawei.nce.pm",
        "com.huawei.nce.pon",
        "com.huawei.nce.proxy",
        "com.huawei.nce.pure",
        "com.misara.app.monitorinstance",
        "com.misara.srv.historydataquery",
        "com.misara.srv.monitorinstance",
        // the stand-in of the performance configuration service that the instance workers call
        "com.misara.perfconfig.standin",
        // the stand-ins of provisioning and of the element manager's agent that the PON deployment calls
        "com.huawei.provision.standin",
        "com.huawei.agentintegrate.standin",
        // the stand-in of the self-monitoring service's exception counts that the monitored inventory website calls
        "com.huawei.perfselfoam.standin",
        // the inventory collector and query service (018/020, 023/024) whose NEs and SNMP settings the
        // services read
        "com.huawei.nce.analyzer.inv",
        "com.huawei.nce.analyzer.app",
        "com.huawei.nce.analyzer.resdiscovery",
        "com.huawei.nce.analyzer.impl",
        "com.huawei.nce.analyzer.service",
        "com.huawei.nce.anly",
    };

    /**
     * The Modules of 001 whose init() Main must call.
     */
    public static final List<Class<?>> MODULES = Arrays.asList(
        com.misara.srv.monitorinstance.MonitorInstanceModule.class,
        com.misara.app.monitorinstance.MonitorInstanceModule.class,
        com.misara.app.monitorinstance.MonitorInstanceSrvModule.class);

    private static final ObjectMapper JSON = new ObjectMapper();

    private static MonitorInstanceProgram program;

    private static Path appRoot;

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private MonitorInstanceProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * The running program, started on first use.
     */
    public static synchronized MonitorInstanceProgram get() throws Exception {
        if (program == null) {
            program = start();
        }
        return program;
    }

    private static MonitorInstanceProgram start() throws Exception {
        // The services read their configuration under <app root>/pub/config, some of it only when
        // first asked. The program runs on an app root of its own for the rest of the run: a copy
        // of the app root in use (so the other parts' tests of the run find what they find there)
        // with the test configuration added.
        appRoot = testAppRoot(Paths.get(DefaultEnvUtil.getAppRoot()));
        System.setProperty("nce.app.root", appRoot.toString());
        return startOnAppRoot();
    }

    /**
     * A copy of the current app root whose pub/config also holds the device support rules, the performance limits, the
     * telemetry settings of one on-demand resource type (8017, its resources name their NE in
     * property 1001, it belongs to the IP scene, the scene deployed).
     */
    private static Path testAppRoot(Path current) throws IOException {
        Path root = Files.createTempDirectory("monitorinstance-approot");
        if (Files.isDirectory(current)) {
            try (Stream<Path> files = Files.walk(current)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = root.resolve(current.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target);
                    }
                }
            }
        }
        Path config = Files.createDirectories(root.resolve("pub").resolve("config"));
        Files.write(config.resolve("device_support.properties"),
            "support_res_type=4KInterface\n4KInterface.showname=GE.*\n".getBytes(StandardCharsets.UTF_8));
        Files.write(config.resolve("perf_limit.properties"),
            "emsconfig_max_request_size=100\n".getBytes(StandardCharsets.UTF_8));
        Files.write(config.resolve("telemetry.properties"), ("onDemandResType=8017~true\n"
            + "resourceRelatedNe=8017~1001\nsubInstanceResProperty=8017~1001,1002,1004\nsceneByResType=8017~IP\n")
            .getBytes(StandardCharsets.UTF_8));
        Files.write(Files.createDirectories(root.resolve("envs")).resolve("env.properties"),
            "Analyzer_Scene=IP\n".getBytes(StandardCharsets.UTF_8));
        return root;
    }

    private static MonitorInstanceProgram startOnAppRoot() throws Exception {
        // The REST host's port is chosen before the start, so the calls the services make to
        // their own REST resources while they start already go to it.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("nce.rest.port", String.valueOf(socket.getLocalPort()));
        }
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan(PACKAGES);
        context.refresh();
        for (Class<?> moduleClass : MODULES) {
            Object module = context.getAutowireCapableBeanFactory()
                .createBean(moduleClass, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            Method init = moduleClass.getDeclaredMethod("init");
            init.setAccessible(true);
            init.invoke(module);
        }
        RestServer restServer = new RestServer(context);
        restServer.start(RestServer.hostSetting(), RestServer.portSetting());
        return new MonitorInstanceProgram(context, restServer);
    }

    /**
     * The app root the program started on.
     */
    public Path appRoot() {
        return appRoot;
    }

    public AnnotationConfigApplicationContext context() {
        return context;
    }

    public JdbcTemplate jdbc() {
        return new JdbcTemplate(context.getBean(DataSource.class));
    }

    public int port() {
        return restServer.getPort();
    }

    /**
     * A call of the program's REST host (path from /rest on) with a JSON body, or none.
     */
    public HttpResponse<String> call(String method, String path, String body) throws Exception {
        return call(method, path, body, new String[0]);
    }

    /**
     * A call with extra headers (name, value, name, value...).
     */
    public HttpResponse<String> call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .timeout(Duration.ofSeconds(120))
            .header("Content-Type", "application/json");
        for (int i = 0; i + 1 < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Resources of a resource specification of the inventory model stored through the inventory
     * service (rows maps an id to the properties), once the model files are loaded (the model loader
     * starts 10 s after the start; the inventory's model is ready when its loaded flag is set).
     */
    public void putInventory(String resType, String rows) throws Exception {
        HttpResponse<String> rsp = null;
        for (int i = 0; i < 2400 && !ModelMgrUtil.INSTANCE.isLoadFinished(); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 120; i++) {
            rsp = call("POST", "/rest/perfinventorymgmtservice/v1/inventory/add?resType=" + resType + "&dsrc=dsrc1",
                rows);
            if (rsp.statusCode() == 200) {
                return;
            }
            Thread.sleep(1000);
        }
        throw new IllegalStateException(rsp.body());
    }

    public static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }
}
