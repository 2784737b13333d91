package com.huawei.nce.nbiapisdk;

import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.start.PlatformConfiguration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;

/**
 * The program as Main.start() brings it up for the SDK's REST calls: the platform beans, the
 * stand-in services the SDK calls (northbound notifications, platform audit log) and a service
 * resource that calls the SDK the way the northbound services do (NbiSdkCallerResource), served by
 * the REST host on a free port that also becomes the setting nce.rest.port for the SDK's own calls.
 * stop() puts the setting back.
 */
public final class NbiSdkProgram implements AutoCloseable {
    static final String[] PACKAGES = {"com.huawei.nbi.standin", "com.huawei.bsp.audit.standin"};

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private final String previousPort;

    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private NbiSdkProgram(AnnotationConfigApplicationContext context, RestServer restServer, String previousPort) {
        this.context = context;
        this.restServer = restServer;
        this.previousPort = previousPort;
    }

    public static NbiSdkProgram start() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class, NbiSdkCallerResource.class);
        context.scan(PACKAGES);
        context.refresh();
        RestServer restServer = new RestServer(context);
        restServer.start("127.0.0.1", 0);
        String previousPort = System.getProperty("nce.rest.port");
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        return new NbiSdkProgram(context, restServer, previousPort);
    }

    public <T> T bean(Class<T> type) {
        return context.getBean(type);
    }

    public HttpResponse<String> call(String method, String path, Map<String, String> headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
            URI.create("http://127.0.0.1:" + restServer.getPort() + path)).timeout(Duration.ofSeconds(60));
        headers.forEach(request::header);
        request.method(method, HttpRequest.BodyPublishers.noBody());
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Override
    public void close() throws Exception {
        if (previousPort == null) {
            System.clearProperty("nce.rest.port");
        } else {
            System.setProperty("nce.rest.port", previousPort);
        }
        restServer.stop();
        context.close();
    }
}
