package com.huawei.nce.analyzer.odae.optimizer;

import com.huawei.nce.analyzer.odae.optimizer.collect.AllInvInstanceCountCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.DruidDataCountCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.EnvScenesCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.EnvScenesEqualsCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.FileCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.MonitorInstanceCountCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.MonitorInstanceStrCountCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.MonitorInstanceTimeCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.TelemetryInstanceCountCollector;
import com.huawei.nce.analyzer.odae.optimizer.collect.UserDefUrlCollector;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Starts the pipeline optimizer: one PipelineOptimizerTask with every indicator collector, on a
 * timer thread. The task counts twelve runs an hour, so it runs every five minutes; the first run
 * comes one period after the start, once the services it calls are up.
 */
public class PipelineOptimizerModule {
    static final long PERIOD_MS = TimeUnit.HOURS.toMillis(1) / 12;

    private final Timer timer = new Timer("pipeline-optimizer", true);

    protected void init() {
        timer.schedule(newTask(), PERIOD_MS, PERIOD_MS);
    }

    /**
     * The task with the collectors of every indicator way.
     */
    PipelineOptimizerTask newTask() {
        PipelineOptimizerTask task = new PipelineOptimizerTask();
        task.addCollector(new DruidDataCountCollector());
        task.addCollector(new EnvScenesCollector());
        task.addCollector(new EnvScenesEqualsCollector());
        task.addCollector(new FileCollector());
        task.addCollector(new MonitorInstanceCountCollector());
        task.addCollector(new MonitorInstanceStrCountCollector());
        task.addCollector(new AllInvInstanceCountCollector());
        task.addCollector(new MonitorInstanceTimeCollector());
        task.addCollector(new TelemetryInstanceCountCollector());
        task.addCollector(new UserDefUrlCollector());
        return task;
    }
}
