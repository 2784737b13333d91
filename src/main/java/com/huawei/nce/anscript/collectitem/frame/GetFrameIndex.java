/*
 * Creates Frame entities from a walk: each row's last OID segment becomes the frame index.
 * createEntities keeps only rows whose converted value is "1", unless the device is a 5100 type,
 * and passes each kept row to getEntity and setFieldValue. createNewEntity supplies a Frame for a
 * key, stamped with device address, name, NE and task identity.
 */
package com.huawei.nce.anscript.collectitem.frame;

import com.huawei.nce.anscript.model.entity.Frame;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.util.MathUtils;

import java.util.Map;

/**
 * 获取框FrameIndex指标值
 */
public class GetFrameIndex extends FrameInfoCollectScript {
    @Override
    public boolean isWalkKeyInfo() {
        return true;
    }

    @Override
    protected void createEntities(NeDataPersistentUtil neUtil, Map<Object, Object> entitys,
            ITaskEnviroment enviroment, Map<String, String> result) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            // Example: a row OID ending in ".2" yields key "2"; a null key skips the row.
            Object key = getIndex(resultOID, deviceType, deviceVersion);
            if (key == null) {
                continue;
            }

            String value = getValue(deviceType, entry.getValue());
            // On a non-5100 device, a row whose value is "0" or empty is skipped; on a 5100 device
            // every row with a key is kept.
            if (!"1".equals(value) && !DeviceType.is5100(deviceType)) {
                // 值不为1时跳过，5100设备除外
                continue;
            }

            // getEntity may return null, in which case the row is dropped without writing a field.
            Object entity = getEntity(key, entitys, neUtil, enviroment);
            if (entity != null) {
                setFieldValue(entity, resultOID, value);
            }
        }
    }

    @Override
    public Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        Frame frame = new Frame();
        frame.setDeviceIP(device.getDeviceIP());
        frame.setDeviceName(device.getDeviceName());
        // The key is the last OID segment, so "2" becomes frame index 2 through MathUtils.toInt.
        frame.setFrameIndex(MathUtils.toInt(String.valueOf(key)));
        frame.setNeID(neUtil.getNeID());
        frame.setTaskID(neUtil.getTaskID());
        return frame;
    }
}
