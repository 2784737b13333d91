// Stand-in for the analytics engine's plugin engine kinds (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage;

public enum EngineType {
    SPARK_BATCH,
    SPARK_STREAM
}
