/*
 * Builds RspCmd objects from rpc-reply texts such as a device sends and checks what a NETCONF
 * session reads from them. These are the message id, the OK state, paging through set-id, the
 * content of a get, and the fields of an rpc-error.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Replies of a device as the NETCONF session reads them: the data of a get (a document of its own,
 * namespaces kept), paging by set-id, and rpc-errors.
 */
class RspCmdTest {
    @Test
    void dataOfAGetIsAWholeDocument() throws Exception {
        // Message id 12 and an escaped ampersand inside a namespaced element; the ifm prefix is
        // declared on the element below data, not on rpc-reply.
        RspCmd reply = new RspCmd("<rpc-reply message-id=\"12\" xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">"
            + "<data><ifm:ifm xmlns:ifm=\"http://www.huawei.com/netconf/vrp/huawei-ifm\"><ifm:interfaces>"
            + "<ifm:interface><ifm:ifName>GE0/0/1 &amp; more</ifm:ifName></ifm:interface></ifm:interfaces></ifm:ifm>"
            + "</data></rpc-reply>");

        assertTrue(reply.isOK());
        assertEquals(12L, reply.getMessageID());
        // Without a set-id attribute no further page follows.
        assertFalse(reply.hasNext());
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // The content is parsed again as a document of its own with namespaces on. This only works
        // if getContent returns well-formed XML whose declarations travel with it and whose
        // entities are still escaped.
        Document data = factory.newDocumentBuilder().parse(new InputSource(new StringReader(reply.getContent())));
        // After parsing, &amp; reads back as a plain "&".
        assertEquals("GE0/0/1 & more", data.getElementsByTagNameNS("http://www.huawei.com/netconf/vrp/huawei-ifm",
            "ifName").item(0).getTextContent());
    }

    @Test
    void setIdMeansMorePagesFollow() throws Exception {
        RspCmd reply = new RspCmd("<rpc-reply message-id=\"3\" set-id=\"9\" "
            + "xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><data/></rpc-reply>");
        // A set-id attribute (here 9) means more pages follow, and getSetID returns that number.
        assertTrue(reply.hasNext());
        assertEquals(9, reply.getSetID());
    }

    @Test
    void rpcErrorsMakeTheReplyFail() throws Exception {
        RspCmd reply = new RspCmd("<rpc-reply message-id=\"5\" xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">"
            + "<rpc-error><error-type>application</error-type><error-tag>invalid-value</error-tag>"
            + "<error-severity>error</error-severity><error-path>/ifm:ifm</error-path>"
            + "<error-message xml:lang=\"en\">no such interface</error-message></rpc-error></rpc-reply>");

        // An rpc-error in the reply makes isOK false.
        assertFalse(reply.isOK());
        RpcErrorInfo error = reply.getErrorInfos().get(0);
        assertEquals("invalid-value", error.getErrTag());
        assertEquals("no such interface", error.getErrMsg());
        // The error-path comes back exactly as written, "/ifm:ifm".
        assertEquals("/ifm:ifm", error.getErrPath());
    }
}
