/*
 * Records operation-log entries for the undo run of the global enable configuration, mirroring the
 * do logger but with undo message keys and operation name. Construction fixes the locale and
 * writes the localized source and undo operation names into the supplied OperLogParams. Each
 * interface method fans out over its devices and formats a localized per-device message with the
 * device name and, for failures, the reason. It then funnels that message through operLog, which
 * reuses the one params object for every write.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.OperLogParams;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 配置ifit基础资源undo执行全局开关log
 */
public class GlobalEnableUndoGlobalEnableOperLogger implements GlobalEnableOperLogger {
    /**
     * Taken from the current request when the logger is built and reused for every later message
     * lookup.
     */
    private Locale locale;

    private OperLogParams operLogParams;


    public GlobalEnableUndoGlobalEnableOperLogger(OperLogParams operLogParams) {
        // Kept by reference, so the caller's OperLogParams ends up with the source and operation
        // names set below.
        this.operLogParams = operLogParams;

        this.locale = ResourceUtil.getRequestLocale();
        this.operLogParams.setSourceName(ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigSource", this.locale));
        this.operLogParams.setOperName(ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigUndo", this.locale));
    }

    @Override
    public void logDeploySuccess(List<String> deviceNames) {
        // Each name yields one success entry; duplicate names in the list yield duplicate entries.
        deviceNames.forEach(deviceName -> {
            logDeploySuccess(deviceName);
        });
    }


    @Override
    public void logDeployIfitFailed(Map<String, String> deviceNameToReason) {
        // A map holds one reason per device name, so each device gets at most one failure entry
        // per call.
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


    private void operLog(boolean successed, String detailMsg) {
        // Overwritten on every call, so the params object carries the latest device message when
        // writeLog runs.
        operLogParams.setDetailMsg(detailMsg);
        OperLogUtils.writeLog(operLogParams, successed);
    }

    private void logDeploySubscriptionFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigUndoDeploySubscriptionFailed", this.locale);
        // Arguments go in order device name, then reason; a template with more format specifiers
        // than arguments makes String.format throw.
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeployEsqmFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigUndoDeployEsqmFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeployIfitNodeIdFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigUndoDeployIfitNodeIdFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeployIfitFailed(String deviceName, String reason) {
        String template = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigUndoDeployIfitFailed", this.locale);
        String detailMsg = String.format(template, deviceName, reason);

        operLog(false, detailMsg);
    }

    private void logDeploySuccess(String deviceName) {
        String detailMsgTemplate = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitBasicConfigUndoSuccess", this.locale);
        String detailMsg = String.format(detailMsgTemplate, deviceName);

        operLog(true, detailMsg);
    }
}
