package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects;

import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;

/**
 * Define the plot style description of specified type of <em>GraphObject</em>.<br>
 * All the properties could be set through corresponding set-method, with
 * keys defined in the "ILegend..." classes below.
 */
public interface IGraphLegendImp {
    /**
     * Identifier of the legend shared by every graph object. Its string value differs from the
     * constant name, so always compare against the constant.
     */
    public static final String GraphObjectLegend = "GraphObjectClassLegend";

    /**
     * Identifier of the node-specific legend; it pairs with the keys in ILegendNode.
     */
    public static final String GraphNodeLegend = "GraphNodeClassLegend";

    /**
     * Identifier of the link-specific legend; it pairs with the keys in ILegendLink.
     */
    public static final String GraphLinkLegend = "GraphLinkClassLegend";

    /**
     * Sets a boolean property such as LINE_VISIBLE, ICON_VISIBLE or ALARM_COUNT_VISIBLE. The key
     * should be one of the constants in the nested key classes.
     */
    public abstract void setBoolean(String key, boolean value);

    /**
     * Sets a color property such as LINE_FOREGROUND_COLOR or ALARM_BALLOON_BORDER_COLOR.
     */
    public abstract void setColor(String key, Color color);

    /**
     * Takes a java.awt.Stroke rather than a width, so the line width and dash pattern are set
     * together.
     */
    public abstract void setStroke(String key, Stroke stroke);

    /**
     * Sets the label font size directly by size, without a key.
     */
    public abstract void setLabelFontSize(int size);

    /**
     * Returns the font held by this legend.
     */
    public abstract Font getFont();

    /**
     * Generic setter for keys that have no typed setter above; the value type must match what the
     * key expects.
     */
    public abstract void setValue(String key, Object value);

    /**
     * Sets an attribute on the graph object, kept apart from the legend properties that setValue
     * sets.
     */
    public abstract void setGraphObjectAttribute(String key, Object value);

    /**
     * Keys of the properties common to all <em>GraphObject</em>s.
     * @see ILegendNode
     * @see ILegendLink
     * @see IObjectInvariable
     */
    public static class ILegendObject {
        /**
         * The value "Pattern" has no "GraphObject." or "Line." prefix, unlike most keys in this
         * class.
         */
        public static final String CHANGE_PATTERN      =   "Pattern";

        /**
         * BORDER_COLOR and ICON_COLOR are short keys without a prefix. They are different strings
         * from ICON_BORDER_FOREGROUND_COLOR and the other icon-border keys.
         */
        public static final String BORDER_COLOR = 
            "BorderColor";
        
        public static final String ICON_COLOR = 
            "IconColor";
        
        /**
         * Node flicking is a separate key from LINK_FLICKING, so nodes and links are switched
         * independently.
         */
        public static final String NODE_FLICKING =
            "NodeFlicking";
        
		/**
		 * Link counterpart of NODE_FLICKING; setting one key leaves the other unchanged.
		 */
		public static final String LINK_FLICKING =
			"LinkFlicking";
		
		/**
		 * The value string is short and unrelated to the constant name, so always use the constant
		 * rather than the literal.
		 */
		public static final String FLICKING_POLICY =
			"FlickPy";

        /**
         * Color to indicate <em>GraphObject</em> is enabled active.
         */
        public static final String STATE_ENABLED_ACTIVE = 
            "GraphObject.State.EnabledActive";

        /**
         * <em>GraphObject</em> label foreground color.
         */
        public static final String OBJECT_BACKGROUND_COLOR = 
            "GraphObject.LabelForegroundColor";
        
        /**
         * This key and those below it up to LINEWIDTH share the "IlpObject." prefix. That
         * namespace is separate from the "GraphObject." and "Line." keys.
         */
        public static final String BACKGROUNDCOLOR =
			"IlpObject.BackgroundColor";
        
		/**
		 * Animation speed key in the "IlpObject." namespace.
		 */
		public static final String ANIMATESPEED =
			"IlpObject.AnimateSpeed";
		
		/**
		 * Wave key in the "IlpObject." namespace.
		 */
		public static final String WAVE =
			"IlpObject.Wave";
		
		/**
		 * Alternate color key in the "IlpObject." namespace.
		 */
		public static final String ALTERNATECOLOR =
		"IlpObject.AlternateColor";
		
		/**
		 * "IlpObject.LineWidth" is a different string from LINE_WIDTH ("Line.Width") and from
		 * ILegendLink.INNERLINE_WIDTH. The three keys therefore address separate properties and
		 * are not interchangeable.
		 */
		public static final String LINEWIDTH =
			"IlpObject.LineWidth";

        /**
         * Defines whether to display <em>GraphObject</em> line.
         */
        public static final String LINE_VISIBLE
            = "Line.Visible";

