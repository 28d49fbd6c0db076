/*
 * Follows the app's start chain through real intents. Each activity is built from the intent the
 * previous one started, then login is called and the test waits for its callback to Unity.
 */
package com.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixderia.bear.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as Android runs it: LogoActivity, SplashActivity, LaunchActivity, then the
 * game's first call, SoulSdk.login(). What reaches Unity is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughSplashToTheGameAndLogsIn() {
        // Every log line, Unity messages included, goes to standard output.
        ShadowLog.stream = System.out;
        AppRun.startUserCenter();
        AppRun.network("WIFI");
        AppRun.grantPermissions();

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent splashIntent = AppRun.nextStarted(logo);
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        // Building from splashIntent hands SplashActivity whatever extras LogoActivity put into
        // it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent launchIntent = AppRun.nextStarted(splash);
        assertEquals(LaunchActivity.class.getName(), launchIntent.getComponent().getClassName());

        Robolectric.buildActivity(LaunchActivity.class, launchIntent).setup();
        SoulSdk.login();
        String login = AppRun.awaitUnity("SDKHandler.LoginSucCallBack(");
        // Only digits may sit between the parentheses, as in "SDKHandler.LoginSucCallBack(123)".
        // On failure the assertion message shows the actual line.
        assertTrue(login, login.matches("SDKHandler\\.LoginSucCallBack\\(\\d+\\)"));
    }
}
