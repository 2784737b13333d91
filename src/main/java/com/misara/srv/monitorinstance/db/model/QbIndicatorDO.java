package com.misara.srv.monitorinstance.db.model;

import lombok.Data;

/**
 * 质差指标表数据对象
 */
@Data
public class QbIndicatorDO {
    //资源类型
    private String resType;

    //指标ID
    private String indicatorId;

    //是否支持
    private Boolean supported;

    //创建时间
    private String gmtCreate;

    //更新时间
    private String gmtModified;
}
