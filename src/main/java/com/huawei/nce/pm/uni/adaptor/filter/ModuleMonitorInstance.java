package com.huawei.nce.pm.uni.adaptor.filter;

import com.huawei.nce.pm.model.MonitorInstance;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A monitor instance with the module that collects it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class ModuleMonitorInstance extends MonitorInstance {
}
