// Stand-in for the analytics engine's pipeline stage kinds (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage;

public enum StageType {
    SOURCE,
    SINK
}
