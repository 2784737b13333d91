/*
 * Sets ONU descriptions on port entities: setInitialvalue puts the ONT_NO_DESCRIPTION marker on
 * entities without a description, and setFieldValue replaces it with a walked value.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

import java.util.Collection;

public class GetOnuDesc extends PonPortOnutInfoCollectScript {
    private final static String UNCONFIGFLAG = "ONT_NO_DESCRIPTION";

    @Override
    public void setInitialvalue(ITaskEnviroment enviroment, Collection<Object> entitys) {
        for (Object ponPort : entitys) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;

            // Only null descriptions are replaced, so a description already set, even an empty
            // one, is kept.
            if (port.getOnuDesc() == null) {
                port.setOnuDesc(UNCONFIGFLAG);
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        // A null value leaves the current description, possibly the marker, in place.
        if (value == null) {
            return;
        }
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setOnuDesc(value);
    }
}
