/*
 * Offers static access to MySQLPonIndicatorMapper in the performancemonitordb database. When
 * Spring injects the MapperManager through setMapper, the bean also stores itself in the static
 * instance field. Both static methods read the mapper through that field, so injection must have
 * happened first. getIndicatorByType turns a template indicator into a filter map, while
 * updateIndicators writes indicators one at a time.
 */
package com.misara.srv.historydataquery.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.monitorinstance.model.PonIndicator;
import com.misara.srv.historydataquery.db.MySQLPonIndicatorMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 指标库MySQL操作proxy
 */
@Component
public class PonIndicatorProxy {
    /**
     * Set by setData during injection and read by the static query methods.
     */
    private static PonIndicatorProxy instance;

    private static final String DATA_BASE_NAME = "performancemonitordb";
    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(PonIndicatorProxy.class);

    private MapperManager mapper;

    @Autowired
    public void setMapper(final MapperManager mapper) {
        setMapperPrivate(mapper);
    }

    private void setMapperPrivate(final MapperManager mapper1) {
        this.mapper = mapper1;
        setData(this);
    }

    private static void setData(final PonIndicatorProxy proxy) {
        instance = proxy;
    }


    private <T> T getMapper(final Class<T> t) {
        return this.mapper.getMapper(t, DATA_BASE_NAME);
    }

    /**
     * 根据指标采集类型查询指标
     *
     * @param indicator 查询指标的参数（指标采集类型和资源类型）
     * @return 查询出的指标
     */
    public static List<PonIndicator> getIndicatorByType(PonIndicator indicator) {
        // The debug line renders SQL from the indicator object itself, not from the param map the
        // query actually receives.
        RUNLOGGER.debug("getIndicatorByType: {}", SQLPrinter
                .getNamespaceSql(instance.mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.MySQLPonIndicatorMapper.getIndicatorByType", indicator));
        // Only non-null fields become filters. Enums pass their name(), and visible becomes 1 or
        // 0, so an indicator with only visible set to false yields {visible=0}.
        Map<String, Object> param = new HashMap<>();
        if (indicator.getId() != null) {
            param.put("id", indicator.getId());
        }
        if (indicator.getResType() != null) {
            param.put("resType", indicator.getResType().name());
        }
        if (indicator.getCollectType() != null) {
            param.put("collectType", indicator.getCollectType().name());
        }
        if (indicator.getPeriod() != null) {
            param.put("period", indicator.getPeriod());
        }
        if (indicator.getVisible() != null) {
            param.put("visible", indicator.getVisible() ? 1 : 0);
        }
        return instance.getMapper(MySQLPonIndicatorMapper.class).getIndicatorByType(param);
    }

    /**
     * 逐个变更指标
     *
     * @param indicators 需要变更的指标
     */
    public static void updateIndicators(List<PonIndicator> indicators) {
        // Each indicator is rendered and updated in its own call, with no batching. An empty list
        // does nothing.
        for (PonIndicator ponIndicator : indicators) {
            RUNLOGGER.debug("updateIndicators: {}", SQLPrinter
                    .getNamespaceSql(instance.mapper.getSqlSession(),
                            "com.misara.srv.historydataquery.db.MySQLPonIndicatorMapper.updateIndicator", ponIndicator));
            instance.getMapper(MySQLPonIndicatorMapper.class).updateIndicator(ponIndicator);
        }
    }
}
