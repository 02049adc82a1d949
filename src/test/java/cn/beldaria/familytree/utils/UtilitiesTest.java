/*
 * Checks that normalizeHttps turns an http address into https with host and path kept, and leaves
 * an https address unchanged.
 */
package cn.beldaria.familytree.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The address helpers of Utilities. */
public class UtilitiesTest {

    @Test
    public void aPlainHttpAddressIsNormalizedToHttps() {
        assertEquals("https://legacy.example/jiapuxiu/books/b7/pages/3",
                Utilities.normalizeHttps("http://legacy.example/jiapuxiu/books/b7/pages/3"));
        assertEquals("https://legacy.example/a", Utilities.normalizeHttps("https://legacy.example/a"));
    }
}
