package com.huawei.cloudsop.performancemonitorwebsite.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer to a change of supported indicators: the event id to follow and the total of steps.
 */
@Data
@NoArgsConstructor
public class ModifyResponse {
    private String eventID;

    private int total;
}
