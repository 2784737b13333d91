package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A node of the monitor instance tree: path (resource type) id, name and parent.
 */
@Data
@NoArgsConstructor
public class PathInfo {
    private String pathId;

    private String pathName;

    private String parentId;
}
