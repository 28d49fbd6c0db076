/*
 * Each test starts from a freshly launched game that is online over Wi-Fi with the user-center
 * server up. It then calls one device job through SoulSdk, NotifyUtil, DeviceUtil or
 * CheckRecordPermission. The results are checked where Android's shadows record them: alarms,
 * notifications, dialogs, toasts, the clipboard, started intents, broadcasts and the messages
 * logged to Unity.
 */
package com.ixderia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.ixderia.bear.CheckRecordPermission;
import com.ixderia.bear.LaunchActivity;
import com.ixderia.bear.R;
import com.ixderia.constant.SGConstants;
import com.ixderia.notification.NotifyUtil;
import com.ixderia.sgsdk.sgtool.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** The device-side jobs that the game calls. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * The launched LaunchActivity. Started intents and dialogs are read from its shadow.
     */
    private Activity game;
    private Context app;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test gets its own launched game. launchGame copes with a
        // server left running by an earlier test.
        game = AppRun.launchGame("ixderia");
    }

    @Test
    public void aDelayedNotificationIsPostedWhenItsAlarmGoesOff() throws Exception {
        // Notification id 7 with a delay of 60. The alarm check below shows the delay is in
        // seconds: 60 gives a trigger 60000 ms ahead, give or take 2000 ms for the time the call
        // took.
        NotifyUtil.sendDelayNotify(app, 7, "体力已满", "快来玩", "fm_icon", "notify", LaunchActivity.class.getName(), 60);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(60000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2000);

        // Sending the alarm's PendingIntent by hand is the alarm going off. idle() then runs the
        // receiver that posts the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification carries the same id, 7, that the alarm was set with.
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("体力已满", shadowOf(notification).getContentTitle().toString());
        assertEquals("快来玩", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.fm_icon, notification.icon);
        // Tapping the notification opens the activity whose class name was passed in.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());

        NotifyUtil.cancelDelayNotify(app, 7);
        // Cancelling with the same id removes the alarm and leaves none scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // an icon name with no drawable falls back to the app's icon
        NotifyUtil.sendNotify(app, 8, "体力已满", "快来玩", "no_such_icon", "notify", null);
        assertEquals(R.drawable.app_icon, shadowOf(notifications).getNotification(8).icon);
    }

    @Test
    public void twoDevicesGetTwoIds() {
        // Android hands every app the same placeholder MAC address, which tells no device apart
        String first = DeviceUtil.getDeviceId(app);
        // Clearing the "device" preferences file makes getDeviceId produce a different id. So the
        // id is kept there, not derived from anything the two calls share.
        app.getSharedPreferences("device", Context.MODE_PRIVATE).edit().clear().commit();
        assertNotEquals(first, DeviceUtil.getDeviceId(app));
    }

    @Test
    public void eachNetworkChangeIsToldOnce() {
        // The field is static. Resetting it to the default makes the first WIFI below count as a
        // change, whatever an earlier test left there.
        SGConstants.NETWORK_TYPE_CURRENT_FILTER = SGConstants.NETWORK_TYPE_DEFAULT;
        // Four broadcasts but three expected callbacks: the repeated WIFI changes nothing and is
        // not reported, and null means offline, which is reported as "none".
        for (String type : new String[]{"WIFI", "WIFI", "MOBILE", null}) {
            AppRun.network(type);
            // This is the broadcast Android sends on a connectivity change. idle() delivers it to
            // the app's receiver.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("SDKHandler.NetWorkChangeCallBack(wifi)", "SDKHandler.NetWorkChangeCallBack(mobile)",
                "SDKHandler.NetWorkChangeCallBack(none)"), unity("SDKHandler.NetWorkChangeCallBack"));
    }

    @Test
    public void theMicrophoneIsCheckedByRecording() {
        // With Robolectric's default recorder the check passes, so the first message is true.
        CheckRecordPermission.check(game);
        // A source that reads no samples. The next check then reports false, so an empty recording
        // counts as no permission.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return 0;
            }
        });
        // a build whose manifest gives the app's label as plain text
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // labelRes 0 makes the label come from nonLocalizedLabel, which the dialog's message wraps
        // in dashes.
        info.labelRes = 0;
        info.nonLocalizedLabel = "熊出没";
        CheckRecordPermission.check(game);
        assertEquals(List.of("MicrophoneInput.checkRecordPermission(true)", "MicrophoneInput.checkRecordPermission(false)"),
                unity("MicrophoneInput"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限申请", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("-熊出没-"));
        assertEquals("熊出没", DeviceUtil.getAppName(app));
        // The negative button leads to the app-management settings screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }

    @Test
    public void copiedTextIsTrimmedAndPastedBackToTheGame() {
        // Empty content gets a toast and copies nothing. The spaces around the next text are
        // trimmed before it reaches the clipboard.
        SoulSdk.copyContent("");
        assertEquals("复制内容不能为空", ShadowToast.getTextOfLatestToast());
        SoulSdk.copyContent("  熊的邀请码 1234  ");
        assertEquals("内容已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("熊的邀请码 1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        SoulSdk.pasteContent();
        // pasteContent sends the clipboard text back to Unity through SDKHandler.PasteContent.
        assertEquals("SDKHandler.PasteContent(熊的邀请码 1234)", AppRun.awaitUnity("SDKHandler.PasteContent("));
    }

    @Test
    public void aPhoneNumberOpensTheDialer() {
        // An empty number only shows a toast. A real one opens the dialer with a tel: URI, and
        // ACTION_DIAL fills in the number without placing a call.
        SoulSdk.callPhone("");
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        SoulSdk.callPhone("10086");
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
    }

    @Test
    public void aDownloadIsSavedThenInstalled() throws Exception {
        // 100000 bytes of the repeating pattern 0..255, so a truncated or shifted copy fails the
        // byte comparison.
        byte[] apk = new byte[100000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Once written into the served folder, the file answers GET requests for fm.apk.
        Files.write(new File(AppRun.SERVED, "fm.apk").toPath(), apk);
        // a file the server doesn't have is neither reported as downloaded nor installed
        SoulSdk.download("http://files.vendor.example/missing.apk");
        String url = "http://files.vendor.example/fm.apk";
        // awaitUnity waits for the good download. The exact list then shows that the missing file
        // gave no callback.
        SoulSdk.download(url);
        AppRun.awaitUnity("SDKHandler.downloadSucCallback(" + url);
        assertEquals(List.of("SDKHandler.downloadSucCallback(" + url + ")"), unity("SDKHandler.downloadSucCallback("));
        // The download is saved under this fixed name in the external storage root, whatever the
        // URL's file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "彩虹FM.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(saved), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // No second start, so the failed download opened no installer.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void netSettingsAreOfferedWhenOffline() {
        SoulSdk.openNetSettings(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有网络连接", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button opens the general settings screen, android.settings.SETTINGS.
        assertEquals("android.settings.SETTINGS", shadowOf(game).getNextStartedActivity().getAction());
    }

    @Test
    public void aNotchIsReportedOnOppoDevicesWithTheFeature() {
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The feature alone is not enough on the launch channel. Once AppRun.channel switches the
        // channel the notch is reported, and turning the feature off hides it again, so both are
        // needed.
        assertFalse(SoulSdk.hasNotchInScreen());
        AppRun.channel("oppo");
        assertTrue(SoulSdk.hasNotchInScreen());
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", false);
        assertFalse(SoulSdk.hasNotchInScreen());
    }

    @Test
    public void aPhotoIsHandedToTheMediaScanner() {
        // Mounted storage, so getSDCardPath returns the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String photo = SoulSdk.getSDCardPath() + "/shot.png";
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shot.png", photo);
        SoulSdk.sendRefreshPhotoBroadcast(game, photo);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the scan request for the photo's file URI.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(photo)), scan.getData());
    }

    @Test
    public void theMiniProgramLaunchIsHandedToWeChat() {
        // An empty app id sends no request, while a non-empty one sends exactly one.
        SoulSdk.jumpwxApplet("", "gh_bear");
        assertTrue(weChatRequests().isEmpty());
        SoulSdk.jumpwxApplet("wx0bear000000000", "gh_bear");
        // 19: WeChat's launch-mini-program request
        assertEquals(List.of("sendReq, req type = 19"), weChatRequests());
    }

    /**
     * The lines the WeChat SDK logs under its own tag, kept to those that start with sendReq.
     */
    private static List<String> weChatRequests() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("sendReq")).collect(Collectors.toList());
    }

    /**
     * The Unity messages that start with the prefix, in log order.
     */
    private static List<String> unity(String prefix) {
        return AppRun.unity().stream().filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }
}
