// Stand-in for the analytics engine's Spark streaming source stage (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage.source;

import com.huawei.cloudsop.odaehelper.plugin.stage.IStageConfiguration;

import org.apache.spark.streaming.api.java.JavaStreamingContext;

import java.io.Serializable;

public interface ISparkStreamSource extends Serializable {
    void init(JavaStreamingContext context);

    void initializePlugin(IStageConfiguration configuration);

    void read();

    void close();
}
