package com.huawei.nce.analyzer.inv;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.start.PlatformConfiguration;
import com.huawei.puer.svc.idgenservice.IDGenModule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The inventory collector (018/020), the inventory query service (023/024) and their building
 * blocks (031-033) brought up the way Main.start() brings up the program: the platform beans, the
 * parts' packages scanned (fully qualified bean names, as 020 and 023 hold classes of one simple
 * name), the table schemas applied with the data source, and the REST host on a free port, which
 * also becomes the setting nce.rest.port so the services' own REST calls reach it. The services'
 * Modules are components whose init runs while the context starts. Before the start the tables get
 * what the tests find in them: the data source mappings and a sync task left running. One program
 * serves all the tests of a run; it needs the MariaDB and Redis of the README's start steps.
 */
public final class InvProgram {
    /**
     * The packages of 018/020, 023/024 and 031-033 that Main must scan, with 019's resource
     * discovery, whose services the 019 app DAOs in com.huawei.nce.analyzer.app need, the id
     * generator (108), 007's link discovery (the topology links 019 shows) and the stand-ins of
     * the deployment agent (published files), the element managers and the resource ids.
     */
    public static final String[] PACKAGES = {
        "com.huawei.nce.analyzer.inv",
        "com.huawei.nce.analyzer.app",
        "com.huawei.nce.analyzer.resdiscovery",
        "com.huawei.nce.analyzer.impl",
        "com.huawei.nce.analyzer.service",
        "com.huawei.nce.anly",
        "com.huawei.puer.svc.idgenservice",
        "com.huawei.bsp.deploy.standin",
        "com.huawei.agentintegrate.standin",
        "com.huawei.resource.standin",
        "com.huawei.puer.svc.l2linkdiscoveryservice",
        "com.huawei.cloudsop.l2linkdiscoveryservice",
    };

    /**
     * The resource dependencies that an analysis application publishes to the inventory collector
     * (its depends.json among the published files of the app root): the analysis NE is built from
     * the element managers' NEs (AI.NE), its res_ins_id a long id of their resource id.
     */
    public static final String PUBLISHED_DEPENDS = "{\"NE\": {\"properties\": {\"commonuuid\": [\"AI.NE.resId\"],"
        + " \"res_ins_id\": [\"AI.NE.resId\"], \"showName\": [\"AI.NE.neName\"],"
        + " \"ipAddress\": [\"AI.NE.ipAddress\"], \"productName\": [\"AI.NE.neType\"]},"
        + " \"processor\": {\"res_ins_id\": \"{#data['AI.NE.resId']}\"}}}";

    /**
     * The data source mappings the query service needs at least (DsrcMappingMgr): dsrc1..dsrc18
     * with the ids 1, 2, 4, ... 2^17.
     */
    public static final int DSRC_COUNT = 18;

    /**
     * A sync task stored as RUNNING, as a stopped program leaves it.
     */
    public static final String RUNNING_TASK = "h12-running-task";

    /**
     * A performance solution that no model file of this start loads.
     */
    public static final int UNLOADED_SOLUTION = 9001;

    /**
     * Domain models that do not exist before the start (names in capitals, see
     * TrafficInvCollectorTest).
     */
    public static final String[] DOMAIN_MODELS = {"H12DEVA", "H12DEVB"};

    /**
     * A resource type nobody subscribed to before the start.
     */
    public static final String SUBSCRIBED_TYPE = "H12Port";

    private static final ObjectMapper JSON = new ObjectMapper();

    private static InvProgram program;

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private InvProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    public static synchronized InvProgram get() throws Exception {
        if (program == null) {
            program = start();
        }
        return program;
    }

