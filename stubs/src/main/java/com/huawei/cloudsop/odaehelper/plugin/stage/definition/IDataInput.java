// Stand-in for the analytics engine's stage input port (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.stage.definition;

import java.io.Serializable;

public interface IDataInput<T> extends Serializable {
    T getData();
}
