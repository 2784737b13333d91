/*
 * Stand-in for the router domain YANG library's message of the huawei-ifm model (outside code: the
 * library ships one protobuf message per YANG model, each row of a telemetry sensor path being one
 * such message). Only the interface statistics branch that the collector's sensor builder table
 * names is modelled: ifm / interfaces / interface (name, mib-statistics counters).
 */
package huawei_ifm;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

public final class HuaweiIfm {
    private static final Descriptor IFM = build();

    private HuaweiIfm() {
    }

    /**
     * Root message of the model, the row content of the huawei-ifm:ifm sensor paths.
     */
    public static final class Ifm {
        private Ifm() {
        }

        public static Message.Builder newBuilder() {
            return DynamicMessage.newBuilder(IFM);
        }
    }

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
            .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    private static FieldDescriptorProto child(String name, int number, String type, boolean repeated) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
            .setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(type)
            .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL)
            .build();
    }

    private static Descriptor build() {
        DescriptorProto mibStatistics = DescriptorProto.newBuilder().setName("MibStatistics")
            .addField(field("receive_byte", 1, FieldDescriptorProto.Type.TYPE_UINT64))
            .addField(field("send_byte", 2, FieldDescriptorProto.Type.TYPE_UINT64))
            .addField(field("receive_packet", 3, FieldDescriptorProto.Type.TYPE_UINT64))
            .addField(field("send_packet", 4, FieldDescriptorProto.Type.TYPE_UINT64))
            .build();
        DescriptorProto iface = DescriptorProto.newBuilder().setName("Interface")
            .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(child("mib_statistics", 2, ".huawei_ifm.Ifm.Interfaces.Interface.MibStatistics", false))
            .addNestedType(mibStatistics)
            .build();
        DescriptorProto interfaces = DescriptorProto.newBuilder().setName("Interfaces")
            .addField(child("interface", 1, ".huawei_ifm.Ifm.Interfaces.Interface", true))
            .addNestedType(iface)
            .build();
        DescriptorProto ifm = DescriptorProto.newBuilder().setName("Ifm")
            .addField(child("interfaces", 1, ".huawei_ifm.Ifm.Interfaces", false))
            .addNestedType(interfaces)
            .build();
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("huawei-ifm.proto")
            .setPackage("huawei_ifm").setSyntax("proto3").addMessageType(ifm).build();
        try {
            return FileDescriptor.buildFrom(file, new FileDescriptor[0]).findMessageTypeByName("Ifm");
        } catch (DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }
}