        /**
         * Defines the layout type of the line label.
         */
        public static final String LINELABEL_LAYOUT_TYPE =
            "Line.LabelLayout";

        /**
         * Arrows direction setting.
         */
        public static final String LINE_ARROW_DIRECTION = 
            "Line.ArrowDirection";

        /**
         * <em>GraphObject</em> line style settings.
         */
        public static final String LINE_STYLE =
            "Line.Style";
        
        /**
         * Line style switch setting.
         */
        public static final String LINE_STYLE_SWITCH =
            "Line.StyleSwitch";

        /**
         * <em>GraphObject</em> line style parameter.
         */
        public static final String LINE_PARAMETER
            = "Line.Parameter";

        /**
         * <em>GraphObject</em> line width.
         */
        public static final String LINE_WIDTH
            = "Line.Width";

        /**
         * <em>GraphObject</em> line foreground color.
         */
        public static final String LINE_FOREGROUND_COLOR
            = "Line.ForegroundColor";

        /**
         * <em>GraphObject</em> alternate line style.
         */
        public static final String INNERLINE_ALTERNATLINE_STYLE
            = "Line.AlternatLineStyle";

        /**
         * <em>GraphObject</em> line background color.
         */
        public static final String LINE_BACKGROUND_COLOR = 
            "Line.BackgroundColor";

        /**
         * <em>GraphObject</em> line clear view size.
         */
        public static final String LINE_CLEAR_VIEW_SIZE =
            "GraphObject.Line.ClearViewSize";

        /**
         * <em>GraphObject</em> line fuzzy view size.
         */
        public static final String LINE_FUZZY_VIEW_SIZE =
            "GraphObject.Line.FuzzyViewSize";

        /**
         * Switches the flowing direction of the line; it is used together with LINE_FLOWING_SPACE.
         */
        public static final String LINE_FLOWING_CONVERSE =
            "GraphObject.Line.FlowingConverse";

        /**
         * <em>GraphObject</em> line flowing space.
         */
        public static final String LINE_FLOWING_SPACE =
            "GraphObject.Line.FlowingSpace";

        /**
         * Selection border style.
         */
        public static final String SELECTION_BORDER_STYLE =
            "GraphLink.SelectionBorder.Style";

        /**
         * Selection border clear view size.
         */
        public static final String SELECTION_BORDER_CLEARVIEW_SIZE =
            "GraphLink.SelectionBorder.ClearViewSize";

        /**
         * Selection border fuzzy view size.
         */
        public static final String SELECTION_BORDER_FUZZYVIEW_SIZE =
            "GraphLink.SelectionBorder.FuzzyViewSize";

        /**
         * Selection border width.
         */
        public static final String SELECTION_BORDER_WIDTH =
            "GraphLink.SelectionBorder.Width";

        /**
         * Selection border foreground color.
         */
        public static final String SELECTION_BORDER_FOREGROUND_COLOR =
            "GraphLink.SelectionBorder.ForegroundColor";

        /**
         * Selection border background color.
         */
        public static final String SELECTION_BORDER_BACKGROUND_COLOR =
            "GraphLink.SelectionBorder.BackgroundColor";

        /**
         * Direction of the secondary status.
         */
        public static final String SECSTATUS_DIRECTION =
            "GraphObject.SecStatus.Direction";

        /**
         * Fuzzy color of the secondary status.
         */
        public static final String SECSTATUS_FUZZY_COLOR =
            "GraphObject.SecStatus.FuzzyColor";

        /**
         * Clear view size of the secondary status.
         */
        public static final String SECSTATUS_CLEARVIEW_SIZE =
            "GraphObject.SecStatus.ClearViewSize";

        /**
         * Fuzzy view size of the secondary status.
         */
        public static final String SECSTATUS_FUZZYVIEW_SIZE =
            "GraphObject.SecStatus.FuzzyViewSize";

        /**
         * Defines whether to display <em>GraphObject</em> label.
         */
        public static final String LABEL_VISIBLE =
            "GraphObject.Label.Visible";

        /**
         * Defines whether to display <em>GraphObject</em> alias label.
         */
        public static final String ALIASLABEL_VISIBLE =
            "GraphObject.Alias.Label.Visible";

        /**
         * <em>GraphObject</em> label font.
         */
        public static final String LABEL_FONT
            = "GraphObject.Label.Font";

        /**
         * Clear-view and fuzzy-view sizes come in pairs. The same pairing is defined for the line,
         * icon, alarm balloon, selection border, secondary status and node border.
         */
        public static final String LABEL_CLEARVIEW_SIZE =
            "GraphObject.Label.ClearViewSize";

