// Stand-in for the product family's binary struct codec library (net.commustru, outside code that
// no part holds): value notation of an octet string for printing a structure - the text in quotes
// when every byte is printable ASCII, else the bytes in hex as 'hh..'H.
package net.commustru.util;

public final class FStruFormat {
    private static final String HEX = "0123456789ABCDEF";

    private FStruFormat() {
    }

    public static String convertToString(byte[] value) {
        if (value == null) {
            return "null";
        }
        boolean printable = true;
        for (byte b : value) {
            if (b < 0x20 || b > 0x7E) {
                printable = false;
                break;
            }
        }
        StringBuilder out = new StringBuilder();
        if (printable) {
            return out.append('"').append(new String(value, java.nio.charset.StandardCharsets.US_ASCII)).append('"')
                .toString();
        }
        out.append('\'');
        for (byte b : value) {
            out.append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
        }
        return out.append("'H").toString();
    }
}
