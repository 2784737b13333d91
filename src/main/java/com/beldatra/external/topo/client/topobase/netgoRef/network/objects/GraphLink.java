/*
 * Represents a link between two GraphNode instances and wraps the IGraphLinkImp that the network
 * factory creates in the constructor. Most methods cast graphObjectImp to IGraphLinkImp and
 * forward the call. The link also keeps its own references to the from and to nodes, kept in step
 * with what it passes to the implementation, so getFrom and getTo answer without querying it. A
 * single static class legend is created and configured when the class is initialized, and setValue
 * writes to it. The offset setters cast to the V3R5C10 interface instead, so they need an
 * implementation that also implements it.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.network.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.NetworkFactoryUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphLinkImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphLinkImpV3R5C10;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;

import java.awt.Color;

/**
 * 连接类。
 * 
 */
public class GraphLink extends GraphObject
{
    /**
     * 连接类画例。
     */
    private static GraphLegend graphLinkClassLegend = new GraphLegend("GraphLinkClassLegend");
    
    /**
     * 初始化画例。
     */
    static
    {
        // Runs once at class initialization, after GraphObject's static initializer, because a
        // superclass is initialized first; these flags go to the link legend, a separate object
        // from GraphObject's legend.
        graphLinkClassLegend.setBoolean(GraphLegend.LegendObject.ALARM_BALLOON_VISIBLE, false);
        // GraphObject turns off alarm borders on its own legend as well; the link legend needs its
        // own setting because the two are distinct objects.
        graphLinkClassLegend.setBoolean(GraphLegend.LegendObject.ALARM_BORDER_VISIBLE, false);
        // Together with the two lines above, this makes the link legend start with balloon, border
        // and alarm count all hidden.
        graphLinkClassLegend.setBoolean(GraphLegend.LegendObject.ALARM_COUNT_VISIBLE, false);
    }
    
    /**
     * 开始结点。
     */
    private GraphNode fromGarphNode = null;
    
    /**
     * 结束结点。
     */
    private GraphNode toGraphNode = null;
    
    /**
     * 构造一个连接类实例
     * 
     * @param key
     *            Object 主键，该主键不允许重复
     * @param name
     *            String 名称
     * @param typeID
     *            String 类型标识
     * @param topoObject
     *            Object 柔性域业务对象
     */
    public GraphLink(Object key, String name, String typeID, Object topoObject)
    {
        // Passing this lets the implementation refer back to the wrapper; topoObject is still null
        // during this call, so anything the factory does with the wrapper before it returns sees
        // no business object.
        this.graphObjectImp = NetworkFactoryUtil.getNetworkFactoryImp().createGraphLink(key, name, typeID, this);
        // Assigned only after the implementation exists, so getTopoObject returns null until the
        // constructor finishes.
        this.topoObject = topoObject;
    }
    
    /**
     * 获取结点。
     * 
     * @return GraphNode
     */
    public GraphNode getFrom()
    {
        // Returns the node cached by setFrom, or null if setFrom was never called; it does not
        // reflect changes made directly on the implementation.
        return fromGarphNode;
    }
    
    /**
     * 获取结点。
     * 
     * @return GraphNode
     */
    public GraphNode getTo()
    {
        // Like getFrom, this returns null until setTo has been called.
        return toGraphNode;
    }
    
    /**
     * 设置连接类开始结点实例
     * 
     * @param fromNode
     *            GraphNode
     */
    public void setFrom(GraphNode fromNode)
    {
        // The implementation is updated first; a null fromNode throws NullPointerException here
        // before the cached field changes, so the field and the implementation never disagree.
        getGarphLinkImp().setFromNode(fromNode.getIGraphNodeImp());
        // Cached only after the implementation has accepted the node.
        this.fromGarphNode = fromNode;
    }
    
    /**
     * 设置连接类结束结点实例
     * 
     * @param toNode
     *            GraphNode
     */
    public void setTo(GraphNode toNode)
    {
        // Same ordering as setFrom: a null toNode fails here and leaves toGraphNode unchanged.
        getGarphLinkImp().setToNode(toNode.getIGraphNodeImp());
        // Updated last, so it mirrors the node the implementation holds.
        this.toGraphNode = toNode;
    }
    
