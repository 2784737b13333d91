/*
 * Mutable result page holding a long total, an endItr string and a list of Result entries,
 * starting empty.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Response {
    private static final int SIZE = 10;

    private long total;

    private String endItr;

    private List<Result> resultSet = new ArrayList<>(SIZE);
}
