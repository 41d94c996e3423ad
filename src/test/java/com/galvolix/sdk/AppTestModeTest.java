/*
 * Starts the platform in app-test mode through the overridden mode hook and checks the buttons it
 * reports.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** App-test mode (1): each module lists its test buttons as callbacks 10001. */
public class AppTestModeTest extends PlatformTestBase {
    @Override
    protected int mode() {
        return KKPlatform.KK_MODE_APP_TEST;
    }

    @Test
    public void everyModuleListsItsTestButtons() {
        List<String> buttons = callbacks(10001);
        for (String button : new String[]{"1,版本代号,0", "100,弹出提示,100,提示内容", "500,创建文件夹,500,",
                "800,初始化,800", "1100,申请权限,1100"}) {
            // A prefix match lets each button carry further fields, and the failure message names
            // the missing one.
            assertTrue(button, buttons.stream().anyMatch(b -> b.startsWith(button)));
        }
    }
}
