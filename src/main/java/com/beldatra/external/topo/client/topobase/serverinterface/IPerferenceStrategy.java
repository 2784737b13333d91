/*
 * Defines how topology view code reads display preferences. String keys, grouped in nested classes
 * by the kind of value they name (colors, booleans, integers), are passed to the matching getter
 * (getColor, getBooleanAttribute or getIntergerAttribute), which returns the typed value. The
 * other nested classes hold the small int codes that some integer preferences can take: icon size
 * levels, the icon sizing rule and the alarm display style. Keys and codes are plain constants, so
 * callers and implementations must use exactly the strings and numbers written here.
 */
package com.beldatra.external.topo.client.topobase.serverinterface;

import java.awt.Color;

/**
 * <p>Description:  定义了偏好屬性key值接口订制策略</p> <p>Title:
 * IPerferenceStrategy.java</p>
 *
 */
public interface IPerferenceStrategy {
    

    /**
     * 暴露该类从IPerferenceStrategy<br>
     */
    static class ColorAttribute {

        /**
         * 拓扑视图的背景颜色，和选中实体时的机框背景颜色
         * <p>
         * selected_color
         * </p>
         */
        public static final String TOPO_BACKGROUD_COLOR = "selected_color";

        /**
         * 拓扑视图中节点和链路上的文本颜色
         * <p>
         * LABEL_COLOR
         * </p>
         */
        public static final String TOPO_FONT_COLOR = "LABEL_COLOR";

        /**
         * 拓扑视图中语文视图，子网边框颜色
         * <p>
         * BORDER_COLOR
         * </p>
         */
        public static final String TOPO_BORDER_COLOR = "BORDER_COLOR";
    }

    /**
     * 暴露该类从IPerferenceStrategy<br>
     */
    static class BooleanAttribute {

        /**
         * 在IP和虚拟子网视图显示边框 showborder
         */
        public static final String IS_SHOW_SUBNET_BORDER = "showborder";

        /**
         * 是否开启设备或链路名称简略显示 BREVIARY_LABEL_CHECK
         */
        public static final String IS_SHOW_LABEL_ABRIDGED = "BREVIARY_LABEL_CHECK";

        /**
         * 是否显示网元名称 isShowNeName
         */
        public static final String IS_SHOW_NE_NAME = "isShowNeName";

        /**
         * 是否显示IP地址 isShowIPName
         */
        public static final String IS_SHOW_IP_NAME = "isShowIPName";

        /**
         * 是否显示别名 SHOW_ALIAS
         */
        public static final String IS_SHOW_ALIAS_NAME = "SHOW_ALIAS";

        /**
         * 是否开启告警闪烁 IS_TWINKLE
         */
        public static final String IS_SHOW_ALARM_BLINK = "IS_TWINKLE";

        /**
         * 是否开启告警提示 ALARM_BUBBLE
         */
        public static final String IS_SHOW_ALARM_PROMPT = "ALARM_BUBBLE";

        /**
         * 是否显示未确认的告警：SHOW_UNACK_ALARM
         */
        public static final String IS_SHOW_UNACK_ALARM = "SHOW_UNACK_ALARM";

        /**
         * 是否显示未清除的告警： SHOW_UNCLEAR_ALARM
         */
        public static final String IS_SHOW_UNCLEAR_ALARM = "SHOW_UNCLEAR_ALARM";

        /**
         * 是否使用运行状态着色功能：IS_SHOW_RUN_STATUS_BY_COLOR
         */
        public static final String IS_SHOW_RUN_STATUS_BY_COLOR = "IS_SHOW_RUN_STATUS_BY_COLOR";

    }

    /**
     * 暴露该类从IPerferenceStrategy<br>
     */
    static class IntergeAttribute {

        /**
         * 拓扑视图链路图上传长度，整数类型 LineGapWidth
         */
        public static final String LINK_DISTANCE_PIXELS = "LineGapWidth";

        /**
         * 拓扑视图中节点和链路上的文本字体颜色 LABEL_COLOR
         */
        public static final String TOPO_FONT_COLOR = "LABEL_COLOR";

        /**
         * 拓扑视图节点图标的大小 ICON_SIZE
         */
        public static final String TOPO_NODE_ICON_SIZE = "ICON_SIZE";

        /**
         * 拓扑视图节点和链路文字字体大小 NODE_FONT_SIZE
         */
        public static final String TOPO_FONT_SIZE = "NODE_FONT_SIZE";

        /**
         * 拓扑中图标尺寸规则
         */
        public static final String ICON_RULE = "ICON_RULE";

        /**
         * 设备或链路名称简略显示下显示的像素宽度
         */
        public static final String LABEL_ABRIDGED_PIXELS = "BREVIARY_NAME_WIDTH";

        /**
         * 拓扑中告警动态显示方式
         */
        public static final String ALARM_STATES_STYLE = "alarmStatesStyle";

    }

    /**
     * icon大小枚举（与icon对应）
     *
     */
    static class IconSizeEnumValue {
        /**
         * Smallest icon size code. The four size codes run 0 to 3 in the order small, middle, big,
         * super big, so a larger code names a larger icon.
         */
        public static final int SMALL_FLAG = 0;

        /**
         * Second size code, between SMALL_FLAG and BIG_FLAG.
         */
        public static final int MIDDLE_FLAG = 1;

        /**
         * Third size code, one step below SUPER_BIG_FLAG.
         */
        public static final int BIG_FLAG = 2;

        /**
         * Largest size code and the highest value in this group; no constant here has a value
         * above 3.
         */
        public static final int SUPER_BIG_FLAG = 3;
    }

    /**
     * icon尺寸设置方案枚举
     *
     */
    static class IconRuleEnumValue {
        /**
         * Icon sizing scheme code 0, which by its name keeps the default icon size rather than a
         * chosen one.
         */
        public static final int USE_DEFAULT_SIZE = 0;

        /**
         * Icon sizing scheme code 1, which by its name applies the chosen icon size; these are the
         * only two scheme codes declared.
         */
        public static final int USE_ICON_SIZE = 1;
    }

    /**
     * 拓扑告警动态效果风格
     *
     */
    static class AlarmStatesStyleEnumValue {
        /**
         * 使用图标上绘制告警效果
         */
        public static final int USE_ICON_COLORS = 0;

        /**
         * 使用单独状态图标表示
         */
        public static final int USE_STATE_ICONS = 1;
    }

    /**
     * method: getColor description: 获取颜色
     *
     * @param key
     *            String
     * @return <code>Color<code>
     */
    public Color getColor(String key);

    /**
     * method: getBooleanAttribute <br>
     * description: 得到指定key的Boolean值 <br>
     *
     * @param key
     *            Stirng
     * @return <code>boolean</code>
     */
    public boolean getBooleanAttribute(String key);

    /**
     * method: getIntergerAttribute <br>
     * description: 得到指定key的Integral number <br>
     *
     * @param key
     *            Stirng
     * @return <code>int</code>
     */
    public int getIntergerAttribute(String key);

}
