package com.huawei.nce.analyzer.common.model.base.delta;

import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.config.Config;

/**
 * interface of changed record
 */
public interface IObjectChangeRecord {
    /**
     * created the metric of change
     *
     * @param metric metric
     */
    void createMetric(Metric metric);

    /**
     * update the metric of change
     *
     * @param metric metric
     * @param value  value
     */
    void updateMetric(Metric metric, PropertyChangeItem value);

    /**
     * create command
     *
     * @param command command
     */
    void createCommand(Command command);

    /**
     * update command
     *
     * @param comm     comm
     * @param property prop
     */
    void updateCommand(Command comm, PropertyChangeItem property);

    /**
     * create config
     *
     * @param config config
     */
    void createConfig(Config config);

    /**
     * update config
     *
     * @param config    config
     * @param oldConfig oldConfig
     * @param newConfig newConfig
     */
    void updateConfig(Config config, Config oldConfig, Config newConfig);
}
