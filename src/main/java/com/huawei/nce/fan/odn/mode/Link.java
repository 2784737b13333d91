/*
 * Contract for a two-ended topology link that exposes id, native id and type for its A and Z ends.
 * Two static helpers work on any collection of such links: one gathers the distinct ids of ends of
 * a given type, the other builds a resId-keyed map of Onu objects from Z ends typed ONU. Type
 * strings are matched through NodeType.equalTo.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ODN物理拓扑节点连接的公共接口，包括光线、线缆之间
 */
public interface Link {
    /**
     * 从连接链路中过滤出满足类型的ID
     *
     * @param links    连接链路列表
     * @param nodeType 需要的节点类型
     * @return 满足类型的ID列表
     */
    static List<String> getNodeIds(Collection<? extends Link> links, NodeType nodeType) {
        // A ends and Z ends are filtered separately because a matching type may sit on either end;
        // an id is taken only from the end whose type matched.
        List<String> aUuidList = links.stream().filter(fiberLink -> nodeType.equalTo(fiberLink.getAEndType()))
                .map(fiberLink -> fiberLink.getAEndId()).collect(Collectors.toList());
        List<String> zUuidList = links.stream().filter(fiberLink -> nodeType.equalTo(fiberLink.getZEndType()))
                .map(fiberLink -> fiberLink.getZEndId()).collect(Collectors.toList());
        // Merging into a HashSet drops repeats and loses link order. Links p1→s1 and s1→o1 queried
        // for SPL give s1 once, even though it comes from the first link's Z end and the second
        // link's A end. An empty collection gives an empty list, and a matching end with a null id
        // contributes null.
        Set<String> allUuidSet = new HashSet<>(aUuidList.size() + zUuidList.size());
        allUuidSet.addAll(aUuidList);
        allUuidSet.addAll(zUuidList);
        return new ArrayList<>(allUuidSet);
    }

    /**
     * 返回所有ONU节点
     *
     * @param links ODN物理拓扑的光链路集合
     * @return ONU列表
     */
    static Map<String, Onu> getOnu(Collection<? extends Link> links) {
        // Only Z ends count, so an id that appears only at an A end is not returned; ends with a
        // null or empty id are dropped before the type check.
        List<Onu> onus = links.stream()
                .filter(fiberLink -> !StringUtils.isEmpty(fiberLink.getZEndId()))
                .filter(fiberLink -> NodeType.ONU.equalTo(fiberLink.getZEndType()))
                .map(fiberLink -> new Onu(fiberLink.getZEndId(),
                        fiberLink.getZEndNativeId())).collect(Collectors.toList());
        Logger logger = LoggerFactory.getLogger(Link.class);
        Map<String, Onu> onuMap = new HashMap<>();
        for (Onu onu : onus) {
            // For a repeated resId the first Onu is kept and later ones are only logged, with the
            // name passed through Node.buildLogSecurityString.
            if (onuMap.containsKey(onu.getResId())) {
                logger.warn("onu duplicate key, and onu:" + Node.buildLogSecurityString(onu.getName()));
                continue;
            }
            onuMap.put(onu.getResId(), onu);
        }
        return onuMap;
    }

    /**
     * 获取A端ID
     *
     * @return 获取A端ID
     */
    @JsonIgnore
    String getAEndId();

    /**
     * 获取Z端ID
     *
     * @return 获取Z端ID
     */
    @JsonIgnore
    String getZEndId();

    /**
     * 获取A端native id
     *
     * @return A端native ID
     */
    @JsonIgnore
    String getAEndNativeId();

    /**
     * 获取Z端native id
     *
     * @return Z端native ID
     */
    @JsonIgnore
    String getZEndNativeId();

    /**
     * 获取A端类型枚举
     *
     * @return A端类型枚举
     */
    @JsonIgnore
    String getAEndType();

    /**
     * 获取Z端类型枚举
     *
     * @return Z端类型枚举
     */
    @JsonIgnore
    String getZEndType();
}
