/*
 * Models a channel as an ordered list of hops plus source and destination node ids, and offers
 * operations over groups of such channels. Hops are kept in hopIndex order, so the first and last
 * hops give the channel's real end nodes. Reversing a channel swaps its node ids and flips the
 * hops when they run the other way. Two sorting routines chain a collection of channels end to end
 * by matching hop end nodes, reversing channels as needed. Other helpers load a channel's hops
 * from a repository, list the routes that leave a start node, and clone a channel with its own hop
 * list.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Channel that consists of Hops.
 */
public abstract class Channel extends Measurable implements BidirectionalChannel, Cloneable {
    /**
     * field of channelId.
     */
    public static final String CHANNEL_ID = "channelId";
    /**
     * field of hop class.
     */
    public static final String FIELD_OF_HOP_CLASS = "HOP_CLASS";
    private static final Logger LOGGER = LoggerFactory.getLogger(Channel.class);
    /**
     * SouceNodeId.
     */
    @Property
    protected String srcNodeId;
    /**
     * destinationNodeId.
     */
    @Property
    protected String dstNodeId;

    /**
     * Hops.
     */
    protected List<Hop> hops = new LinkedList<>();

    /**
     * constructor.
     *
     * @param name    name
     * @param uniqueId id
     */
    public Channel(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * sort channels by srcNodeId and dstNodeId.
     *
     * @param srcId    to specified the nodeId of src
     * @param dstId    to specified the nodeId of dst
     * @param channels channels
     * @param <T>      T extends Channel
     */
    public <T extends Channel> void sortChannels(final String srcId, final String dstId, final Collection<T> channels) {
        // Both ids empty: fall back to the static sort, which seeds the chain from the first
        // channel's hop ends. If only one id is empty, the frontier-based sort below still runs
        // with that empty value.
        if (StringUtils.isEmpty(srcId) && StringUtils.isEmpty(dstId)) {
            LOGGER.warn("srcId and dstId is empty");
            sortChannels(channels);
            return;
        }
        // The src list grows outward from srcId and the dst list grows back toward dstId. The two
        // node ids in SortedChannels are the current free ends of each list.
        final SortedChannels<T> sortedChannels = new SortedChannels<>(srcId, dstId);
        final List<T> unmatchedChannels = new ArrayList<>();
        LOGGER.info("sortChannels begin size:{}", channels.size());
        // stop once a full pass matches no further channel
        int lastChannelSize = channels.size();
        Iterator<T> iter;
        // Each pass walks the remaining channels and removes every channel that attaches to a
        // frontier, so a later pass can pick up channels that only connect to ones added earlier.
        // The collection's iterator must support remove.
        while (!AnlyCollectionUtils.isEmpty(channels)) {
            iter = channels.iterator();
            while (iter.hasNext()) {
                final T next = iter.next();
                // Channels without hops are set aside before addSortChannel runs, because
                // getSrcHop and getDstHop index into the hop list and throw on an empty one.
                if (AnlyCollectionUtils.isEmpty(next.getHops())) {
                    unmatchedChannels.add(next);
                    iter.remove();
                    continue;
                }
                if (addSortChannel(sortedChannels, next)) {
                    iter.remove();
                }
            }

            // Removing a hop-less channel also counts as progress. Only a pass that removes
            // nothing ends the loop, with whatever remains marked unmatched.
            if (lastChannelSize == channels.size()) {
                unmatchedChannels.addAll(channels);
                break;
            }
            lastChannelSize = channels.size();
        }
        // The collection is refilled in place with the src chain followed by the dst chain.
        // Unmatched channels are dropped from it and are only reported by id in the log below.
        channels.clear();
        channels.addAll(sortedChannels.getSrcChannels());
        channels.addAll(sortedChannels.getDstChannels());
        LOGGER.error("unmatchedChannels:{}",
                unmatchedChannels.stream().map(Measurable::getId).collect(Collectors.toList()));
        LOGGER.info("sortChannels end size:{}", channels.size());
    }

    /**
     * sort channels by real src node and real dst node.
     *
     * @param channels channels
     * @param <T>      T extends Channel
     */
    private static <T extends Channel> void sortChannels(final Collection<T> channels) {
        // Builds a single chain outward from the first channel, adding each channel to whichever
        // end it touches. Every channel must have at least one hop, since this variant calls
        // getSrcHop and getDstHop without checking.
        final int size = channels.size();
        LOGGER.info("sortChannels begin size:{}", size);
        if (size == 0) {
            return;
        }
        final Iterator<T> iterator = channels.iterator();
        // The first channel taken from the iterator seeds the chain unchanged. Its hop end nodes
        // become the chain's initial free ends.
        final T firstChannel = iterator.next();
        String srcNodeId = firstChannel.getSrcHop().getNodeId();
        String dstNodeId = firstChannel.getDstHop().getNodeId();
        iterator.remove();
        final List<T> unmatchedChannels = new ArrayList<>();
        final LinkedList<T> sortedChannels = new LinkedList<>();
        sortedChannels.addFirst(firstChannel);
        // Only matched channels are removed below. A channel that fits neither end stays for the
        // next pass, and the loop stops once a full pass matches no further channel.
        int lastChannelSize;
        while (!channels.isEmpty()) {
            lastChannelSize = channels.size();
            final Iterator<T> iter = channels.iterator();
            while (iter.hasNext()) {
                final T channel = iter.next();
                String currentSrcNodeId = channel.getSrcHop().getNodeId();
                String currentDstNodeId = channel.getDstHop().getNodeId();
                // Example: the chain runs A to B. A channel A to C is reversed to C to A and
                // prepended. A channel B to D is appended. A channel D to A is prepended as is. A
                // channel E to B is reversed to B to E and appended. The cases are tried in this
                // order, so a channel that touches both ends goes to the first one that matches.
                if (Objects.equals(currentSrcNodeId, srcNodeId)) { // compare src
                    channel.reverse();
                    sortedChannels.addFirst(channel);
                } else if (Objects.equals(currentSrcNodeId, dstNodeId)) { // compare src
                    sortedChannels.addLast(channel);
                } else if (Objects.equals(currentDstNodeId, srcNodeId)) { // compare dst
                    sortedChannels.addFirst(channel);
                } else if (Objects.equals(currentDstNodeId, dstNodeId)) { // compare dst
                    channel.reverse();
                    sortedChannels.addLast(channel);
                } else {
                    continue;
                }
                // The free ends are reread from the hop ends of the first and last channels. This
                // relies on reverse() having flipped the hops too, which only happens when the
                // channel's node id fields agreed with its hop ends.
                srcNodeId = sortedChannels.getFirst().getSrcHop().getNodeId();
                dstNodeId = sortedChannels.getLast().getDstHop().getNodeId();
                iter.remove();
            }
            // If a whole pass adds nothing, the remaining channels can never attach to the chain,
            // so they are recorded as unmatched and the loop stops.
            if (lastChannelSize == channels.size()) {
                unmatchedChannels.addAll(channels);
                break;
            }
        }
        if (!AnlyCollectionUtils.isEmpty(channels)) {
            channels.clear();
        }
        // The collection ends up holding only the chained channels, ordered from the chain's start
        // to its end.
        channels.clear();
        channels.addAll(sortedChannels);
        LOGGER.error("unmatchedChannels:{}",
                unmatchedChannels.stream().map(Measurable::getId).collect(Collectors.toList()));
        LOGGER.info("sortChannels end size:{}", channels.size());
    }

    /**
     * Returns true and places the channel when either of its hop end nodes equals a frontier. The
     * end ids are captured before any reverse, so the far end of the channel becomes the new
     * frontier. Example: with the src frontier at S, a channel X to S is reversed to S to X,
     * appended to the src list, and the src frontier moves to X. Src-side matches are tested
     * first.
     */
    private <T extends Channel> boolean addSortChannel(final SortedChannels<T> sortedChannels, final T next) {
        String channelSrcNodeId = next.getSrcHop().getNodeId();
        String channelDstNodeId = next.getDstHop().getNodeId();

        String sortedChannelSrcNodeId = sortedChannels.getSrcNodeId();
        String sortedChannelDstNodeId = sortedChannels.getDstNodeId();
        if (Objects.equals(channelSrcNodeId, sortedChannelSrcNodeId)) { // src and src compare
            sortedChannels.getSrcChannels().addLast(next);
            sortedChannels.setSrcNodeId(channelDstNodeId);
        } else if (Objects.equals(channelSrcNodeId, sortedChannelDstNodeId)) { // src and dst compare
            next.reverse();
            // The dst list is built backwards: each new channel is prepended and ends at the
            // previous dst frontier, so the list reads in order toward dstId.
            sortedChannels.getDstChannels().addFirst(next);
            sortedChannels.setDstNodeId(channelDstNodeId);
        } else if (Objects.equals(channelDstNodeId, sortedChannelSrcNodeId)) { // dst and src compare
            next.reverse();
            sortedChannels.getSrcChannels().addLast(next);
            sortedChannels.setSrcNodeId(channelSrcNodeId);
        } else if (Objects.equals(channelDstNodeId, sortedChannelDstNodeId)) { // dst and dst compare
            sortedChannels.getDstChannels().addFirst(next);
            sortedChannels.setDstNodeId(channelSrcNodeId);
        } else {
            return false;
        }
        return true;
    }

    /**
     * replace the hops and sort them by hopIndex.
     *
     * @param hops hops
     */
    public void setHops(final List<? extends Hop> hops) {
        // An empty argument leaves the current hops untouched rather than clearing them. Otherwise
        // the elements are copied into this channel's own list and then ordered.
        if (AnlyCollectionUtils.isEmpty(hops)) {
            return;
        }
        this.hops.clear();
        this.hops.addAll(hops);
        sortHops();
    }

    /**
     * sort hops by hopIndex.
     */
    public void sortHops() {
        if (AnlyCollectionUtils.isEmpty(hops)) {
            return;
        }
        // Stream sorting on a list is stable, so hops that share a hopIndex keep their relative
        // order. The list is cleared and refilled rather than replaced, so references obtained
        // from getHops stay valid.
        final List<? extends Hop> sortedHops = hops.stream()
                .sorted(Comparator.comparingInt(Hop::getHopIndex))
                .collect(Collectors.toList());
        hops.clear();
        hops.addAll(sortedHops);
    }

    /**
     * reverse hops, if present.
     */
    @Override
    public void reverseHopsIfPresent() {
        // Flips the hops only when their end nodes are the reverse of the srcNodeId and dstNodeId
        // fields. If the hops already agree with the fields, or match neither direction, they are
        // left as they are.
        if (AnlyCollectionUtils.isEmpty(hops)) {
            return;
        }
        final String hopSrcNodeId = getSrcHop().getNodeId();
        final String hopDstNodeId = getDstHop().getNodeId();
        if (this.isReversed(hopSrcNodeId, hopDstNodeId)) {
            Hop.reverseHops(hops);
        }
    }

    /**
     * Channel's src and dst equals correct src and dst
     * Usually for channels are placed in the container, such as list/set/...
     *
     * @param correctSrcNodeId correct src node id
     * @param correctDstNodeId correct dst node id
     * @return true: reversed
     */
    @Override
    public boolean isReversed(final String correctSrcNodeId, final String correctDstNodeId) {
        // Both ids must match crosswise. Example: with fields A and B, isReversed("B", "A") is
        // true and isReversed("A", "B") is false. Objects.equals treats two nulls as equal.
        return Objects.equals(correctSrcNodeId, dstNodeId) && Objects.equals(correctDstNodeId, srcNodeId);
    }

    /**
     * reverse src and dst.
     */
    @Override
    public void reverse() {
        // The fields are swapped before the hop check. With fields A and C and hops from A to C,
        // the swap gives C and A, isReversed("A", "C") is then true, and the hops are flipped to
        // run from C to A.
        final String tmpSrcId = srcNodeId;
        srcNodeId = dstNodeId;
        dstNodeId = tmpSrcId;
        reverseHopsIfPresent();
    }

    /**
     * find hops by channels from repository.
     *
     * @param repositoryRegister repositoryRegister
     * @param solution           solution
     * @param channels           channels
     * @param timestamp          timestamp
     * @return List of Hop
     */
    public static Collection<? extends Hop> findHops(RepositoryRegister repositoryRegister, String solution,
                                                     Collection<? extends Channel> channels, Long timestamp) {
        // The hop type comes from the class of the first channel only, so all channels are
        // expected to share one class. An empty input, or a class with no known hop type, yields
        // an empty result without querying.
        if (AnlyCollectionUtils.isEmpty(channels)) {
            return Collections.emptyList();
        }
        Class<? extends Channel> channelClass = channels.iterator().next().getClass();
        Class hopType = PathModelUtil.getHopType(channelClass);
        if (Objects.isNull(hopType)) {
            return Collections.emptyList();
        }
        String hopResourceType = hopType.getSimpleName();
        // The repository is looked up by the hop class's simple name. The filter matches hops
        // whose channel-id column equals any of the given channel ids.
        final IRepository<? extends Measurable> repository = repositoryRegister.getRepository(hopResourceType);
        final String channelIdColumn = PropertyUtil.getFieldColumnName(hopType, CHANNEL_ID);
        final List<String> channelIds = channels.stream().map(Measurable::getId).collect(Collectors.toList());
        final List<? extends Measurable> hops = repository.findByFilter(solution,
                buildFilterByKeys(channelIdColumn, channelIds), timestamp);
        LOGGER.info("findHops:{},{}", channelClass.getSimpleName(), hops.size());
        return PathModelUtil.toHops(hops);
    }

    /**
     * build find filter with keys.
     *
     * @param columnName column name
     * @param ids        ids
     * @return String format filter
     */
    protected static String buildFilterByKeys(String columnName, Collection<String> ids) {
        // Example: column CH with ids a and b gives " ( CH = 'a') or ( CH = 'b') ". An empty id
        // list gives an empty string.
        StringJoiner joiner = new StringJoiner("or");
        for (String id : ids) {
            // escape single quotes so an id cannot break out of the literal
            String escapedId = id == null ? null : id.replace("'", "''");
            joiner.add(String.format(Locale.ENGLISH, " ( %s = '%s') ", columnName, escapedId));
        }
        return joiner.toString();
    }

    /**
     * get landBalancing channels: every chain of channels that starts at the src node,
     * where each next channel starts at the dst node of the previous one.
     *
     * @param srcNodeId src node id
     * @param channels  channels
     * @param <T>       T extends Channel
     * @return List of Channel
     */
    public static <T extends Channel> List<List<T>> getLandBalancingChannels(String srcNodeId,
                                                                             Collection<T> channels) {
        // If no channel starts at srcNodeId, the search starts from the first channel's srcNodeId
        // instead. In that case channels must not be empty, or iterator().next() throws
        // NoSuchElementException.
        String finalSrcNodeId = srcNodeId;
        List<T> srcChannels = channels.stream()
                .filter(channel -> Objects.equals(channel.getSrcNodeId(), srcNodeId))
                .collect(Collectors.toList());
        if (AnlyCollectionUtils.isEmpty(srcChannels)) {
            finalSrcNodeId = channels.iterator().next().getSrcNodeId();
        }
        return addNextLandBalancingChannels(new ArrayList<>(), finalSrcNodeId, channels);
    }

    /**
     * A channel already in the chain is not taken again, so a cycle reachable from the start
     * ends the chain instead of recursing further.
     */
    private static <T extends Channel> List<List<T>> addNextLandBalancingChannels(List<T> landBanancingChannel,
                                                                                  String dstNodeId,
                                                                                  Collection<T> channels) {
        // Matching uses the srcNodeId and dstNodeId fields, not hop ends. Candidates are the
        // channels that start at the current node and are not already in this chain, as judged by
        // equals, which includes the hops.
        List<T> srcChannels = channels.stream()
                .filter(channel -> Objects.equals(channel.getSrcNodeId(), dstNodeId))
                .filter(channel -> !landBanancingChannel.contains(channel))
                .collect(Collectors.toList());
        // No further candidate ends this route, and the route is returned as one result, which can
        // be the empty starting list.
        if (AnlyCollectionUtils.isEmpty(srcChannels)) {
            return Collections.singletonList(landBanancingChannel);
        }
        // Each candidate extends its own copy of the chain, so branches never share a list.
        // Example: from A, with A to B, B to C and B to D, the results are two routes: A to B to C
        // and A to B to D. The number of results grows with each branching point.
        List<List<T>> currentChannels = new ArrayList<>(srcChannels.size());
        for (T srcChannel : srcChannels) {
            List<T> cloneLastChannels = new ArrayList<>(landBanancingChannel);
            cloneLastChannels.add(srcChannel);
            currentChannels.add(cloneLastChannels);
        }
        List<List<T>> nextChannels = new ArrayList<>(srcChannels.size());
        currentChannels.forEach(list -> {
            String newDstNodeId = list.get(list.size() - 1).getDstNodeId();
            nextChannels.addAll(addNextLandBalancingChannels(list, newDstNodeId, channels));
        });
        return nextChannels;
    }

    /**
     * clone.
     *
     * @return Channel
     * @throws CloneNotSupportedException if the object's class does not
     *                                    support the {@code Cloneable} interface. Subclasses
     *                                    that override the {@code clone} method can also
     *                                    throw this exception to indicate that an instance cannot
     *                                    be cloned.
     * @see java.lang.Cloneable
     */
    @Override
    public Channel clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so a new hop list is built. Reversing or sorting
        // the clone's hops then leaves the original's list alone.
        Channel channel = (Channel) super.clone();
        List<Hop> copyHops = new LinkedList<>();
        hops.forEach(hop -> {
            try {
                copyHops.add(hop.clone());
            } catch (CloneNotSupportedException e) {
                // A hop that cannot be cloned is shared with the original instance, and the
                // failure is logged with its channel id and hop index.
                copyHops.add(hop);
                LOGGER.error("hop clone failed. channelId: {}, hopIndex: {}", hop.getChannelId(), hop.getHopIndex(), e);
            }
        });
        channel.hops = copyHops;
        return channel;
    }

