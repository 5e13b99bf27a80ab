package com.torteren.secondmoveliveproject.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads files shipped with the app. */
public class FileUtils {
    /** The text of an asset (UTF-8), or "" when it cannot be read. */
    public static String readAsset(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
