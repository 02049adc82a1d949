/*
 * Guesses whether the device is rooted using three checks that isRooted combines: an su file in
 * common system directories, a successful launch of which su, and test-keys in the build tags.
 * Each check logs its outcome through LogHelper. execCommand is the shared helper that runs a
 * command and collects its standard output lines.
 */
package cn.beldaria.familytree.utils;

import android.os.Build;

import cn.beldaria.common.utils.LogHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootUtil {
    public static boolean isTestBuild() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            LogHelper.getInstance().log("buildTags=" + buildTags);
            return true;
        }
        return false;
    }

    public static boolean isRooted() {
        // The checks short-circuit in this order, so the process launch in hasSuWhich happens only
        // when no su file was found.
        return hasSuBinary() || hasSuWhich() || isTestBuild();
    }

    public static boolean hasSuBinary() {
        boolean root = false;
        String path = "";
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path1 : paths) {
                // Each directory already ends in a slash, so this yields paths such as
                // /system/xbin/su; the first hit returns at once.
                path = path1 + "su";
                File file = new File(path);
                if (file.exists()) {
                    root = true;
                    LogHelper.getInstance().log("checkRootPathSU:" + file.getAbsolutePath() + "  root:" + root);
                    return root;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.getInstance().log("checkRootPathSU:  root:" + root);
        return root;
    }

    public static boolean hasSuWhich() {
        boolean root = false;
        String[] paths = {"/system/xbin/which", "su"};
        // execCommand returns null only when the process cannot be started, so any started run,
        // even one that prints nothing, counts as root here.
        if (execCommand(paths) != null) {
            root = true;
        }
        LogHelper.getInstance().log("checkRootWhichSU:" + root);
        return root;
    }

    public static ArrayList<String> execCommand(String[] command) {
        ArrayList<String> result = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter os = new BufferedWriter(new OutputStreamWriter(
                process.getOutputStream()));
        BufferedReader osRes = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
        try {
            String line;
            // Reads standard output to the end; a read error is printed, and the lines gathered so
            // far are returned.
            while ((line = osRes.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                osRes.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            process.destroy();
        }
        return result;
    }

}
