// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// free extra fields of an incident or event.
package com.huawei.cloudsop.aifm.databind;

import java.util.HashMap;

public class ExtendData extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
