/*
 * Gives access to the active topo map and view and to common map actions: syncing graph positions
 * into data, saving positions, switching to a subnet view, enabling or showing the layout button,
 * pushing and popping input handlers keyed by interactor type, and the degree-input setting for
 * latitude and longitude.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler.IInputHandler;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;
import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;

public interface TopoCommonApplyIF
{
  public TopoMapBaseIf getCurrentTopoMap();

  public void synGraphPos2Data();

  public void savePostion();
  
  /**
   * 获取当前活动视图
   * @return
   */
  public ITopoView getCurrentView();
  
  /**
   * 打开视图（一般是子网视图） 
   * @param viewid
   * @param isMsgTip
   * @param subnetID
   */
  public void switchViewSubnet(int viewid,boolean isMsgTip,int subnetID);

  /**
   * 是否开启布局按钮
   * @param isEnable
   */
  public void isEnableLayoutButton(boolean isEnable);

  /**
   * 是否显示布局按钮
   * @param visible
   */
  public void isVisableLayoutButton(boolean visible);
  
  /** 
   * @param inteType 类型定义到TopoGlobalDefine.InteractorType类中
   * @param inputHandler
   */
  public void pushInteractor(int inteType,IInputHandler inputHandler);
  
  /**
   * Takes the same interactor type used with pushInteractor; the values are
   * TopoGlobalDefine.InteractorType constants from 1 to 5.
   */
  public void popInteractor(int inteType);
    
  /**
   * 用于判定布局面板中经纬度的输入是否按照度输入
   * @return
   */
  public boolean isDisplayLatitudeLongitudeByDigit();
    
}
