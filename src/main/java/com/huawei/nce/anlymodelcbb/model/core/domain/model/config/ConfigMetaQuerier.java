/*
 * Answers metadata questions about a config class by looking up its EntityMetaInfo in the given
 * ObjectMetaInfoMgr. ConfigProxy uses isProperty to decide whether a setter changes a recorded
 * property. The other query maps a relation's add or delete method name to the field it maintains.
 * When no metadata exists for the class, both log an error and return a neutral value, false or an
 * empty string.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.RelationMetaInfo;

import java.util.List;
import java.util.Optional;

public class ConfigMetaQuerier {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigMetaQuerier.class);

    boolean isProperty(ObjectMetaInfoMgr metaInfoMgr, Class<?> clz, String propertyName) {
        EntityMetaInfo info = metaInfoMgr.getEntityMetaInfo(clz);
        if (info == null) {
            LOGGER.error("failed to get meta info for class {}", clz.getName());
            return false;
        }

        return info.getPropertyNames().contains(propertyName);
    }

    public String getFieldNameByAddDelMethodName(ObjectMetaInfoMgr metaInfoMgr, Class<?> clz, String methodName) {
        EntityMetaInfo info = metaInfoMgr.getEntityMetaInfo(clz);
        if (info == null) {
            LOGGER.error("failed to get meta info for class {}", clz.getName());
            return "";
        }

        List<RelationMetaInfo> relationMetaInfos = info.getMemberRelations();
        // A relation matches if the name equals either its add method or its delete method; if
        // several match, findAny may return any one of them.
        Optional<RelationMetaInfo> optRelInfo = relationMetaInfos.stream()
                .filter(relInfo -> AnlyObjectUtils.equals(methodName, relInfo.getAddMethodName())
                        || AnlyObjectUtils.equals(methodName, relInfo.getDelMethodName()))
                .findAny();

        if (optRelInfo.isPresent()) {
            return optRelInfo.get().getFieldName();
        }

        LOGGER.error("failed to get fieldName via methodName ({}) for class {}", methodName, clz.getName());
        return "";
    }
}
