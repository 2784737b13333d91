package com.huawei.cloudsop.performancemonitorwebsite.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitor command and its parameter.
 */
@Data
@NoArgsConstructor
public class CommandVo {
    private String commandId;

    private String param;
}
