/*
 * Receives each non-empty batch of string-keyed, string-valued stream events read from a dataset.
 */
package com.huawei.nce.analyzer.odae.stream;

import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;

import java.util.List;

public interface ODAEStreamCallback {
    void onReceive(List<StreamEvent<String, String>> events);
}
