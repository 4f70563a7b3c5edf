/*
 * Reads and checks small text files from two places: the app's private files directory and its
 * bundled assets. The paths are built by joining the files directory and the given name. Both
 * readers join every line with no separator. They turn any failure into an empty string, so a
 * missing file and an empty file give the same result.
 */
package com.tencent.gamematrix.xfcg.api.gamepad.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtilX {

    public static boolean isFilesDirFile(Context context, String fileName) {
        // fileName is joined as given, so a name holding separators reaches into subdirectories of
        // the files directory.
        String filePathName = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        File file = new File(filePathName);
        // Gives true only for an existing regular file, and false for a directory or a missing
        // path.
        return file.isFile();
    }

    public static String readAssetFile(Context context, String fileName) {
        String fileContent = "";
        try (InputStream is = context.getAssets().open(fileName)) {
            InputStreamReader streamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(streamReader);
            String str = null;
            // readLine drops the line terminators, so "a\nb" comes back as "ab"; callers get the
            // content as one unbroken line.
            while ((str = reader.readLine()) != null) {
                fileContent = fileContent + str;
            }

        } catch (Exception e) {
            // On any failure, such as a missing asset or a read error, the partly built text is
            // discarded and "" is returned instead of throwing.
            e.printStackTrace();
            fileContent = "";
        }
        return fileContent;
    }

    public static String readFilesDirFile(Context context, String fileName) {
        String fileContent = "";
        String filePathName = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        try (InputStream is = new FileInputStream(filePathName)) {
            InputStreamReader streamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(streamReader);
            String str = null;
            while ((str = reader.readLine()) != null) {
                // Same concatenation as the asset reader, so the line breaks of the stored file
                // are lost.
                fileContent = fileContent + str;
            }

        } catch (Exception e) {
            e.printStackTrace();
            fileContent = "";
        }
        return fileContent;
    }
}
