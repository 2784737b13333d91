package com.huawei.nce.start;

import com.huawei.bsp.roa.web.RestServer;
import com.huawei.puer.svc.idgenservice.IDGenModule;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The program's start: creates the Spring context over the parts in the build and the platform
 * beans (whose data source applies the parts' table schemas, classpath schema/*.sql, before any
 * bean reads a table), calls init() of each service
 * module and serves every @Path bean through the REST host (settings nce.rest.host, nce.rest.port).
 */
public final class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    /**
     * The base packages of the parts in the build, scanned for beans.
     */
    static final String[] BASE_PACKAGES = {
        "com.huawei.puer.svc.idgenservice",
        "com.huawei.nce.anlymodelcbb",
        "com.huawei.nce.anlymodellib",
        "com.huawei.nce.analyzer.anlycommon",
        "com.huawei.nce.analyzer.anlydiagnoseservice",
        "com.huawei.nce.analyzer.anlyissueservice",
        "com.huawei.clouddragon.anlyissueservice",
        "com.huawei.bsp.roa.filter.operationlog",
        "com.huawei.bsp.commonlib.hofs",
        "com.huawei.odae.standin",
        "com.huawei.snbcertmgmt.standin",
    };

    /**
     * The service modules whose init() runs at start, in this order.
     */
    static final List<Class<?>> MODULES = Arrays.asList(
        IDGenModule.class
    );

    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    private Main(AnnotationConfigApplicationContext context, RestServer restServer) {
        this.context = context;
        this.restServer = restServer;
    }

    public static void main(String[] args) throws Exception {
        Main program = start();
        Runtime.getRuntime().addShutdownHook(new Thread(program::stop, "program-stop"));
    }

    /**
     * Brings the program up and returns it running.
     */
    public static Main start() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan(BASE_PACKAGES);
        context.refresh();
        for (Class<?> moduleClass : MODULES) {
            Object module = context.getAutowireCapableBeanFactory()
                    .createBean(moduleClass, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            Method init = findInit(moduleClass);
            init.setAccessible(true);
            init.invoke(module);
        }
        RestServer restServer = new RestServer(context);
        restServer.start(RestServer.hostSetting(), RestServer.portSetting());
        LOGGER.info("started on port {}", restServer.getPort());
        return new Main(context, restServer);
    }

    static void applySchemas(DataSource dataSource) throws Exception {
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
                new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql"));
        DatabasePopulatorUtils.execute(populator, dataSource);
    }

    private static Method findInit(Class<?> type) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("init");
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(type.getName() + ".init()");
    }

    public int getPort() {
        return restServer.getPort();
    }

    public AnnotationConfigApplicationContext getContext() {
        return context;
    }

    public void stop() {
        try {
            restServer.stop();
        } catch (Exception e) {
            LOGGER.warn("stopping the REST host failed", e);
        }
        context.close();
    }

    /**
     * A setting: the system property, else the environment variable, else the default.
     */
    static String setting(String property, String env, String def) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }
}
