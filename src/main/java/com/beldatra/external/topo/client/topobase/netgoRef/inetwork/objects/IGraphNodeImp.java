package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IGraphTypeImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Position is held in doubles (getPosX, getPosY, getPosition), while getViewPosition returns an
 * integer Point on the view. Do not mix the two coordinate spaces.
 */
public interface IGraphNodeImp extends IGraphObjectImp{
    /**
     * 取得GraphNode的x坐标值
     * @return GraphNode的x坐标值
     */
	public double getPosX();

    /**
     * 取得GraphNode的y坐标值
     * @return GraphNode的y坐标值
     */
	public double getPosY();

    /**
     * 取得GraphNode的坐标值的点
     * @return GraphNode的坐标值的点
     */
	public Point2D.Double getPosition();

    /**
     * 取得GraphNode在panleView上的坐标值的点。
     * @return 在panleView上坐标值的点
     */
	public Point getViewPosition();

    /**
     * 设置GraphNode的x坐标值
     * @param posx x坐标值
     */
	public void setPosX(double posx);

    /**
     * 设置GraphNode的y坐标值
     * @param posy y坐标值
     */
	public void setPosY(double posy);

    /**
     * 设置坐标值到当前的GraphNode
     * @param posx x坐标值
     * @param posy y坐标值
     */
	public void setPositon(double posx, double posy);
	
    /**
     * 设置该GraphNode的图标信息
     * @param nodeicon 图标信息
     */
	public void setNodeIcon(IGraphTypeImp nodeicon);

    /**
     * 设置图片信息
     * 
     * @param AbsoluteName 图片的绝对路径
     */
	public void setNodeImageInfo(String AbsoluteName);
	
    /**
     * 取得GraphNode的图片信息
     * @return 图片信息
     */
        public  String getNodeImageInfo();

    /**
     * 设置该GraphNode显示的图标颜色（Color）
     * @param iconcolor GraphNode的图标颜色
     */
    public void setNodeIconColor(Color iconcolor );

    /**
     * 返回该GraphNode相应的图标颜色
     * @return GraphNode图标颜色
     */

    public Color getNodeIconColor();

    /**
     * 为当前GraphNode增加状态图标
     * @param secst 状态信息
     */

        public void addStateIcon(ISecState secst );

    /**
     * 为该GraphNode绘制告警
     * @param alarm 告警信息
     */

        public void rendNodeAlarm(IAlarm alarm);
	
    /**
     * 设置图元标签
     */
    public void setLabel(String label);

    /**
     * 设置该图元的状态
     */
	 public void setState(String state);

	/**
	 * 还原到默认值。
	 */
	public void resetToDefaultValue();
	
    /**
     * 设置GraphNode的标签的前景色
     * @param foregroundcolor 标签前景色
     */
    public void setLabelForegroundColor(Color foregroundcolor) ;

    /**
     * Sets the subnet type.
     * @param subnettype subnet type
     */
    public void setSubnetType(int subnettype);
    /**
     * Returns the subnet type.
     * @return subnet type
     */
    public int getSubnetType();

    /**
     * Sets whether the icon border of this node is visible.
     * @param show flag
     */

    public void setNodeIconBorderVisible(boolean show);

    /**
     * Sets the foreground color of the icon border.
     * @param color the border color
     */

    public void setNodeIconBorderForegroundColor(Color color);
  
    /**
     * Sets the line width of the icon border.
     */
    public void setNodeIconBorderLineWidth(float linewidth);

	/**
	 * 为GraphNode设置闪烁
	 */
	public void setNodeFlicking(boolean flicking);

	 /**
	  * Refreshes the node's properties; setCanValidate records whether a refresh is allowed.
	  */
	 public void validateElement();
	 
	 /**
	  * Reads the flag written by setShowAlarmColor.
	  */
	 public boolean isShowAlarmColor();	
		
	//设置当前Node属性标识：物理拓扑还是业务拓扑	
	public void setNodeAttrFlag(int flag);
	
	/**
	 * Returns the flag set by setNodeAttrFlag, which marks the node as physical or service
	 * topology.
	 */
	public int getNodeAttrFlag();
	
	 /**
     * 设置是否显示图标闪动
     * @param blink 是否闪动
     */
     public void setBlinkIcon(boolean blink);
     
     /**
      * 判断是否需要图标闪动
      * @return 是否需要图标闪动
      */
      public boolean isShowBlinkIcon();
      
      /**
       * 设置状态图标是否可见
       */
      public void setStateIconVisible(boolean isVisible);
      /**
       * The same blink status pair is declared on IGraphLinkImp.
       */
      public void setBlinkStatus(int blinkStatus);
      
      public int getBlinkStatus();
      //设置是否显示告警颜色
      public void setShowAlarmColor(boolean isShowAlarmColor);
      /**
       * 设置底层告警是否闪烁
       * @param isAlarmBlink
       */
      public void setIsAlarmBlink(boolean isAlarmBlink);
      /**
       * 获取底层告警是否闪烁
       */
      public boolean isAlarmBlink();

	/**
	 * This interface has no matching setter for border visibility.
	 */
	public boolean isShowBorder();
	
    /**
     * 设置是否允许刷新
     * @param canValidate false为不允许，true为允许
     */
	  public void setCanValidate(boolean canValidate);
	  
	  /**
	   * Read side of setHaveLowerLevelAlarm.
	   */
	  public boolean isHaveLowerLevelAlarm();
	  
	  /** 
	   * 设置本Node是否有比自己低level的告警
	   * @param haveLowerLevelAlarm
	   */ 
	  public void setHaveLowerLevelAlarm(boolean haveLowerLevelAlarm);
	  
	  /**
	   * The same policy setter is declared on IGraphLinkImp.
	   */
	  public void setBlinkingPicy(int m_BlinkingPicy);
	  
	  @Override
	  public String getAlias();
	  
	  @Override
	  public void setAlias(String alias);
	  /**
	   * 返回未确认告警的最高级别
	   */
	  public int getTopUnAckAlarmLevel();
	  
	  /**
	   * Pairs with getTopUnAckAlarmLevel; alarm levels are ints.
	   */
	  public void setTopUnAckAlarmLevel(int topUnAckAlarmLevel);
	  
	  /**
	   * 返回未清除告警的最高级别
	   */
	  public int getTopUnClearAlarmLevel();
	  
	  /**
	   * Pairs with getTopUnClearAlarmLevel; alarm levels are ints.
	   */
	  public void setTopUnClearAlarmLevel(int topUnClearAlarmLevel);
	  
	  /**
	   * 设置是否为标签Node
	   */
	  public void setIsLabelNode(boolean isLabelNode);
}
