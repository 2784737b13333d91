/*
 * Builds the service once per JVM in a Spring annotation context plus a RestServer, and gives
 * tests static helpers for HTTP calls, SQL reads and bean lookups. start() is the only entry
 * point. It is synchronized and caches the context in a static field, and every helper reaches it
 * first: get, post, put, bean and jdbc call it directly, and value calls it through jdbc. Inside
 * start() the order matters: the context is refreshed before the schema scripts run on its
 * DataSource, the modules are created and initialised after the schemas exist, and the port
 * property is set only once the server listens.
 */
package com.huawei.nce.anlydiagnoseservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.start.Main;
import com.huawei.nce.start.PlatformConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The program as Main.start() builds it, with the diagnose service's package added to Main's base
 * packages: the platform beans, the scanned parts (fully qualified bean names), the table schemas,
 * the modules' init() and the REST host on a free port (nce.rest.port is set to it, so the service's
 * calls to other services reach this host). Started once per test JVM; needs the MariaDB and Redis of
 * the README's start steps.
 */
public final class DiagnoseServiceProgram {
    static final String PACKAGE = "com.huawei.nce.anlydiagnoseservice";

    /**
     * The stand-ins of the services the diagnose service calls that no part implements.
     */
    static final String[] STAND_INS = {"com.huawei.fault.standin", "com.huawei.ring.standin"};

    /**
     * Shared ObjectMapper, read only by json().
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * A single HttpClient serves every request the helpers send.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * Stays null until start() has finished every step. It is assigned last, so the early return
     * fires only after a complete start.
     */
    private static AnnotationConfigApplicationContext context;

    /**
     * Read by uri(), so it must be set before any request URI is built.
     */
    private static RestServer restServer;

    private DiagnoseServiceProgram() {
    }

    /**
     * The transaction template the platform hands to the services, for as long as
     * PlatformConfiguration does not declare it.
     */
    @Configuration
    static class TransactionConfiguration {
        @Bean
        public TransactionTemplate transactionTemplate(DataSource dataSource) {
            // Wraps the context's DataSource in a DataSourceTransactionManager, so the template
            // runs JDBC transactions on that DataSource.
            return new TransactionTemplate(new DataSourceTransactionManager(dataSource));
        }
    }

    static synchronized AnnotationConfigApplicationContext start() throws Exception {
        if (context != null) {
            return context;
        }
        // A -Dnce.cipher.key given on the command line is kept, and the fixed test key is set only
        // when none was given.
        System.setProperty("nce.cipher.key", System.getProperty("nce.cipher.key", "diagnose-service-test-key"));
        AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
        // Fully qualified bean names keep two scanned classes with the same simple name from
        // clashing.
        ctx.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        ctx.register(PlatformConfiguration.class);
        // getMethods also covers inherited public methods. The extra configuration is registered
        // only when no method returns a TransactionTemplate or a subtype, so the context never
        // holds two such beans for a by-type lookup.
        boolean platformHasTemplate = Arrays.stream(PlatformConfiguration.class.getMethods())
            .anyMatch(m -> TransactionTemplate.class.isAssignableFrom(m.getReturnType()));
        if (!platformHasTemplate) {
            ctx.register(TransactionConfiguration.class);
        }
        // The LinkedHashSet keeps Main's package order and drops a package that already appears in
        // BASE_PACKAGES. The cast requires that field to be a String[].
        Set<String> packages = new LinkedHashSet<>(Arrays.asList((String[]) mainField("BASE_PACKAGES")));
        packages.add(PACKAGE);
        packages.addAll(Arrays.asList(STAND_INS));
        ctx.scan(packages.toArray(new String[0]));
        // refresh creates the singletons, so DataSource exists only from here on and the schema
        // scripts must follow.
        ctx.refresh();
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql"));
        DatabasePopulatorUtils.execute(populator, ctx.getBean(DataSource.class));
        // MODULES is read as a List of Class objects. Each one is built with by-type autowiring
        // and without a dependency check (the false argument), then its init() is invoked.
        for (Object moduleClass : (List<?>) mainField("MODULES")) {
            Class<?> type = (Class<?>) moduleClass;
            Object module = ctx.getAutowireCapableBeanFactory()
                .createBean(type, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            Method init = findInit(type);
            // setAccessible lets a private or protected init() be called.
            init.setAccessible(true);
            init.invoke(module);
        }
        RestServer server = new RestServer(ctx);
        // Port 0 lets the system pick a free port, and getPort() then reports the port actually
        // bound.
        server.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(server.getPort()));
        restServer = server;
        context = ctx;
        return ctx;
    }

    /**
     * Reads a private static field of Main. The null argument to get works because the field is
     * static.
     */
    private static Object mainField(String name) throws ReflectiveOperationException {
        Field field = Main.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * getDeclaredMethod sees only a no-argument init declared on that exact class, whatever its
     * access. The loop therefore climbs superclasses up to Object and throws NoSuchMethodException
     * when none declares one.
     */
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

    static JdbcTemplate jdbc() throws Exception {
        // A new JdbcTemplate is created on each call over the context's single DataSource.
        return new JdbcTemplate(start().getBean(DataSource.class));
    }

    /**
     * The first column of the first row the query gives, as text; null when there is none.
     */
    static String value(String sql, Object... args) {
        try {
            // queryForList with String.class maps each row's single column to text. For example,
            // COUNT(1) comes back as "0", and a NULL column comes back as null, just like an empty
            // result.
            List<String> values = jdbc().queryForList(sql, String.class, args);
            return values.isEmpty() ? null : values.get(0);
        } catch (Exception e) {
            // Checked exceptions are wrapped so that callers, including the lambdas passed to
            // waitFor, need not declare them.
            throw new IllegalStateException(e);
        }
    }

    static HttpResponse<String> get(String path) throws Exception {
        // Must run before uri(), which reads restServer.
        start();
        HttpRequest request = HttpRequest.newBuilder(uri(path)).GET().build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> post(String path, String body) throws Exception {
        start();
        // The JSON content type is sent even when the body is empty, as in the alarm and role
        // tests.
        HttpRequest request = HttpRequest.newBuilder(uri(path))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> put(String path, String body) throws Exception {
        start();
        HttpRequest request = HttpRequest.newBuilder(uri(path))
            .header("Content-Type", "application/json")
            .PUT(HttpRequest.BodyPublishers.ofString(body))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }

    private static URI uri(String path) {
        // Loopback address, matching the address the server is bound to in start().
        return URI.create("http://127.0.0.1:" + restServer.getPort() + path);
    }

    /**
     * A fresh sequence number for seeded issues and events, far above those the service hands out.
     */
    static long csn() {
        // Draws from [2^40, 2^52), that is from 1,099,511,627,776 up to just below
        // 4,503,599,627,370,496. The draw is random, so a repeated value is unlikely but not ruled
        // out.
        return java.util.concurrent.ThreadLocalRandom.current().nextLong(1L << 40, 1L << 52);
    }

    static <T> T bean(Class<T> type) throws Exception {
        // Starts the program if needed, then looks the bean up by type; Spring throws when there
        // is no match or more than one.
        return start().getBean(type);
    }

    static List<String> list(String... values) {
        // Returns a mutable copy, so callers may add or remove values, which the fixed-size
        // Arrays.asList view would not allow.
        return new ArrayList<>(Arrays.asList(values));
    }
}
