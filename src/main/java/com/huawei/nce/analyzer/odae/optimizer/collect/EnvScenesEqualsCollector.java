/*
 * Same env lookup under way "env_equals", matching the whole property value exactly.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

public class EnvScenesEqualsCollector extends EnvScenesCollector {
    public EnvScenesEqualsCollector() {
        this.way = "env_equals";
        this.mode = "equals";
    }
}
