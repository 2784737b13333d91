/*
 * Bundles what a connection needs: node address, connection id, protocol type, a Node and an
 * ExtendBO, with Lombok-generated accessors, equals and hashCode.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp;

import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.ExtendBO;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionArgsWithProtocol;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import lombok.Data;

@Data
public class ConnectParam {
    private String nodeIp;
    private String connectId;
    private ConnectionArgsWithProtocol.ProtocolTypeEnum protocolTypeEnum;
    private Node node;
    private ExtendBO extendBO;

}
