package com.huawei.nce.proxy;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the collection manager to a matched-NE query: the matched NEs.
 */
@Data
@NoArgsConstructor
public class NeMatchData {
    private List<NeMatchRecord> data = new LinkedList<>();
}
