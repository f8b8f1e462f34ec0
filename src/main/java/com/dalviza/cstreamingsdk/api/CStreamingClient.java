package com.dalviza.cstreamingsdk.api;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

/**
 * Main SDK entry point; obtain an instance through CStreamingClientFactory.create.
 */
public interface CStreamingClient {

	/**
	 * Join specified channel name to create two-way video/audio media streaming
	 */
	public int join(InitializationParameters initializationParameters);

	/**
	 * Leave current channel name
	 */
	int leave();

	/**
	 * Register a callback interface listener
	 * 
	 * @param listener 事件回调接口实例对象
	 * 
	 */
	void registerCStreamingListener(CStreamingListener listener);

	/**
	 * Unregister the callback interface listener
	 * 
	 * @param listener 事件回调接口实例对象
	 * 
	 */
	void unRegisterCStreamingListener(CStreamingListener listener);

	/**
	 * Register the state observer interface
	 * 
	 * @param observer 连接状态观察者接口实例对象
	 * 
	 */
	void registerCStreamingStateObserver(CStreamingStateObserver observer);

	/**
	 * Unregister the state observer interface
	 * 
	 * @param observer 连接状态观察者接口实例对象
	 * 
	 */
	void unRegisterCStreamingStateObserver(CStreamingStateObserver observer);

	/**
	 * Register the stat info observer interface
	 * 
	 * @param observer 状态统计观察者接口实例对象
	 * 
	 */
	void registerStatInfoObserver(StatInfoObserver observer);

	/**
	 * Unregister the stat info observer interface
	 * 
	 * @param observer 状态统计观察者接口实例对象
	 * 
	 */
	void unRegisterStatInfoObserver(StatInfoObserver observer);

	/**
	 * Set the video renderer
	 * 
	 * @param render
	 */
	void setRender(CStreamingRender render);
	
	/**
	 * Send transparent message to recipients[目的用户]<br>
	 */
	int sendTransparentMsgReq(String content, String isGroup, List<String> recipients);

	/**
	 * Set whether capture microphone voice<br>
	 */
	void setMicCapture(boolean enable);

	/**
	 * Is microphone capture enable<br>
	 */
	boolean isMicCapture();

	/**
	 * Set whether capture camera<br>
	 */
	void setCameraCapture(boolean enable);

	/**
	 * Is camera capture enable<br>
	 */
	boolean isCameraCapture();

	/**
	 * Set whether mute speaker voice<br>
	 */
	void setSpeakerMute(boolean mute);

	/**
	 * Is speaker mute<br>
	 */
	boolean isSpeakerMute();

	/**
	 * Set recycle duration
	 * 
	 * @param recycleDuration
	 */
	void setRecycleDuration(long recycleDuration);

	/**
	 * Start transceive the audio/video stream
	 */
	void startMedia();

	/**
	 * Stop transceive the audio/video stream
	 */
	void stopMedia();

	/**
	 * Pause the audio/video stream
	 * 
	 */
	void pause();

	/**
	 * Resume the audio/video stream
	 * 
	 */
	void resume();
	
	/**
	 * value={CSInputMethodType}
	 */
	void switchInputMethod(String streamId, CSInputMethodType type);
	/**
	 * mode={KeyboardInputMode}
	 */
	void setKeyboardInputMode(KeyboardInputMode mode);

	/**
	 * value={ImageQualityLevel}
	 */
	void switchImageQuality(String streamId, ImageQualityLevel level);

	/**
	 * force flush video frame
	 */
	void forceFlushFrame();

	/**
	 * @param mediaConfig
	 */
	void updateMediaConfig(MediaConfig mediaConfig);

	/**
	 * value={[ID]}
	 */
	void switchLine(String streamId, String id);

	/**
	 * update video media config, means resolution maybe change
	 */
	@Deprecated
	void switchMediaConfig(String streamId, String mediaConfig);

	/**
	 * listener clipboard text
	 */
	void listenClipboard(boolean enable);

	/**
	 * get clipboard text
	 */
	boolean getClipboard(int msgId, GetClipboardCallback callback);

	/**
	 * set clipboard value={[text]}
	 */
	boolean setClipboard(String text, boolean paste);

	/**
	 * Take a screenshot
	 * 
	 * @param storePath
	 */
	void screenShot(String storePath);

	/**
	 * Take a screenshot with the given storage type
	 * 
	 * @param storePath
	 * @param storageType
	 */
	void screenShot(String storePath, ScreenShotStorageType storageType);

	/**
	 * rotate device value={ROTATE_DEGREE_0/90/180/270}
	 * 
	 */
	void rotateDevice(String degree);

	/**
	 * value={[shakeConfig]}
	 */
	void shake(String shakeType, long duration_s);

	/**
	 * Inject specified text/symbols
	 * 
	 * @param text text/symbols
	 */
	void injectText(String text);

	/**
	 * Inject specific virtual key code to remote device
	 * 
	 * @param virtualKeycode
	 */
	boolean injectKey(int virtualKeycode);

	/**
	 * Blow<br>
	 * 
	 * @param instanceId 云手机实例
	 */
	void blow(String instanceId);

	/**
	 * inject video data<br>
	 */
	boolean injectVideoData(String streamId, int rotation, int channelIndex, int layout, float[] faceBlendShapes);

	/**
	 * inject audio data<br>
	 */
	boolean injectAudioData(String streamId, int mode, int typeMask, float[] shapes);

	/**
	 * update location message<br>
	 */
	boolean setLocationData(float latitude, float longitude, float altitude, float accuracy, float speed, float bearing,
			float verticalAccuracy, float horizontalAccuracy, long timeStamp);

	/**
	 * update sensor message<br>
	 */
	boolean setSensorData(int accuracy, float[] data);

	/**
	 * Process touch screen motion events<br>
	 * param event The motion event.<br>
	 * return True if the event was handled, false otherwise.<br>
	 */
	boolean dispatchGenericMotionEvent(MotionEvent event);

	/**
	 * Handle a key event.<br>
	 * param event The key event with key value code<br>
	 * return True if the event was handled, false otherwise.<br>
	 */
	boolean dispatchKeyEvent(KeyEvent event);

	/**
	 * CStreaming SDK instance id
	 */
	String getInstanceId();
}
