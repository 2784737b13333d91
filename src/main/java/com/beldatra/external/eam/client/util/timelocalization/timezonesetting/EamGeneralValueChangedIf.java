package com.beldatra.external.eam.client.util.timelocalization.timezonesetting;

/**
 *
 * 值变更接口.
 * 
 */
public interface EamGeneralValueChangedIf {

    /**
     * 值变更事件.
     */
    void valueChanged();
}
