/*
 * One page of an inventory query: a truncation flag, a marker and raw map rows. The row list
 * starts empty rather than null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Inventory Query Result
 *
 */

@Getter
@Setter
public class IvnResQueryResult {
    private boolean isTruncated;
    private String marker;
    private List<HashMap<?, ?>> objList = new ArrayList<>();
}
