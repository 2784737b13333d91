/*
 * Serves five KPI model classes. find validates the query condition and entity class, fetches rows
 * through the inherited SQL-building queryModelData, and turns them into entities with
 * buildEntities. supportObjectClazz lists the classes under which RepositoryRegisterManager maps
 * this repository.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository.inventory;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository.IRepository;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.AbnormalKpi;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.AbnormalNum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.FaultKpiData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.RiskHistoryPredict;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.RiskPredict;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DruidEntityRepository extends AbstractDruidRepository implements IRepository {

    private static final int THIRTY_DAY = 30;

    /**
     * 查询实例
     *
     * @param entityQueryCondition 查询实体条件
     * @param entityClass          实体类
     * @return 查询结果列表
     * @throws AnlyServiceException 查询异常
     */
    @Override
    public <T extends Measurable> List<T> find(EntityQueryCondition entityQueryCondition,
                                               Class<?> entityClass) throws AnlyServiceException {
        // Validation runs before any query is built or sent.
        checkEntityQueryCondition(entityQueryCondition);
        Assert.notNull(entityClass, "when findByCondition entityClass is null");
        // Metadata must exist for the class, since both the select list and entity building read
        // it.
        EntityMetaInfo entityMetaInfo = getObjectMetaInfo(entityClass);
        Assert.notNull(entityMetaInfo,
                "getEntityMetaInfo is null entityClazz = {}.", entityClass);
        List<Map<String, Object>> druidResult = queryModelData(entityQueryCondition, entityClass);
        Assert.notNull(CollectionUtil.isEmpty(druidResult),
                "the druidResult is empty");
        return buildEntities(entityMetaInfo, druidResult);
    }

    /**
     * Epoch-millisecond bounds are converted to local date-times in the system zone. The start
     * must be strictly before the end, and the span must be under thirty whole days.
     */
    private void checkEntityQueryCondition(EntityQueryCondition entityQueryCondition) {
        Assert.notNull(entityQueryCondition, "entityQueryCondition is null");
        Assert.notNull(entityQueryCondition.getQueryRange(), "entityQueryCondition is null");
        LocalDateTime endTime = Instant.ofEpochMilli(entityQueryCondition.getQueryRange().getEnd())
                .atZone(ZoneId.systemDefault()).toLocalDateTime();
        LocalDateTime startTime = Instant.ofEpochMilli(entityQueryCondition.getQueryRange().getStart())
                .atZone(ZoneId.systemDefault()).toLocalDateTime();
        Assert.isTrue(startTime.isBefore(endTime), "timeRange is illegal, endTime is before than starTime");
        // DAYS.between counts complete days only. From day 1 00:00 to day 30 23:59 gives 29 and
        // passes, while to day 31 00:00 gives 30 and fails.
        Assert.isTrue(ChronoUnit.DAYS.between(startTime, endTime) < THIRTY_DAY,
                "timeRange is illegal, the rangeTime is more than 30 days");
    }

    /**
     * 支持对象类型
     *
     * @return 对象类型列表
     */
    @Override
    public List<Class<?>> supportObjectClazz() {
        // Each class listed here is routed to this repository by RepositoryRegisterManager.
        return Arrays.asList(AbnormalKpi.class,
                AbnormalNum.class,
                RiskPredict.class,
                RiskHistoryPredict.class,
                FaultKpiData.class);
    }
}
