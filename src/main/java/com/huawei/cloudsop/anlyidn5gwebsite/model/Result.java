/*
 * Mutable entry pairing a long time value with a list of RowUtil rows that starts empty.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Result {
    private static final int SIZE = 10;

    private long time;

    private List<RowUtil> rows = new ArrayList<>(SIZE);
}
