/*
 * Converts each ONU's last up-time through the date-time helper and stores it. When entities are
 * initialised, records with no value are marked "unsupport".
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.util.DateTimeUtils;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

import java.util.Collection;

public class GetOnuLastUpTime extends PonPortOnutInfoCollectScript {

    @Override
    public String getValue(String deviceType, String value) {
        return DateTimeUtils.convertToDateAndTime(value);
    }

    @Override
    public void setInitialvalue(ITaskEnviroment enviroment, Collection<Object> entitys) {
        // Only null values are replaced, so any up-time already set on a record is kept.
        for (Object ponPort : entitys) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getLastUpTime() == null) {
                port.setLastUpTime("unsupport");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setLastUpTime(value);
    }
}
