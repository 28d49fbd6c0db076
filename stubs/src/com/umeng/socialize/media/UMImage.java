package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for the Umeng share SDK's image: it keeps where the image comes from.
 */
public class UMImage {
    /**
     * Only a text label is kept, not the image data Umeng's UMImage carries.
     */
    private final String mSource;

    public UMImage(Context context, File file) {
        mSource = "file:" + file.getPath();
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    public UMImage(Context context, int resId) {
        mSource = "res:" + resId;
    }

    @Override
    public String toString() {
        return "UMImage(" + mSource + ")";
    }
}
