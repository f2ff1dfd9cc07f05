package com.galralin.cartwash.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the bank-card photo is kept: one file in the app's files folder, so the camera's output
 * and the recognizer's input are the same file.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