        /**
         * <em>GraphObject</em> label fuzzy view size.
         */
        public static final String LABEL_FUZZYVIEW_SIZE =
            "GraphObject.Label.FuzzyViewSize";

        /**
         * <em>GraphObject</em> label foreground color.
         */
        public static final String LABEL_FOREGROUND_COLOR =
            "GraphObject.Label.ForegroundColor";

        /**
         * <em>GraphObject</em> label background color.
         */
        public static final String LABEL_BACKGROUND_COLOR =
            "GraphObject.Label.BackgroundColor";

        /**
         * Whether the icon of the <em>GraphObject</em> is visible.
         */
        public static final String ICON_VISIBLE =
            "GraphObject.Icon.Visible";

        /**
         * Fuzzy color of the icon.
         */
        public static final String ICON_FUZZY_COLOR =
            "GraphObject.Icon.FuzzyColor";

        /**
         * Clear view size of the icon.
         */
        public static final String ICON_CLEAR_VIEW_SIZE =
            "GraphObject.Icon.ClearViewSize";

        /**
         * Fuzzy view size of the icon.
         */
        public static final String ICON_FUZZY_VIEW_SIZE =
            "GraphObject.Icon.FuzzyViewSize";

        /**
         * Whether the icon border is visible.
         */
        public static final String ICON_BORDER_VISIBLE
            = "GraphObject.IconBorder.Visible";

        /**
         * Foreground color of the icon border.
         */
        public static final String ICON_BORDER_FOREGROUND_COLOR
            = "GraphObject.IconBorder.ForegroundColor";

        /**
         * Background color of the icon border.
         */
        public static final String ICON_BORDER_BACKGROUND_COLOR =
            "GraphObject.IconBorder.BackgroundColor";

        /**
         * Style (shape) of the icon border.
         */
        public static final String ICON_BORDER_STYLE
            = "GraphObject.IconBorder.Style";

        /**
         * Inset height of the icon border.
         */
        public static final String ICON_BORDER_INSET_HEIGHT
            = "GraphObject.IconBorder.InsetHeight";

        /**
         * Inset width of the icon border.
         */
        public static final String ICON_BORDER_INSET_WIDTH
            = "GraphObject.IconBorder.InsetWidth";

        /**
         * Width of the icon border.
         */
        public static final String ICON_BORDER_WIDTH =
            "GraphObject.IconBorder.Width";

        /**
         * Whether the alarm balloon is visible.
         */
        public static final String ALARM_BALLOON_VISIBLE =
            "GraphObject.Alarm.Visible";

        /**
         * Clear view size of the alarm balloon.
         */
        public static final String ALARM_BALLOON_CLEARVIEW_SIZE
            = "GraphObject.Alarm.ClearViewSize";

        /**
         * Fuzzy view size of the alarm balloon.
         */
        public static final String ALARM_BALLOON_FUZZYVIEW_SIZE =
            "GraphObject.Alarm.FuzzyViewSize";

        /**
         * Text font of the alarm balloon.
         */
        public static final String ALARM_BALLOON_TEXT_FONT
            = "GraphObject.Alarm.TextFont";

        /**
         * Whether the alarm balloon border is visible.
         */
        public static final String ALARM_BORDER_VISIBLE =
            "GraphObject.Alarm.BorderVisible";

        /**
         * Text background color of the alarm balloon.
         */
        public static final String ALARM_BALLOON_TEXT_BACKGROUND =
            "GraphObject.Alarm.TextBackground";

        /**
         * Text foreground color of the alarm balloon.
         */
        public static final String ALARM_BALLOON_TEXT_FOREGROUND
            = "GraphObject.Alarm.TextForeground";

        /**
         * Border color of the alarm balloon.
         */
        public static final String ALARM_BALLOON_BORDER_COLOR
            = "GraphObject.Alarm.BorderColor";

        /**
         * Shade color of the alarm balloon.
         */
        public static final String ALARM_BALLOON_SHADE_COLOR
            = "GraphObject.Alarm.ShadeColor";

        /**
         * Whether the alarm count is visible.
         */
        public static final String ALARM_COUNT_VISIBLE
            = "GraphObject.Alarm.AlarmCountVisible";

        /**
         * Abbreviated alarm count of the alarm balloon.
         */
        public static final String ABBREVIATE_BALLOON_ALARM_COUNT
            = "GraphObject.Alarm.AbbreviateBalloonAlarmCount";

        /**
         * Abbreviated base alarm count.
         */
        public static final String ABBREVIATE_BASE_ALARM_COUNT
            = "GraphObject.Alarm.AbbreviateBaseAlarmCount";
    }

