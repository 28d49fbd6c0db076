/*
 * Tests the start-up activity LogoActivity: how it waits, asks for permissions, and hands over to
 * SplashActivity or to the billing screen, under channels set with AppRun.channel. Started
 * activities are read from the activity's shadow. Timing is checked by advancing the paused main
 * looper rather than by waiting in real time. LogoActivity holds a static mActivity, so the
 * tencent case clears it by reflection before building its first instance. MiguLogoActivity swaps
 * in migu assets so the same start-up code takes the billing path.
 */
package com.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.ixderia.bear.LaunchActivity;

import cn.cmgame.billing.api.GameOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void anzhiWaitsTwoSecondsBeforeTheSplash() throws Exception {
        AppRun.channel("anzhi");
        AppRun.grantPermissions();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // the worker thread posts the move to the main looper
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The move is posted from a worker thread, so real time is polled in 5 ms steps, up to 5
        // s, until the looper has a scheduled task. A zero next-task time means none yet.
        long end = System.currentTimeMillis() + 5000;
        while (looper.getNextScheduledTaskTime().isZero() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // The scheduled time minus the current uptime is the delay the worker asked for. 2000 ms
        // is expected, with 50 ms allowed for the worker's own running time.
        long delay = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertEquals(2000, delay, 50);
        // Advancing to one millisecond before the task proves nothing starts early. The last
        // millisecond runs it.
        looper.idleFor(Duration.ofMillis(delay - 1));
        assertNull(shadowOf(logo).peekNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionSendsToSettingsUntilGranted() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(logo).getLastRequestedPermission();
        // LogoActivity uses 10000 both for the permission request and for the settings screen, as
        // checked again below.
        assertEquals(10000, request.requestCode);
        // Only the first permission is denied. The rest stay 0, which is PERMISSION_GRANTED, so a
        // single refusal is enough to send the user to settings.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        logo.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        assertEquals("请开启权限，重新进入游戏！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult settings = shadowOf(logo).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(10000, settings.requestCode);
        // Clearing the queue stops the settings intent from being read as the next started
        // activity once the result comes back.
        shadowOf(logo).clearNextStartedActivities();

        // the user grants them in the settings and comes back
        AppRun.grantPermissions();
        // Delivering the settings result makes the permissions be checked again. They now pass, so
        // the splash screen follows.
        shadowOf(logo).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(SplashActivity.class.getName(),
                AppRun.nextStarted(logo).getComponent().getClassName());
    }

    @Test
    public void onTencentASecondLogoHandsItsIntentToTheSdkAndFinishes() {
        ReflectionHelpers.setStaticField(LogoActivity.class, "mActivity", null);
        AppRun.channel("tencent");
        AppRun.grantPermissions();
        LogoActivity first = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                AppRun.nextStarted(first).getComponent().getClassName());

        Intent back = new Intent(first, LogoActivity.class).setAction("tencent.login.back");
        // Only create is run, since on tencent a second logo hands its intent to the SDK as
        // onNewIntent and finishes inside onCreate.
        LogoActivity second = Robolectric.buildActivity(LogoActivity.class, back).create().get();
        assertTrue(second.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("SGDebug").stream().anyMatch(l -> l.msg.contains("Reduplicate")));
        assertTrue(ShadowLog.getLogsForTag("SGProxy").stream()
                .anyMatch(l -> l.msg.startsWith("onNewIntent") && l.msg.contains("act=tencent.login.back")));
        // Five seconds of looper time cover any delayed move, and the finished second logo still
        // starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(second).peekNextStartedActivity());
    }

    @Test
    public void miguOpensBillingWhichOpensTheGame() throws Exception {
        AppRun.grantPermissions();
        LogoActivity logo = Robolectric.buildActivity(MiguLogoActivity.class).setup().get();
        Intent billing = AppRun.nextStarted(logo);
        assertEquals(GameOpenActivity.class.getName(), billing.getComponent().getClassName());

        // The billing screen is built from the intent the logo started. The intent it starts in
        // turn is resolved through the package manager to find the activity that would receive it.
        GameOpenActivity open = Robolectric.buildActivity(GameOpenActivity.class, billing).setup().get();
        Intent main = shadowOf(open).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name);
    }

    /** LogoActivity in a build whose pay type config enables migu. */
    public static class MiguLogoActivity extends LogoActivity {
        /**
         * Returning migu assets makes LogoActivity read a pay type config that enables migu, which
         * sends it to GameOpenActivity instead of the splash.
         */
        @Override
        public AssetManager getAssets() {
            return AppRun.miguAssets();
        }
    }
}
