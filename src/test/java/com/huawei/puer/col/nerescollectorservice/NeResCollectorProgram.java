/*
 * Starts the NE resource collector inside the test JVM and sends it HTTP requests. start builds a
 * Spring context from the platform configuration plus everything in this package. It then creates
 * NECollectModule with its dependencies injected by type, runs the module's init, and starts a
 * RestServer over that context on a free local port. stop shuts the server first and then the
 * context. send targets whatever port the server was given.
 */
package com.huawei.puer.col.nerescollectorservice;

import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.start.PlatformConfiguration;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Brings the NE resource collector service up the way the program's start does (platform beans,
 * scan of its package, module init, REST host on a free port) until the start lists it, and calls
 * it over HTTP.
 */
final class NeResCollectorProgram {
    /**
     * One HTTP client shared by every instance and request.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private NeResCollectorProgram(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    static NeResCollectorProgram start() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.register(PlatformConfiguration.class);
        context.scan("com.huawei.puer.col.nerescollectorservice");
        context.refresh();
        // The module is created outside the scanned beans, autowired by type and with no
        // dependency check (the false).
        Object module = context.getAutowireCapableBeanFactory()
            .createBean(NECollectModule.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        // init is not public, so it is made accessible and invoked by reflection before the REST
        // server starts.
        Method init = NECollectModule.class.getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(module);
        RestServer restServer = new RestServer(context);
        // Port 0 lets the system pick a free port; send reads the chosen port back through
        // getPort.
        restServer.start("127.0.0.1", 0);
        return new NeResCollectorProgram(context, restServer);
    }

    void stop() throws Exception {
        // The server stops before the context closes, so requests end before the beans behind them
        // are closed.
        restServer.stop();
        context.close();
    }

    HttpResponse<String> send(String method, String path, String body) throws Exception {
        // A null body sends the request with no body, as the GET and DELETE calls do. Every
        // request is labelled as JSON.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .header("Content-Type", "application/json")
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }
}
