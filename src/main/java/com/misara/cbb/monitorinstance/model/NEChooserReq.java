package com.misara.cbb.monitorinstance.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of NEs or interfaces to choose from, as sent to the NE chooser service: filter, page,
 * page size, restriction, sort, resource type, NE type and period.
 */
@Data
@NoArgsConstructor
public class NEChooserReq {
    private String filter;

    private int curPage = 1;

    @JsonProperty("numPerpage")
    private int numPerPage = 10;

    private String specify;

    private String dsrcResID;

    private String orderByField;

    private String direction;

    private String resType;

    private String neType;

    private int period;
}
