/*
 * Declares an output plugin class implementing the INCEXOutputPlugin interface, whose process
 * method receives a plugin context and a data event.
 */
package com.huawei.nce.tninspect.output;

import com.huawei.ncetools.netdata.ndipluginsdk.http.api.INCEXOutputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.DataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;

public class NmsFileOutput implements INCEXOutputPlugin {

    @Override
    public void process(PluginContext context, DataEvent eventData) {

    }
}
