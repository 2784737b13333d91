package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One path of a flow: its hops in order.
 */
@Data
public class SubFlowPathRespDto {
    private List<HopRespDto> subFlowPath = new ArrayList<>();
}
