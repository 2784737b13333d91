/*
 * Binds a configuration built from a capability to a Vrf. The three-argument constructor first
 * runs the two-argument one, which hands name and capability to Config, then calls init with the
 * target object.
 */
package com.huawei.nce.analyzer.common.model.base.vrf;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;

public class VrfConfig extends Config {

    /**
     * 此构造方法内部调用
     */
    public VrfConfig(String name,
        Cap cap) {
        super(name, cap);
    }

    public VrfConfig(String name,
        Measurable object,
        Cap cap) {
        this(name, cap);
        init(name, object, cap);
    }

    /**
     * Only Vrf objects are stored. Any other Measurable, and null, fails instanceof and is
     * ignored.
     */
    @Override
    public void setObject(Measurable obj) {
        if (obj instanceof Vrf) {
            super.setObject(obj);
        }
    }

    /**
     * Narrows the base getter's result to Vrf with a cast, relying on the stored object being a
     * Vrf or null.
     */
    @Override
    public Vrf getObj() {
        return (Vrf) super.getObj();
    }

    public void setObj(Interface object) {
        super.setObject(object);
    }
}
