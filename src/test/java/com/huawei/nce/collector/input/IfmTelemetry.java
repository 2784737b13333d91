package com.huawei.nce.collector.input;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import telemetry.HuaweiTelemetry;

/**
 * Telemetry of the sensor path that the shipped NE metric model ifmMibStatistics names
 * (APP_ROOT/conf/ne_metric): one row of the huawei-ifm model with the given interfaces.
 */
public final class IfmTelemetry {
    public static final String SENSOR_PATH = "huawei-ifm:ifm/interfaces/interface/mib-statistics";

    public static final String METRIC_GROUP = "ifmMibStatistics";

    private IfmTelemetry() {
    }

    /**
     * A telemetry message of one row
     *
     * @param sensorPath sensor path of the message
     * @param time row and collection time
     * @param interfaces name, receive bytes and send bytes of each interface, e.g. "GE0/0/1:10:20"
     * @return the message
     */
    public static HuaweiTelemetry.Telemetry message(String sensorPath, long time, String... interfaces) {
        Message.Builder ifm = huawei_ifm.HuaweiIfm.Ifm.newBuilder();
        FieldDescriptor interfacesField = ifm.getDescriptorForType().findFieldByName("interfaces");
        Message.Builder list = ifm.newBuilderForField(interfacesField);
        FieldDescriptor interfaceField = list.getDescriptorForType().findFieldByName("interface");
        for (String one : interfaces) {
            String[] values = one.split(":");
            Message.Builder itf = list.newBuilderForField(interfaceField);
            Descriptor itfType = itf.getDescriptorForType();
            Message.Builder counters = itf.newBuilderForField(itfType.findFieldByName("mib_statistics"));
            counters.setField(counters.getDescriptorForType().findFieldByName("receive_byte"), Long.parseLong(values[1]));
            counters.setField(counters.getDescriptorForType().findFieldByName("send_byte"), Long.parseLong(values[2]));
            itf.setField(itfType.findFieldByName("name"), values[0]);
            itf.setField(itfType.findFieldByName("mib_statistics"), counters.build());
            list.addRepeatedField(interfaceField, itf.build());
        }
        ifm.setField(interfacesField, list.build());
        return HuaweiTelemetry.Telemetry.newBuilder()
            .setSubscriptionIdStr("sub-ifm")
            .setSensorPath(sensorPath)
            .setCurrentPeriod(10000)
            .setMsgTimestamp(time)
            .setCollectionStartTime(time)
            .setDataGpb(HuaweiTelemetry.TelemetryGPBTable.newBuilder()
                .addRow(HuaweiTelemetry.TelemetryRowGPB.newBuilder().setTimestamp(time)
                    .setContent(ifm.build().toByteString())))
            .build();
    }
}
