/*
 * Copies each walked service profile name onto its ONU record as is.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

public class GetOnuSrvProfName extends PonPortOnutInfoCollectScript {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setServiceProfName(value);
    }
}
