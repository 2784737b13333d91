/*
 * At startup, schedules a one-time load two minutes later on its own thread. The load asks the
 * deploy agent for a file list filtered by tenant, stage and process environment variables plus
 * the app name, then hands that list to four handlers in a fixed order: scan config, upload
 * config, collector model, native key. dispacth can also be called with newly arrived files; then
 * their names are only logged, and the full list is fetched again before the handlers run.
 */
package com.huawei.nce.analyzer.resdiscovery.pub;

import com.google.common.collect.Collections2;
import com.huawei.bsp.biz.common.util.DeployAgentUtil;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.resdiscovery.CollectorModelMgr;
import com.huawei.nce.analyzer.resdiscovery.NativeKeyMgr;
import com.huawei.nce.analyzer.resdiscovery.NeScanConfigMgr;
import com.huawei.nce.analyzer.resdiscovery.NeUploadConfigMgr;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The type Pub file dispatcher.
 */
@Component
public class PubFileDispatcher {

    private static final Logger LOGGER = OssLogFactory.getLogger(PubFileDispatcher.class);

    /**
     * The collector model mgr.
     */
    @Autowired
    CollectorModelMgr collectorModelMgr;
    /**
     * The native key mgr.
     */
    @Autowired
    NativeKeyMgr nativeKeyMgr;
    /**
     * The scan config mgr.
     */
    @Autowired
    NeScanConfigMgr neScanConfigMgr;
    /**
     * The upload config mgr.
     */
    @Autowired
    NeUploadConfigMgr neUploadConfigMgr;
    private static final int DELAY_TIME = 2;

    /**
     * Init.
     */
    @PostConstruct
    public void init() {
        try {
            // The thread factory gives the single worker a fixed name; only one task is ever
            // scheduled on this executor.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
                    r -> new Thread(r,"LoadPubFile-ThreadPool"));
            // DELAY_TIME is read in minutes here, so loading starts 2 minutes after bean init, not
            // at once.
            executor.schedule(this::initPub, DELAY_TIME, TimeUnit.MINUTES);
        } catch (Throwable e) {
            // Only a failure to create or schedule lands here; an exception inside initPub is not
            // caught, since it runs later on the worker thread.
            LOGGER.error("TimeUnit sleep error.", e);
        }

    }

    private void initPub() {
        // On restart the deploy list is already complete, so it serves as both the new and the
        // full list.
        dispacth(getFilesByFilterFromDeploy(), true);
    }

    /**
     * Dispacth.
     *
     * @param newFiles the new files
     * @param isRestart the is restart
     */
    public void dispacth(List<String> newFiles,boolean isRestart) {
        // Collections2.transform returns a lazy view, so names are computed only when toArray
        // builds the log line.
        Collection<String> allNames = Collections2.transform(newFiles,  input -> {
            assert input != null;
            return new File(input).getName();
        });
        LOGGER.warn("Before Handle Files,Files are :{}", Arrays.toString(allNames.toArray()));

        List<String> fullFiles;
        // When isRestart is false, newFiles is used only for logging; handlers get a fresh full
        // list instead.
        if (isRestart) {
            fullFiles = newFiles;
        } else {
            fullFiles = getFilesByFilterFromDeploy();
        }

        // Handlers run one after another on the caller's thread, each with the same list.
        neScanConfigMgr.excute(fullFiles);
        neUploadConfigMgr.excute(fullFiles);
        collectorModelMgr.excute(fullFiles);
        nativeKeyMgr.excute(fullFiles);
        // Cleared after all handlers return; on restart this empties the very list the caller
        // passed in, so a handler must not keep a reference to it.
        fullFiles.clear();

        LOGGER.warn("finish Handle Files");
    }

    private List<String> getFilesByFilterFromDeploy() {
        String projectName = SystemUtil.getenv("TENANT_NAME");
        String stageName = SystemUtil.getenv("STAGE_NAME");
        String processType = SystemUtil.getenv("PROCESS_NAME");
        String serviceName = DefaultEnvUtil.getAppName();
        return DeployAgentUtil.getFilesByFilterFromDeploy(projectName, stageName, serviceName, processType);
    }
}
