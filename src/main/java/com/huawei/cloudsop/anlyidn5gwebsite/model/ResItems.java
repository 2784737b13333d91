/*
 * Mutable holder pairing a resource type string with a list of Metrics that starts empty and
 * non-null.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResItems
{
    private static final int SIZE = 10;

    private String resourceType;

    private List<Metrics> metrics = new ArrayList<>(SIZE);
}
