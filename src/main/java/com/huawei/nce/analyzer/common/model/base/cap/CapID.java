/*
 * Lists capability identifiers, each carrying an explicit integer code, and maps codes back to
 * constants. Most groups are a general capability followed by per-vendor variants with consecutive
 * codes, such as IPV4 at 12 and IPV4_ALU through IPV4_ZTE at 13 to 21. A static map built once
 * from values() serves the integer lookup in valueOf(Integer), which sits beside the enum's own
 * valueOf(String).
 */
package com.huawei.nce.analyzer.common.model.base.cap;

import java.util.HashMap;
import java.util.Map;

public enum  CapID {
    ALL(0),
    SWITCHING(1),
    SWITCHING_ALU(2),
    SWITCHING_CISCO(3),
    SWITCHING_CISCO_XR(4),
    SWITCHING_HUAWEI(5),
    SWITCHING_JUNIPER(6),
    SWITCHING_REDBACK(7),
    SWITCHING_TELLABS(8),
    SWITCHING_H3C(9),
    SWITCHING_ZTE(10),
    IP(11),
    IPV4(12),
    IPV4_ALU(13),
    IPV4_CISCO(14),
    IPV4_CISCO_XR(15),
    IPV4_HUAWEI(16),
    IPV4_JUNIPER(17),
    IPV4_REDBACK(18),
    IPV4_TELLABS(19),
    IPV4_H3C(20),
    IPV4_ZTE(21),
    IPV6(22),
    IPV6_ALU(23),
    IPV6_CISCO(24),
    IPV6_CISCO_XR(25),
    IPV6_HUAWEI(26),
    IPV6_JUNIPER(27),
    IPV6_REDBACK(28),
    IPV6_TELLABS(29),
    IPV6_H3C(30),
    IPV6_ZTE(31),
    LDP(32),
    LDP_ALU(33),
    LDP_CISCO(34),
    LDP_CISCO_XR(35),
    LDP_HUAWEI(36),
    LDP_JUNIPER(37),
    LDP_REDBACK(38),
    LDP_TELLABS(39),
    LDP_H3C(40),
    LDP_ZTE(41),
    MPLS_TE(42),
    MPLS_TE_ALU(43),
    MPLS_TE_CISCO(44),
    MPLS_TE_CISCO_XR(45),
    MPLS_TE_HUAWEI(46),
    MPLS_TE_JUNIPER(47),
    MPLS_TE_REDBACK(48),
    MPLS_TE_TELLABS(49),
    MPLS_TE_H3C(50),
    MPLS_TE_ZTE(51),
    ROUTING(52),
    STATIC(53),
    STATIC_ALU(54),
    STATIC_CISCO(55),
    STATIC_CISCO_XR(56),
    STATIC_HUAWEI(57),
    STATIC_JUNIPER(58),
    STATIC_REDBACK(59),
    STATIC_TELLABS(60),
    STATIC_H3C(61),
    STATIC_ZTE(62),
    DIRECT(63),
    DIRECT_ALU(64),
    DIRECT_CISCO(65),
    DIRECT_CISCO_XR(66),
    DIRECT_HUAWEI(67),
    DIRECT_JUNIPER(68),
    DIRECT_REDBACK(69),
    DIRECT_TELLABS(70),
    DIRECT_H3C(71),
    DIRECT_ZTE(72),
    LINK_STATE(73),
    OSPF(74),
    OSPF_ALU(75),
    OSPF_CISCO(76),
    OSPF_CISCO_XR(77),
    OSPF_HUAWEI(78),
    OSPF_JUNIPER(79),
    OSPF_REDBACK(80),
    OSPF_TELLABS(81),
    OSPF_H3C(82),
    OSPF_ZTE(83),
    ISIS(84),
    ISIS_ALU(85),
    ISIS_CISCO(86),
    ISIS_CISCO_XR(87),
    ISIS_HUAWEI(88),
    ISIS_JUNIPER(89),
    ISIS_REDBACK(90),
    ISIS_TELLABS(91),
    ISIS_H3C(92),
    ISIS_ZTE(93),
    DISTANCE_VECTOR(94),
    BGP(95),
    BGP_ALU(96),
    BGP_CISCO(97),
    BGP_CISCO_XR(98),
    BGP_HUAWEI(99),
    BGP_JUNIPER(100),
    BGP_REDBACK(101),
    BGP_TELLABS(102),
    BGP_H3C(103),
    BGP_ZTE(104),
    L2VPN(105),
    L2VPN_ALU(106),
    L2VPN_CISCO(107),
    L2VPN_CISCO_XR(108),
    L2VPN_HUAWEI(109),
    L2VPN_JUNIPER(110),
    L2VPN_REDBACK(111),
    L2VPN_TELLABS(112),
    L2VPN_H3C(113),
    L2VPN_ZTE(114),
    RP(115),
    VRRP(116),
    VRRP_ALU(117),
    VRRP_CISCO(118),
    VRRP_CISCO_XR(119),
    VRRP_HUAWEI(120),
    VRRP_JUNIPER(121),
    VRRP_REDBACK(122),
    VRRP_TELLABS(123),
    VRRP_H3C(124),
    VRRP_ZTE(125),
    HSRP(126),
    HSRP_CISCO(127),
    HSRP_CISCO_XR(128),
    CLOCK(129),
    CLOCK_SYNC_ETH(130),
    CLOCK_PTP(131),
    FORWARDING(132),
    FORWARDING_IPUNICAST(133),
    FORWARDING_IPV4UNICAST(134),
    FORWARDING_IPV6UNICAST(135),
    FORWARDING_IPMULTICAST(136),
    LLDP(137),
    LLDP_CISCO(138),
    LLDP_CISCO_XR(139),
    L3VPN(140),
    OPTICAL_GENERIC(141),
    OPTICAL_OTS(142),
    OPTICAL_OMS(143),
    OPTICAL_OCH(144),
    OPTICAL_ODU(145),
    CONTROLLER(146),
    AC_TE(147),
    AC_TE_ALU(148),
    AC_TE_CISCO(149),
    AC_TE_CISCO_XR(150),
    AC_TE_HUAWEI(151),
    AC_TE_JUNIPER(152),
    AC_TE_REDBACK(153),
    AC_TE_TELLABS(154),
    BRAS(155),
    BRAS_ALU(156),
    BRAS_CISCO(157),
    BRAS_CISCO_XR(158),
    BRAS_HUAWEI(159),
    BRAS_JUNIPER(160),
    BRAS_REDBACK(161),
    BRAS_TELLABS(162),
    CDN(163),
    ACCESS(164),
    MPLS(165),
    IGMP(166),
    SR(167),
    PIM(168),
    ESQM(169),
    IFIT(170),
    RESOURCE_PREDICT_KPI(171),
    ANOMALY_IDENTIFY_KPI(172),
    /**
     * LEARNINGIFIT and WHITE_LIST_GROUP share code 174 while VPNIFIT has 173, so from here on the
     * codes no longer follow declaration order.
     */
    LEARNINGIFIT(174),
    VPNIFIT(173),
    WHITE_LIST_GROUP(174),
    ;
    /**
     * The initializer 0 is always replaced, because the constructor assigns the declared code
     * after field initializers run.
     */
    private Integer value = 0;
    /**
     * Keyed by code. When two constants share a code, the one declared later replaces the earlier,
     * so a lookup of 174 returns WHITE_LIST_GROUP.
     */
    private static final Map<Integer, CapID> ITEM_MAP = new HashMap<Integer, CapID>();

    static{
        // Runs after every constant has been constructed, because enum constants are initialized
        // first, in declaration order, before this block.
        for(CapID item : CapID.values()){
            ITEM_MAP.put(item.getValue(),item);
        }
    }

    /**
     * 根据int值得到对应枚举值
     *
     * @param value int值
     * @return CapID 枚举值
     */
    public static CapID valueOf(Integer value) {
        // Returns null for any undeclared code, such as 200, and for a null argument, since
        // HashMap accepts null in containsKey and holds no null key here.
        if (ITEM_MAP.containsKey(value)) {
            return ITEM_MAP.get(value);
        }else {
            return null;
        }
    }

    /**
     * 构造方法
     *
     * @param value 枚举值
     */
    CapID(Integer value) {
        this.value = value;
    }

    /**
     * 获得int值
     *
     * @return int值
     */
    public Integer getValue(){
        // Returns the declared code, not ordinal(). The two differ from LEARNINGIFIT onward, whose
        // ordinal is 173 but whose code is 174.
        return this.value;
    }
}
