/*
 * Wraps a DeviceModel and passes IP, name, type and version reads and writes through to it.
 * initDeviceInfo or setDeviceModel must run before any other accessor except getDeviceModel,
 * because those accessors dereference the model and throw NullPointerException while it is null.
 * getDeviceForVersion folds every MA5800-X type into MA5800.
 */
package com.huawei.nce.unic.device;

import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.DeviceModel;

/**
 * 设备
 *
 */
public class Device {
    /**
     * 设备信息
     *
     */
    private DeviceModel deviceModel;

    /**
     * Replaces any existing model. neIp and sysName are read as Strings from runtime params, so a non-String
     * value throws ClassCastException. The same NE version is written to deviceVersion,
     * versionVrbd and version.
     */
    public void initDeviceInfo(PipelinePluginContext pipelinePluginContext){
        this.deviceModel = new DeviceModel();
        deviceModel.setDeviceIP(pipelinePluginContext.getRuntimeParams().get("neIp"));
        deviceModel.setDeviceName(pipelinePluginContext.getRuntimeParams().get("sysName"));
        deviceModel.setDeviceType(pipelinePluginContext.getNeType());
        deviceModel.setDeviceVersion(pipelinePluginContext.getNeVersion());
        deviceModel.setVersionVrbd(pipelinePluginContext.getNeVersion());
        deviceModel.setVersion(pipelinePluginContext.getNeVersion());
        deviceModel.setVendor(pipelinePluginContext.getNeVendor());
    }

    public String getDeviceIP() {
        return deviceModel.getDeviceIP();
    }

    public void setDeviceIP(String deviceIP) {
        deviceModel.setDeviceIP(deviceIP);
    }

    public String getDeviceName() {
        return deviceModel.getDeviceName();
    }

    public void setDeviceName(String deviceName) {
        deviceModel.setDeviceName(deviceName);
    }

    public String getDeviceType() {
        return deviceModel.getDeviceType();
    }

    public String getDeviceForVersion() {
        String deviceType = deviceModel.getDeviceType();
        // Prefix match, so "MA5800-X17" becomes "MA5800", while any other type, including plain
        // "MA5800", passes through unchanged. A null type throws NullPointerException.
        if (deviceType.startsWith("MA5800-X")) {
            deviceType = "MA5800";
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceModel.setDeviceType(deviceType);
    }

    public String getDeviceVersion() {
        return deviceModel.getDeviceVersion();
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceModel.setDeviceVersion(deviceVersion);
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    /**
     * The given model is held directly, so later setters on this Device write into that same
     * object.
     */
    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

}
