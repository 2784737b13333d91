package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A request to switch an automatic monitoring strategy template on or off: the template id and
 * its current state (1 active).
 */
@Data
@NoArgsConstructor
public class ActiveRequest {
    private String id;

    private int active;
}
