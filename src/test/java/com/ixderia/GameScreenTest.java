/*
 * Drives the game screen through SoulSdk's static calls and checks each effect through Robolectric
 * shadows: the latest alert dialog, the latest toast, log lines under fixed tags, and messages
 * awaited from the Unity side through AppRun. Every test first launches the game for a channel
 * with AppRun.launchGame, because the calls need a running game activity and the channel decides
 * what is offered. lastShare reads only the newest UMShare line, so a share assertion has to run
 * right after the call that logged it.
 */
package com.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The game screen's jobs: exit, share, and the mm channel's sign-in token. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Test
    public void exitAsksAndOkFinishesTheGame() {
        Activity game = AppRun.launchGame("ixderia");
        SoulSdk.exit(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏？", shadowOf(dialog).getMessage().toString());
        // Clicking OK only queues the dialog's work. Idling the main looper runs it; without the
        // idle, isFinishing would still be false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void sharingAnImageOffersEveryPlatformAndFailsWithoutTheApps() throws Exception {
        Activity game = AppRun.launchGame("ixderia");
        File image = File.createTempFile("shot", ".png");
        SoulSdk.shareActionBoard(game, image.getPath());
        // The expected text is built from image.getPath() because the board carries the image as a
        // file URI of the temp file, alongside all four platforms.
        assertEquals("open displayList=[WEIXIN, WEIXIN_CIRCLE, QQ, QZONE] media=[UMImage(file:" + image.getPath() + ")]",
                lastShare());
        // No share app is installed under Robolectric, so the result reported to the game is fail.
        assertEquals("SDKHandler.onShareResult(fail)", AppRun.awaitUnity("SDKHandler.onShareResult("));
    }

    @Test
    public void aMissingImageIsNotShared() {
        Activity game = AppRun.launchGame("ixderia");
        SoulSdk.shareActionBoard(game, "/no/such/shot.png");
        assertEquals("对不起,你要分享的图片没有找到", ShadowToast.getTextOfLatestToast());
        // The toast alone does not prove the board stayed closed. Finding no UMShare line that
        // starts with open does.
        assertTrue(ShadowLog.getLogsForTag("UMShare").stream().noneMatch(item -> item.msg.startsWith("open")));
    }

    @Test
    public void vivoSharesAPageToQQOnly() {
        Activity game = AppRun.launchGame("vivo");
        SoulSdk.shareActionBoard(game, "熊", "来玩", "http://game.example/bear", "http://game.example/bear.png");
        assertEquals("open displayList=[QQ, QZONE] media=[UMWeb(http://game.example/bear, 熊, 来玩, "
                + "UMImage(http://game.example/bear.png))]", lastShare());
        assertEquals("SDKHandler.onShareResult(fail)", AppRun.awaitUnity("SDKHandler.onShareResult("));
    }

    @Test
    public void mmAsksForTheSignInTokenThreeSecondsLater() {
        // Launch time is measured so the two idles can bracket a delay posted during launch. The
        // first idle stops 2999 ms after the measured start, one millisecond short. The second
        // adds 1 + setup, so a 3000 ms delay posted at any point during setup has passed. With
        // setup = 40, the clock goes to 2999 and then to 3040.
        long before = SystemClock.uptimeMillis();
        AppRun.launchGame("mm");
        long setup = SystemClock.uptimeMillis() - before;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999 - setup));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().noneMatch(item -> item.msg.startsWith("MM Auth")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1 + setup));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(item -> item.msg.startsWith("MM Auth result = {\"resultCode\":\"200999\"")));
    }

    /**
     * Returns the newest UMShare message. It throws IndexOutOfBoundsException if nothing was
     * logged under that tag.
     */
    private static String lastShare() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("UMShare");
        return items.get(items.size() - 1).msg;
    }
}
