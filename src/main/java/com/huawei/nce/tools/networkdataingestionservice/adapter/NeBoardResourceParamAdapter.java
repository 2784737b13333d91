/*
 * Converts generic resource entities that are board resources into board parameter objects,
 * copying only board type, bid and board state; NeResourceAdapter uses it for task groups of type
 * BOARD.
 */
package com.huawei.nce.tools.networkdataingestionservice.adapter;

import com.huawei.nce.tools.networkdataingestionservice.model.NeBoardResourceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.NeBoardResource;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.ResourceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is NeBoardResourceParamAdapter.
 */
public final class NeBoardResourceParamAdapter {
    private NeBoardResourceParamAdapter() {
    }

    /**
     * getNeBoardResourceParams.
     *
     * @param resources list ResourceEntity
     * @return NeBoardResourceParam list
     */
    public static List<NeBoardResourceParam> getNeBoardResourceParams(List<ResourceEntity> resources) {
        // A new list is built, with one parameter per input entry in input order, so an empty
        // input gives an empty list.
        List<NeBoardResourceParam> neBoardList = new ArrayList<>();
        for (ResourceEntity resourceEntity : resources) {
            NeBoardResourceParam neBoardResourceParam = new NeBoardResourceParam();
            // Every entry must really be a NeBoardResource, because any other ResourceEntity
            // subtype makes this cast throw ClassCastException.
            NeBoardResource neBoardResource = (NeBoardResource) resourceEntity;
            neBoardResourceParam.setBoardType(neBoardResource.getBoardType());
            neBoardResourceParam.setBid(neBoardResource.getBid());
            neBoardResourceParam.setBoardState(neBoardResource.getBoardState());
            neBoardList.add(neBoardResourceParam);
        }
        return neBoardList;
    }
}
