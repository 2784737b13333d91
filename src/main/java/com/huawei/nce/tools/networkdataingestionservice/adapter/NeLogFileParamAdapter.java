/*
 * Turns log-file resource entities into log-file parameter objects that hold the bid and the file
 * paths; NeResourceAdapter uses it for task groups of type LOG_FILE.
 */
package com.huawei.nce.tools.networkdataingestionservice.adapter;

import com.huawei.nce.tools.networkdataingestionservice.model.NeLogFileParam;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.NeLogFileInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.ResourceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is NeLogFileParamAdapter.
 */
public final class NeLogFileParamAdapter {
    private NeLogFileParamAdapter() {
    }

    /**
     * getNeLogFileParams.
     *
     * @param taskNeResourceList list ResourceEntity
     * @return NeLogFileParam list
     */
    public static List<NeLogFileParam> getNeLogFileParams(List<ResourceEntity> taskNeResourceList) {
        List<NeLogFileParam> neLogFileInfoList = new ArrayList<>();
        for (ResourceEntity resourceEntity : taskNeResourceList) {
            NeLogFileParam neLogFileParam = new NeLogFileParam();
            // Entries must be NeLogFileInfo instances or the cast throws ClassCastException; the
            // output keeps input order, one parameter per entry.
            NeLogFileInfo neLogFileInfo = (NeLogFileInfo) resourceEntity;
            neLogFileParam.setBid(neLogFileInfo.getBid());
            neLogFileParam.setLogFilePaths(neLogFileInfo.getFilePaths());
            neLogFileInfoList.add(neLogFileParam);
        }
        return neLogFileInfoList;
    }
}
