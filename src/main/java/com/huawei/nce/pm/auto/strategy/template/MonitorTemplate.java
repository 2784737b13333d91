package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An automatic monitoring strategy template (table tbl_pm_monitor_template): id, name (i18n key),
 * description, type (preset, custom), group, state (1 active), version and update time.
 */
@Data
@NoArgsConstructor
public class MonitorTemplate {
    private String id;

    private String name;

    private String description;

    private String type;

    private String groupName;

    private int active;

    private String version;

    private long updateTime;
}
