/*
 * Describes one device to collect from by its base information and protocol settings.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

@Data
public class SouthNeInfo {


    private BaseInfo baseInfo;

    private ProtocolInfo protocolInfo;
}
