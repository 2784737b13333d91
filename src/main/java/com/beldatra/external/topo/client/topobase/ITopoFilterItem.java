/*
 * Describes one node of a filter tree: its ID, parent ID, label and filter name, plus a
 * three-state selection (none, all, part) that can be read and set.
 */
package com.beldatra.external.topo.client.topobase;

public interface ITopoFilterItem
{
  /**
   * 根树标识常量
   */
  public static final int NODEROOT = -420;
  
  /**
   * 没有选中
   */
  public static final int NO_SELECT = 0;
  
  /**
   * 全部选中
   */
  public static final int ALL_SELECT = 1;
  
  /**
   * 部分选中
   */
  public static final int PART_SELECT = 2;
  
  public int getId();

  public int getParentID();

  public String getLabel();

  public String getFilterName();

  public int getSelectedState();

  public void setSelectedState(int state);
}
