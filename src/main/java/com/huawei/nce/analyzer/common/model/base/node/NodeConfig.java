package com.huawei.nce.analyzer.common.model.base.node;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.config.Config;

/**
 * 自定义配置参数 Node extends config.
 *
 */
public class NodeConfig extends Config {
    /**
     * constructor for node.
     *
     * @param name   name
     * @param object object
     * @param cap    cap
     */
    public NodeConfig(final String name, final Measurable object, final Cap cap) {
        this(name);
        this.init(name, object, cap);
    }

    /**
     * constructor for node.
     *
     * @param name name
     * @param cap  cap
     */
    public NodeConfig(final String name, final Cap cap) {
        super(name, cap);
    }

    @Override
    public void setObject(final Measurable object) {
        // Anything that is not a Node is ignored silently, and the previous object stays.
        if (object instanceof Node) {
            this.setObj((Node) object);
        }
    }

    public NodeConfig(String name) {
        super(name);
    }

    // region Getter & Setter

    @Override
    public Node getObj() {
        // The cast holds while objects reach the parent only through setObject or setObj, which
        // admit only Node.
        return (Node) super.getObj();
    }

    public void setObj(final Node obj) {
        super.setObject(obj);
    }
    // endregion
}
