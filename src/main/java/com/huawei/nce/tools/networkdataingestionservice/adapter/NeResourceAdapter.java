/*
 * Folds the per-type resource groups of a task into one NeResource, passes board groups and
 * log-file groups to their own adapters, and appends the result to the caller's list.
 */
package com.huawei.nce.tools.networkdataingestionservice.adapter;

import com.huawei.nce.tools.networkdataingestionservice.model.NeResource;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.EnumResourceType;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.TaskNeResource;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * This class is NeResourceAdapter.
 */
public final class NeResourceAdapter {
    private NeResourceAdapter() {
    }

    /**
     * getNeResources.
     *
     * @param neResourceList     list NeResource
     * @param taskNeResourceList list TaskNeResource
     * @return NeResource list
     */
    public static List<NeResource> getNeResources(List<NeResource> neResourceList,
            List<TaskNeResource> taskNeResourceList) {
        // Only one NeResource is built per call; if two groups share a type, its setter is called
        // again with the later group's list.
        NeResource neResource = new NeResource();
        for (TaskNeResource taskNeResource : taskNeResourceList) {
            // 一个网元下某个资源类型下资源为空，则过滤该网元下的该资源
            if (CollectionUtils.isEmpty(taskNeResource.getResources())) {
                continue;
            }
            // Types other than BOARD and LOG_FILE are ignored; e.g. a BOARD group with two boards
            // plus an empty LOG_FILE group gives two board params and no log files set.
            if (taskNeResource.getResType() == EnumResourceType.BOARD) {
                neResource.setNeBoards(
                        NeBoardResourceParamAdapter.getNeBoardResourceParams(taskNeResource.getResources()));
            } else if (taskNeResource.getResType() == EnumResourceType.LOG_FILE) {
                neResource.setNeLogFiles(NeLogFileParamAdapter.getNeLogFileParams(taskNeResource.getResources()));
            }
        }
        // It is appended even when every group was skipped, and the same list object passed in is
        // returned.
        neResourceList.add(neResource);
        return neResourceList;
    }
}
