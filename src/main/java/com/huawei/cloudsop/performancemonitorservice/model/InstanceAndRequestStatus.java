package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The collection status of a collection instance and of each of its NEs.
 */
@Data
@NoArgsConstructor
public class InstanceAndRequestStatus {
    private String instanceId;

    private CollectStatusInfo.StatusEnum status;

    private String errorCode;

    private String errorMsg;

    private List<DetailStatus> list = new ArrayList<>();
}