    /**
     * 该类为<em>GraphNode</em>专用的属性定义。
     * @see ILegendObject
     */
    public static class ILegendNode {
        /**
         * 节点边框样式。
         */
        public static final String NODE_BORDER_STYLE
            = "GraphNode.NodeBorder.Style";

        /**
         * Clear view size of the node border.
         */
        public static final String NODE_BORDER_CLEARVIEW_SIZE =
            "GraphNode.NodeBorder.ClearViewSize";

        /**
         * Fuzzy view size of the node border.
         */
        public static final String NODE_BORDER_FUZZYVIEW_SIZE =
            "GraphNode.NodeBorder.FuzzyViewSize";

        /**
         * Width of the node border.
         */
        public static final String NODE_BORDER_WIDTH
            = "GraphNode.NodeBorder.Width";

        /**
         * Foreground color of the node border.
         */
        public static final String NODEN_BORDER_FOREGROUND_COLOR =
            "GraphNode.NodeBorder.ForegroundColor";

        /**
         * Background color of the node border.
         */
        public static final String NODEN_BORDER_BACKGROUND_COLOR =
            "GraphNode.NodeBorder.BackgroundColor";

        /**
         * Subnet type of the <em>GraphNode</em>.
         */
        public static final String SUBNET_TYPE
            = "GraphNode.SubnetType.SubnetType";
    }

    /**
     * Invariable attributes of the graph object.
     * @see ILegendObject
     */
    public static class IObjectInvariable {
        /**
         * Value &lt;boolean&gt;: whether the border is visible.
         */
        public static final String SUB_BORDER_VISIBLE = "isBorderVisible";

        /**
         * Value &lt;color&gt;: subnet boundary color.
         */
        public static final String SUB_BORDER_COLOR = "borderColor";

        /**
         * Value &lt;float&gt;: subnet boundary width.
         */
        public static final String SUB_BORDERLINE_WIDTH
            = "borderWidth";
    }

    /**
     * These attributes are specific to <em>GraphLink</em>.
     * @see ILegendObject
     */
    public static class ILegendLink {
        /**
         * Value &lt;boolean&gt;: whether the inner line is visible.
         * @see ILegendObject#LINE_VISIBLE
         */
        public static final String INNERLINE_VISIBLE = "GraphLink.InnerLine.Visible";

        /** 
         * Style of the inner line.
         * @see ILegendObject#LINE_STYLE
         */
        public static final String INNERLINE_STYLE = "GraphLink.InnerLine.Style";

        /**
         * Width of the inner line.
         * @see ILegendObject#LINE_WIDTH
         */
        public static final String INNERLINE_WIDTH
            = "GraphLink.InnerLine.Width";

        /**
         * Foreground color of the inner line.
         * @see ILegendObject#LINE_FOREGROUND_COLOR
         */
        public static final String INNERLINE_FOREGROUND_COLOR
            = "GraphLink.InnerLine.ForegroundColor";

        /**
         * Background color of the inner line.
         * @see ILegendObject#LINE_BACKGROUND_COLOR
         */
        public static final String INNERLINE_BACKGROUND_COLOR
            = "GraphLink.InnerLine.BackgroundColor";

        /**
         * Clear view size of the inner line.
         * @see ILegendObject#LINE_CLEAR_VIEW_SIZE
         */
        public static final String INNERLINE_CLEARVIEW_SIZE =
            "GraphLink.InnerLine.ClearViewSize";

        /**
         * Fuzzy view size of the inner line.
         * @see ILegendObject#LINE_FUZZY_VIEW_SIZE
         */
        public static final String INNERLINE_FUZZYVIEW_SIZE =
            "GraphLink.InnerLine.FuzzyViewSize";

        /**
         * Flowing space of the inner line.
         * @see ILegendObject#LINE_FLOWING_SPACE
         */
        public static final String INNERLINE_FLOWING_SPACE =
            "GraphLink.InnerLine.FlowingSpace";

        /**
         * Icon at the head of the line.
         */
        public static final String LINE_HEADICON =
            "GraphLink.HeadIcon";

        /**
         * Icon at the tail of the line.
         */
        public static final String LINE_TAILICON =
            "GraphLink.TailIcon";

        /**
         * Label at the head of the line.
         */
        public static final String LINE_HEAD_LABEL =
            "GraphLink.HeadLabel";

        /**
         * Label at the tail of the line.
         */
        public static final String LINE_TAIL_LABEL =
            "GraphLink.TailLabel";

        /**
         * Distance of the head icon from the start of the line.
         */
        public static final String LINE_HEADICON_DISTANCE =
            "GraphLink.HeadIcon.Distance";
        
        /**
         * Distance of the tail icon from the end of the line.
         */
        public static final String LINE_TAILICON_DISTANCE =
            "GraphLink.TailIcon.Distance";

    }

}
