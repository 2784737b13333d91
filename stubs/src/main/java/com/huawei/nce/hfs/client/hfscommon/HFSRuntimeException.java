// Stand-in for the platform HFS (shared file service) client's unchecked error (outside platform
// code): raised when the HFS service cannot be reached.
package com.huawei.nce.hfs.client.hfscommon;

public class HFSRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public HFSRuntimeException(String message) {
        super(message);
    }
}
