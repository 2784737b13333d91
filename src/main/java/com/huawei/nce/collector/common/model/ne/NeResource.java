package com.huawei.nce.collector.common.model.ne;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One resource entry of an NE (NeInfo.resources). No caller reads its content yet, so unknown
 * properties are ignored when it is read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeResource {
}
