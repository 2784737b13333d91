/*
 * Supplies the CONFIG_CHANGE portrait type to PortraitDiagnoseHandler, which uses it to set the
 * task type and shape each device task built.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.handler;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;

import org.springframework.stereotype.Component;

@Component
public class ConfigChangePortraitDiagnoseHandler extends PortraitDiagnoseHandler {
    @Override
    protected PortraitType getPortraitType() {
        return PortraitType.CONFIG_CHANGE;
    }
}
