// Stand-in for the analytics engine's Spark batch sink stage (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage.sink;

import com.huawei.cloudsop.odaehelper.plugin.stage.IStageConfiguration;

import java.io.Serializable;

public interface ISparkBatchSink extends Serializable {
    void initializePlugin(IStageConfiguration configuration);

    void save();

    void close();
}
