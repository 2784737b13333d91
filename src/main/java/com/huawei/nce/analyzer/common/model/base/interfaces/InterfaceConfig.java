/*
 * Configuration entry bound to an Interface: setting the object accepts only Interface instances,
 * and getObj returns the stored object cast back to Interface.
 */
package com.huawei.nce.analyzer.common.model.base.interfaces;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.config.Config;

public class InterfaceConfig extends Config {
    public InterfaceConfig(String name, Measurable obj, Cap cap) {
        this(name, cap);
        init(name, obj, cap);
    }

    public InterfaceConfig(String name, Cap cap) {
        super(name, cap);
    }

    @Override
    public void setObject(Measurable obj) {
        // Any other Measurable is silently ignored, so the previously stored object stays in
        // place.
        if (obj instanceof Interface) {
            setObj((Interface) obj);
        }
    }

    @Override
    public Interface getObj() {
        return (Interface) super.getObj();
    }

    public void setObj(Interface obj) {
        super.setObject(obj);
    }
}
