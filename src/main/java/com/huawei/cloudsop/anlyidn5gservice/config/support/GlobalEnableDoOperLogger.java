/*
 * Writes operation-log entries for the do run of the global enable configuration, one entry per
 * device. The constructor resolves the request locale once and stamps localized source and
 * operation names onto the caller's OperLogParams. Every public method walks its list or map and
 * calls a private per-device formatter. Each formatter looks up a localized template, formats it
 * with the device name and, for failures, the reason, and passes the result to operLog, which
 * overwrites detailMsg on the single shared params object before writing.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.OperLogParams;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 配置ifit基础资源执行全局开关log
 */
public class GlobalEnableDoOperLogger implements GlobalEnableOperLogger {
    /**
     * Captured at construction, so every entry uses the locale of the request that created this
     * logger.
     */
    private Locale locale;

    /**
     * Shared by every entry: only detailMsg changes between writes, so source and operation names
     * stay as set in the constructor.
     */
    private OperLogParams operLogParams;


    public GlobalEnableDoOperLogger(OperLogParams operLogParams) {
        // The passed object is modified in place, not copied.
        this.operLogParams = operLogParams;

        this.locale = ResourceUtil.getRequestLocale();
        this.operLogParams.setSourceName(ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigSource", this.locale));
        this.operLogParams.setOperName(ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigDo", this.locale));
    }

    @Override
    public void logDeploySuccess(List<String> deviceNames) {
        // An empty list writes nothing; a null list throws NullPointerException.
        deviceNames.forEach(deviceName -> {
            logDeploySuccess(deviceName);
        });
    }


    @Override
    public void logDeployIfitFailed(Map<String, String> deviceNameToReason) {
        // Entries follow the map's own iteration order.
        deviceNameToReason.forEach((deviceName, reason) -> {
            logDeployIfitFailed(deviceName, reason);
        });
    }

    @Override
    public void logDeployIfitNodeIdFailed(Map<String, String> deviceNameToReason) {
        deviceNameToReason.forEach((deviceName, reason) -> {
            logDeployIfitNodeIdFailed(deviceName, reason);
        });
    }


    @Override
    public void logDeployEsqmFailed(Map<String, String> deviceNameToReason) {
        deviceNameToReason.forEach((deviceName, reason) -> {
            logDeployEsqmFailed(deviceName, reason);
        });
    }

    @Override
    public void logDeploySubscriptionFailed(Map<String, String> deviceNameToReason) {
        deviceNameToReason.forEach((deviceName, reason) -> {
            logDeploySubscriptionFailed(deviceName, reason);
        });
    }


    /**
     * Success entries are written with true, every failure formatter below with false.
     */
    private void logDeploySuccess(String deviceName) {
        String detailMsgTemplate = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigDoSuccess", this.locale);
        String detailMsg = String.format(detailMsgTemplate, deviceName);

        operLog(true, detailMsg);
    }

    private void operLog(boolean successed, String detailMsg) {
        // detailMsg must be set before writeLog, because the params object still carries the
        // previous device's message.
        operLogParams.setDetailMsg(detailMsg);
        OperLogUtils.writeLog(operLogParams, successed);
    }

    private void logDeployIfitFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigDoDeployIfitFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeployIfitNodeIdFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigDoDeployIfitNodeIdFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeployEsqmFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigDoDeployEsqmFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeploySubscriptionFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigDoDeploySubscriptionFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }
}
