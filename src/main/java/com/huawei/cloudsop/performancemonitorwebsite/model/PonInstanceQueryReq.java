package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A query of PON monitor instances: page, sort, NE, resource, status, resource type, uuids, NE ids,
 * period and whether only deletable instances are wanted.
 */
@Data
@NoArgsConstructor
public class PonInstanceQueryReq {
    private int curPage;

    private int numPerpage;

    private String sortBy;

    private String direction;

    private String neName;

    private String neIp;

    private String neId;

    private String showName;

    private String status;

    private String resType;

    private String period;

    private List<String> uuidList = new ArrayList<>();

    private List<String> devIdList = new ArrayList<>();

    private Boolean isDelete = Boolean.FALSE;
}
