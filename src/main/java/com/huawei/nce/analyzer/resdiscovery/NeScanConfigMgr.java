/*
 * Sorts the given file paths by their fixed file-name suffix into four groups and passes each
 * group to its loader in this order: device scan config, role identification policy, device type
 * properties through the injected MibConvertor, and scan device config. All four loaders are
 * called on every run, even when their list is empty. No exception is caught here, so a failure in
 * one loader stops the loaders after it.
 */
package com.huawei.nce.analyzer.resdiscovery;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.app.nescan.ConfigManager;
import com.huawei.nce.analyzer.app.nescan.MibConvertor;
import com.huawei.nce.analyzer.app.nescan.ScanDevicesConfigMgr;
import com.huawei.nce.analyzer.app.service.impl.PolicyHandler;
import com.huawei.nce.analyzer.resdiscovery.pub.IPubFileHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeScanConfigMgr implements IPubFileHandler {
    /**
     * The logger is named after IPubFileHandler, not this class, so its output appears under that
     * name.
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(IPubFileHandler.class);
    private static final String DEVICE_SCAN_CONFIG = "DeviceScanConfig.xml";
    private static final String NE_AUTO_IDENTITY_ROLE_POLICY = "NEAutoIdentificRolePolicy.json";
    private static final String NE_DEVICE_TYPE = "NEDeviceType.properties";
    private static final String SCAN_DEVICE = "scan_devices.json";

    @Autowired
    private MibConvertor mibConvertor;

    @Override
    public void excute(Collection<String> files) {
        List<String> deviceScanConfigs = new ArrayList<>();
        List<String> neAutoIdentifyRolePolices = new ArrayList<>();
        List<String> neDeviceTypes = new ArrayList<>();
        List<String> scanDevices = new ArrayList<>();

        // None of the four suffixes is a suffix of another, so each path lands in at most one
        // group.
        files.forEach((fi) -> {
            if (fi.endsWith(DEVICE_SCAN_CONFIG)) {
                deviceScanConfigs.add(fi);
            } else if (fi.endsWith(NE_AUTO_IDENTITY_ROLE_POLICY)) {
                neAutoIdentifyRolePolices.add(fi);
            } else if (fi.endsWith(NE_DEVICE_TYPE)) {
                neDeviceTypes.add(fi);
            } else if (fi.endsWith(SCAN_DEVICE)) {
                scanDevices.add(fi);
            } else {
                // A path matching none of the four suffixes is logged at error level and dropped.
                LOGGER.error("invalid file {}", fi);
            }

        });

        // The loaders run in the order shown, and each one receives only the paths of its own file
        // type.
        ConfigManager.inst().loadConfigFile(deviceScanConfigs);
        PolicyHandler.getInstance().initPolicy(neAutoIdentifyRolePolices);
        mibConvertor.init(neDeviceTypes);
        ScanDevicesConfigMgr.getInstance().initConfig(scanDevices);
    }
}
