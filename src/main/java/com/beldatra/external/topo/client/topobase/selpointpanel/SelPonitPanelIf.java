package com.beldatra.external.topo.client.topobase.selpointpanel;

import com.beldatra.external.dsf.base.rpc.DataTable;
import com.beldatra.external.topo.client.topobase.IAttrItemCommonChange;

import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 功能描述 : SelPonitPanel面板接口
 */
public interface SelPonitPanelIf {
    /**
     * 功能描述 : 重置界面
     */
    public void reset();

    /**
     * 功能描述 : Get界面中的Label实例
     *
     * @return JLabel
     */
    public JLabel getPointLabel();

    /**
     * 功能描述 : Get界面中用于输入和显示的文本框实例
     *
     * @return JTextField
     */
    public JTextField getPosXYTextField();

    /**
     * 功能描述 : Get界面中的按钮实例
     *
     * @return JButton
     */
    public JButton getPointButton();

    /**
     * 功能描述 : 设置SelPointPanel字段的显示隐藏
     *
     * @param b boolean
     */
    public void setLabelVisible(boolean b);

    /**
     * 功能描述 : 设置字段值
     *
     * @param value float数组
     */
    public void setValue(float[] value);

    /**
     * 功能描述 : 获取字符串值
     *
     * @return 字符串值
     */
    public String getStrValue();

    /**
     * 功能描述 : 释放资源
     */
    void dispose();

    /**
     * 功能描述 : 获得值
     * @return DataTable
     * */
    public DataTable getValue();
    /**
     * 功能描述 : 获得值
     * @return float[] 坐标
     * */
    public float[] getValueArray();
    /**
     * 功能描述 : 比较type是否
     * @param anotherType
     * @return boolean
     * */
    public boolean isRegister(int anotherType);
    /**
     * 功能描述 : 设置type
     * @param type
     * @param needLimit boolean 是否限制
     * @param subnetId int 子网 id
     * */
    public void setswitchViewSubnet(int type,boolean needLimit,int subnetId);
    /**
     * 设置显示坐标
     * @param point
     */
    public void initPoint(Point point);
    
    /**
     * 将panel设置为可编辑或不可编辑
     * @param value
     */
    public void setEnable(boolean value);
    
    /**
     * 功能描述 : 注册属性改变监听
     *
     * @param commonChange 属性改变监听
     */
    public void registerAttrChangedListener(IAttrItemCommonChange commonChange);
    
    /**
     * 功能描述 : 添加选择窗口时，选择停留点改变监听
     * 
     * @param point 选择停留点
     */
    public void addSelectPoint(ISelectPoint point);
    
    /**
     * 功能描述 : 移除选择窗口时，选择停留点改变监听
     * 
     * @param point 选择停留点
     */
    public void removeSelectPoint(ISelectPoint point);
}
