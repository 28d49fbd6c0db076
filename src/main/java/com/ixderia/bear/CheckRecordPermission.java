/*
 * Tests microphone access by actually starting a short recording, and reports the outcome to the
 * Unity object "MicrophoneInput" through its "checkRecordPermission" method as the string "true"
 * or "false". When the test fails, it also shows a dialog on the UI thread that points the user to
 * system app settings. Everything is static; the public audio fields set up only the second,
 * stereo probe.
 */
package com.ixderia.bear;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.provider.Settings;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;

public class CheckRecordPermission {
    /**
     * These settings feed isHasRecordPermission, which resets bufferSizeInBytes on every call.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes = 0;

    /**
     * The probe runs on the caller's thread. Any exception is caught and printed, and in that case
     * nothing is sent to Unity.
     */
    public static void check(Activity pActivity) {
        try {
            if (isRecord()) {
                //有权限
                UnityPlayer.UnitySendMessage("MicrophoneInput", "checkRecordPermission", "true");
            } else {
                //没有权限
                openAppSettings(pActivity);
                // The dialog is posted to the UI thread, so "false" reaches Unity before the user
                // answers it.
                UnityPlayer.UnitySendMessage("MicrophoneInput", "checkRecordPermission", "false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openAppSettings(final Activity pActivity) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = getAppName(pActivity);
                // getAppName returns null when the lookup fails, so a generic phrase is used in
                // the message instead.
                if (TextUtils.isEmpty(appName)) {
                    appName = "找到本应用";
                }
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(pActivity);
                mBuilder.setTitle("权限申请");
                mBuilder.setMessage("在设置-应用-" + appName + "-权限 中开启录音/麦克风权限，以正常使用语音功能");
                // The button labelled "cancel" only dismisses; the one labelled "go to settings"
                // opens the settings screen.
                mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pDialogInterface, int which) {
                        pDialogInterface.dismiss();
                    }
                });
                mBuilder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pDialogInterface, int which) {
                        pDialogInterface.dismiss();
                        // This action opens the list of all apps rather than this app's page,
                        // which is why the message spells out the path to follow by name.
                        pActivity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                    }
                });
                mBuilder.show();
            }
        });

    }

    private static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appName;
    }

    /**
     * Counts access as granted only if recording really starts and a read returns at least one
     * sample. Each return path releases the recorder, and each one after a successful start stops
     * it first.
     */
    private static boolean isRecord() {
        boolean isRecord = false;
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder buffer is 100 times the minimum; for example, a 3584-byte minimum gives a
        // 358400-byte buffer and a 3584-short read array. A negative error code from
        // getMinBufferSize makes the constructor throw, which check catches.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 100);
        short[] point = new short[minBuffer];
        try {
            // startRecording throws when the recorder failed to initialise; the catch releases it
            // and reports no access.
            audioRecord.startRecording();
        } catch (
                Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return isRecord;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
            return isRecord;
        } else {

            // A result of zero or less is an error code or means no data, so it is treated as no
            // access.
            int readSize = audioRecord.read(point, 0, point.length);
            if (readSize <= 0) {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
                return isRecord;
            } else {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
                isRecord = true;
                return isRecord;
            }
        }

    }

    /**
     * A weaker probe than isRecord: it only checks that the recording state becomes RECORDING and
     * never reads samples.
     */
    private static boolean isHasRecordPermission() {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制音频
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
            return false;
        }
        /**
         * 根据开始录音判断是否有录音权限
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
            return false;
        } else {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
            return true;
        }
    }
}