    /**
     * SortedChannels.
     *
     * @param <T> T extends Channel
     */
    private final static class SortedChannels<T extends Channel> {
        /**
         * src channels.
         */
        private LinkedList<T> srcChannels = new LinkedList<>();
        /**
         * dst channels.
         */
        private LinkedList<T> dstChannels = new LinkedList<>();

        /**
         * SouceNodeId.
         */
        private String srcNodeId;
        /**
         * destinationNodeId.
         */
        private String dstNodeId;

        /**
         * Both frontiers start at the caller's requested ids and move outward as addSortChannel
         * places channels.
         */
        private SortedChannels(String srcNodeId, String dstNodeId) {
            this.srcNodeId = srcNodeId;
            this.dstNodeId = dstNodeId;
        }

        // region Getter，Setter

        public LinkedList<T> getSrcChannels() {
            return this.srcChannels;
        }

        public LinkedList<T> getDstChannels() {
            return this.dstChannels;
        }

        public String getSrcNodeId() {
            return this.srcNodeId;
        }

        public String getDstNodeId() {
            return this.dstNodeId;
        }

        public void setSrcChannels(final LinkedList<T> srcChannels) {
            this.srcChannels = srcChannels;
        }

        public void setDstChannels(final LinkedList<T> dstChannels) {
            this.dstChannels = dstChannels;
        }

