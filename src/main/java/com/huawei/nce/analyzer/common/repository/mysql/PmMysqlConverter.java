/*
 * Maps resource types and property names to the column and table names used for performance data.
 * Naming is delegated to the injected ITableInfoConverter, and metadata is read from
 * AggregateMetaInfoMgr. A property name is resolved by checking, in order, the solution's
 * extension properties, the type properties and the entity's own properties. In the last case the
 * column comes from the cached per-solution metadata built by PmMysqlMetaInfo.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.IPmConverter;
import com.huawei.nce.analyzer.common.repository.pm.IPmMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PmMysqlConverter implements IPmConverter, IPropertyMapping {
    private static Logger logger = LoggerFactory.getLogger(PmMysqlConverter.class);
    @Autowired
    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    @Autowired
    private ITableInfoConverter tableInfoConverter;

    @Override
    public String getPmPropertyName(String measurableType, String solution, String propertyName) {
        EntityMetaInfo entityMetaInfo = aggregateMetaInfoMgr.getEntityMetaInfo(measurableType);
        // An unknown resource type is logged and gives null rather than an exception.
        if (null == entityMetaInfo) {
            logger.warn("getEntityMetaInfo null. resourceType={}", measurableType);
            return null;
        }

        return getPmPropertyName(entityMetaInfo, solution, propertyName);
    }

    private String getPmPropertyName(EntityMetaInfo entityMetaInfo, String solution, String propertyName) {
        if (entityMetaInfo == null || StringUtils.isEmpty(propertyName)) {
            return null;
        }
        // 不区分大小写匹配res_ins_id
        if (Objects.equals("res_ins_id", propertyName.toLowerCase(Locale.ENGLISH))) {
            // This fixed column name is returned before any metadata lookup, so it resolves even
            // when the entity does not declare it.
            return "res_ins_id";
        }

        // The name is normalised with PropertyUtil.getLowerName first, so the prefix check and
        // every lookup below use the normalised form.
        String proParam = PropertyUtil.getLowerName(propertyName);
        // 删除mobilecarrier工程前缀
        if (proParam.startsWith("mobilecarrier_")) {
            proParam = proParam.substring("mobilecarrier_".length());
        }
        // Extension properties take precedence, so a name declared both as an extension and as a
        // regular property maps to the solution-qualified column.
        if (null != entityMetaInfo.getExPropertyMetaInfo(solution, proParam)) {
            return tableInfoConverter.toColumnName(solution, proParam);
        } else if (null != entityMetaInfo.getTypePropertyMetaInfo(proParam)) {
            return tableInfoConverter.toColumnName(proParam);
        } else if (null != entityMetaInfo.getPropertyMetaInfo(proParam)) {
            IPmMetaInfo pmMetaInfo = toPmMetaInfo(solution, entityMetaInfo);
            return AnlyStringUtils.valueOf(pmMetaInfo.getFieldName2ColumnNames().get(proParam), proParam);
        } else {
            logger.warn("getPmPropertyName fail. entityMetaInfo={}, solution={}, propertyName={}",
                entityMetaInfo,
                solution,
                propertyName);
            return null;
        }
    }

    @Override
    public String getPmTableName(String resourceType, String solution) {
        // The table is chosen from the parent type's metadata; when none exists, the converter
        // derives a name from the resource type itself.
        String parentType = aggregateMetaInfoMgr.getParentType(resourceType);
        EntityMetaInfo entityMetaInfo = aggregateMetaInfoMgr.getEntityMetaInfo(parentType);
        if (entityMetaInfo == null) {
            return tableInfoConverter.toTableName(resourceType);
        }
        return entityMetaInfo.getTableName();
    }

    @Override
    public IPmMetaInfo toPmMetaInfo(String solution, EntityMetaInfo entityMetaInfo) {
        // Entity metadata comes from a shared cache, while the value-object metadata below is
        // built anew on each call.
        return PmMysqlMetaInfo.getPmMysqlMetaInfoByCach(solution, entityMetaInfo, this.tableInfoConverter);
    }

    @Override
    public IPmMetaInfo toPmMetaInfo(String solution, ValueObjectMetaInfo valueObjectMetaInfo) {
        return new ValueObjectPmMysqlMetaInfo(valueObjectMetaInfo, this.tableInfoConverter);
    }
}
