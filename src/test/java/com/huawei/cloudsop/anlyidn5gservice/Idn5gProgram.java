package com.huawei.cloudsop.anlyidn5gservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.analyzer.impl.InvDomainServiceDelegateImpl;
import com.huawei.nce.analyzer.service.InvDomainService;
import com.huawei.nce.start.PlatformConfiguration;
import com.huawei.puer.svc.idgenservice.IDGenModule;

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
 * The IDN 5G analysis service (008) brought up the way Main.start() brings up the program: the
 * platform beans, 008's packages and the packages its beans need scanned (fully qualified bean
 * names), the table schemas applied, and the REST host on a free port, which also becomes the
 * setting nce.rest.port so the service's own REST calls reach it. One program serves all the
 * tests of a run; it needs the MariaDB and Redis of the README's start steps.
 */
public final class Idn5gProgram {
    /**
     * The packages Main must scan for 008, with the model packages its beans use and the
     * stand-ins of the services it calls.
     */
    public static final String[] PACKAGES = {
        "com.huawei.cloudsop.anlyidn5gservice",
        "com.huawei.cloudsop.anlyidn5gwebsite",
        "com.puer.framework.report",
        "com.huawei.license.standin",
        "com.huawei.pce.standin",
        "com.huawei.odae.standin",
    };

    /**
     * The packages of the program's other services that 008 calls over REST or whose beans it
     * uses: the analysis model service (004 and its model core), the inventory that keeps its
     * tables (020, with its table service of 018) and the ID generation service.
     */
    private static final String[] SERVICES = {
        "com.huawei.nce.anlymodelcbb",
        "com.huawei.nce.anlymodellib",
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
        "com.huawei.nce.analyzer.inv",
        "com.huawei.puer.svc.idgenservice",
    };

    private static final ObjectMapper JSON = new ObjectMapper();

    private static Idn5gProgram program;

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private Idn5gProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * The running program, started on first use. The setting nce.rest.port is pointed at it again
     * on every use, since another program of the same test run may have taken the setting.
     */
    public static synchronized Idn5gProgram get() throws Exception {
        if (program == null) {
            program = start();
        }
        System.setProperty("nce.rest.port", String.valueOf(program.restServer.getPort()));
        return program;
    }

    private static Idn5gProgram start() throws Exception {
        // The analysis model service reads its tables while the context starts, so the schemas
        // are in place before, as they are from a program's second start on.
        applySchemas(new PlatformConfiguration().dataSource());
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan(PACKAGES);
        context.scan(SERVICES);
        context.register(InvDomainService.class, InvDomainServiceDelegateImpl.class);
        context.refresh();
        applySchemas(context.getBean(DataSource.class));
        context.getAutowireCapableBeanFactory().createBean(IDGenModule.class).init();
        RestServer restServer = new RestServer(context);
        restServer.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        return new Idn5gProgram(context, restServer);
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
     * A call of the program's REST host (the full path, /rest/...).
     */
    public HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .timeout(Duration.ofSeconds(120))
            .header("Content-Type", "application/json");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }

    public static JsonNode json(String text) throws Exception {
        return JSON.readTree(text);
    }
}
