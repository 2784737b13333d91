/*
 * Builds one NetworkElement record for the device under collection and stores it in the
 * persistence helper. The NE id, physical NE id and task id come from the helper, and the
 * descriptive fields come from the Device resource of the task environment. The domain is looked
 * up by device type through SupportVersionManager. The record is stored as a one-element list
 * keyed by NetworkElement's class name.
 */
package com.huawei.nce.anscript.collectitem.version;

import com.huawei.nce.anscript.model.entity.NetworkElement;
import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.device.version.SupportVersionManager;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;

public class GetVersionScript extends SnmpScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigCollectScript.class);


    /**
     * Marks this as a data-communication script by returning true unconditionally.
     */
    public boolean isDataCommScript() {
        return true;
    }


    @Override
    public void run(DeviceAgent agent, NeDataPersistentUtil neModelUtil, ScriptParameter parameter, ITaskEnviroment enviroment) {
        try {
            Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
            NetworkElement ne = new NetworkElement();
            ne.setNeID(neModelUtil.getNeID());
            ne.setPhyNeId(neModelUtil.getPipelineNeInfo().getPhyNeId());
            ne.setIpAddr(device.getDeviceIP());
            ne.setName(device.getDeviceName());
            ne.setSiteName(device.getDeviceModel().getCoBelongsTo());
            ne.setTaskID(neModelUtil.getTaskID());
            ne.setVendor(device.getDeviceModel().getVendor());
            ne.setType(device.getDeviceType());
            // The version is the two device strings joined with no separator, e.g. "A1" and "B2"
            // give "A1B2".
            String version = device.getDeviceForVersion() + device.getDeviceModel().getVersionVrbd();
            ne.setVersion(version);
            String allPathVersion = device.getDeviceModel().getVersionPatch();
            // An empty patch string leaves the element's patch version unset.
            if (!allPathVersion.isEmpty()) {
                ne.setPatchVersion(allPathVersion);
            }
            setParentNode(device, ne);
            ne.setGroupName(device.getDeviceModel().getGroupName());
            SupportVersionManager supportVersionManager = SupportVersionManager.getInstance();
            String devDomain = supportVersionManager.getDevDomain(ne.getType());
            ne.setDomain(devDomain);
            // The list is stored only after every step above succeeds, so a caught exception
            // leaves no record.
            List objs = new ArrayList();
            objs.add(ne);
            neModelUtil.putResult(NetworkElement.class.getName(), objs);
        } catch (IllegalArgumentException | ClassCastException | UnsupportedOperationException e) {
            LOGGER.error("get version failed", e);
        }
    }

    /**
     * The parent node takes the device model's owner name, or "" when that name is null or empty,
     * while the site name takes the owner name as is.
     */
    private void setParentNode(Device device, NetworkElement ne) {
        String coName = device.getDeviceModel().getCoBelongsTo();
        if (coName != null && !coName.isEmpty()) {
            ne.setParentNode(coName);
        } else {
            ne.setParentNode("");
        }
    }
}
