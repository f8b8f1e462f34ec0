/*
 * Streams a cloud phone whose instance arrives in the launching intent. The flow runs from
 * onCreate through the permission check to start, which looks up the network's line, then
 * joinRoom, which asks the view model for a room token. onPlayResult receives that token and
 * creates the streaming client. The splash view stays up until the first frame or a connected
 * state. Menu, group, line and clipboard dialogs call back through the listener methods here.
 * Switching phones reuses joinRoom and drops the old client only after the new token arrives.
 * Saved settings are reapplied in onResume, and onDestroy releases the render and leaves the room.
 */
package com.beltetec.cloud.ui.play;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dalviza.cstreamingsdk.api.CStreamingClient;
import com.dalviza.cstreamingsdk.api.CStreamingClientFactory;
import com.dalviza.cstreamingsdk.api.CStreamingListener;
import com.dalviza.cstreamingsdk.api.CStreamingRender;
import com.dalviza.cstreamingsdk.api.CStreamingState;
import com.dalviza.cstreamingsdk.api.CStreamingStateObserver;
import com.dalviza.cstreamingsdk.api.ImageQualityLevel;
import com.dalviza.cstreamingsdk.api.InitializationParameters;
import com.dalviza.cstreamingsdk.api.MediaConfig;
import com.dalviza.cstreamingsdk.api.StatInfoObserver;
import com.elvishew.xlog.XLog;
import com.beltetec.cloud.ui.setting.MediaConfigSettingActivity;
import com.beltetec.cloud.ui.setting.SettingActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.NetworkQualityConfig;
import com.beltetec.cloud.component.NetworkQualityMonitor;
import com.beltetec.cloud.data.model.Clipboard;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.IspLine;
import com.beltetec.cloud.data.model.IspType;
import com.beltetec.cloud.data.model.ModeStreamingParam;
import com.beltetec.cloud.data.result.ModeStreamingParamResult;
import com.beltetec.cloud.data.result.PlayResult;
import com.beltetec.cloud.databinding.ActivityPlayBinding;
import com.beltetec.cloud.databinding.LayoutClipboardDialogBinding;
import com.beltetec.cloud.ui.app.UploadAppActivity;
import com.beltetec.cloud.ui.dialog.ExtensionFeatureBottomSheetFragment;
import com.beltetec.cloud.ui.dialog.MenuClipboardFragment;
import com.beltetec.cloud.ui.dialog.MenuDialogFragment;
import com.beltetec.cloud.ui.dialog.MenuGroupFragment;
import com.beltetec.cloud.ui.dialog.MenuMoreDialogFragment;
import com.beltetec.cloud.ui.dialog.MenuSwitchIspDialogFragment;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.PlayViewModel;
import com.xuexiang.xormlite.CheersuDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xui.utils.XToastUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 云手机串流页：加入房间后显示画面，底部按键/悬浮菜单把按键发给云手机，菜单里切换画质、线路、云手机，
 * 剪贴板、更多与退出。离开页面时退出房间。
 */
