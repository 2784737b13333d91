package com.huawei.cloudsop.anlymodelservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.analyzer.impl.InvDomainServiceDelegateImpl;
import com.huawei.nce.analyzer.inv.db.AnlyInvMapperMgr;
import com.huawei.nce.analyzer.inv.db.DMModelDao;
import com.huawei.nce.analyzer.inv.modelmgr.DomainModelMgr;
import com.huawei.nce.analyzer.service.InvDomainService;
import com.huawei.nce.start.PlatformConfiguration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The analysis model service (004) brought up the way Main.start() brings up the program: the
 * platform beans, 004's packages scanned (fully qualified bean names), the table schemas applied,
 * and the REST host on a free port, which also becomes the setting nce.rest.port so the service's
 * own REST calls reach it. The service has no Module. One program serves all the tests of a run;
 * it needs the MariaDB and Redis of the README's start steps.
 *
 * 004's parsers read and write their tables while the context starts (AlarmThresholdParser), so
 * the schema is applied once before the context too, as it is in place from a program's second
 * start on.
 */
public final class AnlyModelProgram {
    /**
     * The packages of 004 that Main must scan.
     */
    public static final String[] PACKAGES = {
        "com.huawei.cloudsop.anlymodelservice",
        "com.huawei.nce.analyzer.alarmmgmt",
        "com.huawei.nce.analyzer.collectoradapter",
        "com.huawei.nce.analyzer.common",
        "com.huawei.nce.analyzer.commoninterface",
        "com.huawei.nce.analyzer.config",
        "com.huawei.nce.analyzer.inventory",
        "com.huawei.nce.analyzer.pipeline",
        "com.huawei.nce.analyzer.plugin",
        "com.huawei.nce.analyzer.task",
        "com.huawei.nce.analyzer.tinyf",
    };

    private static final ObjectMapper JSON = new ObjectMapper();

    private static AnlyModelProgram program;

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private AnlyModelProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * The running program, started on first use with the test stand-ins of other services.
     */
    public static synchronized AnlyModelProgram get() throws Exception {
        if (program == null) {
            program = start();
        }
        return program;
    }

    private static AnlyModelProgram start() throws Exception {
        applySchemas(new PlatformConfiguration().dataSource());
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class, NbiPerformanceFixture.class);
        // The receiver (018/020) of the domain models that PmTableBuilder posts: it makes their tables.
        context.register(InvDomainService.class, InvDomainServiceDelegateImpl.class, DomainModelMgr.class,
            DMModelDao.class, AnlyInvMapperMgr.class);
        context.scan(PACKAGES);
        context.refresh();
        applySchemas(context.getBean(DataSource.class));
        RestServer restServer = new RestServer(context);
        restServer.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        return new AnlyModelProgram(context, restServer);
    }

    private static void applySchemas(DataSource dataSource) throws Exception {
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql"));
        DatabasePopulatorUtils.execute(populator, dataSource);
    }

    public AnnotationConfigApplicationContext context() {
        return context;
    }

    public JdbcTemplate jdbc() {
        return new JdbcTemplate(context.getBean(DataSource.class));
    }

    /**
     * A call of the service's REST API (path below /rest/anlymodelservice/v1).
     */
    public HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + restServer.getPort() + "/rest/anlymodelservice/v1" + path))
            .timeout(Duration.ofSeconds(60))
            .header("Content-Type", "application/json");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }
}
