/*
 * Pairs a Swing component, returned by getValue, with a result value that can be read back and
 * set.
 */
package com.beldatra.external.topo.client.topobase;

import javax.swing.JComponent;

public interface IValue
{
  public JComponent getValue();

  /**    获取最终属性值
   * @return
   */
  public Object getResultValue();

  /**    设置呈现的属性值
   * @param value
   */
  public void setResultValue(Object value);
}
