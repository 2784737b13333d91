/*
 * Abstract base for topology graph elements. It holds the implementation object, the business
 * object, and flags for selection and name mode, and it forwards common operations such as alarms,
 * states, name, type and network to the implementation. Subclass constructors assign
 * graphObjectImp, and most methods here dereference it without a check. A static class legend is
 * set up once at class initialization: it gets the selection border colours and hides alarm
 * borders and counts. setName sends names through the factory's indentation helper unless
 * isNormalName is true.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.network.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.INetworkImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.NetworkFactoryUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;

import java.awt.Color;

/**
 * 
 * @ClassName: 图形对象
 * @Description: 图形对象抽象类
 */
public abstract class GraphObject
{
    /**
     * 图元画例。
     */
    protected static final GraphLegend GRAPH_CLASS_LEGEND = new GraphLegend("GraphObjectClassLegend");
    
    /**
     * 对象选中边框颜色。
     */
    private static final Color OBJECT_SELECT_BORDER_COLOR = new Color(0, 102, 153);
    
    /**
     * 静态初始化GraphObject对象画例。
     */
    static
    {
        // Runs once when the class is initialized, before any subclass's static block; the
        // selection border foreground becomes white.
        GRAPH_CLASS_LEGEND.setColor(GraphLegend.LegendObject.SELECTION_BORDER_FOREGROUND_COLOR, Color.WHITE);
        // The background uses OBJECT_SELECT_BORDER_COLOR, which is RGB 0, 102, 153.
        GRAPH_CLASS_LEGEND.setColor(GraphLegend.LegendObject.SELECTION_BORDER_BACKGROUND_COLOR,
            OBJECT_SELECT_BORDER_COLOR);
        // Alarm borders start hidden on the base legend.
        GRAPH_CLASS_LEGEND.setBoolean(GraphLegend.LegendObject.ALARM_BORDER_VISIBLE, false);
        // Alarm counts start hidden on the base legend too.
        GRAPH_CLASS_LEGEND.setBoolean(GraphLegend.LegendObject.ALARM_COUNT_VISIBLE, false);
    }
    
    /**
     * 图元基(底层)接口
     */
    protected IGraphObjectImp graphObjectImp = null;
    
    /**
     * 业务数据对象
     */
    protected Object topoObject = null;
    
    /**
     * 是否被选中。
     */
    protected boolean isSetSelect = false;
    
    /**
     * 是否为普通名称。<br>
     * {@code false}标识名称需经处理后显示；<br>
     * {@code true}标识普通名称。<br>
     */
    protected boolean isNormalName = false;
    
    /**
     * 获取业务数据对象。
     * 
     * @return Object 业务数据对象
     */
    public Object getTopoObject()
    {
        // Set by subclass constructors; it stays null for GraphNode's default instance, whose
        // constructor never assigns it.
        return topoObject;
    }
    
    /**
     * 获取图元的画例，子类可提供同名静态方法返回各自的画例。
     * 
     * @return GraphLegend
     */
    public static GraphLegend getGraphClassLegend()
    {
        // GraphLink and GraphNode declare static methods with the same name that hide this one, so
        // the legend returned depends on the class named in the call.
        return GRAPH_CLASS_LEGEND;
    }
    
    /**
     * 设置告警。
     * 
     * @param alarmLevel
     *            int
     * @param alarmCount
     *            int
     */
    public void setAlarm(int alarmLevel, int alarmCount)
    {
        // Level and count are passed through unchanged, with no range check here.
        graphObjectImp.setAlarm(alarmLevel, alarmCount);
    }
    
    /**
     * 清除告警
     */
    public void clearAlarm()
    {
        graphObjectImp.clearAlarm();
    }
    
    /**
     * 添加状态。
     * 
     * @param stateType
     *            int
     */
    public void addState(int stateType)
    {
        // Unlike removeState, this dereferences graphObjectImp with no null check.
        graphObjectImp.addState(stateType);
    }
    
    /**
     * 删除状态。
     * 
     * @param stateType
     *            int
     */
    public void removeState(int stateType)
    {
        // This is the only method here that guards against a missing implementation; on an object
        // without one, the call does nothing.
        if (null != graphObjectImp)
        {
            graphObjectImp.removeState(stateType);
        }
    }
    
    /**
     * 清除状态。
     * 
     */
    public void clearState()
    {
        graphObjectImp.clearState();
    }
    
    /**
     * 获取关键字
     * 
     * @return Object
     */
    public Object getKey()
    {
        // The key comes from the factory call in the subclass constructor, and this class has no
        // setter for it.
        return graphObjectImp.getKey();
    }
    
    /**
     * 获取name
     * 
     * @return String
     */
    public String getName()
    {
        return graphObjectImp.getName();
    }
    
    /**
     * 获取类型标识ID
     * 
     * @return String 类型标识
     */
    public String getTypeID()
    {
        return graphObjectImp.getTypeID();
    }
    
    /**
     * 设置显示名称
     * 
     * @param name
     *            String
     */
    public void setName(String name)
    {
        // When isNormalName is true, the name passes through unchanged; when it is false, which is
        // the default and what GraphNode's six-argument constructor gives, the name first goes
        // through getIndentName(name, false).
        graphObjectImp.setName(isNormalName ? name
            : NetworkFactoryUtil.getNetworkFactoryImp().createGraphIndentSeverity()
                .getIndentName(name, false));
    }
    
    /**
     * 设置选择时显示的名称
     * 
     * @param name
     *            String
     * @param isSelected
     *            boolean 是否被选中
     * @param labelWidth
     *            int 标签宽度
     */
    public void setSelectName(String name, boolean isSelected, int labelWidth)
    {
        // Recorded before forwarding, so isSetSelect reflects this call even if the implementation
        // throws.
        isSetSelect = isSelected;
        graphObjectImp.setSelectName(name, isSelected, labelWidth);
    }
    
    /**
     * 设置类型标识。
     * 
     * @param typeID
     *            String
     */
    public void setTypeID(String typeID)
    {
        graphObjectImp.setTypeID(typeID);
    }
    
    /**
     * 获取IGraphObjectImp对象。
     * 
     * @return IGraphObjectImp 对象
     */
    public IGraphObjectImp getGraphObjectImp()
    {
        return graphObjectImp;
    }
    
    /**
     * 设置名称可见性。
     * 
     * @param isVisible
     *            boolean
     */
    public void setNameVisible(boolean isVisible)
    {
        this.graphObjectImp.setNameVisible(isVisible);
    }
    
    /**
     * 是否被选择。
     * 
     * @return boolean
     */
    public boolean isSetSelect()
    {
        // Reflects only the last setSelectName call, not any selection changed directly on the
        // implementation.
        return isSetSelect;
    }
    
    /**
     * 设置网络拓扑
     * 
     * @param topoMap
     *            INetworkImp 网络拓扑对象 <br>
     * 
     */
    public void setNetwork(INetworkImp topoMap)
    {
        // The first network wins: once the implementation holds a network, later calls are
        // ignored, including calls with a different network.
        if (graphObjectImp.getNetwork() == null)
        {
            graphObjectImp.setNetwork(topoMap);
        }
    }
    
    /**
     * 返回网络拓扑对象 <br>
     * 
     * @return INetworkImp 网络拓扑对象
     */
    public INetworkImp getNetwork()
    {
        // Returns null until setNetwork has assigned a network.
        return graphObjectImp.getNetwork();
    }
}
