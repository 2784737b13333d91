/*
 * Loads the model XML files at startup by running one ModelUpdater per file on a five-thread pool,
 * then starts the services that depend on the models. init builds the config directory from the
 * process working directory, records the file count in SolutionLoadStatus and sizes a
 * CountDownLatch to it. Each updater gets the latch and is registered in LocalServiceContext under
 * its canonical path before it is queued. Once the latch opens, init starts the model manager,
 * loads the models, dispatches published files if loading finished and starts the incremental
 * thread.
 */
package com.huawei.nce.analyzer.inv.modelmgr.modelloader;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.modelmgr.LJModelMgr;
import com.huawei.nce.analyzer.inv.modelmgr.util.LocalServiceContext;
import com.huawei.nce.analyzer.inv.modelmgr.util.ModelFileFilter;
import com.huawei.nce.analyzer.inv.odae.CarbonIncMgr;
import com.huawei.nce.analyzer.inv.pub.PubFileDispatcher;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ModelLoader implements Runnable {

    private static final int POOL_SIZE = 5;

    private static final Logger LOGGER = OssLogFactory.getLogger(ModelLoader.class);

    @Override
    public void run() {
        init();
    }


    public void init() {
        String filePath;
        try {
            // new File("") resolves to the working directory. If that fails, init returns and none
            // of the later services start.
            filePath = new File("").getCanonicalPath();
        } catch (IOException e1) {
            return;
        }

        String configFilesLocation = filePath + File.separatorChar + "module/srv_sysconfig"
                + File.separatorChar + "com.misara.srv.sysconfig" + File.separatorChar +
                "config" + File.separatorChar + "model" + File.separator;


        File fDirectory = new File(configFilesLocation);
        File files[] = fDirectory.listFiles(new ModelFileFilter("xml"));
        // listFiles returns null when the directory is missing or unreadable. Both cases return
        // early, so the services below are never started.
        if (files == null || files.length == 0) {
            LOGGER.warn("No solutiuon files are available. Model synch cannot be performed");
            return;
        }
        CountDownLatch latch = null;
        LOGGER.warn("files length is :{}", files.length);
        SolutionLoadStatus.getInstance().setTotalSolutions(files.length);
        // The latch needs one countDown per file. initModelFile does it itself when a path cannot
        // be resolved, and otherwise the latch is handed to that file's ModelUpdater.
        latch = new CountDownLatch(files.length);
        ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);
        for (File file : files) {
            initModelFile(latch, executor, file);
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt is logged and startup carries on, even if some files have not finished
            // loading.
            LOGGER.error("init modle file error: {}", e);
        }

        // shut down the executor manually if all solutions are loaded
        if (SolutionLoadStatus.getInstance().isLoadingComplete()) {
            LOGGER.warn("All solution loading finished");
            executor.shutdown();
        }
        LJModelMgr.INSTANCE.start();
        ModelMgrUtil.INSTANCE.loadModel();
        if (ModelMgrUtil.INSTANCE.isLoadFinished()) {
            PubFileDispatcher pubFileDispatcher = InvCxtAware.getBean(PubFileDispatcher.class);
            pubFileDispatcher.dispacth(true);
        }

        CarbonIncMgr.INSTANCE.startIncThread();


    }

    private void initModelFile(CountDownLatch latch, ExecutorService executor, File file) {
        String strFilename = file.getName();
        LOGGER.warn("Start loading Longjing Model file {}...", strFilename);

        String fPath = "";
        try {
            fPath = file.getCanonicalPath();
        } catch (Throwable e) {
            LOGGER.error("[ServiceException]: Failed to load the model file: {}," +
                " exception: {}", strFilename, e.getMessage());
            // The file is removed from the expected total and counted down here, so the await in
            // init does not wait for it.
            SolutionLoadStatus.getInstance().reduceTotalCount(strFilename);
            latch.countDown();
            return;
        }
        ModelUpdater mu = new ModelUpdater(latch);
        mu.init(fPath);
        // The updater is registered before it is queued, so it is already in the context while its
        // load runs.
        LocalServiceContext.getLocalServiceContext().addModelUpdater(fPath, mu);

        executor.execute(mu);
    }
}
