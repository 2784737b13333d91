package com.huawei.nce.analyzer.odae;

import com.huawei.bsp.roa.web.RestServer;
import com.huawei.odae.standin.CatalogService;
import com.huawei.odae.standin.ConfigMgrService;
import com.huawei.odae.standin.DataCatalogService;
import com.huawei.odae.standin.PipelineMgrService;
import com.huawei.odae.standin.QueryEngineService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * What the analyzer jobs of the tests run on: this program's REST host serving the analytics
 * platform stand-ins, and a job file system whose root is a temporary folder.
 */
public final class TestPlatform {
    private static RestServer restServer;

    private static Path hdfsRoot;

    private TestPlatform() {
    }

    /**
     * Starts the REST host once on a free port, and points the REST client at it.
     */
    public static synchronized void startRestHost() throws Exception {
        if (restServer == null) {
            AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                CatalogService.class, DataCatalogService.class, QueryEngineService.class, ConfigMgrService.class,
                PipelineMgrService.class);
            restServer = new RestServer(context);
            restServer.start("127.0.0.1", 0);
        }
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
    }

    /**
     * The folder that holds the job file system ("/" of the jobs).
     */
    public static synchronized Path hdfsRoot() {
        if (hdfsRoot == null) {
            try {
                hdfsRoot = Files.createTempDirectory("analyzer-hdfs");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return hdfsRoot;
    }

    /**
     * Hadoop settings of the jobs: a view file system whose every path falls back to hdfsRoot.
     */
    public static Map<String, String> hadoopConf() {
        Map<String, String> conf = new HashMap<>();
        conf.put("fs.defaultFS", "viewfs://analyzer/");
        conf.put("fs.viewfs.mounttable.analyzer.linkFallback", hdfsRoot().toUri().toString());
        return conf;
    }

    /**
     * The local file behind a job path such as /srv/bigdata/x.
     */
    public static Path hdfsFile(String jobPath) {
        return hdfsRoot().resolve(jobPath.substring(1));
    }
}
