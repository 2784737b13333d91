package com.misara.srv.historydataquery.db;

import com.misara.cbb.monitorinstance.model.PonIndicator;

import java.util.List;
import java.util.Map;

/**
 * 指标库MySQL持久化
 *
 */
public interface MySQLPonIndicatorMapper {
    /**
     * 根据指标采集类型查询指标
     *
     * @param map 查询指标的参数（指标采集类型和资源类型）
     * @return 查询出的指标
     */
    List<PonIndicator> getIndicatorByType(Map<String, Object> map);

    /**
     * 变更指标
     *
     * @param indicator 需要变更的指标
     */
    void updateIndicator(PonIndicator indicator);
}
