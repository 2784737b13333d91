package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common;

/**
 * 正则表达式常量类
 */
public final class RegexConst {
    /**
     * ‘interface’是根节点的分辩词，以此去除interface获取interface后面的类型
     */
    public static final String INTERFACE_PRE_NAME = "^(interface) .*";

    /**
     * bfd和diffserv是根节点
     */
    public static final String IS_FIRST_WORD_AS_ROOT_NAME = "^(bfd|diffserv).*";

    /**
     * 以一级节点命令为interface且没有类型时为根节点
     */
    public static final String IS_EMPTY_AS_ROOT_NAME = "^(interface)( .*(Null0|back).*)?";

    /**
     * 以一级节点命令为interface且有Serial类型时为根节点
     */
    public static final String IS_SERIAL_AS_ROOT_NAME = "^(interface) .*Serial.*";

    /**
     * 以一级节点命令为interface且有Tunnel类型时为根节点
     */
    public static final String IS_TUNNEL_AS_ROOT_NAME = "^(interface) .*Tunnel.*";

    /**
     * 以一级节点命令是interface且是Trunk下的子集
     */
    public static final String IS_SUB_TRUNK_AS_ROOT_NAME = "^(interface) .*Trunk.*\\..*";

    /**
     * 在interface下类型中含Trunk的为根节点
     */
    public static final String IS_TRUNK_AS_ROOT_NAME = "^(interface) .*Trunk.*";

    /**
     * 在interface下类型中含‘.’的为根节点
     */
    public static final String IS_SUB_AS_ROOT_NAME = "^(interface) .*\\..*";

    /**
     * 在interface下类型中含‘/’为根节点
     */
    public static final String IS_MAIN_AS_ROOT_NAME = "^(interface) .*/.*";

    /**
     * 在interface下类型中含Vbdif为根节点
     */
    public static final String IS_VBDIF_AS_ROOT_NAME = "^(interface) .*(Vbdif).*";

    /**
     * 以ospf,bgp等命令以及后面出现的一个数字（代表ID）为根节点
     */
    public static final String IS_FIRST_TWO_WORDS_AS_ROOT_NAME = "^(ospf|bgp|isis|vsi|qos-profile|l2tp-group).*";

    /**
     * ip vpn-instance, radius-server group, hwtacacs-server template,ip pool 根据前至少3级后至少1级的规则找到为根节点
     */
    public static final String IS_FIRST_THREE_WORDS_AS_ROOT_NAME = "^(ip vpn-instance|radius-server group|"
            + "hwtacacs-server template|ip pool).*";

    /**
     * 表示空格，配置字符串按照空格来分层次
     */
    public static final String IS_BLANK = " ";

    /**
     * 字符“.”(字符"."表示该字符串在正则表达式中有特殊含义)
     */
    public static final String IS_DOT = "\\.";

    /**
     * 配置进行分段时对于第1个字符串不是字母的情况
     */
    public static final String IS_NUMERIC = "-?\\d+(\\.\\d+)?";

    /**
     * 无效的配置词语归为其他词语，如果第一个单词有这些字符说明是一个无效词语
     */
    public static final String IS_CONFIG_FIRST_WORD_INVALID = "^(description|shutdown|undo|dcn|statistic|#|.*~.*"
            + "|.*!.*|.*&.*|.*\\^.*|.*%.*|.*#.*|.*\\$.*|.*@.*|.*_.*|.*\\\\.*|.*\\*.*|.*\".*|\\D?)$";

    /**
     * 匹配ipv4地址
     */
    public static final String IS_IPV4 = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}"
            + "(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";

    /**
     * 匹配ipv6地址
     */
    public static final String IS_IPV6 = "([a-fA-F0-9]{1,4}(:[a-fA-F0-9]{1,4}){7}([\\/]{1}[0-9]{1,3}){0,1}|"
            + "[a-fA-F0-9]{1,4}(:[a-fA-F0-9]{1,4}){0,7}::[a-fA-F0-9]{0,4}(:[a-fA-F0-9]{1,4}){0,7})"
            + "([\\/]{1}[0-9]{1,3}){0,1}";

    /**
     * 压缩模式下采用的分隔符
     */
    public static final String IPV6_ADDRESS_ELLIPSIS_SEPARATOR = "::";

    /**
     * 冒号
     */
    public static final String IPV6_ADDRESS_COMMON_SEPARATOR = ":";

    /**
     * 掩码分隔符
     */
    public static final String IPV6_MASK_SEPARATOR = "/";

    /**
     * 分隔符为“|”
     */
    public static final String IS_BAR = "\\|";

    /**
     * 字符串匹配模板中的无效的特殊字符
     */
    public static final String IS_CHAR_INVALID_IN_TEMPLATE_CONFIG = "([#=^%$@/\\\\*@&}{\\[\\]])";

    /**
     * 构造函数
     */
    private RegexConst() {

    }
}
