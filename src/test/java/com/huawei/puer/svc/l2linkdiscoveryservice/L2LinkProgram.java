/*
 * Starts the link discovery services inside the test JVM and returns a handle for calling them
 * over HTTP. start builds a Spring context from the platform configuration, any extra component
 * classes and a scan of PACKAGES. It then applies every classpath schema script to the context's
 * DataSource and creates and initializes the IP and L2 modules. Finally it opens a RestServer on a
 * free loopback port and publishes that port as the nce.rest.port system property. stop shuts the
 * server, closes the context and clears the property.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice;

import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.start.PlatformConfiguration;
import com.huawei.puer.svc.iplinkdiscoveryservice.impl.IPLinkDscvModule;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.L2LinkDscvModule;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Brings the L2/IP link discovery services up the way the program's start does (platform beans,
 * scan of the services' packages, table schemas, module init, REST host on a free port) until the
 * start lists them, with the given components of other services (e.g. the inventory they read), and
 * calls them over HTTP.
 */
final class L2LinkProgram {
    /**
     * Shared with TopoInvUploadRestTest so both scan the same services.
     */
    static final String[] PACKAGES = {"com.huawei.puer.svc.l2linkdiscoveryservice",
        "com.huawei.puer.svc.iplinkdiscoveryservice", "com.huawei.cloudsop.l2linkdiscoveryservice"};

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private L2LinkProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    /**
     * Extra components are registered before the scan and refresh, so their beans exist when the
     * scanned beans are wired; with none, only platform and scanned beans exist.
     */
    static L2LinkProgram start(Class<?>... components) throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.register(PlatformConfiguration.class);
        for (Class<?> component : components) {
            context.register(component);
        }
        context.scan(PACKAGES);
        context.refresh();
        DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql")),
            context.getBean(DataSource.class));
        // The IP module comes before the L2 module. Each is created outside the context with its
        // fields autowired by type, with no dependency check (false). Its init is then called
        // reflectively, since it need not be public.
        for (Class<?> type : new Class<?>[] {IPLinkDscvModule.class, L2LinkDscvModule.class}) {
            Object module = context.getAutowireCapableBeanFactory()
                .createBean(type, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            Method init = type.getDeclaredMethod("init");
            init.setAccessible(true);
            init.invoke(module);
        }
        RestServer restServer = new RestServer(context);
        // Port 0 lets the system choose a free port; getPort then reports the one bound.
        restServer.start("127.0.0.1", 0);
        // Published so that services calling their own REST resources reach this server.
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        return new L2LinkProgram(context, restServer);
    }

    void stop() throws Exception {
        restServer.stop();
        context.close();
        System.clearProperty("nce.rest.port");
    }

    HttpResponse<String> send(String method, String path, String body) throws Exception {
        // path is appended as given, so callers must encode query values themselves; every request
        // declares JSON content, even with no body.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .header("Content-Type", "application/json")
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }
}
