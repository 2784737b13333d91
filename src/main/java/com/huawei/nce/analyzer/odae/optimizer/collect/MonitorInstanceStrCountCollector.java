package com.huawei.nce.analyzer.odae.optimizer.collect;

/*
 *   Instance count collector that filters on the monitored flag as a string value
 * */
public class MonitorInstanceStrCountCollector extends MonitorInstanceCountCollector {

    public MonitorInstanceStrCountCollector() {
        super();
        // Replaces the "instance" way set by the parent constructor.
        this.way = "instance_str";
    }

    @Override
    protected String getQueryParam(String resTypeName) {
        // Same filter as the parent, but with the flag sent as a string.
        return "{\"ismonitored\":\"1\"}";
    }
}
