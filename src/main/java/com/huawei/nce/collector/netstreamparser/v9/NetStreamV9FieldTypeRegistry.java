package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableSet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Names and value decoding of the V9 field types (RFC 3954 numbering). Numbers of up to 8 bytes
 * become Long, address fields their host address, MAC fields "aa:bb:cc:dd:ee:ff", name fields text;
 * a field type with no name is called "field_TYPE".
 */
public final class NetStreamV9FieldTypeRegistry {
    private static final NetStreamV9FieldTypeRegistry INSTANCE = new NetStreamV9FieldTypeRegistry();

    private static final int MAX_NUMBER_LENGTH = 8;

    private static final Set<Integer> ADDRESS_TYPES = ImmutableSet.of(8, 12, 15, 18, 27, 28, 47, 62, 63);

    private static final Set<Integer> MAC_TYPES = ImmutableSet.of(56, 57, 80, 81);

    private static final Set<Integer> TEXT_TYPES = ImmutableSet.of(82, 83, 84);

    private final Map<Integer, String> names = new HashMap<>();

    private NetStreamV9FieldTypeRegistry() {
        String[] firstNames = {"in_bytes", "in_pkts", "flows", "protocol", "src_tos", "tcp_flags", "l4_src_port",
            "ipv4_src_addr", "src_mask", "input_snmp", "l4_dst_port", "ipv4_dst_addr", "dst_mask", "output_snmp",
            "ipv4_next_hop", "src_as", "dst_as", "bgp_ipv4_next_hop", "mul_dst_pkts", "mul_dst_bytes",
            "last_switched", "first_switched", "out_bytes", "out_pkts", "min_pkt_lngth", "max_pkt_lngth",
            "ipv6_src_addr", "ipv6_dst_addr", "ipv6_src_mask", "ipv6_dst_mask", "ipv6_flow_label", "icmp_type",
            "mul_igmp_type", "sampling_interval", "sampling_algorithm", "flow_active_timeout",
            "flow_inactive_timeout", "engine_type", "engine_id", "total_bytes_exp", "total_pkts_exp",
            "total_flows_exp"};
        for (int i = 0; i < firstNames.length; i++) {
            names.put(i + 1, firstNames[i]);
        }
        names.put(44, "ipv4_src_prefix");
        names.put(45, "ipv4_dst_prefix");
        names.put(46, "mpls_top_label_type");
        names.put(47, "mpls_top_label_ip_addr");
        names.put(48, "flow_sampler_id");
        names.put(49, "flow_sampler_mode");
        names.put(50, "flow_sampler_random_interval");
        names.put(52, "min_ttl");
        names.put(53, "max_ttl");
        names.put(54, "ipv4_ident");
        names.put(55, "dst_tos");
        names.put(56, "src_mac");
        names.put(57, "dst_mac");
        names.put(58, "src_vlan");
        names.put(59, "dst_vlan");
        names.put(60, "ip_protocol_version");
        names.put(61, "direction");
        names.put(62, "ipv6_next_hop");
        names.put(63, "bgp_ipv6_next_hop");
        names.put(64, "ipv6_option_headers");
        for (int i = 1; i <= 10; i++) {
            names.put(69 + i, "mpls_label_" + i);
        }
        names.put(80, "in_dst_mac");
        names.put(81, "out_src_mac");
        names.put(82, "if_name");
        names.put(83, "if_desc");
        names.put(84, "sampler_name");
        names.put(85, "in_permanent_bytes");
        names.put(86, "in_permanent_pkts");
        names.put(89, "forwarding_status");
    }

    public static NetStreamV9FieldTypeRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Name of a field type
     *
     * @param type field type
     * @return its name
     */
    public String getName(int type) {
        return names.getOrDefault(type, "field_" + type);
    }

    /**
     * Reads one field value of the given type and length from the buffer
     *
     * @param type field type
     * @param length field length in bytes
     * @param byteBuf buffer at the field
     * @return the value
     */
    public Object readValue(int type, int length, ByteBuf byteBuf) {
        byte[] bytes = new byte[length];
        byteBuf.readBytes(bytes);
        if (ADDRESS_TYPES.contains(type) && (length == 4 || length == 16)) {
            try {
                return InetAddress.getByAddress(bytes).getHostAddress();
            } catch (UnknownHostException e) {
                return ByteBufUtil.hexDump(bytes);
            }
        }
        if (MAC_TYPES.contains(type)) {
            StringBuilder mac = new StringBuilder();
            for (byte b : bytes) {
                if (mac.length() > 0) {
                    mac.append(':');
                }
                mac.append(String.format("%02x", b & 0xff));
            }
            return mac.toString();
        }
        if (TEXT_TYPES.contains(type)) {
            return new String(bytes, StandardCharsets.UTF_8).replace("\u0000", "").trim();
        }
        if (length > MAX_NUMBER_LENGTH) {
            return ByteBufUtil.hexDump(bytes);
        }
        long value = 0;
        for (byte b : bytes) {
            value = (value << Byte.SIZE) | (b & 0xff);
        }
        return value;
    }
}
