/*
 * Runs a cloud-phone streaming session. On create it reads the "instant" extra and finishes if it
 * is missing or has an empty instance code; otherwise it requests camera and microphone permission
 * and then asks PlayViewModel to join the room. The play-result observer takes the join token from
 * a successful result and calls startStreamingByInstanceId, which builds a new client bound to the
 * layout's render view. The lifecycle callbacks pause, resume and release the shared csRender and
 * mClient together, and mClient is set to null after leave so later calls skip it. Volume keys are
 * also sent to the remote device, and a second back press within TIME_INTERVAL closes the screen.
 */
package com.beltetec.cloud.ui.play;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalviza.cstreamingsdk.api.CStreamingClient;
import com.dalviza.cstreamingsdk.api.CStreamingClientFactory;
import com.dalviza.cstreamingsdk.api.CStreamingListener;
import com.dalviza.cstreamingsdk.api.CStreamingRender;
import com.dalviza.cstreamingsdk.api.CStreamingState;
import com.dalviza.cstreamingsdk.api.CStreamingStateObserver;
import com.dalviza.cstreamingsdk.api.InitializationParameters;
import com.dalviza.cstreamingsdk.api.StatInfoObserver;
import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.PlayResult;
import com.beltetec.cloud.databinding.ActivityTstPlayBinding;
import com.beltetec.cloud.ui.dialog.MenuDialogFragment;
import com.beltetec.cloud.ui.dialog.MenuGroupFragment;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.beltetec.cloud.viewModel.PlayViewModel;
import com.xuexiang.xui.utils.XToastUtils;

/**
 * Also serves as the StatInfoObserver that each new client registers in
 * startStreamingByInstanceId, which is how it receives network statistics.
 */
public class PlayTstActivity extends BaseActivity implements StatInfoObserver {

    ActivityTstPlayBinding binding;
    private boolean isDestroy = false;
    /**
     * Set in onPause and cleared at the end of onResume. onKeyDown skips volume forwarding while
     * it is set, and onResume uses it to decide whether to restart media.
     */
    private boolean isPaused = false;
    private final static int TIME_INTERVAL = 2000; // 双击返回键时间间隔（毫秒）

    private LoadingDialog loading;
    private CStreamingRender csRender;

    /**
     * Created once for each successful play result. It is null before the first join and after
     * leave, so every use checks for null first.
     */
    private CStreamingClient mClient;

    private String clientToken;

    private PlayViewModel playViewModel;

    private InstanceViewModel homeViewModel;

    private Instants.Instant mInstant;

    private Vibrator mVibrator;
    private MenuDialogFragment menuDialogFragment;

    private MenuGroupFragment menuGroupFragment; //菜单组

    /**
     * Starts at 0, so the first back press never passes the TIME_INTERVAL test. Example: a press
     * at 10000 ms stores 10000; a press at 11500 passes because 10000+2000 > 11500, while a press
     * at 12500 fails and shows the toast again.
     */
    private long mBackPressed; //双击返回


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityTstPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isDestroy = false;
        isPaused = false;

        playViewModel = new ViewModelProvider(this).get(PlayViewModel.class);
        playViewModel.addContext(this);

        homeViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        homeViewModel.addContext(this);

        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        binding.btMenu.bringToFront();
        binding.btMenu.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_good));
        binding.btMenu.setOnClickListener(view -> {
            XToastUtils.toast("菜单");
        });

        // A null result only dismisses the loading dialog. Error and success are checked
        // separately, so a result that carries both shows the toast and still starts streaming.
        playViewModel.getPlayResult().observe(this, new Observer<PlayResult>() {
            @Override
            public void onChanged(PlayResult playResult) {
                if (playResult == null) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    return;
                }
                if (playResult.getError() != null) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    XToastUtils.toast(playResult.getError(), Toast.LENGTH_SHORT);
                }
                if (playResult.getSuccess() != null) {
                    // Any earlier session is torn down first, so a repeated success result
                    // replaces the old client instead of attaching a second one to the same render
                    // view.
                    if (csRender != null) {
                        csRender.release();
                    }

                    if (mClient != null) {
                        mClient.leave();
                        mClient = null;
                    }
                    // This token from the join-room response is the only value the new client's
                    // InitializationParameters receive from the result.
                    clientToken = playResult.getSuccess().getJoinRoom().getBase64Str();
                    startStreamingByInstanceId(clientToken);
                }
            }
        });

        // Operation results only produce a toast: the error text, or the toString of the success
        // payload.
        homeViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult comOperationResult) {
                if (comOperationResult == null) {
                    return;
                }
                if (comOperationResult.getError() != null) {
                    XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
                }
                if (comOperationResult.getSuccess() != null) {
                    XToastUtils.toast(comOperationResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                }
            }
        });

        csRender = binding.csRender;
        // The render listener is attached here, before any client exists, and stays on the same
        // view across rejoins.
        csRender.setRenderEventListener(renderEventListener);

        //获取App上层的intent
        mInstant = (Instants.Instant) getIntent().getSerializableExtra("instant");
        // Without an instance code there is nothing to join. The return stops requestPermission
        // from running, because it reads mInstant.getInstanceCode().
        if (mInstant == null || TextUtils.isEmpty(mInstant.getInstanceCode())) {
            // 实例不可用直接退出
            XToastUtils.toast("实例不可用！", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // Either joins at once, when both permissions are already granted, or waits for
        // onRequestPermissionsResult.
        requestPermission();
    }

    /**
     * 获取onRestart事件
     */
    @Override
    protected void onRestart() {
        XLog.i("onRestart...");
        super.onRestart();

    }

    /**
     * 获取onStart事件
     */
    @Override
    protected void onStart() {
        XLog.i("onStart...");
        super.onStart();

    }

    private void requestPermission() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };

        // If either permission is missing, both are requested together under code 1001, which
        // onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1001);
        } else {
            // 权限已授予，加入房间
            joinRoom(mInstant.getInstanceCode());
        }
    }

    /**
     * 加入房间
     *
     * @param instanceCode 实例code
     */
    public void joinRoom(String instanceCode) {
        // 加入新设备，打开进度条
        if (loading != null) {
            loading.show();
        }
        // The outcome is handled by the getPlayResult observer registered in onCreate, where a
        // success starts streaming.
        playViewModel.joinRoom(instanceCode, 4);
    }

    /**
     * Builds a fresh client on every call. The render and all three observers are attached before
     * join(params) is called, and the render view is the same csRender that onCreate took from the
     * binding.
     */
    private void startStreamingByInstanceId(String token) {
        InitializationParameters params = new InitializationParameters();
        params.setToken(token);
        params.setUseEarPiece(false);
        mClient = CStreamingClientFactory.create(getApplicationContext());
        mClient.setRender(csRender);
        mClient.registerCStreamingListener(cStreamingListener);
        mClient.registerCStreamingStateObserver(streamingStateObserver);
        mClient.registerStatInfoObserver(this);
        mClient.join(params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Joins only when request 1001 returns exactly two results and both are granted. A denial,
        // or an empty result array from a cancelled request, leaves the screen open without
        // joining and without any message.
        if (requestCode == 1001 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            joinRoom(mInstant.getInstanceCode());
        }
    }

    //双击返回退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles every back event except ACTION_UP, so key repeats count as presses too. A first
        // press records the time and consumes the event; a second press in time calls finish and
        // passes the event to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() != KeyEvent.ACTION_UP)) {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                //这里调用父类的退出、关闭activity
                finish();
                return super.dispatchKeyEvent(event);
            }

            XToastUtils.toast("再按一次返回云手机列表", Toast.LENGTH_SHORT);

            mBackPressed = System.currentTimeMillis();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onNetworkInfo(final int rtt, final double networkScore) {
        // The rtt and score reach the menu dialog on the UI thread, and only when that fragment
        // exists and is set to show as a dialog.
        new Thread(() -> runOnUiThread(() -> {
            if (menuDialogFragment != null && menuDialogFragment.getShowsDialog()) {
                menuDialogFragment.setRtt(PlayTstActivity.this, rtt, networkScore, null);
            }
        })).start();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        XLog.i("onKeyDown...");
        // While paused, keys get the default handling and nothing is sent to the remote device.
        if (isPaused) {
            XLog.i("onKeyDown ... isPaused : " + isPaused);
            return super.onKeyDown(keyCode, event);
        }
        // On ACTION_DOWN the key is injected into the remote device, if a client exists, and the
        // local volume is adjusted with a sound. Returning true for every action of these keys
        // stops the default volume handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    if (mClient != null) {
                        mClient.injectKey(KeyEvent.KEYCODE_VOLUME_UP);
                    }
                    audioManager.adjustVolume(AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_PLAY_SOUND);
                } else {
                    if (mClient != null) {
                        mClient.injectKey(KeyEvent.KEYCODE_VOLUME_DOWN);
                    }
                    audioManager.adjustVolume(AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_PLAY_SOUND);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取onDestroy事件
     */
    @Override
    protected void onDestroy() {
        XLog.i("onDestroy...");
        super.onDestroy();
        // The render is released before the client leaves, and mClient is set to null so any later
        // callback skips it.
        isDestroy = true;
        if (csRender != null) {
            csRender.release();
        }
        if (mClient != null) {
            mClient.leave();
            mClient = null;
        }
    }

    /**
     * 获取onPause事件
     */
    @Override
    protected void onPause() {
        XLog.i("onPause...");
        super.onPause();
        // The flag is set first so that onKeyDown and onResume can see the pause. The client is
        // then muted, paused and its media stopped, and onResume undoes these steps.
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


    /**
     * 获取onResume事件
     */
    @Override
    protected void onResume() {
        XLog.i("onResume...");
        super.onResume();
        if (csRender != null) {
            csRender.resume();
        }
        if (mClient != null) {
            mClient.setSpeakerMute(false);
            mClient.resume();
        }
        // isPaused is false on the first onResume after onCreate, so startMedia runs only when
        // resuming after onPause. The flag must therefore be read before it is cleared below.
        if (isPaused && mClient != null) {
            mClient.startMedia();
        }
        isPaused = false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * The first rendered frame dismisses the loading dialog opened by joinRoom; resolution changes
     * are only logged.
     */
    private final CStreamingRender.RenderEventListener renderEventListener = new CStreamingRender.RenderEventListener() {

        @Override
        public void onFirstFrameRendered() {
            XLog.i("onFirstFrameRendered: -----------------------------------");
            new Thread(() -> {
                if (loading != null) {
                    loading.dismiss();
                }
            }).start();
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotationDegree) {
            new Thread(() -> XLog.i("onFrameResolutionChanged: " + videoWidth + "x" + videoHeight + " " + rotationDegree)).start();
        }
    };


    /**
     * Most states are only logged. When ICE connects, the "cloud_full_screen" preference (false by
     * default) selects resize mode 3 if set, otherwise 0, and the change is applied through
     * runOnUiThread.
     */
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
                XLog.e("CStreamingState ICE 连接连线成功通知");
                boolean isFull = SpUtils.getBoolean(PlayTstActivity.this, "cloud_full_screen", false);
                runOnUiThread(() -> csRender.setResizeMode(isFull ? 3 : 0));
            }
        }

        @Override
        public void onError(int code, String desc) {
            XLog.e("错误通知");
        }
    };

    /**
     * Each callback here only writes its arguments to the log and does not change activity state.
     */
    private CStreamingListener cStreamingListener = new CStreamingListener() {
        @Override
        public void onScreenshot(String url) {
            XLog.i("onScreenshot   " + url);
        }

        @Override
        public void onClipboardChanged(String url) {
            XLog.i("onClipboardChanged   " + url);

        }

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
