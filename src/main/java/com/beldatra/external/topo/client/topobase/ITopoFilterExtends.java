/*
 * Extension contract for right-click filtering: it supplies its own filter items, narrows a list
 * of topo objects by the chosen filters, and reports whether it was modified and which view IDs it
 * registers for.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.util.List;
import java.util.Set;

/**
 * 拓扑右键过滤扩展接口
 */
public interface ITopoFilterExtends
{
  /**
   * Each filter type is a distinct single bit (1, 2, 4), so types can be OR-ed together; for
   * example, node plus link gives 5.
   */
  public static final int NODE_FILTER_TYPE = 0x01;
  public static final int SUBMAP_FILTER_TYPE = 0x01<<1;
  public static final int LINK_FILTER_TYPE = 0x01<<2;
  public int getFilterType();

  public List<ITopoFilterItem> getExtendTopoFilter();

  public List<ITopoObject> isFilterObject(List<ITopoFilterItem> showFilter,List<ITopoObject> refer);

  public boolean isModified();

  public Set<Integer> getRegisterViewID();

  public String getExtensionName();
}