        public void setSrcNodeId(final String srcNodeId) {
            this.srcNodeId = srcNodeId;
        }

        public void setDstNodeId(final String dstNodeId) {
            this.dstNodeId = dstNodeId;
        }

        /**
         * Compares both lists element by element along with the two frontier ids.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SortedChannels)) {
                return false;
            }
            final SortedChannels<?> other = (SortedChannels<?>) o;
            final Object this$srcChannels = this.getSrcChannels();
            final Object other$srcChannels = other.getSrcChannels();
            if (this$srcChannels == null ? other$srcChannels != null : !this$srcChannels.equals(other$srcChannels)) {
                return false;
            }
            final Object this$dstChannels = this.getDstChannels();
            final Object other$dstChannels = other.getDstChannels();
            if (this$dstChannels == null ? other$dstChannels != null : !this$dstChannels.equals(other$dstChannels)) {
                return false;
            }
            final Object this$srcNodeId = this.getSrcNodeId();
            final Object other$srcNodeId = other.getSrcNodeId();
            if (this$srcNodeId == null ? other$srcNodeId != null : !this$srcNodeId.equals(other$srcNodeId)) {
                return false;
            }
            final Object this$dstNodeId = this.getDstNodeId();
            final Object other$dstNodeId = other.getDstNodeId();
            if (this$dstNodeId == null ? other$dstNodeId != null : !this$dstNodeId.equals(other$dstNodeId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same four values as equals. The result changes as channels are added to
            // the lists.
            final int PRIME = 59;
            int result = 1;
            final Object $srcChannels = this.getSrcChannels();
            result = result * PRIME + ($srcChannels == null ? 43 : $srcChannels.hashCode());
            final Object $dstChannels = this.getDstChannels();
            result = result * PRIME + ($dstChannels == null ? 43 : $dstChannels.hashCode());
            final Object $srcNodeId = this.getSrcNodeId();
            result = result * PRIME + ($srcNodeId == null ? 43 : $srcNodeId.hashCode());
            final Object $dstNodeId = this.getDstNodeId();
            result = result * PRIME + ($dstNodeId == null ? 43 : $dstNodeId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Channel.SortedChannels(srcChannels=" + this.getSrcChannels() + ", dstChannels="
                    + this.getDstChannels() + ", srcNodeId=" + this.getSrcNodeId() + ", dstNodeId="
                    + this.getDstNodeId() + ")";
        }
        // endregion
    }

    // region Getter，Setter

    /**
     * getSrcHop.
     *
     * @return Hop
     */
    public Hop getSrcHop() {
        // Returns the first hop after sorting. It throws IndexOutOfBoundsException when the
        // channel has no hops, and its node id may differ from the srcNodeId field.
        return this.hops.get(0);
    }

