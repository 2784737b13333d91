/*
 * Response holding an error code and message plus the IDs that succeeded and failed; both lists
 * start empty.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Lists;

import lombok.Data;

import java.util.List;

@Data
public class MonitorInsRspResult {

    private String errCode;
    private String errMessage;
    private List<String> successIdList = Lists.newArrayList();
    private List<String> failIdList = Lists.newArrayList();

}
