/*
 * Creates ONU records from walked key info. Each key in the "fsp;onuIndex" form built by the
 * parent's getIndex becomes a record holding the NE ID, task ID, port and ONU index.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

public class GetOnuXponIndex extends PonPortOnutInfoCollectScript {

    @Override
    public boolean isWalkKeyInfo() {
        return true;
    }

    @Override
    public Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment) {
        // A key without ";" leaves fewer than two parts, so no record is made; any parts after the
        // second are ignored.
        String[] temp = key.toString().split(";");
        if (temp.length <= 1) {
            return null;
        }
        OnuPonPortInfo xPonPortInfo = new OnuPonPortInfo();
        xPonPortInfo.setNeID(neUtil.getNeID());
        xPonPortInfo.setPortId(temp[0]);
        xPonPortInfo.setOnuIndex(temp[1]);
        xPonPortInfo.setTaskID(neUtil.getTaskID());
        return xPonPortInfo;
    }
}
