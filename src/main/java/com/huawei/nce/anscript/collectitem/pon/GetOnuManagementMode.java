/*
 * Gives every ONU record a non-null management mode by setting EMPTY where none was collected, so
 * later comparisons such as the OAM check in the IP script see a defined value.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuManagementMode;
import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

import java.util.Collection;

/**
 * <get onu management mode, online Results tab>.
 */
public class GetOnuManagementMode extends PonPortOnutInfoCollectScript {
    @Override
    public void setDefaultValue(Collection<Object> ports) {
        for (Object ponPort : ports) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getManagementMode() == null) {
                port.setManagementMode(OnuManagementMode.EMPTY);
            }
        }
    }
}