    /**
     * getDstHop.
     *
     * @return Hop
     */
    public Hop getDstHop() {
        // Returns the last hop. For a single-hop channel this is the same hop as getSrcHop.
        return this.hops.get(this.hops.size() - 1);
    }

    public String getSrcNodeId() {
        return this.srcNodeId;
    }

    public String getDstNodeId() {
        return this.dstNodeId;
    }

    /**
     * Returns the live list, so callers' changes affect this channel's sorting, reversing,
     * equality and hash.
     */
    public List<Hop> getHops() {
        return this.hops;
    }

    public void setSrcNodeId(final String srcNodeId) {
        this.srcNodeId = srcNodeId;
    }

    public void setDstNodeId(final String dstNodeId) {
        this.dstNodeId = dstNodeId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Channel)) {
            return false;
        }
        final Channel other = (Channel) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual. Hop lists are compared element by element in order, so a reversed channel no
        // longer equals its earlier state.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this$srcNodeId = this.getSrcNodeId();
        final Object other$srcNodeId = other.getSrcNodeId();
        if (this$srcNodeId == null ? other$srcNodeId != null : !this$srcNodeId.equals(other$srcNodeId)) {
            return false;
        }
        final Object this$dstNodeId = this.getDstNodeId();
        final Object other$dstNodeId = other.getDstNodeId();
        if (this$dstNodeId == null ? other$dstNodeId != null : !this$dstNodeId.equals(other$dstNodeId)) {
            return false;
        }
        final Object this$hops = this.getHops();
        final Object other$hops = other.getHops();
        if (this$hops == null ? other$hops != null : !this$hops.equals(other$hops)) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof Channel;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Uses the same fields as equals. Node ids and hops change on reverse() and setHops, so
        // the hash changes too: do not mutate a channel while it sits in a hash-based collection.
        int result = super.hashCode();
        final Object $srcNodeId = this.getSrcNodeId();
        result = result * PRIME + ($srcNodeId == null ? 43 : $srcNodeId.hashCode());
        final Object $dstNodeId = this.getDstNodeId();
        result = result * PRIME + ($dstNodeId == null ? 43 : $dstNodeId.hashCode());
        final Object $hops = this.getHops();
        result = result * PRIME + ($hops == null ? 43 : $hops.hashCode());
        return result;
    }

    // endregion
}
