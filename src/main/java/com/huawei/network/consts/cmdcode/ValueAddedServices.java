/*
 * Command codes for value-added bandwidth services: querying and setting the adjustment policy,
 * managing bandwidth requests, and the polling and report codes for both.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The ten codes run consecutively from 8455042 to 8455051, with the two RT_ report codes at the
 * top.
 */
public interface ValueAddedServices
{

    /**
     * 查询附加业务带宽调整策略
     */
    int EML_VALUEADDED_SERVICE_VASGLOABLE_QUERY = 8455042;

    /**
     * 设置附加业务带宽调整策略
     */
    int EML_VALUEADDED_SERVICE_VASGLOABLE_MODIFY = 8455043;

    /**
     * 查询附加业务带宽申请列表
     */
    int EML_VALUEADDED_SERVICE_BODPROFILE_QUERY = 8455044;

    /**
     * 修改附加业务带宽申请
     */
    int EML_VALUEADDED_SERVICE_BODPROFILE_MODIFY = 8455045;

    /**
     * 删除附加业务带宽申请
     */
    int EML_VALUEADDED_SERVICE_BODPROFILE_DEL = 8455046;

    /**
     * 增加附加业务带宽申请
     */
    int EML_VALUEADDED_SERVICE_BODPROFILE_ADD = 8455047;

    /**
     * 延长附加业务带宽服务
     */
    int EML_VALUEADDED_SERVICE_BODPROFILE_POLL = 8455048;

    /**
     * 查询附加业务带宽调整策略的轮询主动上报请求
     */
    int EML_VALUEADDED_SERVICE_VASGLOABLE_POLL = 8455049;

    /**
     * 查询附加业务带宽调整策略的轮询主动上报
     */
    int RT_EML_VALUEADDED_SERVICE_VASGLOABLE = 8455050;

    /**
     * 查询附加业务带宽申请的轮询主动上报
     */
    int RT_EML_VALUEADDED_SERVICE_BODPROFILE = 8455051;
}
