/*
 * Holds a list of strings and a list of string-keyed maps. The setters store the lists as given
 * and the getters return those same references without copying.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

import java.util.List;
import java.util.Map;

public class TableData {
    private List<String> schemaDef;
    private List<Map<String, String>> rowData;

    public List<String> getSchemaDef() {
        return schemaDef;
    }

    public List<Map<String, String>> getRowData() {
        return rowData;
    }

    public void setSchemaDef(List<String> schemaDef) {
        this.schemaDef = schemaDef;
    }

    public void setRowData(List<Map<String, String>> rowData) {
        this.rowData = rowData;
    }
}
