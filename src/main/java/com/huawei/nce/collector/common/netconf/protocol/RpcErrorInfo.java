/*
 * Parses one NETCONF rpc-error element from a StAX reader into string fields, or holds values
 * given through the six-argument constructor or the setters. The reader constructor checks that
 * the reader sits on an rpc-error start tag and records that tag's namespace prefix. It then hands
 * each later start tag to parseElement until the matching end tag, so the caller's reader resumes
 * after </rpc-error>. parseElement copies the text of known child elements into fields and ignores
 * all other elements. RspCmd keeps these objects and uses the prefix and the path to pick which
 * errors to report.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.BadMessageFormatException;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.util.VTDNavAdapter;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class RpcErrorInfo
{
    /**
     * Prefix of the rpc-error tag as taken from the reader's QName, an empty string when the tag
     * has none. RspCmd keeps only errors with an empty prefix unless one of them carries a path.
     * It stays null when the object is not built from a reader.
     */
    private String namePrefix;
    
    /**
     * Each err field holds the text of the rpc-error child with the matching name, such as
     * errAppTag from error-app-tag and errMsg from error-message. A field stays null when its
     * child is missing, and a repeated child overwrites the earlier text.
     */
    private String errAppTag;
    
    private String errInfo;
    
    private String errMsg;
    
    private String errSeverity;
    
    private String errTag;
    
    private String errType;
    
    /**
     * Set only by parsing or by setErrPath, never by the six-argument constructor. A non-empty
     * value makes RspCmd report this error alone.
     */
    private String errPath;
    
    /**
     * @param errAppTag
     * @param errInfo
     * @param errMsg
     * @param errSeverity
     * @param errTag
     * @param errType
     * @throws NetconfException
     */
    public RpcErrorInfo(String errAppTag, String errInfo, String errMsg,
        String errSeverity, String errTag, String errType)
        throws NetconfException
    {
        // Values are stored as given, nulls included; namePrefix and errPath stay null.
        this.errAppTag = errAppTag;
        this.errInfo = errInfo;
        this.errMsg = errMsg;
        this.errSeverity = errSeverity;
        this.errTag = errTag;
        this.errType = errType;
    }
    
    /**
     * Constructor, init <code>RpcErrorInfo</code>.
     * 
     * @param reader reader, not null
     * @throws NetconfException if parser xml fail
     */
    public RpcErrorInfo(XMLStreamReader reader)
        throws NetconfException
    {
        try
        {
            QName name = reader.getName();
            String localName;
            // The tag is accepted when either the QName local part or the reader's local name is
            // rpc-error. Any other element ends in BadMessageFormatException, which names the
            // element found.
            if(!"rpc-error".equals(name.getLocalPart())
                && !"rpc-error".equals(reader.getLocalName()))
            {
                localName = reader.getLocalName();
                throw new BadMessageFormatException("expected <rpc-error> but actual is "
                    + localName,
                    null);
            }
            // The prefix has to be read now, while the reader is still on the rpc-error start tag;
            // after next() the name belongs to a child.
            namePrefix = name.getPrefix();
            int event;
            // Walks forward event by event. Each start tag seen goes to parseElement, text and
            // other end tags are skipped, and the first </rpc-error> stops the loop. If the input
            // ends first, the loop runs out and the fields keep whatever was found.
            while(reader.hasNext())
            {
                event = reader.next();
                if(event == XMLStreamReader.START_ELEMENT)
                {
                    parseElement(reader);
                }
                else if(event == XMLStreamReader.END_ELEMENT
                    && "rpc-error".equals(reader.getLocalName()))
                {
                    break;
                }
            }
        }
        catch(XMLStreamException e)
        {
            // Stream errors from the reader are wrapped in BadMessageFormatException, with the
            // original exception as its cause.
            throw new BadMessageFormatException("rpc-error is not illegal.",
                e);
        }
    }
    
    public RpcErrorInfo()
    {
        // default
    }
    
    /**
     * Matches on the local name only, so a child matches whatever its namespace. Its text is read
     * through VTDNavAdapter.getElementText with the expected name, and unlisted names change
     * nothing.
     */
    private void parseElement(XMLStreamReader reader)
        throws XMLStreamException, NetconfException
    {
        String name = reader.getLocalName();
        
        if("error-type".equals(name))
        {
            errType = VTDNavAdapter.getElementText(reader, "error-type");
        }
        else if("error-tag".equals(name))
        {
            errTag = VTDNavAdapter.getElementText(reader, "error-tag");
        }
        else if("error-severity".equals(name))
        {
            errSeverity = VTDNavAdapter.getElementText(reader,
                "error-severity");
        }
        else if("error-app-tag".equals(name))
        {
            errAppTag = VTDNavAdapter.getElementText(reader, "error-app-tag");
        }
        else if("error-message".equals(name))
        {
            errMsg = VTDNavAdapter.getElementText(reader, "error-message");
        }
        else if("error-info".equals(name))
        {
            errInfo = VTDNavAdapter.getElementText(reader, "error-info");
        }
        else if("error-path".equals(name))
        {
            errPath = VTDNavAdapter.getElementText(reader, "error-path");
        }
    }
    
    /**
     * Lists every field, namePrefix and errPath included; a null field is printed as the word
     * null.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("RpcErrorInfo [namePrefix=")
            .append(namePrefix)
            .append(", errAppTag=")
            .append(errAppTag)
            .append(", errInfo=")
            .append(errInfo)
            .append(", errMsg=")
            .append(errMsg)
            .append(", errSeverity=")
            .append(errSeverity)
            .append(", errTag=")
            .append(errTag)
            .append(", errType=")
            .append(errType)
            .append(", errPath=")
            .append(errPath)
            .append(']');
        return builder.toString();
    }
    
    /**
     * @return the namePrefix
     */
    public String getNamePrefix()
    {
        return namePrefix;
    }
    
    /**
     * @return the errAppTag
     */
    public String getErrAppTag()
    {
        return errAppTag;
    }
    
    /**
     * @return the errInfo
     */
    public String getErrInfo()
    {
        return errInfo;
    }
    
    /**
     * @return the errMsg
     */
    public String getErrMsg()
    {
        return errMsg;
    }
    
    /**
     * @return the errSeverity
     */
    public String getErrSeverity()
    {
        return errSeverity;
    }
    
    /**
     * @return the errTag
     */
    public String getErrTag()
    {
        return errTag;
    }
    
    /**
     * @return the errType
     */
    public String getErrType()
    {
        return errType;
    }
    
    /**
     * @return the errPath
     */
    public String getErrPath()
    {
        return errPath;
    }
    
    public void setNamePrefix(String namePrefix)
    {
        this.namePrefix = namePrefix;
    }
    
    public void setErrAppTag(String errAppTag)
    {
        this.errAppTag = errAppTag;
    }
    
    public void setErrInfo(String errInfo)
    {
        this.errInfo = errInfo;
    }
    
    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }
    
    public void setErrSeverity(String errSeverity)
    {
        this.errSeverity = errSeverity;
    }
    
    public void setErrTag(String errTag)
    {
        this.errTag = errTag;
    }
    
    public void setErrType(String errType)
    {
        this.errType = errType;
    }
    
    public void setErrPath(String errPath)
    {
        this.errPath = errPath;
    }
}
