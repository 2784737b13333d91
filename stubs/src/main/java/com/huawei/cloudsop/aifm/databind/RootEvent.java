// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// the identity of an incident's root event.
package com.huawei.cloudsop.aifm.databind;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RootEvent {
    private Long csn;

    private Long sourceCsn;

    private String sourceSystem;
}
