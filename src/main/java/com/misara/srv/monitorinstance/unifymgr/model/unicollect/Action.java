package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One action of the NetStream parser plugin: the action id (metricFilter, topN) and its parameter.
 */
@Data
@NoArgsConstructor
public class Action {
    private String actionId;

    private Object param;

    public Action(String actionId, Object param) {
        this.actionId = actionId;
        this.param = param;
    }
}
