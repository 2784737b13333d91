package com.huawei.nce.pm.uni.collect;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of creating one collector instance: the instance, a return code ("0" success) and a
 * message.
 */
@Data
@NoArgsConstructor
public class CollectResultDetail {
    private CollectorInstance instance;

    private String retCode;

    private String message;
}
