package com.huawei.nce.pm.uni.collect;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A collector instance with the module that creates it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class ModuleCollectInstance extends CollectorInstance {
}
