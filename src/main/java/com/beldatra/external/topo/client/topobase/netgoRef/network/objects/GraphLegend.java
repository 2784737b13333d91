/*
 * Wraps a legend implementation object from the network factory and forwards typed attribute
 * writes to it. One constructor builds a legend bound to a specific graph object's implementation,
 * and the other builds a class-level legend named by a type string. LegendObject gathers the
 * attribute keys that setBoolean and setColor accept. The wrapper keeps no state of its own, so
 * each setter passes its arguments straight to the implementation.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.network.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.NetworkFactoryUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphLegendImp;

import java.awt.Color;

/**
 * 面向用户的画例类。
 * 
 */
public class GraphLegend
{
    /**
     * Assigned once in whichever constructor runs; every setter dereferences it without a check,
     * so a null from the factory would make each setter throw NullPointerException.
     */
    private IGraphLegendImp graphLegendImp = null;
    
    /**
     * 画例类。
     * 
     * @param graphObject
     *            GraphObject
     */
    GraphLegend(GraphObject graphObject)
    {
        // The given object must already hold its implementation; GraphNode creates its default
        // instance before building its legend from it, so the implementation exists when this call
        // reads it.
        graphLegendImp = NetworkFactoryUtil.getNetworkFactoryImp().createGraphLegend(graphObject.getGraphObjectImp());
    }
    
    /**
     * 画例类。
     * 
     * @param classLegendType
     *            String
     */
    GraphLegend(String classLegendType)
    {
        // The string names the legend class, for example "GraphLinkClassLegend" from GraphLink or
        // "GraphObjectClassLegend" from GraphObject.
        graphLegendImp = NetworkFactoryUtil.getNetworkFactoryImp().createGraphLegend(classLegendType);
    }
    
    /**
     * 画例变量设置有效对象类型。
     * 
     */
    public static class LegendObject
    {
        /**
         * 边框颜色。
         */
        public static final String BORDER_COLOR = "BorderColor";
        
        /**
         * 选中边框前景色。
         */
        public static final String SELECTION_BORDER_FOREGROUND_COLOR = "GraphLink.SelectionBorder.ForegroundColor";
        
        /**
         * 选中边框背景色。
         */
        public static final String SELECTION_BORDER_BACKGROUND_COLOR = "GraphLink.SelectionBorder.BackgroundColor";
        
        /**
         * 气球显示。
         */
        public static final String ALARM_BALLOON_VISIBLE = "GraphObject.Alarm.Visible";
        
        /**
         * 告警计数显示。
         */
        public static final String ALARM_COUNT_VISIBLE = "GraphObject.Alarm.AlarmCountVisible";
        
        /**
         * 是否缩写后气球告警次数。
         */
        public static final String ABBREVIATE_BALLOON_ALARM_COUNT = "GraphObject.Alarm.AbbreviateBalloonAlarmCount";
        
        /**
         * 是否缩写后基础告警次数。
         */
        public static final String ABBREVIATE_BASE_ALARM_COUNT = "GraphObject.Alarm.AbbreviateBaseAlarmCount";
        
        /**
         * 告警边框显示。
         */
        public static final String ALARM_BORDER_VISIBLE = "GraphObject.Alarm.BorderVisible";
        
        /**
         * 标签前景色。
         */
        public static final String LABEL_FOREGROUND_COLOR = "GraphObject.Label.ForegroundColor";
    }
    
    /**
     * 设置布尔属性
     * 
     * @param attrName
     *            String 有效属性名称
     * @param value
     *            boolean 布尔值
     * @see LegendObject
     */
    public void setBoolean(String attrName, boolean value)
    {
        // attrName is meant to be one of the LegendObject keys, such as ALARM_BALLOON_VISIBLE; the
        // implementation decides what happens with any other name.
        graphLegendImp.setBoolean(attrName, value);
    }
    
    /**
     * 设置颜色属性
     * 
     * @param attrName
     *            String 有效属性名称
     * @param color
     *            Color 颜色值
     * @see LegendObject
     */
    public void setColor(String attrName, Color color)
    {
        // Takes colour keys such as SELECTION_BORDER_FOREGROUND_COLOR, as used by GraphObject's
        // static initializer.
        graphLegendImp.setColor(attrName, color);
    }
    
    /**
     * 设置标签字体大小
     * 
     * @param fontSize
     *            int 字体大小
     */
    public void setLabelFontSize(int fontSize)
    {
        // The size is passed through unchanged, with no range check here.
        graphLegendImp.setLabelFontSize(fontSize);
    }
    
    /**
     * 设置图例属性
     * 
     * @param key
     *            String 图例属性名称
     * @param value
     *            Object 属性值
     */
    public void setValue(String key, Object value)
    {
        // Unlike the typed setters, this accepts any key and any Object value.
        graphLegendImp.setValue(key, value);
    }
}
