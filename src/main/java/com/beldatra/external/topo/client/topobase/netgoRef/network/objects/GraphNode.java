package com.beldatra.external.topo.client.topobase.netgoRef.network.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.NetworkFactoryUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphNodeImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphNodeImpV3R5C10;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IGraphTypeImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * 
 * @ClassName: 面向用户的GraphNode图元类
 * @Description: 面向用户的GraphNode图元类
 */
public class GraphNode extends GraphObject
{
    
    /**
     * 默认图元类实例。
     */
    private static GraphNode defaultGraphNode = new GraphNode();
    
    /**
     * 面向用户的GraphNode图元画例。
     */
    private static GraphLegend graphNodeClassLegend = new GraphLegend(defaultGraphNode);

    /**
     * Caches the exact coordinates last passed to setPosX and setPosY, with -1 meaning none has
     * been set yet. setPositon does not update this cache.
     */
    private Point2D.Double tempPos = new Point2D.Double(-1,-1);

    /**
     * 构造一个结点类实例
     * 
     * @param key
     *            Object 主键，该主键不允许重复
     * @param name
     *            String 结点名称
     * @param typeID
     *            String 类型标识
     * @param posX
     *            double 横坐标
     * @param posY
     *            double 纵坐标
     * @param topoObject
     *            Object 业务对象
     * @param isNormalName
     *            boolean 是否为普通名称
     */
    public GraphNode(Object key, String name, String typeID, double posX, double posY,
        Object topoObject, boolean isNormalName)
    {
        // Passes this wrapper to the factory as a back-reference. topoObject and isNormalName are
        // assigned only after the factory returns.
        this.graphObjectImp =
            NetworkFactoryUtil.getNetworkFactoryImp().createGraphNode(key, name, typeID, posX, posY, this,
                isNormalName);
        this.topoObject = topoObject;
        // Read by GraphObject.setName. When true, names are stored as given. When false, they go
        // through getIndentName.
        this.isNormalName = isNormalName;
    }
    
    /**
     * 构造一个结点类实例
     * 
     * @param key
     *            Object 主键，该主键不允许重复
     * @param name
     *            String 结点名称
     * @param typeID
     *            String 类型标识
     * @param posX
     *            double 横坐标
     * @param posY
     *            double 纵坐标
     * @param topoObject
     *            Object 业务对象
     */
    public GraphNode(Object key, String name, String typeID, double posX, double posY,
        Object topoObject)
    {
        // Defaults isNormalName to false, so names set later are formatted before display.
        this(key, name, typeID, posX, posY, topoObject, false);
    }
    
    /**
     * 构造默认图元类实例。
     */
    protected GraphNode()
    {
        // Used only for the class-wide default node. It has a fixed key, no name or type, sits at
        // the origin, and has no wrapper back-reference. topoObject stays null. Callers must not
        // create a node with the same key, because keys may not repeat.
        this.graphObjectImp =
            NetworkFactoryUtil.getNetworkFactoryImp().createGraphNode(
                Integer.valueOf(-100001), null, null, 0, 0, null);
    }
    
    /**
     * 获取横坐标
     * 
     * @return double 横坐标
     */
    public double getPosX()
    {
        double posX = ((IGraphNodeImp)this.graphObjectImp).getPosX();
        // If the implementation's value has the same integer part as the cached one, the cached,
        // more precise value is returned. Example: after setPosX(12.75), an underlying 12.0 gives
        // 12.75, while an underlying 30.0 gives 30.0. The cast truncates toward zero. So before
        // any setPosX, an underlying value between -2 and -1 (above -2, up to -1 inclusive)
        // returns -1.0.
        if ((int)posX == (int)tempPos.x){
            return tempPos.x;
        }
        return posX;
    }
    
    /**
     * 获取纵坐标
     * 
     * @return double 纵坐标
     */
    public double getPosY()
    {
        // Same rule as getPosX, applied to the y coordinate.
        double posY = ((IGraphNodeImp)this.graphObjectImp).getPosY();
        if ((int)posY == (int)tempPos.y){
            return tempPos.y;
        }
        return posY;
    }
    
