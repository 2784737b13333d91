/*
 * Helpers for NeInfo lists: static methods that extract resource IDs and reorder a list, and an
 * instance method that loads nodes by resource ID through the injected NodeQuerier and converts
 * each one to NeInfo. Only the query method uses the injected querier.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.util;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CommonUtil;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 处理NeInfo数据的工具类
 *
 */
@Component
public final class NeInfoDataUtil {
    @Autowired
    private NodeQuerier nodeQuerier;

    private NeInfoDataUtil() {

    }

    /**
     * Keeps the input's order and length, one ID per device.
     */
    public static List<String> toDeviceResIdList(List<NeInfo> devices) {
        return devices.stream().map(NeInfo::getResId).collect(Collectors.toList());
    }

    /**
     * 根据传入的ID顺序排序网元信息列表
     *
     * @param neInfoList 网元信息列表
     * @param idList 需要的顺序
     */
    public static void sortByIdList(List<NeInfo> neInfoList, List<String> idList) {
        // Sorts in place by each device's position in idList; List.sort is stable. IDs absent from
        // idList get -1 and go first. Example: idList [b, a] and devices [a, c, b] give keys 1,
        // -1, 0, so the result is [c, b, a].
        neInfoList.sort(Comparator.comparingInt(info -> idList.indexOf(info.getResId())));
    }

    /**
     * 查询网元显示信息列表
     *
     * @param idList 网元id列表
     * @return 网元显示信息列表
     * @throws AnlyServiceException 网元服务异常
     */
    public List<NeInfo> queryNeDisplayListByResIds(List<String> idList) throws AnlyServiceException {
        // Empty input returns an immutable empty list without calling the querier.
        if (CollectionUtil.isEmpty(idList)) {
            return Collections.emptyList();
        }
        List<Node> nodes = nodeQuerier.queryNodesByDeviceResIds(idList);
        List<NeInfo> result = new LinkedList<>();
        // Order follows what the querier returns, not idList; sortByIdList can put it back in
        // idList order.
        for (Node node : nodes) {
            result.add(CommonUtil.transferToNeInfo(node));
        }
        return result;
    }
}
