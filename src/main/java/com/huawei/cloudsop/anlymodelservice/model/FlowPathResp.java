package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The paths of a flow at one time.
 */
@Data
public class FlowPathResp {
    private long time;

    private List<SubFlowPathRespDto> flowPath = new ArrayList<>();
}
