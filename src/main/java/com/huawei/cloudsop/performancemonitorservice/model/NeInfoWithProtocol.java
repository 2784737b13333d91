package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An NE of a collection instance with its protocols, ability and resources.
 */
@Data
@NoArgsConstructor
public class NeInfoWithProtocol {
    private NeBaseInfo baseInfo;

    private NeProtocolInfo protocolInfo;

    private NeAbility ability;

    private List<NeResourceInfo> resInfos = new ArrayList<>();
}
