package com.beltetec.cloud.ui.app;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import backend.AppData;
import backend.HomeData;
import backend.StubBackend;

/** Apps and the cloud drive: install from the drive, upload to it, delete from it, install and uninstall on a phone. */
@RunWith(RobolectricTestRunner.class)
public class CloudDriveTest {

    /**
     * Fresh for each test; AppData and HomeData read and change its data directly.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // Closes the previous test's screens and waits for its requests before reseeding, so that
        // no late answer changes this test's data.
        backend = TestApp.backend();
    }

    /** Home, the card menu of a phone, its "Apps" row: the drive, with the phone chosen. */
    private static CloudDriveActivity drive(String phone) {
        AppScreens.cardMenu(phone, "Apps");
        // Checks that the card menu started the drive, then launches it with the app's own Intent,
        // so the chosen phone comes along in its extras.
        return next(CloudDriveActivity.class);
    }

    /**
     * Lists fill asynchronously, so this waits for the exact count; await fails with "timed out"
     * after ten seconds.
     */
    private static RecyclerView files(CloudDriveActivity drive, int count) {
        RecyclerView list = drive.findViewById(R.id.rv_device_manager);
        await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** An app installed on this device: an APK of the given size, a label, a version and an icon. */
    private static File installOnDevice(String packageName, String label, int size) throws IOException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // the screen reads the list only when more than five packages show (the system's own among them)
        for (int i = 0; i < 5; i++) {
            PackageInfo system = new PackageInfo();
            system.packageName = "android.system.app" + i;
            system.applicationInfo = new ApplicationInfo();
            system.applicationInfo.packageName = system.packageName;
            system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            shadowOf(pm).installPackage(system);
        }
        // Seed 7 makes the bytes the same on every run; the MD5 is computed from the file later,
        // so no test hardcodes a hash.
        File apk = File.createTempFile("app", ".apk");
        byte[] content = new byte[size];
        new Random(7).nextBytes(content);
        Files.write(apk.toPath(), content);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.setLongVersionCode(21);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The upload reads the APK through sourceDir, so the size given here becomes the stored
        // file's size.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(pm).installPackage(info);
        // The upload sends an icon too; the upload test checks that the drive record's icon points
        // at the file service.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xff3366cc);
        shadowOf(pm).setApplicationIcon(packageName, new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
        return apk;
    }

    @Test
    public void cardAppsRowShowsTheDriveAndInstallsAFileOnThatPhone() {
        CloudDriveActivity drive = drive("Phone two");
        RecyclerView list = files(drive, 2);
        // 1 GB of the user's own of 8 GB
        await(() -> "12.50%".equals(((TextView) drive.findViewById(R.id.tv_cloud_percentage)).getText().toString()));
        assertEquals("1GB / 8GB", ((TextView) drive.findViewById(R.id.tv_cloud_size)).getText().toString());

        TestApp.clickItem(list, "Map Navigator");
        AppScreens.toast("Installation started");
        // Only phone two gets the app, because the drive was opened from that phone's card.
        assertEquals(Arrays.asList("com.example.maps"), AppData.installed(backend, 2));
    }

    @Test
    public void batchAppsRowInstallsADriveFileOnTheChosenPhones() {
        AppScreens.batchMenu("Apps");
        CloudDriveActivity drive = next(CloudDriveActivity.class);
        // The batch sheet gives the drive no phone, so tapping a file opens the phone chooser.
        TestApp.clickItem(files(drive, 2), "Video Player");

        // without a phone given, a tapped file asks for the phones: the "Work" group's two
        ChooseInstanceActivity choose = next(ChooseInstanceActivity.class);
        RecyclerView phones = AppScreens.workGroup(choose);
        // workGroup waited for the first tab's single phone before switching, so these two phones
        // come from the "Work" group.
        await(() -> phones.getAdapter().getItemCount() == 2);
        click(choose, R.id.cb_check_all);
        click(choose, R.id.btn_option);
        AppScreens.toast("Installation started");
        // Phone one keeps its two seeded apps, and the new one is added after them.
        assertEquals(Arrays.asList("com.example.notes", "com.example.maps", "com.example.video"), AppData.installed(backend, 1));
        assertEquals(Arrays.asList("com.example.video"), AppData.installed(backend, 2));
    }

    @Test
    public void uploadSendsTheAppToTheDriveWhichThenListsIt() throws IOException {
        File apk = installOnDevice("com.example.calc", "Pocket Calc", 40_000);
        CloudDriveActivity drive = drive("Phone one");
        files(drive, 2);
        // The upload screen's list stays hidden until the device's packages are read, hence the
        // visibility wait.
        click(drive, R.id.bt_upload);
        UploadAppActivity upload = next(UploadAppActivity.class);
        RecyclerView apps = upload.findViewById(R.id.list);
        await(() -> apps.getVisibility() == View.VISIBLE);
        TestApp.clickItem(apps, "Pocket Calc");
        click(upload, R.id.btn_change);

        // pre-upload by MD5, the icon, the APK to its pre-signed address, then the drive record
        AppScreens.toast("Pocket Calc was uploaded");
        String md5 = md5(apk);
        // The stored file is found by MD5 and holds all 40,000 bytes.
        assertEquals(40_000, AppData.storedFile(backend, md5).get("size").getAsInt());
        assertEquals(md5, AppData.driveApp(backend, "com.example.calc").get("apkMd5").getAsString());
        assertTrue(AppData.driveApp(backend, "com.example.calc").get("icon").getAsString().contains("/infra/file/get"));

        // the drive's own tab lists it after the user's other app
        ((TabLayout) drive.findViewById(R.id.tab_group)).getTabAt(1).select();
        RecyclerView mine = drive.findViewById(R.id.rv_device_manager);
        await(() -> mine.getAdapter().getItemCount() == 2 && "Pocket Calc".equals(
                ((TextView) TestApp.item(mine, 1).findViewById(R.id.tv_app_name)).getText().toString()));
    }

    @Test
    public void anAppPastTheDrivesSpaceIsRefused() throws IOException {
        installOnDevice("com.example.calc", "Pocket Calc", 40_000);
        // 1 GB used, and another 7 GB less 1000 bytes
        AppData.addDriveApp(backend, 1, "Big Game", 7L * 1024 * 1024 * 1024 - 1000);
        TestApp.signIn();
        // Started directly, without Home, so signIn above has to store the token first.
        UploadAppActivity upload = TestApp.start(UploadAppActivity.class);
        RecyclerView apps = upload.findViewById(R.id.list);
        await(() -> apps.getVisibility() == View.VISIBLE);
        TestApp.clickItem(apps, "Pocket Calc");
        click(upload, R.id.btn_change);
        AppScreens.toast("Your cloud drive can hold at most 8G");
        // The refusal comes before any drive record is written.
        assertNull(AppData.driveApp(backend, "com.example.calc"));
    }

    @Test
    public void deleteRemovesTheChosenFileFromTheDrive() {
        CloudDriveActivity drive = drive("Phone one");
        files(drive, 2);
        ((TabLayout) drive.findViewById(R.id.tab_group)).getTabAt(1).select();
        // The user's own tab shows one file, the one deleted below.
        files(drive, 1);
        click(drive, R.id.iv_cloud_del);
        DelCloudAppActivity delete = next(DelCloudAppActivity.class);
        RecyclerView list = delete.findViewById(R.id.rv_device_manager);
        await(() -> list.getAdapter().getItemCount() == 1);
        // the list comes twice (its tab and the resume): both in before choosing, as a user sees the list settle
        TestApp.settle();
        TestApp.clickItem(list, "My Notes");
        click(delete, R.id.btn_option);
        // Taps the positive button of the confirmation dialog that the delete button shows.
        TestApp.confirm();
        AppScreens.toast("Deleted");
        assertNull(AppData.driveApp(backend, "com.example.notes"));
        // ll_stateful becomes visible once the only file is gone.
        await(() -> delete.findViewById(R.id.ll_stateful).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chooseAppInstallsTheCheckedAppOnThePhoneHomeGave() {
        TestApp.signIn();
        // as Home's "install" gives it: the phone's code and name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseAppActivity.class);
        intent.putStringArrayListExtra("chooseIds", new ArrayList<>(Arrays.asList("GD-0003-C3")));
        intent.putExtra("chooseNames", "Phone three");
        ChooseAppActivity choose = org.robolectric.Robolectric.buildActivity(ChooseAppActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The install button stays disabled until an app is checked.
        assertFalse(choose.findViewById(R.id.btn_change).isEnabled());
        TestApp.clickItem(list, "My Notes");
        click(choose, R.id.btn_change);
        AppScreens.toast("Installation started");
        assertEquals(Arrays.asList("com.example.notes"), AppData.installed(backend, 3));
        // The screen closes itself after starting the install.
        assertTrue(choose.isFinishing());
    }

    /**
     * Both modes share one screen; the "type" extra picks uninstall or cleaning. Phone one's JSON
     * from HomeData is turned into the Instant model that the screen expects, and the helper waits
     * for its two installed apps.
     */
    private ChooseInstalledAppActivity installedApps(String type) {
        TestApp.signIn();
        // as Home's "uninstall" and "cleaning" give it: the phone and the kind
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseInstalledAppActivity.class);
        intent.putExtra("instant", new Gson().fromJson(HomeData.phone(backend, 1), Instants.Instant.class));
        intent.putExtra("type", type);
        ChooseInstalledAppActivity choose = org.robolectric.Robolectric.buildActivity(ChooseInstalledAppActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2);
        return choose;
    }

    @Test
    public void uninstallRemovesTheCheckedAppFromThePhone() {
        ChooseInstalledAppActivity choose = installedApps("uninstall");
        TestApp.clickItem(choose.findViewById(R.id.list), "Map Navigator");
        click(choose, R.id.btn_change);
        AppScreens.toast("Uninstalled");
        // Map Navigator is gone and My Notes stays.
        assertEquals(Arrays.asList("com.example.notes"), AppData.installed(backend, 1));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void cleaningCleansTheCheckedAppAndKeepsIt() {
        ChooseInstalledAppActivity choose = installedApps("cleaning");
        TestApp.clickItem(choose.findViewById(R.id.list), "My Notes");
        click(choose, R.id.btn_change);
        AppScreens.toast("Cleaned up");
        // Cleaning only stamps cleanTime on the app; the phone still has both apps.
        assertNotNull(AppData.installedApp(backend, 1, "com.example.notes").get("cleanTime"));
        assertEquals(2, AppData.installed(backend, 1).size());
    }

    /**
     * Lowercase hex, two digits per byte, giving 32 characters. This must match the form the
     * backend keys stored files by. Every Java platform must provide MD5, so the catch only turns
     * the checked exception into an unchecked one.
     */
    private static String md5(File file) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
