/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): an enumeration type of properties: its id and its values by key.
 */
package com.misara.cbb.sysconfig.model.sdk;

import java.util.HashMap;
import java.util.Map;

public class EnumType {
    protected int id;
    protected Map<String, String> values = new HashMap<>();

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> value) {
        this.values = value;
    }
}
