package com.huawei.nce.anscript.model.entity;

/**
 * Common base of the physical parts of an access NE (frames, holders, ports).
 */
public class Hardware {
}
