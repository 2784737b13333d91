package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigErrorDetails;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigErrorStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.DisplayParameters;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionDetail;

import java.util.List;

/**
 * 配置异常分析纠正相关服务
 *
 */
public interface ConfigErrorCorrectService {
    /**
     * 获取某个任务的异常设备数量统计和异常配置条数统计
     *
     * @param taskId 配置异常分析任务id
     * @param deviceType 设备类型
     * @param errorType 异常类型
     * @return 异常设备数量统计按总的异常设备数量，按异常设备类型分类，按异常原因详情分类统计；异常配置条数统计按总的异常配置条数
     */
    ConfigErrorStatistics getConfigErrorStatistics(String taskId, String deviceType, String errorType);

    /**
     * 获取异常配置详情列表
     *
     * @param deviceIp 设备ip
     * @param taskId 配置异常分析任务id
     * @param expression 异常配置内容关键字
     * @param displayParameters 分页信息
     * @return 异常配置详情
     */
    List<DeviceConfigErrorInfoEntity> getDeviceConfigErrorInfos(String deviceIp, String taskId, String expression,
            DisplayParameters displayParameters);

    /**
     * 根据设备IP和配置异常分析任务id获取配置异常详情model
     *
     * @param deviceIp 设备ip
     * @param taskId 配置异常分析任务id
     * @return 配置异常详情model
     */
    ConfigErrorDetails getConfigErrorDetailsByDeviceId(String deviceIp, String taskId);

    /**
     * 根据设备ip地址删除与设备对应的诊断详情信息
     *
     * @param deviceIp 设备Ip
     */
    void deleteDetailsByDeviceId(String deviceIp);

    /**
     * 获取设备配置异常详情
     *
     * @param context roa上下文
     * @param deviceId 设备ID
     * @param taskId 诊断任务ID
     * @return 配置异常详情列表
     */
    List<ConfigExceptionDetail> getConfigExceptionDetails(HttpContext context, String deviceId, String taskId);
}
