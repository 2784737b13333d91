/*
 * Turns a NETCONF reply, given as text or as a StAX reader already on the root tag, into an
 * IRpcReply. Both constructors end in init, which accepts either an rpc-reply root or an active
 * tag. An rpc-reply root has its message, set, flow and context attributes read before its body is
 * walked; an active tag only sets messageID and the active flag. During the walk, parseElement
 * keeps the data text or an ok marker as content and builds an RpcErrorInfo for each rpc-error.
 * The getters derive status from that state: isOK from the error list, hasNext from setID, and
 * getErrorInfos a filtered, cached view of all errors.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.exception.BadMessageFormatException;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.util.HWContextUtil;
import com.huawei.nce.collector.common.netconf.util.VTDNavAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang3.StringUtils;

public final class RspCmd implements IRpcReply
{
    private String content;
    
    /**
     * 用户返回 rpc-error 信息
     */
    private List<RpcErrorInfo> errorInfos;
    
    /**
     * 用户返回 rpc-reply 下的所有 rpc-error
     */
    private List<RpcErrorInfo> allErrorInfos;
    
    /**
     * flowID, setID and messageID start at -1 and keep that value for a null or unmatched reply.
     */
    private int flowID = -1;
    
    private int setID = -1;
    
    private Long messageID = -1L;
    
    private List<IRpcReply> packages;
    
    /**
     * active 标记
     */
    private boolean active;
    
    /**
     * 上下文 lr
     */
    private Integer lrID;
    
    /**
     * 上下文 vr
     */
    private Integer vrID;
    
    /**
     * Constructor, init <code>RspCmd</code>.
     * 
     * @param rpcReply xml
     * @throws NetconfException if parser xml fail
     */
    public RspCmd(String rpcReply)
        throws NetconfException
    {
        // A null reply leaves every field at its default: messageID -1, no content and no errors,
        // so isOK is true.
        if(rpcReply == null)
        {
            return;
        }
        try
        {
            // Surrounding whitespace is trimmed before the text is handed to the StAX factory. A
            // null reader leaves the object at its defaults, just as a null string does.
            XMLStreamReader reader = VTDNavAdapter.createStAXFactory(rpcReply.trim());
            if(reader == null)
            {
                return;
            }
            // Skips the prolog and everything else up to the first rpc-reply or active start tag.
            // If the text has neither, the loop runs out and the object stays at its defaults
            // without an exception.
            while(reader.hasNext())
            {
                int event = reader.next();
                if(event == XMLStreamReader.START_ELEMENT
                    && ("rpc-reply".equals(reader.getLocalName()) || "active".equals(reader.getLocalName())))
                {
                    init(reader);
                    break;
                }
            }
        }
        catch(XMLStreamException e)
        {
            throw new BadMessageFormatException("rpc-reply is not illegal.",
                e);
        }
    }
    
    /**
     * Constructor, init <code>RspCmd</code>.
     * 
     * @param reader xml reader
     * @throws NetconfException if parser xml fail
     */
    public RspCmd(XMLStreamReader reader)
        throws NetconfException
    {
        // The caller must have the reader on the rpc-reply or active start tag, because init reads
        // the name and attributes from the current event.
        try
        {
            init(reader);
        }
        catch(XMLStreamException e)
        {
            throw new BadMessageFormatException("rpc-reply is not illegal.",
                e);
        }
    }
    
    private void init(XMLStreamReader reader)
        throws XMLStreamException, NetconfException
    {
        if("rpc-reply".equals(reader.getLocalName()))
        {
            // Attributes can only be read on the start event, so all of them are taken before the
            // loop moves the reader; -1 is passed as the default for message-id, set-id and
            // flow-id.
            messageID = (long)VTDNavAdapter.getIntAttribute(reader,
                "message-id",
                -1);
            String context = VTDNavAdapter.getStringAttribute(reader,
                "",
                "");
            Map<String, Integer> map = HWContextUtil.lrvrValue(context);
            lrID = map.get("lr");
            vrID = map.get("vr");
            setID = VTDNavAdapter.getIntAttribute(reader, "set-id", -1);
            flowID = VTDNavAdapter.getIntAttribute(reader, "flow-id", -1);
            
            // Each start tag in the body goes to parseElement, and unrelated elements are passed
            // over while their children are still checked. The first </rpc-reply> ends the walk.
            while(reader.hasNext())
            {
                int event = reader.next();
                if(event == XMLStreamReader.START_ELEMENT)
                {
                    parseElement(reader);
                }
                else if(event == XMLStreamReader.END_ELEMENT
                    && "rpc-reply".equals(reader.getLocalName()))
                {
                    break;
                }
            }
        }
        else if("active".equals(reader.getLocalName()))
        {
            messageID = (long)VTDNavAdapter.getIntAttribute(reader,
                "message-id",
                -1);
            active = true;
        }
        else
        {
            // Reached only through the reader constructor, since the string constructor calls init
            // just for rpc-reply or active.
            String localName = reader.getLocalName();
            throw new BadMessageFormatException("expected <rpc-reply> but actual is "
                + localName,
                null);
        }
    }
    
    /**
     * When both data and ok appear, the later one sets content. ok stores the literal <ok/>, so an
     * empty success reply still has non-null content.
     */
    private void parseElement(XMLStreamReader reader)
        throws XMLStreamException, NetconfException
    {
        String name = reader.getLocalName();
        if("data".equals(name))
        {
            content = VTDNavAdapter.getElementText(reader, "data");
        }
        else if("rpc-error".equals(name))
        {
            // RpcErrorInfo reads on to its own </rpc-error>, so the error's children are not
            // dispatched here and this loop resumes after the element.
            RpcErrorInfo rpcErrorInfo = new RpcErrorInfo(reader);
            if(allErrorInfos == null)
            {
                allErrorInfos = new LinkedList<RpcErrorInfo>();
            }
            allErrorInfos.add(rpcErrorInfo);
        }
        else if("ok".equals(name))
        {
            // 无返回
            content = "<ok/>";
        }
    }
    
    @Override
    public void addPackage(IRpcReply reply)
    {
        if(reply == null)
        {
            return;
        }
        if(packages == null)
        {
            packages = new ArrayList<IRpcReply>();
        }
        packages.add(reply);
    }
    
    /**
     * @return 返回 content 的值
     */
    @Override
    public String getContent()
    {
        return content;
    }
    
    /**
     * @return 返回 errorInfos 的值
     */
    @Override
    public List<RpcErrorInfo> getErrorInfos()
    {
        // The first error with a non-empty path replaces everything collected so far and ends the
        // scan; before that point, only errors with an empty prefix are kept. For errors A (no
        // prefix), B (prefix x) and C (path set) the result is [C]; for A and B alone it is [A].
        if(errorInfos == null)
        {
            errorInfos = new LinkedList<RpcErrorInfo>();
            if(allErrorInfos != null)
            {
                for(RpcErrorInfo errInfo : allErrorInfos)
                {
                    if(StringUtils.isNotEmpty(errInfo.getErrPath()))
                    {
                        errorInfos.clear();
                        errorInfos.add(errInfo);
                        break;
                    }
                    
                    if(StringUtils.isEmpty(errInfo.getNamePrefix()))
                    {
                        errorInfos.add(errInfo);
                    }
                }
            }
        }
        
        return errorInfos;
    }
    
    /**
     * @return 返回 all errorInfos 的值
     */
    @Override
    public List<RpcErrorInfo> getAllErrorInfos()
    {
        return allErrorInfos;
    }
    
    /**
     * @return 返回 messageID 的值
     */
    @Override
    public Long getMessageID()
    {
        return messageID;
    }
    
    /**
     * @return 返回 packages 的值
     */
    @Override
    public List<IRpcReply> getPackages()
    {
        // When no package was added, a fresh empty list is returned and not stored, so adding to
        // it attaches nothing; addPackage is the way to add one.
        if(packages == null)
        {
            return new ArrayList<IRpcReply>();
        }
        return packages;
    }
    
    /**
     * @return 返回 setID 的值
     */
    @Override
    public int getSetID()
    {
        return setID;
    }
    
    /**
     * @return 返回 hasNext 的值
     */
    @Override
    public boolean hasNext()
    {
        // Only a positive setID counts, so both the default -1 and 0 give false.
        return setID > 0;
    }
    
    /**
     * @return 返回 isOK 的值
     */
    @Override
    public boolean isOK()
    {
        // Checks all errors, not the filtered getErrorInfos list, so an error left out of that
        // list still makes this false.
        return allErrorInfos == null || allErrorInfos.isEmpty();
    }
    
    /**
     * @return 返回 flowID 的值
     */
    @Override
    public int getFlowID()
    {
        return flowID;
    }
    
    /**
     * @return 返回 active 的值
     */
    @Override
    public boolean isActive()
    {
        return active;
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("RspCmd [").append("messageID=").append(messageID);
        if(allErrorInfos != null)
        {
            for(RpcErrorInfo rei : allErrorInfos)
            {
                builder.append(", getErrMsg: ")
                    .append(rei.getErrMsg())
                    .append(", getErrInfo: ")
                    .append(rei.getErrInfo());
            }
        }
        builder.append(']');
        return builder.toString();
    }
    
    /**
     * @return 返回 lrID 的值
     */
    @Override
    public Integer getLrID()
    {
        return lrID;
    }
    
    /**
     * @return 返回 vrID 的值
     */
    @Override
    public Integer getVrID()
    {
        return vrID;
    }
    
    public RspCmd()
    {
        // default
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public void setFlowID(int flowID)
    {
        this.flowID = flowID;
    }
    
    public void setSetID(int setID)
    {
        this.setID = setID;
    }
}
