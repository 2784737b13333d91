/*
 * Represents one node's entry on a service path. It holds the node and channel ids, the in and out
 * interface ids and indexes, a signed hop index, and the channels nested under this hop, while
 * subclasses name the link type. reverse swaps the in and out sides and negates the hop index so a
 * hop describes the opposite direction, and reverseHops applies this to a whole ordered list.
 * clone copies each inner channel so the copy's list can change without touching the original.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 体现业务（业务通道（隧道）和客户层业务）的某个节点处的路径信息
 *
 */
@EqualsAndHashCode(callSuper = true)
public abstract class Hop extends Measurable implements Bidirectional, Cloneable {
    private static final Logger LOGGER = LoggerFactory.getLogger(Hop.class);

    /**
     * 网元ID
     */
    @Getter
    @Setter
    @Property
    private String nodeId;

    /**
     * 入接口标识
     */
    @Getter
    @Setter
    @Property
    private String inIfcId;

    /**
     * 出接口标识
     */
    @Getter
    @Setter
    @Property
    private String outIfcId;

    /**
     * 正向顺序号
     */
    @Getter
    @Setter
    @Property
    private Integer hopIndex;


    /**
     * 所属channel的ID
     */
    @Getter
    @Setter
    @Property
    private String channelId;

    /**
     * 入接口索引
     */
    @Getter
    @Setter
    private String inIfcIndex;

    /**
     * 出接口索引
     */
    @Getter
    @Setter
    private String outIfcIndex;


    /**
     * Channels carried inside this hop, filled through addInnerChannel; clone replaces this list
     * with copies of the channels.
     */
    @Getter
    @Setter
    private List<Channel> innerChannels = new ArrayList<>();

    public Hop(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * Reverses the list order first and then each hop's direction, so a list A to B to C becomes C
     * to B to A with the in and out sides swapped.
     */
    public static void reverseHops(List<? extends Hop> hops) {
        Collections.reverse(hops);
        hops.forEach(Hop::reverse);
    }

    public void addInnerChannel(Channel innerChannel) {
        this.innerChannels.add(innerChannel);
    }

    /**
     * 获取连接类型
     */
    public abstract EnumLinkType getLinkType();

    /**
     * NOTICE: override method should use super.reverse() at first
     */
    @Override
    public void reverse() {
        String tmpInIfcId = getInIfcId();
        setInIfcId(getOutIfcId());
        setOutIfcId(tmpInIfcId);

        String tmpInIfcIndex = getInIfcIndex();
        setInIfcIndex(getOutIfcIndex());
        setOutIfcIndex(tmpInIfcIndex);

        // A null hop index stays null; otherwise it is negated, so 3 becomes -3 and reversing
        // twice restores 3.
        if (Objects.nonNull(getHopIndex())) {
            setHopIndex(getHopIndex() * -1);
        }
    }

    @Override
    public Hop clone() throws CloneNotSupportedException {
        Hop hop = (Hop) super.clone();
        List<Channel> channels = new ArrayList<>();
        this.innerChannels.forEach(channel -> {
            try {
                channels.add(channel.clone());
            } catch (CloneNotSupportedException e) {
                // When a channel cannot be cloned, the clone keeps a reference to the same channel
                // and the failure is logged.
                channels.add(channel);
                LOGGER.error("hop clone channel id {} failed.",
                    channel.getSrcHop().getChannelId(), e);
            }
        });
        hop.setInnerChannels(channels);
        return hop;
    }
}
