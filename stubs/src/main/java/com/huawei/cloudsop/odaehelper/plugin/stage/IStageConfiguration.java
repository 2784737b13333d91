// Stand-in for the analytics engine's stage settings (com.huawei.cloudsop.odaehelper), which the
// engine hands to a plugin before it runs.
package com.huawei.cloudsop.odaehelper.plugin.stage;

import java.util.Map;

public interface IStageConfiguration {
    Map<String, String> getProperties();
}