    private static InvProgram start() throws Exception {
        setDefault("nce.etc.path", new File("src/main/resources/etc").getAbsolutePath());
        setDefault("nce.home", new File("target-h12/nce-home").getAbsolutePath());
        setDefault("nce.cipher.key", "0123456789abcdef0123456789abcdef");
        // The program's own app root holds the published files until the model service has read
        // them (after the model files are loaded); then the run's app root is back.
        String appRoot = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", new File("target-h12/nce-home/app").getAbsolutePath());
        Path depends = Path.of(System.getProperty("nce.app.root"), "pub", "ipanalysis-1.0", "depends.json");
        Files.createDirectories(depends.getParent());
        Files.writeString(depends, PUBLISHED_DEPENDS, StandardCharsets.UTF_8);
        try (MariaDbPoolDataSource early = new PlatformConfiguration().dataSource()) {
            seed(new JdbcTemplate(early));
        }
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan(PACKAGES);
        context.refresh();
        context.getAutowireCapableBeanFactory().createBean(IDGenModule.class).init();
        RestServer restServer = new RestServer(context);
        restServer.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        InvProgram started = new InvProgram(context, restServer);
        try {
            for (int i = 0; i < 240 && "[]".equals(started.call("GET", "/rest/trafficinvcollectorwebsite/v1/inv/models",
                null).body()); i++) {
                Thread.sleep(500);
            }
        } finally {
            if (appRoot == null) {
                System.clearProperty("nce.app.root");
            } else {
                System.setProperty("nce.app.root", appRoot);
            }
        }
        return started;
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    private static void seed(JdbcTemplate jdbc) {
        jdbc.update("DELETE FROM tbl_dsrc_mapping");
        for (int i = 0; i < DSRC_COUNT; i++) {
            jdbc.update("INSERT INTO tbl_dsrc_mapping (dsrc, dsrc_id, dsrc_type, solution_type, solution_type_id)"
                + " VALUES (?, ?, ?, ?, ?)", "dsrc" + (i + 1), 1L << i, i < 9 ? "NCE" : "THIRD", "IPRAN", 1L);
        }
        jdbc.update("DELETE FROM perfinv_solution WHERE id = ?", UNLOADED_SOLUTION);
        for (String domain : DOMAIN_MODELS) {
            jdbc.update("DELETE FROM perfinv_domainsolution WHERE name = ?", domain);
            jdbc.update("DELETE FROM perfinv_domainproperty WHERE res_name = ?", domain);
            jdbc.execute("DROP TABLE IF EXISTS TBL_DOMAIN_INV_" + domain);
            jdbc.execute("DROP TABLE IF EXISTS TBL_DOMAIN_LINK_" + domain);
        }
        jdbc.update("DELETE FROM tbl_inv_subscribe WHERE res_type = ?", SUBSCRIBED_TYPE);
        jdbc.update("DELETE FROM tbl_inv_sync_task_detail WHERE task_id = ?", RUNNING_TASK);
        jdbc.update("DELETE FROM tbl_inv_sync_task WHERE task_id = ?", RUNNING_TASK);
        jdbc.update("INSERT INTO tbl_inv_sync_task (task_id, task_type, status, progress, start_time, end_time)"
            + " VALUES (?, 1, 'RUNNING', 40, ?, NULL)", RUNNING_TASK, System.currentTimeMillis());
        jdbc.update("INSERT INTO tbl_inv_sync_task_detail (task_id, res_type, status, progress, details)"
            + " VALUES (?, 'ANLY.NE', 'RUNNING', 40, 'started')", RUNNING_TASK);
    }

    public AnnotationConfigApplicationContext context() {
        return context;
    }

    public JdbcTemplate jdbc() {
        return new JdbcTemplate(context.getBean(DataSource.class));
    }

    /**
     * A call of the program's REST API at the path as its callers name it (/rest/...).
     */
    public HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .timeout(Duration.ofSeconds(60))
            .header("Content-Type", "application/json");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Waits until the model files of the working directory are loaded and the inventory query
     * service knows the resource specification SNMP (the model loader starts 10 s after the start).
     */
    public void awaitModel() throws Exception {
        for (int i = 0; i < 120; i++) {
            if (call("GET", "/rest/perfinvolapanlyservice/v1/invcount/solutiontype/all/resspec/SNMP", null)
                .statusCode() == 200) {
                return;
            }
            Thread.sleep(1000);
        }
        throw new IllegalStateException("the model was not loaded");
    }

    /**
     * Resources of a resource specification of the model, stored through the inventory service
     * (perfinventorymgmtservice) after the table's rows are removed; rows maps an id to the
     * properties (every row with the same properties).
     */
    public void putInventory(String resType, int resSpecId, String rows) throws Exception {
        jdbc().update("DELETE FROM TBL_INVENTORY_" + resSpecId);
        HttpResponse<String> rsp = call("POST", "/rest/perfinventorymgmtservice/v1/inventory/add?resType=" + resType
            + "&dsrc=dsrc1", rows);
        if (rsp.statusCode() != 200) {
            throw new IllegalStateException(rsp.body());
        }
    }

    public static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }
}
