// Stand-in for the product family's binary struct codec library (net.commustru, outside code that
// no part holds): a value that cannot be encoded, or bytes that do not decode as expected.
package net.commustru.fstru;

public class FStruException extends Exception {
    private static final long serialVersionUID = 1L;

    public FStruException(String message) {
        super(message);
    }
}
