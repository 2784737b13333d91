/*
 * Maps a walked EPON management-mode value to an OnuManagementMode on the ONU port entity, calling
 * getMode with false where the GPON variant passes true.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuManagementMode;
import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

public class GetEponOnuManagementMode extends GetOnuManagementMode {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setManagementMode(OnuManagementMode.getMode(value, false));
    }
}
