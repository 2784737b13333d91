/*
 * Stand-in for the platform SDK's ValuesString (com.misara.cbb.sdk.values, outside code): one row
 * of text values (a header or body row of a sheet).
 */
package com.misara.cbb.sdk.values;

import java.util.ArrayList;
import java.util.List;

public class ValuesString {
    private List<String> values = new ArrayList<>();

    public ValuesString() {
    }

    public ValuesString(List<String> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return String.valueOf(values);
    }
}
