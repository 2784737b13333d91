package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Published files of a deployment project: the base path and the files (name to path).
 */
@Data
@NoArgsConstructor
public class PubResult {
    private String basePath;

    private Map<String, String> files = new HashMap<>();
}
