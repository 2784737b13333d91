package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The monitoring shares of the resource types.
 */
@Data
@NoArgsConstructor
public class InsStaticsResponse {
    private Long total;

    private List<InsStaticsInfo> data = new ArrayList<>();
}
