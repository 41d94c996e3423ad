/*
 * Runs ExampleHost.run in-process with fake standard input and captured output, then compares
 * every printed line.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;

import com.galvolix.example.ExampleApplication;
import com.galvolix.example.ExampleHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleHostTest {
    final InputStream stdin = System.in;
    final PrintStream stdout = System.out;

    @After
    public void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
        // Clearing the shared KKPlatform instance keeps this test's state out of later tests.
        KKPlatform._instance = null;
    }

    @Test
    public void hostAnswersEachLineOfInput() throws Exception {
        System.setIn(new ByteArrayInputStream("3\n152 demo哈哈\n10000 500\n0 hello\n".getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        new ExampleHost().run();
        // The expected list mixes answers with callback lines printed by ExampleActivity, so their
        // relative order is checked as well.
        assertEquals(Arrays.asList("callback 179 ", "callback 173", "callback 170", "com.galvolix.sdk",
                "ZGVtb+WTiOWTiA==", "true", "callback 0 hello", "init"),
                Arrays.asList(printed.toString(StandardCharsets.UTF_8).split("\n")));
    }
}