    /**
     * 获取坐标。
     * 
     * @return Point2D.Double
     */
    public Point2D.Double getPosition()
    {
        // Reads the implementation directly and bypasses the cache, so it can differ in the
        // fractional part from getPosX and getPosY.
        return ((IGraphNodeImp)this.graphObjectImp).getPosition();
    }
    
    /**
     * 获取可视坐标。
     * 
     * @return Point
     */
    public Point getViewPosition()
    {
        // Comes straight from the implementation. The cache is not consulted.
        return ((IGraphNodeImp)this.graphObjectImp).getViewPosition();
    }
    
    /**
     * 设置横坐标
     * 
     * @param posX
     *            double 横坐标
     */
    public void setPosX(double posX)
    {
        // The cache is updated before delegating, so getPosX sees this value even if the
        // implementation stores it rounded.
        tempPos.x = posX;
        ((IGraphNodeImp)this.graphObjectImp).setPosX(posX);
    }
    
    /**
     * 设置纵坐标
     * 
     * @param posY
     *            double 纵坐标
     */
    public void setPosY(double posY)
    {
        // Same as setPosX: cache first, then the implementation.
        tempPos.y = posY;
        ((IGraphNodeImp)this.graphObjectImp).setPosY(posY);
    }
    
    /**
     * 设置坐标。
     * 
     * @param posX
     *            double
     * @param posY
     *            double
     */
    public void setPositon(double posX, double posY)
    {
        ((IGraphNodeImp)this.graphObjectImp).setPositon(posX, posY);
    }
    
    /**
     * 设置结点下级是否还有下级告警
     * 
     * @param isHaveLowerLevelAlarm
     *            boolean true:下级还有告警
     */
    public void setHaveLowerLevelAlarm(boolean isHaveLowerLevelAlarm)
    {
        ((IGraphNodeImp)this.graphObjectImp).setHaveLowerLevelAlarm(isHaveLowerLevelAlarm);
    }
    
