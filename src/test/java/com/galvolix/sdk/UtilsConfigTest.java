/*
 * Checks the text helpers behind jsCall: escape and unescape, Base64 of UTF-8 text, config text
 * that round-trips, and reads of string resources.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsConfigTest extends PlatformTestBase {

    @Test
    public void escapeAndUnescapeAsTheScriptSide() {
        String text = "品保1234 abcd[]()<+>,.~//";
        String escaped = js(150, text);
        // Characters above 0xFF become %uXXXX, a space becomes %20, and + . ~ / stay as they are.
        assertEquals("%u54C1%u4FDD1234%20abcd%5B%5D%28%29%3C+%3E%2C.%7E//", escaped);
        assertEquals(text, js(151, escaped));
        // a % without a valid escape behind it stays as it is
        assertEquals("100%+%u4E%zz%", js(151, "100%+%u4E%zz%"));
    }

    @Test
    public void base64OfUtf8Text() {
        assertEquals("ZGVtb+WTiOWTiA==", js(152, "demo哈哈"));
        assertEquals("yans哈哈", js(153, "eWFuc+WTiOWTiA=="));
    }

    @Test
    public void configTextReadsBackFromCodeAndStringResource() {
        String made = js(154, "demouser");
        assertEquals("demouser", js(155, made));
        assertEquals("demouser", js(156, "aname"));
        // The string resource's value is returned as it stands.
        assertEquals("YOUR_GROMORE_APP_ID", js(156, "gmid"));
        assertEquals("", js(156, "no_such_string"));
    }
}
