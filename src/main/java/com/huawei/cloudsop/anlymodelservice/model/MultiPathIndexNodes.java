package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;

/**
 * The nodes at one hop index of a hop-by-hop path.
 */
public class MultiPathIndexNodes extends ArrayList<MultiPathNode> {
    private static final long serialVersionUID = 1L;
}
