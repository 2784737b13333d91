// Stand-in for the service-quality UI framework's operation-log entry (com.huawei.sqm.uiframework).
package com.huawei.sqm.uiframework;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OperLogParams {
    private String operName;

    private String sourceName;

    private String detailMsg;
}
