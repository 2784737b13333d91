// Stand-in for the ETL tool's row-field helper (outside platform code): reads and writes the
// fields of one row by field name.
package com.huawei.ncecommon.etl.util.service.api;

import java.util.Arrays;
import java.util.List;

import org.pentaho.di.trans.step.BaseStep;

public class ETLUtilFieldHelper {
    private final List<String> fieldNames;

    private final Object[] row;

    private BaseStep base;

    /**
     * @param fieldNames the names of the row's fields, in row order
     * @param row the row's values, changed in place by setValue
     */
    public ETLUtilFieldHelper(String[] fieldNames, Object[] row) {
        this.fieldNames = Arrays.asList(fieldNames.clone());
        this.row = row;
    }

    /**
     * @param base the running step whose transformation's connections the row hook uses
     */
    public ETLUtilFieldHelper(String[] fieldNames, Object[] row, BaseStep base) {
        this(fieldNames, row);
        this.base = base;
    }

    /**
     * The running step this row belongs to, or null when the helper was made without one.
     */
    public BaseStep getBase() {
        return base;
    }

    /**
     * The field's value as text, or null when the value is null.
     *
     * @throws IllegalArgumentException when the row has no such field
     */
    public String getString(String fieldName) {
        Object value = row[indexOf(fieldName)];
        return value == null ? null : value.toString();
    }

    /**
     * @throws IllegalArgumentException when the row has no such field
     */
    public void setValue(String fieldName, Object value) {
        row[indexOf(fieldName)] = value;
    }

    public Object[] getRow() {
        return row;
    }

    private int indexOf(String fieldName) {
        int index = fieldNames.indexOf(fieldName);
        if (index < 0 || index >= row.length) {
            throw new IllegalArgumentException("no field " + fieldName + " in the row");
        }
        return index;
    }
}
