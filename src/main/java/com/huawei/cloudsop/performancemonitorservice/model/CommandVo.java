package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitor command of a monitor task and its parameter.
 */
@Data
@NoArgsConstructor
public class CommandVo {
    private String commandId;

    private String param;
}
