/*
 * Checks three NETCONF router drivers by loading each one by class name and querying it with a
 * fresh AocContext. The device helper joins the first sysoid entry into sysoid, vendor, device
 * type and device model, separated by spaces. The settings helper joins the delete strategy, the
 * first driver parameter as key=value, and the NETCONF classification. All three drivers are
 * expected to give the same settings string and differ only in the device string.
 */
package com.huawei.nce.cx600x2m8a;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidEntity;

import org.junit.jupiter.api.Test;

/**
 * The NETCONF device drivers of the router models (083 CX600-X2-M8A, 088 NE40E-X8A, 105 VNE 9000),
 * created by class name as the device-driver framework creates a driver: each names the device it
 * drives by its sysoid and reports the driver settings the framework applies to it.
 */
class DeviceDriversTest {
    private static NetconfSND driver(String className) throws ReflectiveOperationException {
        // The class must have a no-argument constructor reachable by reflection and must implement
        // NetconfSND; otherwise the call or the cast throws and the test fails.
        return (NetconfSND) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static String device(NetconfSND driver) {
        // Only the first sysoid entry is read; an empty list throws IndexOutOfBoundsException.
        SysoidEntity entity = driver.getSysoidInfo(new AocContext()).getSysoidEntityList().get(0);
        return entity.getSysoid() + " " + entity.getDeviceVendor() + " " + entity.getDeviceType() + " "
            + entity.getDeviceModel();
    }

    private static String settings(NetconfSND driver) {
        CommonDriverInfo info = driver.getCommonDriverInfo(new AocContext());
        // Only the first parameter is read; for all three drivers it is sync-to-del-enable=false.
        return info.getDeleteStrategy() + " " + info.getParaList().get(0).getKey() + "=" + info.getParaList().get(0).getValue() + " "
            + driver.getNetconfDriverInfo(new AocContext()).getClassification();
    }

    @Test
    void cx600DriverNamesItsDeviceAndSettings() throws Exception {
        NetconfSND driver = driver("com.huawei.nce.cx600x2m8a.CX600X2M8A");

        // The helper prints the device type before the device model, so here the model-like name
        // comes first and ROUTER last.
        assertEquals("1.3.6.1.4.1.2011.2.87.41.1 HUAWEI CX600-X2-M8A(V8) ROUTER", device(driver));
        assertEquals("CONTAINER_WITH_PRESENCE sync-to-del-enable=false huawei-v5", settings(driver));
    }

    @Test
    void ne40eDriverNamesItsDeviceAndSettings() throws Exception {
        NetconfSND driver = driver("com.huawei.nce.ne40ex8ar11.NE40EX8A");

        // Here ROUTER comes first: this driver fills the type and model fields the other way round
        // from the first one.
        assertEquals("1.3.6.1.4.1.2011.2.62.2.18.1 HUAWEI ROUTER NE40E-X8A(V8)", device(driver));
        assertEquals("CONTAINER_WITH_PRESENCE sync-to-del-enable=false huawei-v5", settings(driver));
    }

    @Test
    void vne9000DriverNamesItsDeviceAndSettings() throws Exception {
        NetconfSND driver = driver("com.huawei.nce.vne9000.VNE9000");

        // The vendor is in lower case here, and assertEquals compares case-sensitively.
        assertEquals("1.3.6.1.4.1.2011.2.314.3 huawei ROUTER VNE 9000(vBRAS-CP)", device(driver));
        assertEquals("CONTAINER_WITH_PRESENCE sync-to-del-enable=false huawei-v5", settings(driver));
    }
}
