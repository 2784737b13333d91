/*
 * Applies one attribute setting, fixed at construction, to the inner terminal from getTerm(),
 * regardless of the SGR parameter position.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class AttributeSetHandler extends AbstractSgrModesHandler {
    private final int attribute;

    private final boolean value;

    public AttributeSetHandler(int attribute, boolean value) {
        this.attribute = attribute;
        this.value = value;
    }

    /**
     * handler func
     *
     * @param term term
     * @param ps ps
     */

    public void handle(TerminalXTerm term, int ps) {
        // ps is ignored, so the same attribute and value pair is applied on each call.
        term.getTerm().setAttribute(attribute, value);
    }
}
