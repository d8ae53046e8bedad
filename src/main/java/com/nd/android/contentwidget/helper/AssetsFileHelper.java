/*
 * Reads one asset file of the app fully into memory, copying its stream in 4096-byte chunks into a
 * growing buffer, and turns any IOException, on open or read, into the module's
 * ContentViewException.
 */
package com.nd.android.contentwidget.helper;

import android.content.Context;

import com.nd.android.contentwidget.ContentViewException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsFileHelper {

    /**
     * The whole asset file as bytes. A missing or unreadable file throws ContentViewException.
     */
    public static byte[] readFromAssetsFile(Context context, String fileName) throws ContentViewException {
        // Try-with-resources closes the asset stream whether the copy ends or fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Only the message of the IOException is kept, next to the file name.
            throw new ContentViewException("read assets file " + fileName + " IOException:" + e.getMessage());
        }
    }
}
