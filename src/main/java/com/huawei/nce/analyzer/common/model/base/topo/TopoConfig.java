/*
 * Configuration entity for a topology, built on Config with no state of its own.
 */
package com.huawei.nce.analyzer.common.model.base.topo;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.config.Config;

/**
 * 拓扑配置Entity
 *
 */
public class TopoConfig extends Config {
    public TopoConfig(final String name) {
        super(name);
    }


    public TopoConfig(final String name, final Measurable obj, final Cap cap) {
        this(name);
        // The name is set through the one-argument constructor first; init then receives the same
        // name along with obj and cap.
        init(name, obj, cap);
    }


}
