// Stand-in for the product family's binary struct codec library (net.commustru, outside code that
// no part holds): a message structure that writes itself to an Encoder and reads itself back from
// a Decoder, field by field in one fixed order.
package net.commustru.fstru;

public interface FStruct {
    void serialize(Encoder enc) throws FStruException;

    void deserialize(Decoder dec) throws FStruException;
}
