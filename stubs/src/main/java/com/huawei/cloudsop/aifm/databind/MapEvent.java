// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an event's raw fields as received.
package com.huawei.cloudsop.aifm.databind;

import java.util.HashMap;

public class MapEvent extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
