package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The collection status of one NE of a collection instance.
 */
@Data
@NoArgsConstructor
public class DetailStatus {
    private String neUuid;

    private CollectStatusInfo.StatusEnum status;

    private String errorCode;

    private String errorMsg;
}
