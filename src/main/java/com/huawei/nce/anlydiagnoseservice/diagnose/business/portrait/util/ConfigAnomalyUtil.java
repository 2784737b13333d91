/*
 * Turns the counts from a configuration-check task, or a failure result key, into localized
 * summary text through I18nUtil.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;

import java.util.Arrays;
import java.util.Locale;

/**
 * 配置检测任务结果生成工具类
 *
 */
public final class ConfigAnomalyUtil {
    private ConfigAnomalyUtil() {
    }

    /**
     * 成功配置检测结果统计
     * @param totalDeviceNum 总设备数量
     * @param successDeviceNum 查询成功设备数量
     * @param errorConfigCount 错误配置行数
     * @param errorDeviceCount 存在错误配置设备数
     * @param executeFailDeviceCount 下发失败设备数
     * @return 结果
     */
    public static String generateSuccessConfigAnomalyTaskResults(int totalDeviceNum,
                                                                 int successDeviceNum,
                                                                 int errorConfigCount,
                                                                 int errorDeviceCount,
                                                                 int executeFailDeviceCount) {
        // When no device was queried successfully, the counts are not reported and only the
        // no-device message is returned, resolved with the JVM default locale.
        if (successDeviceNum == 0) {
            return I18nUtil.getI18nValue("NOT.EXIT.DEVICE", Locale.getDefault());
        }
        // Arguments fill the message placeholders in order: total, successful minus
        // execute-failed, failed queries (total minus successful), devices with errors, error
        // lines; e.g. total 10, successful 8, execute-failed 1 gives 10, 7, 2.
        return I18nUtil.getI18nValue(PortraitConstants.CONFIG_TASK_SUCCESS_RESULT,
                Arrays.asList(String.valueOf(totalDeviceNum), String.valueOf(successDeviceNum - executeFailDeviceCount),
                        String.valueOf(totalDeviceNum - successDeviceNum), String.valueOf(errorDeviceCount),
                        String.valueOf(errorConfigCount)), I18nUtil.getLocale());
    }

    /**
     * 失败配置检测结果统计
     * @param resultType 失败类型
     * @return 结果
     */
    public static String generateFailedConfigAnomalyTaskResults(String resultType) {
        // resultType is used directly as the message key.
        return I18nUtil.getI18nValue(resultType, I18nUtil.getLocale());
    }
}
