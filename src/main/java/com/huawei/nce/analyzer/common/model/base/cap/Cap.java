/*
 * Describes a named capability tagged with a CapID, which defaults to ALL, that can build a Config
 * for a topology, node or interface. createConfig(Typed) picks the overload by the object's
 * runtime type, and in this class every overload returns null.
 */
package com.huawei.nce.analyzer.common.model.base.cap;

import com.huawei.nce.analyzer.common.model.base.Typed;
import com.huawei.nce.analyzer.common.model.base.UNamed;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.topo.Topology;

public class Cap extends UNamed {

    private CapID capId = CapID.ALL;

    public Cap() {
        super("");
    }

    public static CapID getLastId(CapID id) {
        return CapIDConstant.getCapidranges().get(id);
    }

    public Config createConfig(Topology t) {
        return null;
    }

    public Config createConfig(Node n) {
        return null;
    }

    public Config createConfig(Interface i) {
        return null;
    }

    public Config createConfig(Typed o) {
        // The three checks are independent, so if o matched more than one type the later
        // overload's result would win, and an unmatched type yields null.
        Config cfg = null;
        if (o instanceof Topology) {
            cfg = this.createConfig((Topology) o);
        }
        if (o instanceof Node) {
            cfg = this.createConfig((Node) o);
        }
        if (o instanceof Interface) {
            cfg = this.createConfig((Interface) o);
        }
        return cfg;
    }

    public CapID getCapId() {
        return capId;
    }

    public void setCapId(CapID capId) {
        this.capId = capId;
    }
}
