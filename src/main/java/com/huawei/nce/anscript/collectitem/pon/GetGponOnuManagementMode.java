/*
 * Maps a walked GPON management-mode value to an OnuManagementMode on the ONU port entity, calling
 * getMode with true where the EPON variant passes false.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuManagementMode;
import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

public class GetGponOnuManagementMode extends GetOnuManagementMode {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setManagementMode(OnuManagementMode.getMode(value, true));
    }
}
