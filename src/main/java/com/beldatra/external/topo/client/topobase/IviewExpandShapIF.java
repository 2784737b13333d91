/*
 * Named extension that gives, for a view and a topo object, an int expansion shape and, paired
 * with it, whether all children should expand.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;

public interface IviewExpandShapIF
{
  public int getViewExpandShap(ITopoView topoView,ITopoObject topoObject);
  
  /**
   * 树节点展开回调接口，与getViewExpandShap()方法成对实现
   * 返回true时，它的孩子节点会全部展开，否则不展开所有孩子节点
   */
  public boolean isExpandAllChildren(ITopoView topoView,ITopoObject topoObject);
   

  //扩展名
 public String getExtentionName();
}
