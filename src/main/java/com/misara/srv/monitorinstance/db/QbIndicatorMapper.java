package com.misara.srv.monitorinstance.db;

import com.misara.srv.monitorinstance.db.model.QbIndicatorDO;

import java.util.List;

/**
 * 为质差指标表提供的接口类
 */
public interface QbIndicatorMapper {

    /**
     * 查询质差指标表
     *
     * @param qbIndicatorDO 过滤参数
     * @return 返回查询结果
     */
    List<QbIndicatorDO> listQbIndicators(QbIndicatorDO qbIndicatorDO);

    /**
     * 插入质差指标表
     *
     * @param qbIndicatorParams 插入参数
     * @return 插入数量
     */
    Integer insertQbIndicators(List<QbIndicatorDO> qbIndicatorParams);

    /**
     * 修改指标表
     *
     * @param qbIndicatorParams 修改参数
     * @return 修改数量
     */
    Integer updateQbIndicators(List<QbIndicatorDO> qbIndicatorParams);

}
