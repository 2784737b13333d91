package com.beldatra.external.topo.client.topobase.selpointpanel;

/**
 * 功能描述 : 画面Selpoint操作的接口
 */
public interface ISelectPoint {
    /**
     * 准备选择
     */
    public static final int readySelect = 0;
    /**
     * 完成选择
     */
    public static final int completeSelect = 1;

    /**
     * 选择的点
     *
     * @param xy xy
     * @param readySelect 是否选择
     */
    public void selectedPoint(float[] xy,int readySelect);
}
