package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An alarm threshold change of a solution.
 */
@Data
public class UpdateAlarmThreshold {
    private String solution;

    private List<UpdateResource> resources = new ArrayList<>();
}
