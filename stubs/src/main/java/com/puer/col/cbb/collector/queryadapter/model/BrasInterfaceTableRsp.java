/*
 * Stand-in for the collector query adapter's BrasInterfaceTableRsp (outside code): the interface names of a BRAS.
 */
package com.puer.col.cbb.collector.queryadapter.model;

import java.util.List;

public class BrasInterfaceTableRsp extends ErrCodeBo {
    private List<String> interfaceNameTable;

    public List<String> getInterfaceNameTable() {
        return interfaceNameTable;
    }

    public void setInterfaceNameTable(List<String> interfaceNameTable) {
        this.interfaceNameTable = interfaceNameTable;
    }
}
