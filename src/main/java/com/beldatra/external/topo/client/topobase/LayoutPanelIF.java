package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

import java.util.Collection;

import javax.swing.JPanel;

/**
 * Declaring toString here does not force an override, because Object already provides one.
 * Implementations that need to be told apart as local or integrated must override it themselves.
 */
public interface LayoutPanelIF {
	 /**
     * 返回该布局的UI界面<br>
     * <p>对象布局界面的UI</p>
     * 
     * @return JPanel
     */
    public JPanel getPanel();

    /**
     * 该布局的显示名称，即在对话框中的标签
     * @return String
     */
    public String getLayoutName();

    /**
     * 实现本层节点的列表布局
     * @param nodes 待布局节点集合
     * @return Collection<ITopoNode>
     */
    public Collection<ITopoNode> layout(Collection<ITopoNode> nodes);

    /**
     * 是否可用<br>
     * <p>能够显示界面，并可以对用户的输入进行判断输入有效性</p>
     * @return
     */
    public boolean isValid();
    
    /**
     * 此方法用来识别该布局是本地还是集成。
     * @return String
     */
    @Override
    public String toString();
}
