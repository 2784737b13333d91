/*
 * Carries an error code and per-instance failures, in a list that starts empty rather than null.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import com.google.common.collect.Lists;
import lombok.Data;

import java.util.List;

@Data
public class EmsInstanceResponse {
    int errorCode;
    List<InstanceResp> failure = Lists.newArrayList();
}
