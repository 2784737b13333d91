package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of strategy templates: page number (from 1) and size.
 */
@Data
@NoArgsConstructor
public class PageParam {
    private int pageNo = 1;

    private int pageSize;
}
