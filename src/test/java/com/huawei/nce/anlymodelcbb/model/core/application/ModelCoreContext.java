package com.huawei.nce.anlymodelcbb.model.core.application;

import com.huawei.bsp.roa.web.RestServer;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The model core as the program's start joins it (its packages scanned into one Spring context),
 * next to the model service fixture on this program's REST host. Started once for all tests; each
 * test points the REST client at it with use() and gives the setting back with release(), so that
 * other tests' REST hosts in the same JVM keep theirs.
 */
public final class ModelCoreContext {
    private static final String PORT_SETTING = "nce.rest.port";

    private static AnnotationConfigApplicationContext context;

    private static RestServer restServer;

    private static String previousPort;

    private ModelCoreContext() {
    }

    public static synchronized AnnotationConfigApplicationContext use() throws Exception {
        if (context == null) {
            AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
            ctx.scan("com.huawei.nce.anlymodelcbb", "com.huawei.nce.anlymodellib");
            ctx.register(ModelServiceFixture.class);
            ctx.refresh();
            restServer = new RestServer(ctx);
            restServer.start("127.0.0.1", 0);
            context = ctx;
        }
        previousPort = System.getProperty(PORT_SETTING);
        System.setProperty(PORT_SETTING, String.valueOf(restServer.getPort()));
        return context;
    }

    public static synchronized void release() {
        if (previousPort == null) {
            System.clearProperty(PORT_SETTING);
        } else {
            System.setProperty(PORT_SETTING, previousPort);
        }
    }

    public static ModelServiceFixture fixture() {
        return context.getBean(ModelServiceFixture.class);
    }
}
