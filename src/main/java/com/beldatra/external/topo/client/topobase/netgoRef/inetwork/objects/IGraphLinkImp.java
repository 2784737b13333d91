/*
 * Describes a link drawn between two graph nodes and extends the general graph-object contract.
 * Callers can read or replace either endpoint node. Setters change the line, color, icon, label,
 * alarm and blinking attributes of the link.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;

import java.awt.Color;

public interface IGraphLinkImp  extends IGraphObjectImp{
	public IGraphNodeImp getFromNode();

	public IGraphNodeImp getToNode();
	
    public void setFromNode(IGraphNodeImp fromNode);

    public void setToNode(IGraphNodeImp toNode);
	
    public void setLinkInnerLineWidth(float fWidth);

    public void setLinkLineDirection(int cDirection);
  
	public void setLinkLineStyle(int cStype);
	
	public void setLinkBordrwidth(float linkWidth);
	
    public void setLinkColor(Color linkColor);
    
    public void setLinkBoderColor(Color boderColor);
    
    public void setSelBorderFgColor(Color color);
     
    public void addStateIcon(ISecState SecSt);
    
    public void renderLinkAlarm(IAlarm ialarm);

    public void setLinkIconVisible(boolean flag);
    //设置状态图标是否可见
    public void setStateIconVisible(boolean flag);
    
    public void setLinkNameVisible(boolean flag);

    void setAlternatLineStyle(double[] alternatLines) ;
	  /**
	   * 设置路由的label类型
	   * */
    void setType(String type);

    /**
     * Head and tail icons take a secondary-state object, the same type that addStateIcon accepts.
     * Their distances are set separately as int counts.
     */
    public void setLineHeadIcon(ISecState sect);
    
    public void setLineTailIcon(ISecState sect);
    
    public void setLinkFlicking(boolean isOpen);
    /**刷新各种属性*/
	public void validateElement();
    
    /**
     * Blink status is a plain int that getBlinkStatus reads back, and this contract does not fix
     * its values.
     */
    public void setBlinkStatus(int blinkStatus);
    
    public int getBlinkStatus();
    //设置fromNode的别名
    public void setFromName(String fromName);
    //设置toNode的别名
    public void setToName(String toName);
    //设置Label的显示风格
    public void setLabelType(String lableType);
    public void setLineHeadIconDistance(int count);
    
    public void setLineTailIconDistance(int count);
    
    public void setBlinkingPicy(int policy);
}
