/*
 * Turns a region into a comma-joined area path of up to three levels and adds it to a set the
 * caller supplies. addRegion looks up the parent and then the grandparent through the entity
 * service. Region id "1" is treated as an unused top level that stops the walk. getTwoRegionName
 * and addRegionName join the names and add the result, skipping empty ones.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 区域信息
 */
public final class IssueRegionUtils {
    private static final String ISSUE_AREA_IN_SPILTER = ",";
    private static final String DEFAULT_UNUSE_TOP_REGIONID = "1";

    private IssueRegionUtils() {
    }

    /**
     * 填充areaSet
     *
     * @param region            region
     * @param entityAppService  entityAppService
     * @param entityTypeDto     entityTypeDto
     * @param areaSet           areaSet
     * @throws AnlyServiceException 查询region失败
     */
    public static void addRegion(Region region, EntityAppService entityAppService,
                                 EntityTypeDto entityTypeDto, Set<String> areaSet) throws AnlyServiceException {
        // The top placeholder region itself adds nothing.
        if (DEFAULT_UNUSE_TOP_REGIONID.equals(region.getId())) {
            return;
        }
        // 查当前region的上一级region
        List<Region> regionTwoList = entityAppService.findByIds(
                Collections.singletonList(region.getParentId()), entityTypeDto);
        // 已经是顶级region
        if (regionTwoList == null || regionTwoList.isEmpty() || DEFAULT_UNUSE_TOP_REGIONID.equals(
                regionTwoList.get(0).getId())) {
            // With no real parent, only the region's own name is added, and only if it is
            // non-empty; each lookup uses just its first returned region.
            addRegionName(region.getName(), areaSet);
            return;
        }
        // 查上一级region的上一级region
        List<Region> regionOneList = entityAppService.findByIds(Collections.singletonList(
                regionTwoList.get(0).getParentId()), entityTypeDto);
        // 没有顶级region
        if (regionOneList == null || regionOneList.isEmpty() || DEFAULT_UNUSE_TOP_REGIONID.equals(
                regionOneList.get(0).getId())) {
            // Two levels: parent "B" and region "C" add "B,C"; if one name is empty, the other is
            // added alone.
            String regionName = getTwoRegionName(regionTwoList.get(0).getName(), region.getName());
            addRegionName(regionName, areaSet);
            return;
        }
        // 存在三个region
        if (StringUtils.isEmpty(regionOneList.get(0).getName())) {
            // A grandparent with an empty name is ignored, giving the same two-level result.
            String regionName = getTwoRegionName(regionTwoList.get(0).getName(), region.getName());
            addRegionName(regionName, areaSet);
        } else {
            String regionName = getTwoRegionName(regionTwoList.get(0).getName(), region.getName());
            if (!StringUtils.isEmpty(regionName)) {
                // Three levels: names "A", "B" and "C" add "A,B,C"; if both lower names are empty,
                // only "A" is added.
                areaSet.add(regionOneList.get(0).getName() + ISSUE_AREA_IN_SPILTER + regionName);
            } else {
                areaSet.add(regionOneList.get(0).getName());
            }
        }
    }

    /**
     * 添加region名到areaSet
     *
     * @param regionName 要添加的region名称
     * @param areaSet    要添加到的areaSet
     */
    private static void addRegionName(String regionName, Set<String> areaSet) {
        if (!StringUtils.isEmpty(regionName)) {
            areaSet.add(regionName);
        }
    }

    /**
     * 获取二级region名称
     *
     * @param area2 二级region名称
     * @param area3 三级region名称
     * @return 二级region名称
     */
    private static String getTwoRegionName(String area2, String area3) {
        // Non-empty names are joined with a comma, parent first; if both are empty the result is
        // the empty string, which addRegionName then skips.
        String regionName = "";
        if (!StringUtils.isEmpty(area2) && !StringUtils.isEmpty(area3)) {
            regionName = area2 + ISSUE_AREA_IN_SPILTER + area3;
        } else if (!StringUtils.isEmpty(area2)) {
            regionName = area2;
        } else if (!StringUtils.isEmpty(area3)) {
            regionName = area3;
        }
        return regionName;
    }
}
