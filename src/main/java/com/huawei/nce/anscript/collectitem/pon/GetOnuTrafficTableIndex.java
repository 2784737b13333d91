/*
 * Stores each ONU's traffic table index, shifted one below the walked value. Records with no value
 * are labelled with the unconfigured marker.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

import java.util.Collection;

public class GetOnuTrafficTableIndex extends PonPortOnutInfoCollectScript {
    /**
     * Marks a record with no traffic table index, set during initialisation only where the field
     * is null.
     */
    private static final String UNCONFIGFLAG = "ONT_NO_config";

    private static final int NUM_1 = 1;

    @Override
    public void setInitialvalue(ITaskEnviroment enviroment, Collection<Object> entitys) {
        for (Object ponPort : entitys) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getTrafficTableIndex() == null) {
                port.setTrafficTableIndex(UNCONFIGFLAG);
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        if (value == null) {
            return;
        }
        // A walked "5" is stored as "4", and "0" as "-1"; a value that is not numeric makes
        // parseInt throw NumberFormatException.
        int tableIndex = Integer.parseInt(value) - NUM_1;
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setTrafficTableIndex(String.valueOf(tableIndex));
    }
}
