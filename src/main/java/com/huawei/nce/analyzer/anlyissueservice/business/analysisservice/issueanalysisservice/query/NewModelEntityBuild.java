/*
 * Static factories for entity type descriptors, all in the "5GService" app and the "MobileCarrier"
 * solution. Each call builds a new descriptor, so callers can change one without affecting others.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;

import java.util.Collections;

public class NewModelEntityBuild {
    /**
     * 区域类型
     *
     * @return 区域
     */
    public static EntityTypeDto buildRegionType() {
        // Resource type is the simple class name "Region", and Region is its only member class.
        return EntityTypeDto.builder()
                .app("5GService")
                .solution("MobileCarrier")
                .objectClazz(Region.class)
                .resourceType(Region.class.getSimpleName())
                .memberObjectClazzs(Collections.singletonList(Region.class))
                .build();
    }

    /**
     * 节点类型
     *
     * @return 节点类型
     */
    public static EntityTypeDto buildNodeType() {
        // Unlike the region type, no member classes are set here; resource type is "Node".
        return EntityTypeDto.builder()
                .app("5GService")
                .solution("MobileCarrier")
                .objectClazz(Node.class)
                .resourceType(Node.class.getSimpleName())
                .build();
    }
}
