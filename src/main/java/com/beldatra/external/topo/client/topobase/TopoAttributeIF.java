package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * getAttributeItem keys attributes by Integer, and getHideAttr lists Integer IDs. A default
 * attribute with a listed ID is hidden.
 */
public interface TopoAttributeIF
{
  /**
   * 此方法用来获取例如设备的扩展属性
   * 可不实现IP Mac 接口属性
   * @param element
   * @return
   */
  public HashMap<Integer,Vector<String>> getAttributeItem(ITopoObject element);

  /**
   * 此方法用来获取缺省属性中，同名扩展属性。同名将把缺省属性过滤掉，
   * 如与getAttributeItem(ITopoObject element)方法一起扩展Mac属性时，可将其他属性隐藏。不要本属性可不实现。
   * @return
   */
  public ArrayList<Integer> getHideAttr();

  //扩展名
 public String getExtensionName();
}
