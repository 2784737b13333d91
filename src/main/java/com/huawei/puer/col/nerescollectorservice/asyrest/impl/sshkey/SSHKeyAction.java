/*
 * Returns a plain-string SSH host key fingerprint for the user, host and port given in a JSON
 * request, with no JSON wrapper. Unlike the other actions, a parse failure returns an empty
 * string, not null.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.sshkey;

import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.sshkey.SSHKey;
import com.puer.col.cbb.protocol.sshkey.SSHKeyReq;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSHKeyAction implements AsyRestActionInf {

    private static final Logger LOGGER = LoggerFactory.getLogger(SSHKeyAction.class);
    @Override
    public String doAction(String realReq) {
        SSHKeyReq req = null;
        try {
            req = JsonUtil.getMapper().readValue(realReq, SSHKeyReq.class);
        } catch(IOException ex) {
            LOGGER.error("pare to SSHKeyAction failed. realReq={}", realReq);
            return "";
        }
        
        try {
            LOGGER.warn("begin SSHKeyAction ip={}", req.getHost());
            // The fingerprint goes back unwrapped; any unchecked exception from the lookup
            // propagates to the caller, and finally still writes the end log.
            return SSHKey.getSSHkeyFingerPrint(req.getUserName(), req.getHost(), req.getPort());
        } finally {
            LOGGER.warn("end SSHKeyAction ip={}", req.getHost());
        }
    }

}
