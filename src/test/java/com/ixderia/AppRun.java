/*
 * Shared setup for the Robolectric tests. launchGame starts the user-center server, puts the
 * device online on Wi-Fi and sets the build's channel before Robolectric creates and resumes the
 * activity, so the activity's start already sees all three. until drives the main looper in steps
 * while background threads run, and the Unity helpers read what the app logged under the "Unity"
 * tag. miguAssets builds, once per JVM, an asset set whose pay type config turns migu on.
 */
package com.ixderia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixderia.bear.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import usercenter.UserCenterServer;

/** Test helpers: the user-center stand-in, the main looper, and what reached Unity. */
public final class AppRun {
    /** The folder whose files the user-center stand-in serves to GET requests. */
    public static final File SERVED = new File(System.getProperty("java.io.tmpdir"), "bear-served");

    /**
     * grantPermissions grants all of these in one call, so a permission added here is granted to
     * every test that calls it.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.SEND_SMS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Built on first use and kept in a static field, so the temp apk is written once per JVM.
     */
    private static AssetManager miguAssets;

    private AppRun() {
    }

    /** Starts the user-center stand-in on the port that the test JVM uses as its HTTP proxy. */
    public static void startUserCenter() {
        // mkdirs does nothing when the folder already exists. The folder must exist before the
        // server serves from it.
        SERVED.mkdirs();
        try {
            UserCenterServer.start(Integer.getInteger("http.proxyPort"), SERVED);
        } catch (BindException alreadyRunning) {
            // a stand-in started by an earlier test still answers
        } catch (IOException e) {
            // Other I/O failures become unchecked, so tests need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the game on this channel, online, with the user center running. */
    public static <T extends LaunchActivity> T launchGame(String channel, Class<T> game) {
        startUserCenter();
        network("WIFI");
        channel(channel);
        // setup() runs create, start and resume, so the server, network and channel set above are
        // already in place for those callbacks.
        return Robolectric.buildActivity(game).setup().get();
    }

    public static LaunchActivity launchGame(String channel) {
        return launchGame(channel, LaunchActivity.class);
    }

    /**
     * Makes the device's active network the one of this type ("WIFI" or "MOBILE"), connected, as a
     * device reports it; null leaves the device offline.
     */
    public static void network(String typeName) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types are cleared first, so calling network("MOBILE") after network("WIFI") leaves
        // no Wi-Fi info behind.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        NetworkInfo info = null;
        if (typeName != null) {
            // Any name other than "WIFI" is taken as mobile.
            int type = "WIFI".equals(typeName) ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // Set by reflection so that getTypeName() returns exactly the given name, such as
            // "WIFI".
            ReflectionHelpers.setField(info, "mTypeName", typeName);
            shadowOf(cm).setNetworkInfo(type, info);
        }
        // null makes getActiveNetworkInfo() return null, which is the offline case.
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds, while other
     * threads do their work.
     */
    public static void until(BooleanSupplier condition) {
        // A 20-second wall-clock limit. fail throws an AssertionError, which ends both the loop
        // and the test.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advances the looper clock by 100 ms and runs the tasks that come due in it, so a
            // 1-second postDelayed needs about ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives other threads, such as HTTP calls and downloads, time
                // to work between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued and get then removes it, so the next call waits for a
        // later start.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The messages that reached Unity, as "object.method(message)". */
    public static List<String> unity() {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every log line since the test began, so the list grows and repeats what
        // earlier calls returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits for a message to Unity that starts with the prefix, and returns it. */
    public static String awaitUnity(String prefix) {
        until(() -> unity().stream().anyMatch(m -> m.startsWith(prefix)));
        // reduce((a, b) -> b) keeps the last match, so when there are several such messages the
        // newest comes back. get() has a value because until() returned only after a match was
        // logged.
        return unity().stream().filter(m -> m.startsWith(prefix)).reduce((a, b) -> b).get();
    }

    /**
     * The app's assets as a build whose pay type config enables migu. An activity that returns
     * these from getAssets() runs as that build.
     */
    public static AssetManager miguAssets() {
        if (miguAssets == null) {
            try {
                Context app = RuntimeEnvironment.getApplication();
                // The zip holds only assets/ixderia/..., the folder that the pay type config lives
                // in.
                File apk = File.createTempFile("migu", ".apk");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    for (String name : app.getAssets().list("ixderia")) {
                        String path = "ixderia/" + name;
                        zip.putNextEntry(new ZipEntry("assets/" + path));
                        // sg_pay_type_config.json is replaced with migu on and mm off, and every
                        // other file is copied byte for byte, so the file that
                        // SmsSdkHelper.isMiguEnable names holds migu true in these assets.
                        zip.write(name.equals("sg_pay_type_config.json")
                                ? "{\"migu\": true, \"mm\": false}".getBytes(StandardCharsets.UTF_8)
                                : app.getAssets().open(path).readAllBytes());
                    }
                }
                // The AssetManager constructor and addAssetPath are hidden, so both are reached by
                // reflection. addAssetPath mounts the zip as the asset source.
                miguAssets = AssetManager.class.getDeclaredConstructor().newInstance();
                ReflectionHelpers.callInstanceMethod(miguAssets, "addAssetPath",
                        ClassParameter.from(String.class, apk.getPath()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return miguAssets;
    }

    /** Builds the app for this channel: the UMENG_CHANNEL meta-data. */
    public static void channel(String channel) {
        Context app = RuntimeEnvironment.getApplication();
        // Edits the installed package info in place, so the app's later reads of UMENG_CHANNEL
        // return this channel until another call changes it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
    }

    /** Grants every permission that LogoActivity asks for. */
    public static void grantPermissions() {
        // The permissions are granted at once, so permission checks pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }
}
