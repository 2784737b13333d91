// Stand-in for the analytics engine's stage output port (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage.definition;

import java.io.Serializable;

public interface IDataOutput<T> extends Serializable {
    void setData(T data);
}
