/*
 * Connects a command line to the platform. main stores the mode in a system property and hands
 * control to JUnit, which builds the class itself and calls run under Robolectric, so the property
 * is the only way the argument reaches run. The process exit code follows the JUnit result, and
 * each failure's trace goes to standard error.
 */
package com.galvolix.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvolix.sdk.KKPlatform;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the example game on Robolectric as the Android host: the activity is created, started and
 * resumed, then each line "CODE" or "CODE DATA" of standard input goes to KKPlatform.jsCall and
 * its answer is printed on one line. Start: java -cp ... com.galvolix.example.ExampleHost [mode]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleHost {
    static final String MODE_PROPERTY = "example.mode";

    public static void main(String[] args) {
        // Autoflushing UTF-8 output makes each answer, including non-ASCII text, appear as soon as
        // it is printed.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setProperty(MODE_PROPERTY, args.length > 0 ? args[0] : "0");
        Result result = JUnitCore.runClasses(ExampleHost.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Integer.getInteger yields 0 when the property is absent or not a number, for example
        // when the test runs directly rather than through main.
        Intent intent = new Intent().putExtra(ExampleActivity.EXTRA_MODE, Integer.getInteger(MODE_PROPERTY, 0));
        Robolectric.buildActivity(ExampleActivity.class, intent).create().start().resume();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            // Only the first space splits the line: "152 demo哈哈" calls jsCall(152, "demo哈哈"). A
            // code that is not an integer throws and ends the run.
            String answer = space < 0
                    ? KKPlatform.jsCall(Integer.parseInt(line))
                    : KKPlatform.jsCall(Integer.parseInt(line.substring(0, space)), line.substring(space + 1));
            System.out.println(answer);
            // Running the posted main-thread work here means the callbacks from one line are
            // printed before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
