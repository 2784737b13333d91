package com.huawei.nce.analyzer.resdiscovery;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.analyzer.app.netcontext.NetContextModule;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;
import com.huawei.nce.analyzer.resdiscovery.schdr.ColSchdrModule;
import com.huawei.nce.start.PlatformConfiguration;
import com.huawei.puer.svc.idgenservice.IDGenModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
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
     * The packages of 017, 018 and 019 that Main must scan, after the ones the service needs from
     * elsewhere: the id generator (108, which gives the elements found by NE scans their ids) and
     * the stand-ins of the deployment agent (the files published to the program), of the
     * inventory data center (the network elements) and of the platform cron (the timers), and the NE
     * interaction service (107) through which the scans reach the devices.
     */
    static final String[] PACKAGES = {
        "com.huawei.puer.svc.idgenservice",
        "com.huawei.puer.col.nerescollectorservice",
        "com.huawei.bsp.deploy.standin",
        "com.huawei.invdc.standin",
        "com.huawei.bsp.cron.standin",
        "com.huawei.nce.analyzer.service",
        "com.huawei.nce.analyzer.impl",
        "com.huawei.nce.analyzer.app",
        "com.huawei.nce.analyzer.resdiscovery",
    };

    /**
     * The service modules whose init() Main runs: Main's IDGenModule, then the two of 019.
     */
    static final List<Class<?>> MODULES = Arrays.asList(IDGenModule.class, NetContextModule.class,
        ColSchdrModule.class);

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

    /**
     * Test stand-ins for the other services the program's jobs call over REST, served by the
     * program's REST host.
     */
    static final Class<?>[] FIXTURES = {DiscoverySubService.class, TrafficProgressReceiver.class,
        AnalysisInventory.class, LinkDiscovery.class};

    private static final long UPLOAD_LOOPER_INTERVAL = 5000;

    private static final ObjectMapper JSON = new ObjectMapper();

    private static ResDiscoveryProgram program;

    /**
     * The program's own app root and share folder (nce.app.root, nce.app.sharedir) for the files
     * published to it; see {@link #useOwnFolders()}.
     */
    private static final Path HOME = createHome();

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private ResDiscoveryProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * The running program, started on first use.
     */
    static synchronized ResDiscoveryProgram get() throws Exception {
        if (program == null) {
            program = start();
        }
        return program;
    }

    private static ResDiscoveryProgram start() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        // The upload scheduler steps its jobs once every looperInterval ms, a property of the
        // service (15 s when unset); the tests give it the shortest interval it takes (5 s).
        context.getBeanFactory().addBeanPostProcessor(new BeanPostProcessor() {
            @Override
            public Object postProcessBeforeInitialization(Object bean, String name) {
                if (bean instanceof UploadService) {
                    ((UploadService) bean).setLooperInterval(UPLOAD_LOOPER_INTERVAL);
                }
                return bean;
            }
        });
        for (Class<?> fixture : FIXTURES) {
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

    private static Path createHome() {
        try {
            Path home = Files.createTempDirectory("h13-resdiscovery");
            Files.createDirectories(home.resolve("app").resolve("pub"));
            Files.createDirectories(home.resolve("share").resolve("pub"));
            return home;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Points the settings nce.app.root and nce.app.sharedir at the program's own folders for the
     * tests of one class (the build's default app root belongs to another part's tests); undone by
     * {@link #releaseOwnFolders()}.
     */
    static void useOwnFolders() {
        System.setProperty("nce.app.root", HOME.resolve("app").toString());
        System.setProperty("nce.app.sharedir", HOME.resolve("share").toString());
    }

    static void releaseOwnFolders() {
        System.clearProperty("nce.app.root");
        System.clearProperty("nce.app.sharedir");
    }

    /**
     * The folder of the files published to the program (app root's "pub").
     */
    static Path pubFolder() {
        return HOME.resolve("app").resolve("pub");
    }

    static Path appRoot() {
        return HOME.resolve("app");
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
