/*
 * Groups inventory item results under one collect item name. The item list starts empty, so
 * callers can add to it without a null check.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * ResInfo Info
 *
 */

@Getter
@Setter
public class IvnResResult {
    String collectItemName;
    List<InvResItemInfo> invResItemInfos = new ArrayList<>();
}
