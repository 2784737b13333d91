package com.huawei.nce.tools.networkdataingestionservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.start.PlatformConfiguration;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.ScheduleStrategyExcuteTask;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.StatusMonitoringTask;
import com.huawei.nce.tools.networkdataingestionservice.util.TaskExecuteUtil;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The network data ingestion service (098 REST resources, 099 implementation) brought up the way
 * Main.start() brings up the program: the platform beans, the service's package scanned (fully
 * qualified bean names), the table schemas applied by the data source, and the REST host on the
 * port of the setting nce.rest.port, set to a free port first so the calls the service makes to
 * REST resources while it starts already reach it. The service has no Module. The REST host also
 * serves the test peer of the collector manager and the inventory's NE list (ManagerPeer), and the
 * stand-ins of the inventory and the element manager. The program runs
 * on an app root of its own (setting nce.app.root): a copy of the app root in use with the
 * service's app root files (upload settings, texts) added. One program serves all the tests of a run; it
 * needs the MariaDB of the README's start steps.
 */
public final class IngestionProgram {
    /**
     * The package of 098 and 099 that Main must scan.
     */
    public static final String PACKAGE = "com.huawei.nce.tools.networkdataingestionservice";

    /**
     * The platform stand-ins of Main's base packages that the service looks up as beans (HofsImpl).
     */
    public static final String HOFS_PACKAGE = "com.huawei.bsp.commonlib.hofs";

    /**
     * The stand-ins of Main's base packages that the service's collect plugins call: the inventory's
     * resource instances, the element manager's collect services and the fault service's alarms.
     */
    public static final String[] STANDIN_PACKAGES = {"com.huawei.resource.standin", "com.huawei.eml.standin",
        "com.huawei.fault.standin"};

    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The service's app root files, shipped as class path resources below approot/.
     */
    static final String[] APP_ROOT_FILES = {
        "conf/flag.txt",
        "conf/mrbconfig.properties",
        "etc/JschConfig.properties",
        "etc/fileconfig/networkdataingestion_upload.xml",
        "pub/i18n/en_US/networkdataingestionservice_en_US.properties",
        "pub/i18n/zh_CN/networkdataingestionservice_zh_CN.properties",
    };

    private static IngestionProgram program;

    private static Path appRoot;

    private static long started;

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * A status monitor of the test's own, as the service's scheduler holds one (its first pass
     * stops the tasks an earlier run left running; it runs at the program's start).
     */
    private final StatusMonitoringTask monitor = new StatusMonitoringTask();

    private IngestionProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * The running program, started on first use, once the service has stopped the collection
     * tasks an earlier run left running (StatusMonitoringTask, 5 s after its start): for the tests
     * that start tasks.
     */
    public static synchronized IngestionProgram get() throws Exception {
        running();
        Thread.sleep(Math.max(0, started + 7000 - System.currentTimeMillis()));
        return program;
    }

    /**
     * The running program, started on first use, without that wait: for the tests that start no
     * collection task.
     */
    public static synchronized IngestionProgram running() throws Exception {
        if (program == null) {
            program = start();
        }
        // Another program of the same test run may have taken the setting since.
        System.setProperty("nce.rest.port", String.valueOf(program.restServer.getPort()));
        return program;
    }

    private static IngestionProgram start() throws Exception {
        // The deployment the service runs in: the IP domain, base scale (unless the environment
        // names them).
        for (String[] setting : new String[][] {{"WEBNIC_IP_DOMAIN", "true"}, {"MGMTSIZE", "2000"}}) {
            if (SystemUtil.getenv(setting[0]) == null) {
                System.setProperty(setting[0], setting[1]);
            }
        }
        appRoot = testAppRoot(Paths.get(DefaultEnvUtil.getAppRoot()));
        System.setProperty("nce.app.root", appRoot.toString());
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("nce.rest.port", String.valueOf(socket.getLocalPort()));
        }
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class, ManagerPeer.class);
        context.scan(PACKAGE, HOFS_PACKAGE);
        context.scan(STANDIN_PACKAGES);
        context.refresh();
        // The service copies the manager's NEs only into an empty table (SyncNeBaseService, once
        // the manager answers, 5 s on): the test program starts as a new deployment does, whatever
        // programs of earlier test classes left there.
        new JdbcTemplate(context.getBean(DataSource.class)).update("DELETE FROM ndi_ne_base");
        started = System.currentTimeMillis();
        RestServer restServer = new RestServer(context);
        restServer.start(RestServer.hostSetting(), RestServer.portSetting());
        IngestionProgram ingestion = new IngestionProgram(context, restServer);
        ingestion.monitor.run();
        return ingestion;
    }

    /**
     * Runs once, now, what the service's timers (CollectScheduler) run next: a round of the task
     * schedule (ScheduleStrategyExcuteTask, every 10 s), the period scan that dispatches the
     * collect items of the running tasks (PeriodicScanTask, every 60 s from 60 s after the start)
     * and a pass of the status monitor, which ends the tasks and then appends and packs their
     * results (every 60 s); then waits until the work that the passes handed to the service's task
     * executor has ended, as the 60 s between two passes let it.
     */
    public synchronized void runSchedules() throws InterruptedException {
        new ScheduleStrategyExcuteTask().run();
        new PeriodicScanTask().run();
        monitor.run();
        ThreadPoolExecutor executor = (ThreadPoolExecutor) TaskExecuteUtil.getTaskExecutor();
        for (int idle = 0; idle < 2; Thread.sleep(100)) {
            idle = executor.getActiveCount() == 0 && executor.getQueue().isEmpty() ? idle + 1 : 0;
        }
    }

    /**
     * A copy of the current app root with the service's own app root files added.
     */
    private static Path testAppRoot(Path current) throws IOException {
        Path root = Files.createTempDirectory("ingestion-approot");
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
        for (String file : APP_ROOT_FILES) {
            Path target = root.resolve(file);
            Files.createDirectories(target.getParent());
            // The service's copy: an empty file of the same name elsewhere on the class path (a
            // program run creates one in the app root it runs on) is passed over.
            for (URL resource : Collections.list(IngestionProgram.class.getClassLoader()
                .getResources("approot/" + file))) {
                try (InputStream in = resource.openStream()) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
                if (Files.size(target) > 0) {
                    break;
                }
            }
        }
        return root;
    }

    /**
     * The app root the program runs on.
     */
    public static Path appRoot() {
        return appRoot;
    }

    public ManagerPeer peer() {
        return context.getBean(ManagerPeer.class);
    }

    public AnnotationConfigApplicationContext context() {
        return context;
    }

    public int port() {
        return restServer.getPort();
    }

    public JdbcTemplate jdbc() {
        return new JdbcTemplate(context.getBean(DataSource.class));
    }

    /**
     * A call of the program's REST host (path below /rest) as user "admin".
     */
    public HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + restServer.getPort() + "/rest" + path))
            .timeout(Duration.ofSeconds(60))
            .header("Content-Type", "application/json")
            .header("user-id", "admin")
            .header("X-Auth-Token", "test-token");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }
}
