/*
 * Creates StAX input and output factories for the package's XML handling. Each factory is built
 * inside AccessController.doPrivileged with the thread's context class loader temporarily set to
 * null, so the JAXP newInstance lookup does not find an implementation through the caller's
 * loader. The previous loader is put back before the factory is returned. The input factory is
 * also set to process no DTDs or external entities and not to replace entity references. Failures
 * inside the privileged action surface as NetconfException with code 1011.
 */
package com.huawei.nce.collector.common.netconf.util;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

/**
 * XML stream factory provider. Factories are created inside privileged
 * actions with the context class loader cleared.
 */
public final class XMLFactorySupport {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XMLFactorySupport.class);

    private XMLFactorySupport() {

    }

    static XMLInputFactory newInputFactory() throws NetconfException {
        try {
            return AccessController.doPrivileged(
                    (PrivilegedExceptionAction<XMLInputFactory>) () -> {
                // Saved so that the calling thread gets its own loader back once the factory
                // lookup is done.
                ClassLoader old = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(null);
                final XMLInputFactory factory = XMLInputFactory.newInstance();
                // deny external entity
                factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                //disable xml external entity
                factory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, false);
                factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

                Thread.currentThread().setContextClassLoader(old);
                return factory;
            });
        } catch (PrivilegedActionException x) {
            LOGGER.error("[newInputFactory] err:PrivilegedActionException");
            throw new NetconfException(1011, x);
        }
    }

    static XMLOutputFactory newOutputFactory() throws NetconfException {
        try {
            return AccessController.doPrivileged(
                    (PrivilegedExceptionAction<XMLOutputFactory>) () -> {
                ClassLoader old = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(null);
                final XMLOutputFactory factory = XMLOutputFactory.newInstance();
                Thread.currentThread().setContextClassLoader(old);
                return factory;
            });
        } catch (PrivilegedActionException x) {
            LOGGER.error("[newOutputFactory] err:PrivilegedActionException");
            throw new NetconfException(1011, x);
        }
    }

}
