/*
 * Verifies SoulSdk's switches, numeric configs, operator name, version name and manifest meta-data
 * after a game launch, with the channel and SIM operator set per case. launch sets the operator
 * code on the shadow TelephonyManager before starting the chosen activity class, so the operator
 * and migu checks see it. Switches come from DataConfigLoader's server config JSON and are read on
 * each call, so changing the JSON or the channel afterwards changes the answer without a relaunch.
 */
package com.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import com.ixderia.bear.LaunchActivity;
import com.soul.sdk.common.DataConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's switches and device values, from the shipped data, with SoulSdk's channel rules. */
@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {

    private static Activity launch(String channel, String simOperator, Class<? extends LaunchActivity> game) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM must be set before launch. The cases below show 46000 giving chinamobile, 46001
        // chinaunicom and 46003 chinatelecom.
        shadowOf(tm).setSimOperator(simOperator);
        return AppRun.launchGame(channel, game);
    }

    @Test
    public void switchesAnswerFromTheServerConfig() {
        launch("baidu", "46000", LaunchActivity.class);
        assertTrue(SoulSdk.isShowGiftDialog(null));
        assertEquals(1, SoulSdk.getAdsServerConfig());
        assertEquals(2, SoulSdk.getButtonTxtConfig());
        assertTrue(SoulSdk.isShowGZH());
        assertTrue(SoulSdk.isShowPromotion());
        assertTrue(SoulSdk.isShowChannelPop());
        assertTrue(SoulSdk.isDiscountShop());
        assertTrue(SoulSdk.isShowWXApplet());
        assertFalse(SoulSdk.isPushVideo());
        // the config is read at each call
        assertFalse(SoulSdk.isRainbowFM());
        // Putting a value into the loaded JSON changes the answer at once, which shows the switch
        // is not held from launch.
        DataConfigLoader.getInstance().getSdkServerConfigJSON().put("rainbowFM", "true");
        assertTrue(SoulSdk.isRainbowFM());
    }

    @Test
    public void channelRulesTurnSwitchesOff() {
        launch("mm", "46000", LaunchActivity.class);
        // On mm the same switches come out off, with ads config 0 and button text 3, where baidu
        // gave 1 and 2.
        assertFalse(SoulSdk.isShowGiftDialog(null));
        assertEquals(0, SoulSdk.getAdsServerConfig());
        assertEquals(3, SoulSdk.getButtonTxtConfig());
        assertFalse(SoulSdk.isShowGZH());
        assertFalse(SoulSdk.isDiscountShop());
        // Only the channel is changed, with no relaunch, and the lenovo rule already applies.
        AppRun.channel("lenovo");
        assertFalse(SoulSdk.isShowChannelPop());
    }

    @Test
    public void theOperatorComesFromTheSimWithTheChannelRule() {
        launch("ixderia", "46001", LaunchActivity.class);
        assertEquals("chinaunicom", SoulSdk.getOperator());
        // Changing only the channel to oppo gives unknown for the unicom SIM read earlier.
        // Relaunching on oppo with 46000 gives chinamobile, so the oppo rule does not hide every
        // operator.
        AppRun.channel("oppo");
        assertEquals("unknown", SoulSdk.getOperator());
        launch("oppo", "46000", LaunchActivity.class);
        assertEquals("chinamobile", SoulSdk.getOperator());
        launch("ixderia", "46003", LaunchActivity.class);
        assertEquals("chinatelecom", SoulSdk.getOperator());
    }

    @Test
    public void miguMonthGiftShowsToChinaMobileOnAMiguBuild() {
        launch("ixderia", "46000", LaunchActivity.class);
        // The migu month gift needs both a migu build and a 46000 SIM. Either one alone gives
        // false.
        assertFalse(SoulSdk.isShowMiguMonthGift());
        launch("ixderia", "46001", MiguLaunchActivity.class);
        assertFalse(SoulSdk.isShowMiguMonthGift());
        launch("ixderia", "46000", MiguLaunchActivity.class);
        assertTrue(SoulSdk.isShowMiguMonthGift());
    }

    @Test
    public void manifestValuesReachTheGame() {
        Activity game = launch("ixderia", "46000", LaunchActivity.class);
        assertEquals("1.0", SoulSdk.getVersionName(game));
        assertEquals("wx0bear000000000", SoulSdk.getMetaData(game, "WX_APP_ID"));
        // Editing the package info in place after launch changes both answers, so version name and
        // meta-data are read from the package manager at each call.
        PackageInfo info = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName());
        info.versionName = "2.3.4";
        info.applicationInfo.metaData.putString("GAME_SERVER", "s2");
        assertEquals("2.3.4", SoulSdk.getVersionName(game));
        assertEquals("s2", SoulSdk.getMetaData(game, "GAME_SERVER"));
    }

    /** LaunchActivity in a build whose pay type config enables migu. */
    public static class MiguLaunchActivity extends LaunchActivity {
        @Override
        public AssetManager getAssets() {
            // Migu assets make this build's pay type config enable migu.
            return AppRun.miguAssets();
        }
    }
}