public class PlayActivity extends BaseActivity implements StatInfoObserver,
        MenuDialogFragment.DialogButtonClickListener,
        MenuGroupFragment.DialogButtonClickListener,
        MenuSwitchIspDialogFragment.DialogButtonClickListener,
        MenuClipboardFragment.DialogButtonClickListener {

    ActivityPlayBinding binding;
    /**
     * True between onPause and the next onResume. onKeyDown passes keys to the default handling
     * while it is set, and onResume uses it to restart media only after a pause.
     */
    private boolean isPaused = false;
    private final static int TIME_INTERVAL = 2000; // 双击返回键时间间隔（毫秒）
    // 设置页（ui.setting，按其 ActivitySettingBinding 命名）
    private long mBackPressed; //双击返回

    private CStreamingRender csRender;
    /**
     * The one joined streaming client, or null before the first token arrives and after leaving.
     * Key injection and the menu actions silently skip it while it is null.
     */
    private CStreamingClient mClient;
    private PlayViewModel playViewModel;

    private Instants.Instant mInstant;
    private Instants.Instant mJoiningInstant; // 正在加入的云手机，加入成功后才成为当前云手机
    private Integer mIspType; // 当前线路，null 为未知
    /**
     * Whether the client may use this device's camera and microphone. Both stay false unless the
     * permission flow grants them.
     */
    private boolean captureCamera;
    private boolean captureMic;

    private MenuDialogFragment menuDialogFragment;
    /**
     * Streaming modes for the current instance, loaded after each successful join and handed to
     * the menu dialog.
     */
    private List<ModeStreamingParam> modeStreamingParams = new ArrayList<>();
    private ModeStreamingParam selectedModeStreamingParam;
    /**
     * Latest round-trip time and networkScore from onNetworkInfo. These starting values are what
     * the menu shows before the first report arrives.
     */
    private int mRtt = 10;
    private double mLossRate = 0.00;
    /**
     * Judges the reported network figures and calls back when its state changes; it is closed in
     * onDestroy.
     */
    private final NetworkQualityMonitor networkQualityMonitor = new NetworkQualityMonitor(new NetworkQualityConfig());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isPaused = false;

        playViewModel = new ViewModelProvider(this).get(PlayViewModel.class);
        playViewModel.addContext(this);
        // Results are delivered with this activity as lifecycle owner, so they arrive on the main
        // thread while the screen is active.
        playViewModel.getPlayResult().observe(this, this::onPlayResult);
        playViewModel.getStreamingModeParamResult().observe(this, this::onStreamingModeParams);
        // the refresh-rate reset reports both outcomes as a message
        playViewModel.getRefreshRateResult().observe(this, result -> {
            if (result != null && result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
        });

        csRender = binding.csRender;
        csRender.setRenderEventListener(renderEventListener);

        // Keeps the floating menu button drawn above the render view.
        binding.btMenu.bringToFront();
        binding.btMenu.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_good));
        binding.btMenu.setOnClickListener(v -> showMenu());
        binding.csBtmMenu.setOnClickListener(v -> showMenu());
        binding.csBtmMenuH.setOnClickListener(v -> showMenu());
        binding.csBtmBack.setOnClickListener(v -> injectKey(KeyEvent.KEYCODE_BACK));
        binding.csBtmBackH.setOnClickListener(v -> injectKey(KeyEvent.KEYCODE_BACK));
        binding.csBtmHome.setOnClickListener(v -> injectKey(KeyEvent.KEYCODE_HOME));
        binding.csBtmHomeH.setOnClickListener(v -> injectKey(KeyEvent.KEYCODE_HOME));
        binding.csBtmSwitch.setOnClickListener(v -> showGroupMenu());
        binding.csBtmSwitchH.setOnClickListener(v -> showGroupMenu());
        binding.csBtmExit.setOnClickListener(v -> finish());
        binding.csBtmExitH.setOnClickListener(v -> finish());
        // Key bars are set up before the instance check so the layout is consistent even when the
        // screen closes straight away.
        applyKeyBars();

        //获取App上层的intent
        mInstant = (Instants.Instant) getIntent().getSerializableExtra("instant");
        // Without an instance code no room can be joined, and returning here skips the permission
        // request and the join entirely.
        if (mInstant == null || TextUtils.isEmpty(mInstant.getInstanceCode())) {
            // 实例不可用直接退出
            XToastUtils.toast("实例不可用！", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The value -99 means nothing was saved and becomes a null line. A saved line of 2, for
        // example, is used as 2 until start finds the network's own line.
        int ipData = SpUtils.getInt(this, "ipData", -99);
        mIspType = ipData == -99 ? null : ipData;

        // 网络变差时在顶部提示时延与丢包，恢复后收起
        networkQualityMonitor.setOnRecommendLineSwitch(monitor -> runOnUiThread(() -> {
            // The tip shows only when the monitor reports a state other than NORMAL and also has a
            // message. The update is posted to the UI thread because it changes views.
            boolean show = monitor.getState() != NetworkQualityMonitor.NetworkState.NORMAL && monitor.getMessage() != null;
            ((TextView) binding.llTip.findViewById(R.id.tv_tips)).setText(show ? monitor.getMessage() : "");
            binding.llTip.setVisibility(show ? View.VISIBLE : View.GONE);
        }));

        requestPermission();
    }

    private void requestPermission() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };
        // The request goes out if either permission is missing. If both are already held, capture
        // is enabled at once and start runs without waiting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1001);
        } else {
            captureMic = true;
            captureCamera = true;
            start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code 1001 matches the one used in requestPermission; other codes are left to
        // the base handling.
        if (requestCode != 1001) {
            return;
        }
        // 拒绝授权也进入云手机，只是不向云手机提供本机的麦克风和摄像头
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                captureMic = granted;
            } else if (Manifest.permission.CAMERA.equals(permissions[i])) {
                captureCamera = granted;
            }
        }
        start();
    }

    /**
     * 先查询当前网络的运营商线路，再加入房间
     */
    private void start() {
        AsyncRequestUtil.asyncGetIpData(this, message -> {
            // Only a successful reply that carries a line replaces mIspType; otherwise the saved
            // line, possibly null, is sent with the join.
            if (message.what == 1 && message.obj instanceof IspType && ((IspType) message.obj).getIspType() != null) {
                mIspType = ((IspType) message.obj).getIspType();
            }
            // If the screen is already closing when the lookup returns, no room is joined.
            if (!isFinishing()) {
                joinRoom(mInstant);
            }
            return true;
        });
    }

    /**
     * 加入云手机的房间（切换云手机时也由这里加入新的房间，成功后才离开当前房间）
     */
    private void joinRoom(Instants.Instant instant) {
        // The requested instance is held apart from mInstant until onPlayResult confirms the join,
        // so a failed switch leaves the current phone untouched.
        mJoiningInstant = instant;
        // The splash stays up until the first frame is drawn, the connection is reported, or a
        // failed switch hides it again.
        binding.clSplash.setVisibility(View.VISIBLE);
        playViewModel.joinRoom(instant.getInstanceCode(), mIspType);
    }

    private void onPlayResult(PlayResult playResult) {
        if (playResult == null) {
            return;
        }
        if (playResult.getError() != null) {
            XToastUtils.toast(playResult.getError(), Toast.LENGTH_SHORT);
            // With no client yet there is nothing to fall back to. This covers the first join,
            // where the screen closes.
            if (mClient == null) {
                // 没有可显示的云手机
                finish();
            } else {
                // 切换失败：继续使用当前云手机
                binding.clSplash.setVisibility(View.GONE);
            }
        }
        // The checks for error and success are separate, so a result carrying both would also go
        // on to join.
        if (playResult.getSuccess() != null) {
            mInstant = mJoiningInstant;
            playViewModel.getInstanceModeStreamingParams(mInstant.getInstanceCode());
            // 新的令牌：先释放旧的画面与客户端，只保留一个加入的客户端
            if (csRender != null) {
                csRender.release();
            }
            if (mClient != null) {
                mClient.leave();
                mClient = null;
            }
            startStreamingByInstanceId(playResult.getSuccess().getJoinRoom().getBase64Str());
        }
    }

    private void startStreamingByInstanceId(String token) {
        InitializationParameters initializationParameters = new InitializationParameters();
        initializationParameters.setToken(token);
        initializationParameters.setUseEarPiece(false);
        initializationParameters.setMediaConfig(MediaConfigSettingActivity.load(this));
        // The client is built on the application context. Render, capture flags and all three
        // observers are set before join, so events from the join are delivered here.
        mClient = CStreamingClientFactory.create(getApplicationContext());
        mClient.setRender(csRender);
        mClient.setCameraCapture(captureCamera);
        mClient.setMicCapture(captureMic);
        mClient.registerCStreamingListener(cStreamingListener);
        mClient.registerCStreamingStateObserver(streamingStateObserver);
        mClient.registerStatInfoObserver(this);
        mClient.join(initializationParameters);
    }

    private void onStreamingModeParams(ModeStreamingParamResult result) {
        if (result == null || result.getSuccess() == null) {
            return;
        }
        modeStreamingParams = result.getSuccess();
        // The saved mode id beats the first default, which beats the first item. With modes ids 3,
        // 5 (default) and 7 and saved id 7: 5 is picked as the default, then 7 matches and ends
        // the loop. With nothing saved (-1), 5 stays. An empty list leaves null.
        selectedModeStreamingParam = null;
        long selectedId = SpUtils.getLong(this, mInstant.getInstanceCode() + "_streamingMode", -1L);
        for (ModeStreamingParam param : modeStreamingParams) {
            if (param.getId() == selectedId) {
                selectedModeStreamingParam = param;
                break;
            }
            if (selectedModeStreamingParam == null && param.isDefault()) {
                selectedModeStreamingParam = param;
            }
        }
        if (selectedModeStreamingParam == null && !modeStreamingParams.isEmpty()) {
            selectedModeStreamingParam = modeStreamingParams.get(0);
        }
    }

    /**
     * 虚拟按键栏（横屏在右侧）与悬浮球按设置显示；关闭虚拟按键时总显示悬浮球
     */
    private void applyKeyBars() {
        boolean keys = SpUtils.getBoolean(this, "cloud_virtual_key", true);
        boolean sphere = SpUtils.getBoolean(this, "cloud_levitated_sphere", true);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait shows the bottom bar, landscape the side bar, and both hide when virtual keys
        // are off.
        binding.csBottom.setVisibility(keys && !landscape ? View.VISIBLE : View.GONE);
        binding.csBottomH.setVisibility(keys && landscape ? View.VISIBLE : View.GONE);
        // The floating button is forced visible when virtual keys are off, so the menu can always
        // be reached.
        binding.btMenu.setVisibility(sphere || !keys ? View.VISIBLE : View.GONE);
    }

    private void injectKey(int keyCode) {
        // Key presses before the client exists are dropped.
        if (mClient != null) {
            mClient.injectKey(keyCode);
        }
    }

    private String instanceName() {
        // The user's own name for the instance is preferred; the instance name is used when it is
        // empty.
        return TextUtils.isEmpty(mInstant.getUserInstanceName()) ? mInstant.getName() : mInstant.getUserInstanceName();
    }

    private void showMenu() {
        // This stops a second menu from opening while one is attached. The kept reference also
        // lets network reports and line switches update the open menu.
        if (mInstant == null || (menuDialogFragment != null && menuDialogFragment.isAdded())) {
            return;
        }
        menuDialogFragment = MenuDialogFragment.newInstance();
        menuDialogFragment.initData(mInstant.getInstanceCode(), instanceName(), modeStreamingParams, selectedModeStreamingParam);
        menuDialogFragment.setRttValues(mRtt, mLossRate, mIspType);
        menuDialogFragment.setDialogButtonListener(this);
        menuDialogFragment.show(getSupportFragmentManager(), "MenuDialogFragment");
    }

    private void showGroupMenu() {
        if (mInstant == null) {
            return;
        }
        MenuGroupFragment fragment = new MenuGroupFragment();
        fragment.setInstanceCode(mInstant.getInstanceCode());
        fragment.setDialogButtonListener(this);
        fragment.show(getSupportFragmentManager());
    }

    // ---------- MenuDialogFragment ----------

    @Override
    public void groupOnClick(MenuDialogFragment dialog) {
        dialog.dismiss();
        showGroupMenu();
    }

    @Override
    public void switchOnClick(MenuDialogFragment dialog) {
        MenuDialogFragment.DialogButtonClickListener.super.switchOnClick(dialog);
        injectKey(KeyEvent.KEYCODE_APP_SWITCH);
    }

    @Override
    public void homeOnClick(MenuDialogFragment dialog) {
        MenuDialogFragment.DialogButtonClickListener.super.homeOnClick(dialog);
        injectKey(KeyEvent.KEYCODE_HOME);
    }

    @Override
    public void backOnClick(MenuDialogFragment dialog) {
        MenuDialogFragment.DialogButtonClickListener.super.backOnClick(dialog);
        injectKey(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void playMenuOnClick(MenuDialogFragment dialog, String tag) {
        MenuDialogFragment.DialogButtonClickListener.super.playMenuOnClick(dialog, tag);
        switch (tag) {
            // Tags are matched as plain strings; an unknown tag does nothing beyond the
            // interface's default handling.
            case "xnj":
                applyKeyBars();
                break;
            case "switch":
                // Reuses groupOnClick, which closes this menu and opens the phone picker.
                groupOnClick(dialog);
                break;
            case "switch-isp":
                dialog.dismiss();
                MenuSwitchIspDialogFragment ispDialog = new MenuSwitchIspDialogFragment();
                ispDialog.setIspType(mIspType);
                ispDialog.setDialogButtonListener(this);
                ispDialog.show(getSupportFragmentManager());
                break;
            case "clipboard":
                dialog.dismiss();
                MenuClipboardFragment clipboardDialog = new MenuClipboardFragment();
                clipboardDialog.setDialogButtonListener(this);
                clipboardDialog.show(getSupportFragmentManager());
                break;
            case "upload":
                dialog.dismiss();
                startActivity(new Intent(this, UploadAppActivity.class));
                break;
            case "setting":
                dialog.dismiss();
                showMoreMenu();
                break;
            case "logout":
                dialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换清晰度档位：按档位次序切换画质，把档位的分辨率、帧率与码率发给云手机，并按帧率设置云手机刷新率
     */
    @Override
    public void switchStreamingModeOnClick(MenuDialogFragment dialog, ModeStreamingParam param) {
        MenuDialogFragment.DialogButtonClickListener.super.switchStreamingModeOnClick(dialog, param);
        selectedModeStreamingParam = param;
        // The chosen mode id is saved per instance code, so onStreamingModeParams picks it again
        // on the next join.
        SpUtils.putLong(this, mInstant.getInstanceCode() + "_streamingMode", param.getId());
        // The mode's position in the list sets the quality level, with a minimum of 1 and a
        // maximum of 4. Position 0 gives level 1, position 2 gives level 3, and position 5 gives
        // level 4. A mode not in the list (index -1) is treated as position 0, giving level 1.
        int index = Math.max(0, modeStreamingParams.indexOf(param));
        ImageQualityLevel level = qualityLevel(Math.min(index + 1, 4));
        dialog.setSwitchImageQuality(level);
        // Without a client only the stored choice, the menu and the refresh-rate request change.
        if (mClient != null) {
            mClient.switchImageQuality(mClient.getInstanceId(), level);
            mClient.updateMediaConfig(mediaConfig(param, level));
        }
        // The refresh-rate flag is true for modes of 60 frames per second or more. Its result is
        // shown by the refresh-rate observer in onCreate.
        playViewModel.resetInstanceRefreshRate(mInstant.getInstanceCode(), param.getFrameRate() >= 60);
    }

    /**
     * Copies the mode's size, frame rate and bitrate limits into the screen part of a new config,
     * tagged with the level's value.
     */
    private static MediaConfig mediaConfig(ModeStreamingParam param, ImageQualityLevel level) {
        MediaConfig config = new MediaConfig();
        MediaConfig.Screen screen = config.getScreen();
        screen.setWidth(param.getWidth());
        screen.setHeight(param.getHeight());
        screen.setFrameRate(param.getFrameRate());
        screen.setStartBitrate(param.getStartBitrate());
        screen.setMinBitrate(param.getMinBitrate());
        screen.setMaxBitrate(param.getMaxBitrate());
        screen.setImageQuality(level.getValue());
        return config;
    }

    /**
     * Looks the level up by its value and falls back to IQL_LEVEL1 when no level has that value.
     */
    private static ImageQualityLevel qualityLevel(int value) {
        for (ImageQualityLevel level : ImageQualityLevel.values()) {
            if (level.getValue() == value) {
                return level;
            }
        }
        return ImageQualityLevel.IQL_LEVEL1;
    }

    private void showMoreMenu() {
        MenuMoreDialogFragment more = new MenuMoreDialogFragment();
        more.onShakeClickListener = v -> {
            more.dismiss();
            if (mClient != null) {
                mClient.shake(mClient.getInstanceId(), 2);
            }
        };
        more.onBlowClickListener = v -> {
            more.dismiss();
            if (mClient != null) {
                mClient.blow(mClient.getInstanceId());
            }
        };
        more.onExtensionClickListener = v -> {
            more.dismiss();
            // The extension sheet gets a one-element list holding only the current instance code.
            ArrayList<String> instanceCodes = new ArrayList<>();
            instanceCodes.add(mInstant.getInstanceCode());
            ExtensionFeatureBottomSheetFragment.newInstance(instanceCodes).show(getSupportFragmentManager());
        };
        // 设置页（全屏、悬浮球、静音、虚拟按键）：返回本页时在 onResume 生效
        more.onSettingClickListener = v -> {
            more.dismiss();
            startActivity(new Intent(this, SettingActivity.class));
        };
        more.show(getSupportFragmentManager(), "MenuMoreDialogFragment");
    }

    // ---------- MenuGroupFragment：切换云手机 ----------

    @Override
    public void slItemOnClick(MenuGroupFragment fragment, Instants.Instant instant, boolean isCheck) {
        // The picker closes only when the tap is marked as a check. The checks below then ignore
        // taps with no instance code or on the phone already shown.
        if (isCheck) {
            fragment.dismiss();
        }
        if (instant == null || instant.getInstanceCode() == null || instant.getInstanceCode().equals(mInstant.getInstanceCode())) {
            return;
        }
        // A new room is joined; the current stream keeps playing until onPlayResult gets the new
        // token.
        joinRoom(instant);
    }

    // ---------- MenuSwitchIspDialogFragment：切换线路 ----------

    @Override
    public void slItemOnClick(MenuSwitchIspDialogFragment fragment, IspLine ispLine, boolean ignore) {
        fragment.dismiss();
        // Picking the line already in use only closes the dialog.
        if (ispLine == null || ispLine.getId().equals(mIspType)) {
            return;
        }
        if (mClient == null) {
            XToastUtils.toast(getString(R.string.common_network_fail));
            return;
        }
        // 经新线路重连当前房间（SDK 在连接中立即发送，否则在下次恢复连接时发送）
        mIspType = ispLine.getId();
        mClient.switchLine(mClient.getInstanceId(), String.valueOf(ispLine.getId()));
        // The menu label is updated only when a menu fragment has been created; the open menu
        // shows the new line name.
        if (menuDialogFragment != null) {
            menuDialogFragment.setSwitchLine(ispLine.getName());
        }
        XToastUtils.toast(getString(R.string.menu_switch_isp) + ": " + ispLine.getName());
    }

    // ---------- MenuClipboardFragment：剪贴板 ----------

    @Override
    public void itemClick(MenuClipboardFragment dialog, Clipboard clipboard, boolean isSync) {
        // The dialog closes only after a synced item has been set on the phone. Every other
        // outcome shows the failure message and leaves it open.
        if (isSync && pasteToPhone(clipboard.getText())) {
            dialog.dismiss();
        } else {
            XToastUtils.toast(getString(R.string.common_network_fail));
        }
    }

    @Override
    public void addClipboardClick(MenuClipboardFragment dialog) {
        LayoutClipboardDialogBinding clipboardBinding = LayoutClipboardDialogBinding.inflate(getLayoutInflater());
        Dialog addDialog = new Dialog(this);
        addDialog.setContentView(clipboardBinding.getRoot());
        clipboardBinding.negtive.setOnClickListener(v -> addDialog.dismiss());
        clipboardBinding.positive.setOnClickListener(v -> {
            String text = clipboardBinding.etClipboard.getText().toString();
            // Text that is empty or only spaces is refused, and the input dialog stays open.
            if (TextUtils.isEmpty(text.trim())) {
                XToastUtils.toast(getString(R.string.clipboard_message_tip));
                return;
            }
            addDialog.dismiss();
            if (pasteToPhone(text)) {
                // After a successful paste, the clipboard dialog reloads its list from storage so
                // the new entry appears.
                dialog.setClipboards(queryClipboards());
            } else {
                XToastUtils.toast(getString(R.string.common_network_fail));
            }
        });
        addDialog.show();
    }

    private DBService<Clipboard> clipboardDBService() {
        return CheersuDataBaseRepository.getInstance().getDataBase(Clipboard.class);
    }

    private List<Clipboard> queryClipboards() {
        try {
            // On a read failure the error is logged and an empty list is returned, so callers
            // never receive null. saveClipboard takes item 0 as the newest entry.
            return clipboardDBService().queryAllOrderBy("time", false);
        } catch (SQLException e) {
            XLog.e("读取剪贴板记录失败：" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 把文字设为云手机的剪贴板，成功则记入剪贴板历史
     */
    private boolean pasteToPhone(String text) {
        // No client, or a refusal from the client, returns false without saving anything.
        if (mClient == null || !mClient.setClipboard(text, false)) {
            return false;
        }
        saveClipboard(text);
        XToastUtils.toast(getString(R.string.common_option_success));
        return true;
    }

    /**
     * 记入剪贴板历史：最新的在前，同样的文字只留最新一条
     */
    private void saveClipboard(String text) {
        try {
            List<Clipboard> clipboards = queryClipboards();
            // 时间为排序依据：同一毫秒内的两条也要分出先后
            long time = clipboards.isEmpty() ? System.currentTimeMillis()
                    : Math.max(System.currentTimeMillis(), clipboards.get(0).getTime() + 1);
            // Older entries with the same text are deleted before the insert, so the history keeps
            // one copy of each text. A failure anywhere is logged and the save is skipped.
            for (Clipboard clipboard : clipboards) {
                if (text.equals(clipboard.getText())) {
                    clipboardDBService().deleteById(clipboard.getId());
                }
            }
            clipboardDBService().insert(new Clipboard(text).setTime(time));
        } catch (SQLException e) {
            XLog.e("保存剪贴板记录失败：" + e.getMessage());
        }
    }

    // ---------- 按键与生命周期 ----------

    //双击返回退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both key-down and repeat events count, while key-up is ignored. Example: a press at 5000
        // ms sets mBackPressed, a second press at 6500 ms is within 2000 ms and closes the screen,
        // but one at 7500 ms only shows the toast again.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() != KeyEvent.ACTION_UP)) {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish();
                return super.dispatchKeyEvent(event);
            }
            XToastUtils.toast("再按一次返回云手机列表", Toast.LENGTH_SHORT);
            mBackPressed = System.currentTimeMillis();
            // Consuming the event keeps the first back press from reaching onKeyDown or closing
            // the screen. The on-screen back buttons send back to the phone instead.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While paused, keys go to the default handling and are not sent to the phone.
        if (isPaused) {
            return super.onKeyDown(keyCode, event);
        }
        // 音量键同时调节云手机与本机音量
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Only down events, which include auto-repeats from holding the key, send the key and
            // step the local volume. Up events are still consumed so the system does not adjust
            // the volume a second time.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                injectKey(keyCode);
                audioManager.adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetworkInfo(final int rtt, final double networkScore) {
        // Stats reports are handled on the UI thread. The values are stored for the next menu
        // opening, pushed to the open menu, and fed to the network monitor.
        runOnUiThread(() -> {
            mRtt = rtt;
            mLossRate = networkScore;
            if (menuDialogFragment != null && menuDialogFragment.isAdded()) {
                menuDialogFragment.setRtt(PlayActivity.this, rtt, networkScore, mIspType);
            }
            networkQualityMonitor.updateNetworkMetrics(rtt, networkScore);
        });
    }

    @Override
    protected void onDestroy() {
        XLog.i("onDestroy...");
        super.onDestroy();
        // The monitor is closed and the render and client released here, covering every way the
        // screen can end.
        networkQualityMonitor.close();
        if (csRender != null) {
            csRender.release();
        }
        if (mClient != null) {
            mClient.leave();
            mClient = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set first so onResume knows to restart media. The client is then muted,
        // paused and has its media stopped.
        isPaused = true;
        if (csRender != null) {
            csRender.pause();
        }
        if (mClient != null) {
            mClient.setSpeakerMute(true);
            mClient.pause();
            mClient.stopMedia();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saved settings are read again here, so changes made on the settings page take effect
        // when this screen comes back.
        if (csRender != null) {
            csRender.resume();
        }
        // 设置页或菜单改过的设置在回到本页时生效
        applyKeyBars();
        // The full-screen setting selects resize mode 3, otherwise 0. csRender is set in onCreate
        // before any early exit, so it is never null here.
        csRender.setResizeMode(SpUtils.getBoolean(this, "cloud_full_screen", false) ? 3 : 0);
        if (mClient != null) {
            mClient.setSpeakerMute(SpUtils.getBoolean(this, "cloud_mute", false));
            mClient.resume();
        }
        // 从暂停返回时才重新开始媒体
        if (isPaused && mClient != null) {
            mClient.startMedia();
        }
        isPaused = false;
    }

    private final CStreamingRender.RenderEventListener renderEventListener = new CStreamingRender.RenderEventListener() {

        @Override
        public void onFirstFrameRendered() {
            XLog.i("onFirstFrameRendered");
            // The splash is hidden on the UI thread because this callback runs off it.
            runOnUiThread(() -> binding.clSplash.setVisibility(View.GONE));
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotationDegree) {
            XLog.i("onFrameResolutionChanged: " + videoWidth + "x" + videoHeight + " " + rotationDegree);
        }
    };

    private final CStreamingStateObserver streamingStateObserver = new CStreamingStateObserver() {
        @Override
        public void onState(CStreamingState state) {
            XLog.i("CStreamingStateObserver onState: " + state);
            if (state == CStreamingState.C_STREAMING_STATE_ICE_NEED_LEAVE_ROOM) {//后台根据需要通知当前客户端退出
                XLog.e("后台根据需要通知当前客户端退出");
            } else if (state == CStreamingState.C_STREAMING_STATE_ICE_NEED_REJOIN) {//sdk 内部网络断线后会重连，但是重连失败做出的通知
                XLog.e("sdk 内部网络断线后会重连，但是重连失败做出的通知");
            } else if (state == CStreamingState.C_STREAMING_STATE_SIGNALING_DISCONNECTED) {//websocket 连接断线通知
                XLog.e("websocket 连接断线通知");
            } else if (state == CStreamingState.C_STREAMING_STATE_ICE_DISCONNECTED) {//ICE 连接断线通知
                XLog.e("ICE 连接断线通知");
            } else if (state == CStreamingState.C_STREAMING_STATE_ICE_CONNECTED) {//ICE 连接连线成功通知
                runOnUiThread(() -> {
                    boolean isFull = SpUtils.getBoolean(PlayActivity.this, "cloud_full_screen", false);
                    csRender.setResizeMode(isFull ? 3 : 0);
                    binding.clSplash.setVisibility(View.GONE);
                    if (mClient != null) {
                        mClient.setSpeakerMute(SpUtils.getBoolean(PlayActivity.this, "cloud_mute", false));
                    }
                    // 恢复此前为该云手机选择的画质
                    int quality = SpUtils.getInt(PlayActivity.this, mInstant.getInstanceCode() + "_switchImageQuality", 0);
                    if (quality >= 1 && quality <= 4 && mClient != null) {
                        mClient.switchImageQuality(mClient.getInstanceId(), qualityLevel(quality));
                    }
                });
            }
        }

        @Override
        public void onError(int code, String desc) {
            XLog.e("错误通知 " + code + " " + desc);
        }
    };

    private final CStreamingListener cStreamingListener = new CStreamingListener() {
        @Override
        public void onScreenshot(String url) {
            XLog.i("onScreenshot   " + url);
        }

        @Override
        public void onClipboardChanged(String text) {
            XLog.i("onClipboardChanged   " + text);
            // 云手机上复制的内容记入剪贴板历史
            if (!TextUtils.isEmpty(text)) {
                runOnUiThread(() -> saveClipboard(text));
            }
        }

        // This and the remaining callbacks only log what they receive.
        @Override
        public void onNoOperNotify(long seconds) {
            XLog.i("onNoOperNotify   " + seconds);
        }

        @Override
        public void onInputMethodType(int i, boolean b) {
            XLog.i("onInputMethodType   " + i + "  " + b);
        }

        @Override
        public void onSendTransparentMessage(String s) {
            XLog.i("onSendTransparentMessage   " + s);
        }

        @Override
        public void onTransparentMessageNotify(String s, String s1) {
            XLog.i("onTransparentMessageNotify   " + s + "  " + s1);
        }
    };
}