    /**
     * 获取IGraphLinkImp对象。
     * 
     * @return GraphLinkImp
     */
    public IGraphLinkImp getGarphLinkImp()
    {
        // Relies on the constructor having stored the result of createGraphLink; if graphObjectImp
        // holds any other type, this throws ClassCastException.
        return (IGraphLinkImp)this.graphObjectImp;
    }
    
    /**
     * 获取连接画例。
     * 
     * @return GraphLegend
     */
    public static GraphLegend getGraphClassLegend()
    {
        // Static methods are hidden rather than overridden, so GraphLink.getGraphClassLegend()
        // returns this link legend, while GraphObject.getGraphClassLegend() still returns the base
        // legend.
        return graphLinkClassLegend;
    }
    
    /**
     * 设置连接的线内部线条宽度。
     * 
     * @param width
     *            float
     */
    public void setLinkInnerLineWidth(float width)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkInnerLineWidth(width);
    }
    
    /**
     * 设置连接的边框线条宽度
     * 
     * @param width
     *            float
     */
    public void setLinkBordrwidth(float width)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkBordrwidth(width);
    }
    
    /**
     * 设置连接的线形状。
     * 
     * @param type
     *            int
     */
    public void setLinkLineStyle(int type)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkLineStyle(type);
    }
    
    /**
     * 设置连接的线方向
     * 
     * @param dir
     *            int
     */
    public void setLinkLineDirection(int dir)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkLineDirection(dir);
    }
    
    /**
     * 设置连接的线颜色
     * 
     * @param color
     *            Color
     */
    public void setLinkColor(Color color)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkColor(color);
    }
    
    /**
     * 设置连接的起始节点名称。
     * 
     * @param name
     *            String
     */
    public void setFromName(String name)
    {
        ((IGraphLinkImp)this.graphObjectImp).setFromName(name);
    }
    
    /**
     * 设置连接的结束节点名称。
     * 
     * @param name
     *            String
     */
    public void setToName(String name)
    {
        ((IGraphLinkImp)this.graphObjectImp).setToName(name);
    }
    
    /**
     * 设置连接的边框颜色
     * 
     * @param color
     *            Color
     */
    public void setLinkBoderColor(Color color)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkBoderColor(color);
    }
    
    /**
     * 设置连接线选中框颜色。
     * 
     * @param color
     *            Color
     */
    public void setSelBorderFgColor(Color color)
    {
        ((IGraphLinkImp)this.graphObjectImp).setSelBorderFgColor(color);
    }
    
    /**
     * 添加状态显示
     * 
     * @param secState
     *            ISecState
     */
    public void addStateIcon(ISecState secState)
    {
        ((IGraphLinkImp)this.graphObjectImp).addStateIcon(secState);
    }
    
    /**
     * 连接告警
     * 
     * @param iAlarm
     *            IAlarm
     */
    public void renderLinkAlarm(IAlarm iAlarm)
    {
        ((IGraphLinkImp)this.graphObjectImp).renderLinkAlarm(iAlarm);
    }
    
    /**
     * 连接类图标可见性
     * 
     * @param isVisible
     *            boolean true:图标可见
     */
    public void setLinkIconVisible(boolean isVisible)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkIconVisible(isVisible);
    }
    
    /**
     * 连接名称可见性
     * 
     * @param isVisible
     *            是否可见
     */
    public void setLinkNameVisible(boolean isVisible)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkNameVisible(isVisible);
    }
    
    /**
     * 设置连接的线自定义型。
     * 
     * @param alternatLineStyle
     *            double[]
     */
    public void setAlternatLineStyle(double[] alternatLineStyle)
    {
        ((IGraphLinkImp)this.graphObjectImp).setAlternatLineStyle(alternatLineStyle);
    }
    
    /**
     * 设置类型。
     * 
     * @param key
     *            String
     */
    public void setType(String key)
    {
        ((IGraphLinkImp)this.graphObjectImp).setType(key);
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
        // Writes to the shared static class legend rather than to this link's implementation, so
        // the value is not stored per instance.
        graphLinkClassLegend.setValue(key, value);
    }
    
    /**
     * 设置连接线起状态
     * 
     * @param secState
     *            ISecState
     */
    public void setLinkStartStatus(ISecState secState)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLineHeadIcon(secState);
    }
    
    /**
     * 设置连线起状态与线的距离
     * 
     * @param distance
     *            int
     */
    public void setLinkStartStatusDistance(int distance)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLineHeadIconDistance(distance);
    }
    
    /**
     * 设置连接线尾状态
     * 
     * @param secState
     *            ISecState
     */
    public void setLinkEndStatus(ISecState secState)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLineTailIcon(secState);
    }
    
    /**
     * 设置连线尾状态与线的距离
     * 
     * @param distance
     *            int
     */
    public void setLinkEndStatusDistance(int distance)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLineTailIconDistance(distance);
    }
    
    /**
     * 状态图标可显性
     * 
     * @param isVisible
     *            boolean
     */
    public void setStateIconVisible(boolean isVisible)
    {
        ((IGraphLinkImp)this.graphObjectImp).setStateIconVisible(isVisible);
    }
    
    /**
     * 设置连线可见性
     * 
     * @param visible
     *            boolean
     */
    public void setVisible(boolean visible)
    {
        ((IGraphLinkImp)this.graphObjectImp).setVisible(visible);
    }
    
    /**
     * 连线可见性
     * 
     * @return boolean
     */
    public boolean isVisible()
    {
        // Visibility is read from the implementation each time; the link keeps no copy of its own.
        return ((IGraphLinkImp)this.graphObjectImp).isVisible();
    }
    
    /**
     * 开启连线闪烁
     * 
     * @param isTwinkle
     *            boolean
     */
    public void setLinkTwinkle(boolean isTwinkle)
    {
        ((IGraphLinkImp)this.graphObjectImp).setLinkFlicking(isTwinkle);
    }
    
    /**
     * 设置连线闪烁状态
     * 
     * @param blinkStatus
     *            int
     */
    public void setBlinkStatus(int blinkStatus)
    {
        ((IGraphLinkImp)this.graphObjectImp).setBlinkStatus(blinkStatus);
    }
    
    /**
     * 获取连接类闪烁状态
     * 
     * @return int
     */
    public int getBlinkStatus()
    {
        // Returns the implementation's current blink status, which setBlinkStatus and
        // setLinkTwinkle may have changed.
        return ((IGraphLinkImp)this.graphObjectImp).getBlinkStatus();
    }
    
    /**
     * 展示连接
     * 
     */
    public void validateElement()
    {
        ((IGraphLinkImp)this.graphObjectImp).validateElement();
    }
    
    /**
     * 展示连接，不用渲染状态。在添加生的连接类中调用
     * 
     */
    public void validateElementByInitAddState()
    {
        // Called through the base IGraphObjectImp interface without a cast, unlike
        // validateElement, which goes through IGraphLinkImp.
        this.graphObjectImp.validateElementByInitAddState();
    }
    
    /**
     * 设置闪烁策略
     * 
     * @param policy
     *            int
     */
    public void setBlinkingPicy(int policy)
    {
        ((IGraphLinkImp)this.graphObjectImp).setBlinkingPicy(policy);
    }
    
    /**
     * 设置连线类的结束点相对于自身TO节点的偏移量
     * 
     * @param toX
     *            int
     * @param toY
     *            int
     */
    public void setToNodeOffset(int toX, int toY)
    {
        ((IGraphLinkImpV3R5C10)this.graphObjectImp).setToNodeOffset(toX, toY);
    }
    
    /**
     * 设置连线类的起始点相对于自身FROM节点的偏移量
     * 
     * @param fromX
     *            int
     * @param fromY
     *            int
     */
    public void setFromNodeOffset(int fromX, int fromY)
    {
        ((IGraphLinkImpV3R5C10)this.graphObjectImp).setFromNodeOffset(fromX, fromY);
    }
}
