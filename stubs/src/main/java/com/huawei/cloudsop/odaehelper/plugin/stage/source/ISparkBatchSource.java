// Stand-in for the analytics engine's Spark batch source stage (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage.source;

import com.huawei.cloudsop.odaehelper.plugin.stage.IStageConfiguration;

import org.apache.spark.api.java.JavaSparkContext;

import java.io.Serializable;

public interface ISparkBatchSource extends Serializable {
    void init(JavaSparkContext context);

    void initializePlugin(IStageConfiguration configuration);

    void read();

    void close();
}
