package com.beltetec.cloud.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.data.model.UploadApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user installed on this phone, as candidates for upload to the cloud disk.
 */
public class InstalledApps {

    private InstalledApps() {
    }

    /**
     * Lists the installed apps that are not part of the system (nor updates of system apps), with
     * name, icon, APK path and size. The slower details come from populateAppDetails.
     */
    public static List<UploadApp> getInstalledApps(Context context) {
        List<UploadApp> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> infos = pm.getInstalledApplications(0);
        for (ApplicationInfo info : infos) {
            // Drops both preinstalled system apps and updates to them, so only apps the user
            // installed remain.
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                continue;
            }
            UploadApp app = new UploadApp();
            app.setPackageName(info.packageName);
            app.setAppName(String.valueOf(pm.getApplicationLabel(info)));
            app.setIconDrawable(pm.getApplicationIcon(info));
            app.setApkPath(info.sourceDir);
            // A null sourceDir gives size 0; File.length also gives 0 for a file that is missing
            // or unreadable.
            app.setApkSize(info.sourceDir == null ? 0L : new File(info.sourceDir).length());
            app.setProgress(0);
            app.setSelect(false);
            apps.add(app);
        }
        return apps;
    }

    /**
     * Fills in the version and the APK's MD5 (the server's key for an upload). Reads the whole
     * APK, so it is called off the main thread; the MD5 is worked out only once per app.
     */
    public static void populateAppDetails(Context context, UploadApp app) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
            app.setVersionName(info.versionName);
            app.setVersionCode(info.getLongVersionCode());
            // Prefers the path the package manager reports now and keeps the listed one when none
            // comes back.
            if (info.applicationInfo != null && info.applicationInfo.sourceDir != null) {
                app.setApkPath(info.applicationInfo.sourceDir);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package may have been removed since listing; the method goes on with the path it
            // already had, if any.
            XLog.e("populateAppDetails: no package " + app.getPackageName());
        }
        if (app.getApkPath() == null) {
            return;
        }
        File apk = new File(app.getApkPath());
        app.setApkSize(apk.length());
        // A failed digest leaves the MD5 unset, so the next call tries again; a set value is never
        // recomputed here.
        if (app.getMd5() == null || app.getMd5().isEmpty()) {
            try {
                app.setMd5(fileMd5(apk));
            } catch (IOException | NoSuchAlgorithmException e) {
                XLog.e("populateAppDetails: md5 of " + apk + " failed", e);
            }
        }
    }

    private static String fileMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            // Reads 8 KB at a time, so memory stays flat however large the APK is.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // With %02x, a negative byte prints as two unsigned hex digits (-1 gives "ff"), so the
            // result is always 32 lowercase characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
