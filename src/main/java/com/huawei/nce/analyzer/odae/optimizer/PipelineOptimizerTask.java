/*
 * Runs one optimization period each time a timer fires. Each run builds a fresh Workspace and uses
 * the "Analyzer_Scale" property plus a run counter to decide whether to work this period. If so,
 * it loads the pool and pipeline configs from under the app root, reads the workspace, runs the
 * registered collectors over the workspace's collect indicators, optimizes, writes the result and
 * cleans up. The steps share the desktop field and must run in that order. Exceptions are caught
 * and logged, so run itself returns normally.
 */
package com.huawei.nce.analyzer.odae.optimizer;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.collect.AbstractIndicatorCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.IndicatorCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.IndicatorCollectorHub;
import com.huawei.nce.analyzer.odae.optimizer.deploy.PipelineConfigReader;
import com.huawei.nce.analyzer.odae.optimizer.deploy.PoolConfigReader;
import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.deploy.WorkspaceReader;
import com.huawei.nce.analyzer.odae.optimizer.deploy.WorkspaceWriter;
import com.huawei.nce.analyzer.odae.optimizer.optimize.PipelinePoolOptimizer;
import com.huawei.nce.analyzer.odae.optimizer.util.ConstantUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class PipelineOptimizerTask extends TimerTask {
    /**
     * Scale thresholds in K for "Analyzer_Scale": 80 and above uses the sparse schedule, 30 to 79
     * works on every other run, and below 30 works on every run.
     */
    private static final int EIGHTY = 80;
    private static final int THIRTY = 30;
    /**
     * Counter cutoff in isNeedOptimizeIn80K: up to this value multiples of 3 run, after it only
     * multiples of 5 run.
     */
    private static final int OPT_TIMES_IN_HOUR = 12;
    private static final Logger LOGGER = OssLogFactory.getLog(PipelineOptimizerTask.class);

    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";
    /**
     * Collectors are added through addCollector, wrapped in a new hub on each run and cleaned
     * after each completed run.
     */
    private final List<AbstractIndicatorCollector> collectorList = new ArrayList<>();

    /**
     * Replaced at the start of every run and set to null in clean.
     */
    private Workspace desktop;
    /**
     * Starts at -1 so the first increment yields 0, which passes every modulus check, so the first
     * run always optimizes.
     */
    private int optimizeTimes = -1;

    private String poolConfigPath = ConstantUtil.DEFAULT_POOL_CONFIG_PATH;
    private String pipelineConfigPath = ConstantUtil.DEFAULT_PIPELINE_CONFIG_PATH;

    public void addCollector(AbstractIndicatorCollector collector) {
        collectorList.add(collector);
    }

    @Override
    public void run() {
        LOGGER.info(" ********* optimize start {} ******************** ", getCurrentTimeString());

        try {
            // The workspace must exist before isNeedOptimize, because that method reads the scale
            // property from it.
            desktop = new Workspace();

            boolean isNeedOptimize = isNeedOptimize();

            if (isNeedOptimize) {
                // If any step throws, the later steps and clean are skipped, so collector state
                // lingers until a later run completes.
                loadconf();

                read();

                collect();

                optimize();

                write();

                clean();
            } else {
                LOGGER.warn("skip this period");
            }
        } catch (Exception e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("optimize fail! {}", e);
            }
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(" ********* optimize finish {} ********************" + System.lineSeparator(),
                    getCurrentTimeString());
        }
    }

    /**
     * The counter is incremented on every call, including skipped ones. For example, "50k" strips
     * to 50, which falls in the 30–79 band, so counter values 0, 2 and 4 optimize while 1 and 3
     * skip. A scale without a trailing K, or with non-digits before it, keeps the default true. A
     * digit string too large for an int throws NumberFormatException, which run catches.
     */
    private boolean isNeedOptimize() {
        boolean isNeedOptimize = true;
        optimizeTimes++;

        String scale = desktop.getProperty("Analyzer_Scale", "");

        if (scale.toUpperCase(Locale.ENGLISH).endsWith("K")) {
            scale = scale.substring(0, scale.length() - 1);

            if (StringUtils.isNumeric(scale)) {
                int scaleInt = Integer.parseInt(scale);

                if (scaleInt >= EIGHTY) {
                    isNeedOptimize = isNeedOptimizeIn80K(isNeedOptimize);
                } else if (scaleInt >= THIRTY) {
                    if (optimizeTimes % 2 != 0) {
                        isNeedOptimize = false;
                    }
                } else {
                    isNeedOptimize = true;
                }
            }
        }

        return isNeedOptimize;
    }

    /**
     * The given flag is returned unchanged when the modulus is 0. For counter values 0–12, only 0,
     * 3, 6, 9 and 12 keep it; after 12, only 15, 20, 25 and so on keep it.
     */
    private boolean isNeedOptimizeIn80K(boolean isNeedOptimize) {
        boolean isNeed = isNeedOptimize;

        if (optimizeTimes <= OPT_TIMES_IN_HOUR) {
            if (optimizeTimes % 3 != 0) {
                isNeed = false;
            }
        } else {
            if (optimizeTimes % 5 != 0) {
                isNeed = false;
            }
        }
        return isNeed;
    }

    private void loadconf() throws IOException {
        // Both config paths are relative to the app root and can be changed through the setters
        // before the next run.
        new PoolConfigReader(desktop).read(DefaultEnvUtil.getAppRoot() + File.separator + poolConfigPath);

        new PipelineConfigReader(desktop).read(DefaultEnvUtil.getAppRoot() + File.separator + pipelineConfigPath);
    }

    private void read() {
        new WorkspaceReader(desktop).read();
    }

    private void collect() {
        // The hub is rebuilt on every run, so collectors added between runs take effect on the
        // next period.
        IndicatorCollectorHub collector = new IndicatorCollectorHub(collectorList);
        collector.collect(desktop.getIndicatorFactory().getCollectIndicators());
    }

    private void optimize() {
        PipelinePoolOptimizer.optimize(desktop);
    }

    private void write() {
        new WorkspaceWriter().write(desktop);
    }

    /**
     * Dropping the workspace lets it be collected between runs. Each collector's clean lets cached
     * data, such as env properties, reload next time.
     */
    private void clean() {
        desktop = null;

        for (IndicatorCollector collector : collectorList) {
            collector.clean();
        }
    }

    public static String getCurrentTimeString() {
        Date currentTime = new Date();
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.ENGLISH);

        return formatter.format(currentTime);
    }

    public String getPoolConfigPath() {
        return poolConfigPath;
    }

    public void setPoolConfigPath(String poolConfigPath) {
        this.poolConfigPath = poolConfigPath;
    }

    public String getPipelineConfigPath() {
        return pipelineConfigPath;
    }

    public void setPipelineConfigPath(String pipelineConfigPath) {
        this.pipelineConfigPath = pipelineConfigPath;
    }
}
