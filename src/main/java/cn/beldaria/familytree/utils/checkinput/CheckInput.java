package cn.beldaria.familytree.utils.checkinput;

/**
 * What a password may hold: printable ASCII letters, digits and symbols.
 */
public class CheckInput {

    /** True for anything else: spaces, control characters, Chinese, emoji. */
    public boolean isIllegalChar(char c) {
        return c < '!' || c > '~';
    }
}
