package com.huawei.nce.analyzer.resdiscovery;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.analyzer.app.netcontext.NetContextModule;
import com.huawei.nce.analyzer.resdiscovery.schdr.ColSchdrModule;
import com.huawei.nce.start.PlatformConfiguration;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.filter.RegexPatternTypeFilter;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The resource discovery service (017, 018, 019) brought up the way Main.start() brings up the
 * program: the platform beans, the parts' packages scanned (fully qualified bean names), the table
 * schemas applied, the service modules created and initialised, and the REST host on a free port
 * (the port also becomes the setting nce.rest.port, so the service's own REST calls reach it).
 * One program serves all the tests of a run. Needs the MariaDB and Redis of the README's start
 * steps.
 */
final class ResDiscoveryProgram {
    /**
     * The packages of 017, 018 and 019 that Main must scan.
     */
    static final String[] PACKAGES = {
        "com.huawei.nce.analyzer.service",
        "com.huawei.nce.analyzer.impl",
        "com.huawei.nce.analyzer.app",
        "com.huawei.nce.analyzer.resdiscovery",
    };

    /**
     * The service modules whose init() Main runs.
     */
    static final List<Class<?>> MODULES = Arrays.asList(NetContextModule.class, ColSchdrModule.class);

    /**
     * Classes of these packages that are not in the build yet: 018's resources, whose delegate
     * implementations are 020's, and 020's own classes there.
     */
    private static final Pattern NOT_YET_IN = Pattern.compile("com\\.huawei\\.nce\\.analyzer\\.("
        + "service\\.(DomainInventoryService|InvDomainService|InvMgrServiceROARes|InventoryResource|InventoryService"
        + "|MisaRaModel|ModelMgrServiceROARes|ResourceSpecificationService|TrafficInvCollectorService"
        + "|TrafficInvCollectorServiceHealth|TrafficInvCollectorWebsite)"
        + "|impl\\.(DomainInventoryService|InvDomainService|InvMgrServiceROARes|InventoryResource|InventoryService"
        + "|MisaRaModel|ModelMgrServiceROARes|ResourceSpecificationService|TrafficInvCollectorService"
        + "|TrafficInvCollectorServiceHealth|TrafficInvCollectorWebsite)DelegateImpl"
        + "|app\\.inv\\..*|app\\.service\\.impl\\.InventoryWebService)");

    private static final ObjectMapper JSON = new ObjectMapper();

    private static ResDiscoveryProgram program;

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private ResDiscoveryProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * The running program, started on first use with the given extra beans (test stand-ins of
     * other services).
     */
    static synchronized ResDiscoveryProgram get(Class<?>... fixtures) throws Exception {
        if (program == null) {
            program = start(fixtures);
        } else {
            for (Class<?> fixture : fixtures) {
                if (program.context.getBeanNamesForType(fixture).length == 0) {
                    throw new IllegalStateException(fixture + " must be given when the program starts");
                }
            }
        }
        return program;
    }

    private static ResDiscoveryProgram start(Class<?>... fixtures) throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        for (Class<?> fixture : fixtures) {
            context.register(fixture);
        }
        ClassPathBeanDefinitionScanner scanner = new ClassPathBeanDefinitionScanner(context);
        scanner.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        scanner.addExcludeFilter(new RegexPatternTypeFilter(NOT_YET_IN));
        scanner.scan(PACKAGES);
        context.refresh();
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql"));
        DatabasePopulatorUtils.execute(populator, context.getBean(DataSource.class));
        for (Class<?> moduleClass : MODULES) {
            Object module = context.getAutowireCapableBeanFactory()
                .createBean(moduleClass, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            Method init = moduleClass.getDeclaredMethod("init");
            init.setAccessible(true);
            init.invoke(module);
        }
        RestServer restServer = new RestServer(context);
        restServer.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        return new ResDiscoveryProgram(context, restServer);
    }

    AnnotationConfigApplicationContext context() {
        return context;
    }

    int port() {
        return restServer.getPort();
    }

    HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port() + path))
            .timeout(Duration.ofSeconds(60))
            .header("Content-Type", "application/json");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }

    static String toJson(Object value) throws Exception {
        return JSON.writeValueAsString(value);
    }
}
