/*
 * Checks the topology inventory service's upload task endpoints, which forward each call to the
 * upload scheduler's REST resource, by serving both from one RestServer. Unlike L2LinkProgram,
 * this class builds its own context. It registers the platform beans, the UploadScheduler
 * configuration, Upload and UploadDelegateImpl, then runs the same package scan and schema
 * scripts, with no module init. nce.rest.port is set to the bound port so forwarded calls come
 * back to this same server. stop clears the property again so it does not carry into later test
 * classes in the JVM.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.analyzer.impl.UploadDelegateImpl;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.EchoDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.KvpDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.TaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.DefaultTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset.ClearDataDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource.UploadResource;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;
import com.huawei.nce.analyzer.service.Upload;
import com.huawei.nce.start.PlatformConfiguration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The topology inventory service's upload tasks over REST: each call is handed on to the upload
 * scheduler (the discovery scheduler service of the program) through the REST client, so the
 * program here serves both, as the start does.
 */
class TopoInvUploadRestTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * Inventory side of the upload tasks; the tasks themselves are created on the scheduler side
     * at /rest/svc/uploadschd/v2/tasks.
     */
    private static final String TOPOINV = "/rest/svc/l2linkdscv/v2/topoinv/uploadtasks";

    private static AnnotationConfigApplicationContext context;

    private static RestServer restServer;

    @BeforeAll
    static void start() throws Exception {
        context = new AnnotationConfigApplicationContext();
        // Registered before the scan, so the scheduler's resource and the upload delegate exist
        // alongside the scanned services.
        context.register(PlatformConfiguration.class, UploadScheduler.class, Upload.class, UploadDelegateImpl.class);
        context.scan(L2LinkProgram.PACKAGES);
        context.refresh();
        // Schema scripts run after refresh, once the DataSource bean exists.
        DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(
            new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql")),
            context.getBean(DataSource.class));
        restServer = new RestServer(context);
        restServer.start("127.0.0.1", 0);
        // Set only after start because the port is known only once the server is bound.
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
    }

    /**
     * The upload scheduler's beans as the discovery scheduler's configuration (ResDiscoveryConfiguration)
     * makes them, without the rest of that service.
     */
    @Configuration
    static class UploadScheduler {
        @Bean
        TaskDao llcTaskRowDao() {
            return new TaskDao();
        }

        @Bean
        EchoDao llcEchoDao() {
            return new EchoDao();
        }

        @Bean
        KvpDao llcKvpDao() {
            return new KvpDao();
        }

        /**
         * The three row DAOs above are injected by type and combined into the one task DAO the
         * scheduler uses.
         */
        @Bean
        DefaultTaskDao llcTaskDao(TaskDao task, EchoDao echo, KvpDao kvp) {
            DefaultTaskDao dao = new DefaultTaskDao();
            dao.setTask(task);
            dao.setEcho(echo);
            dao.setKvp(kvp);
            return dao;
        }

        /**
         * Takes the task DAO through its ILLCTaskDao interface, plus the platform's MapperManager.
         * The ClearDataDao and UploadService are plain objects held only by this resource, not
         * beans.
         */
        @Bean
        UploadResource uploadResource(ILLCTaskDao llcTaskDao, MapperManager mapperManager) {
            ClearDataDao clearDataDao = new ClearDataDao();
            clearDataDao.setMapperManager(mapperManager);
            UploadResource resource = new UploadResource();
            resource.setService(new UploadService(llcTaskDao, clearDataDao));
            return resource;
        }
    }

    @AfterAll
    static void stop() throws Exception {
        // Each part is null if start failed before creating it, so only what exists is stopped.
        if (restServer != null) {
            restServer.stop();
        }
        if (context != null) {
            context.close();
        }
        System.clearProperty("nce.rest.port");
    }

    /**
     * Same request shape as L2LinkProgram.send: a loopback URL on the bound port, a JSON content
     * type, and an empty body when body is null.
     */
    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + restServer.getPort() + path))
            .header("Content-Type", "application/json")
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
            .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void anUploadTaskIsListedReadAndDeletedThroughTheTopologyInventoryService() throws Exception {
        // A random category makes the list below hold only this test's task.
        String category = UUID.randomUUID().toString();
        // Every collection option is switched on for the new task; the response body ends with the
        // task's id after a slash.
        String task = send("POST", "/rest/svc/uploadschd/v2/tasks", "{\"category\":\"" + category
            + "\",\"colPhysicalInv\":true,\"colServiceData\":true,\"uploadAllServices\":true,\"wholeNetRange\":true}")
            .body();
        // lastIndexOf('/') + 1 takes the text after the last slash; with no slash it is 0 and the
        // whole body is used.
        String id = task.substring(task.lastIndexOf('/') + 1);

        JsonNode listed = JSON.readTree(send("GET", TOPOINV + "?category=" + category, null).body());
        assertEquals(1, listed.size(), listed.toString());
        // The list holds task ids as JSON strings.
        assertEquals(id, listed.get(0).asText());

        JsonNode status = JSON.readTree(send("GET", TOPOINV + "/" + id + "/status", null).body());
        // Only checked to be text, since its value depends on how far the scheduler has got.
        assertNotNull(status.get("status").textValue(), status.toString());
        JsonNode result = JSON.readTree(send("GET", TOPOINV + "/" + id + "/result", null).body());
        // A result with a positive startTime shows the task was recorded as started.
        assertTrue(result.get("startTime").asLong() > 0, result.toString());

        assertEquals(200, send("DELETE", TOPOINV + "/" + id, null).statusCode());
        // After the delete the status field is still read but is no longer text, so textValue
        // gives null.
        assertNull(JSON.readTree(send("GET", TOPOINV + "/" + id + "/status", null).body()).get("status").textValue());
    }
}
