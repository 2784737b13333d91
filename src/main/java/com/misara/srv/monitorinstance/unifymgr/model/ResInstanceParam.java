/*
 * Request parameters giving a resource type, an ID, a period, an action and a sub-ID list that
 * starts empty.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Lists;

import lombok.Data;

import java.util.List;

@Data
public class ResInstanceParam {

    private String resTypeId;
    private String neId;
    private long period;
    private String action;
    private List<String> subIdList = Lists.newArrayList();

}
