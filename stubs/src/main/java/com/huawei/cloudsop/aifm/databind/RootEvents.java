// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an incident's root events.
package com.huawei.cloudsop.aifm.databind;

import java.util.ArrayList;

public class RootEvents extends ArrayList<RootEvent> {
    private static final long serialVersionUID = 1L;
}