    /**
     * 设置节点图标
     * 
     * @param igraphTypeImp
     *            IGraphTypeImp
     */
    public void setNodeIcon(IGraphTypeImp igraphTypeImp)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeIcon(igraphTypeImp);
    }
    
    /**
     * 设置节点图标颜色
     * 
     * @param color
     *            Color
     */
    public void setNodeIconColor(Color color)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeIconColor(color);
    }
    
    /**
     * 获取节点图标颜色
     * 
     * @return Color
     */
    public Color getNodeIconColor()
    {
        return ((IGraphNodeImp)this.graphObjectImp).getNodeIconColor();
    }
    
    /**
     * 添加状态显示
     * 
     * @param secState
     *            ISecState
     */
    public void addStateIcon(ISecState secState)
    {
        ((IGraphNodeImp)this.graphObjectImp).addStateIcon(secState);
    }
    
    /**
     * 结点告警
     * 
     * @param alarm
     *            IAlarm
     */
    public void rendNodeAlarm(IAlarm alarm)
    {
        ((IGraphNodeImp)this.graphObjectImp).rendNodeAlarm(alarm);
    }
    
    /**
     * 获取节点底层接口
     * 
     * @return IGraphNodeImp
     */
    public IGraphNodeImp getIGraphNodeImp()
    {
        // Assumes graphObjectImp came from createGraphNode. This holds for both constructors.
        return (IGraphNodeImp)this.graphObjectImp;
    }
    
    /**
     * 获取结点及边框画例。
     * 
     * @return GraphLegend
     */
    public static GraphLegend getGraphClassLegend()
    {
        // Returns the legend defined for nodes. Changes made through it apply to nodes only.
        return graphNodeClassLegend;
    }
    
    /**
     * 还原默认初始值，恢复图符形状时使用
     * 
     */
    public void resetToDefaultValue()
    {
        ((IGraphNodeImp)this.graphObjectImp).resetToDefaultValue();
    }
    
    /**
     * 设置节点名称
     * 
     * @param label
     *            String
     */
    public void setLabel(String label)
    {
        ((IGraphNodeImp)this.graphObjectImp).setLabel(label);
    }
    
    /**
     * 设置结点告警标识
     * 
     * @param key
     *            String
     */
    public void setState(String key)
    {
        ((IGraphNodeImp)this.graphObjectImp).setState(key);
    }
    
    /**
     * 设置节点标签前景色
     * 
     * @param color
     *            Color
     */
    public void setLabelForegroundColor(Color color)
    {
        ((IGraphNodeImp)this.graphObjectImp).setLabelForegroundColor(color);
    }
    
    /**
     * 是否显示节点边框。true显示节点边框；false,不显示节点边框
     * 
     * @param isVisible
     *            boolean
     */
    public void setNodeBorderVisible(boolean isVisible)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeIconBorderVisible(isVisible);
    }
    
    /**
     * 设置节点边框颜色
     * 
     * @param color
     *            Color
     */
    public void setNodeBorderColor(Color color)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeIconBorderForegroundColor(color);
    }
    
    /**
     * 设置节点边框宽度
     * 
     * @param width
     *            float
     */
    public void setNodeBorderWidth(float width)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeIconBorderLineWidth(width);
    }
    
    /**
     * 节点闪烁
     * 
     * @param isTwinkle
     *            boolean true:节点闪烁；false:节点停止闪烁
     */
    public void setNodeTwinkle(boolean isTwinkle)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeFlicking(isTwinkle);
    }
    
    /**
     * 展示结点
     * 
     */
    public void validateElement()
    {
        ((IGraphNodeImp)this.graphObjectImp).validateElement();
    }
    
    /**
     * 展示结点，不用渲染状态。在添加生成的节点类中调用
     * 
     */
    public void validateElementByInitAddState()
    {
        // Declared on IGraphObjectImp, so no cast is needed here.
        this.graphObjectImp.validateElementByInitAddState();
    }
    
    /**
     * 设置节点图片
     * 
     * @param imageInfo
     *            String
     */
    public void setImageInfo(String imageInfo)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeImageInfo(imageInfo);
    }
    
    /**
     * 获取节点图片信息
     * 
     * @return String
     */
    public String getImageInfo()
    {
        return ((IGraphNodeImp)this.graphObjectImp).getNodeImageInfo();
    }
    
    /**
     * 设置结点状态图标可见性
     * 
     * @param isVisible
     *            boolean
     */
    public void setStateIconVisible(boolean isVisible)
    {
        ((IGraphNodeImp)this.graphObjectImp).setStateIconVisible(isVisible);
    }
    
    /**
     * 设置结点可见性
     * 
     * @param visible
     *            boolean
     */
    public void setVisible(boolean visible)
    {
        ((IGraphNodeImp)this.graphObjectImp).setVisible(visible);
    }
    
    /**
     * 获取结点可见性
     * 
     * @return boolean
     */
    public boolean isVisible()
    {
        return ((IGraphNodeImp)this.graphObjectImp).isVisible();
    }
    
    /**
     * 设置结点闪烁状态
     * 
     * @param blinkStatus
     *            int
     */
    public void setBlinkStatus(int blinkStatus)
    {
        ((IGraphNodeImp)this.graphObjectImp).setBlinkStatus(blinkStatus);
    }
    
    /**
     * 获取结点闪烁状态
     * 
     * @return int
     */
    public int getBlinkStatus()
    {
        return ((IGraphNodeImp)this.graphObjectImp).getBlinkStatus();
    }
    
    /**
     * 设置结点是否显示告警颜色
     * 
     * @param isShowAlarmColor
     *            boolean true：显示告警颜色；false，不显示告警颜色
     */
    public void setShowAlarmColor(boolean isShowAlarmColor)
    {
        ((IGraphNodeImp)this.graphObjectImp).setShowAlarmColor(isShowAlarmColor);
    }
    
    /**
     * 获取节点属性标志
     * 
     * @return int
     */
    public int getNodeAttrFlag()
    {
        return ((IGraphNodeImp)this.graphObjectImp).getNodeAttrFlag();
    }
    
    /**
     * 设置节点属性标志
     * 
     * @param flag
     *            int
     */
    public void setNodeAttrFlag(int flag)
    {
        ((IGraphNodeImp)this.graphObjectImp).setNodeAttrFlag(flag);
    }
    
    /**
     * 节点是否显示告警颜色
     * 
     * @return boolean
     */
    public boolean isShowAlarmColor()
    {
        return ((IGraphNodeImp)this.graphObjectImp).isShowAlarmColor();
    }
    
    /**
     * 是否显示节点闪烁图标
     * 
     * @return boolean true 显示；false,不显示
     */
    public boolean isShowBlinkIcon()
    {
        return ((IGraphNodeImp)this.graphObjectImp).isShowBlinkIcon();
    }
    
    /**
     * 设置是否显示节点闪烁图标
     * 
     * @param isShowBlinkIcon
     *            boolean true 显示；false,不显示
     */
    public void setBlinkIcon(boolean isShowBlinkIcon)
    {
        ((IGraphNodeImp)this.graphObjectImp).setBlinkIcon(isShowBlinkIcon);
    }
    
    /**
     * 是否显示矩形框
     * 
     * @return boolean true 显示；false,不显示
     */
    public boolean isShowBorder()
    {
        return ((IGraphNodeImp)this.graphObjectImp).isShowBorder();
    }
    
    /**
     * 设置结点是否允许展示
     * 
     * @param canValidate
     *            boolean
     */
    public void setCanValidate(boolean canValidate)
    {
        ((IGraphNodeImp)this.graphObjectImp).setCanValidate(canValidate);
    }
    
    /**
     * 设置是否支持闪烁
     * 
     * @param isAlarmBlink
     *            boolean
     */
    public void setIsAlarmBlink(boolean isAlarmBlink)
    {
        ((IGraphNodeImp)this.graphObjectImp).setIsAlarmBlink(isAlarmBlink);
    }
    
    /**
     * 是否支持闪烁
     * 
     * @return boolean
     */
    public boolean isAlarmBlink()
    {
        return ((IGraphNodeImp)this.graphObjectImp).isAlarmBlink();
    }
    
    /**
     * 设置闪烁策略
     * 
     * @param policy
     *            int
     */
    public void setBlinkingPicy(int policy)
    {
        ((IGraphNodeImp)this.graphObjectImp).setBlinkingPicy(policy);
    }
    
    /**
     * 获取节点别名
     * 
     * @return String
     */
    public String getAlias()
    {
        return ((IGraphNodeImp)this.graphObjectImp).getAlias();
    }
    
    /**
     * 设置节点别名
     * 
     * @param alias
     *            String
     */
    public void setAlias(String alias)
    {
        ((IGraphNodeImp)this.graphObjectImp).setAlias(alias);
    }
    
    /**
     * 设置图元显示的自定义管件
     * 
     * @param component
     *            Component
     */
    public void setComponent(Component component)
    {
        ((IGraphNodeImpV3R5C10)this.graphObjectImp).setComponent(component);
    }
    
    /**
     * 设置图元是否为标签节点
     * 
     * @param isLabelNode
     *            boolean true：是，false:否
     */
    public void setIsLabelNode(boolean isLabelNode)
    {
        ((IGraphNodeImp)this.graphObjectImp).setIsLabelNode(isLabelNode);
    }
    
    /**
     * 设置当前最高未清除告警级别
     * 
     * @param topUnClearLevel
     *            int
     */
    public void setCurrentTopUnClearAlarmLevel(int topUnClearLevel)
    {
        ((IGraphNodeImp)this.graphObjectImp).setTopUnClearAlarmLevel(topUnClearLevel);
    }
    
    /**
     * 设置当前最高未确认告警级别
     * 
     * @param topUnAckLevel
     *            int
     */
    public void setCurrentTopUnAckAlarmLevel(int topUnAckLevel)
    {
        ((IGraphNodeImp)this.graphObjectImp).setTopUnAckAlarmLevel(topUnAckLevel);
    }
}
