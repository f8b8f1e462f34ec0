package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 启动应用信息, sent as "startApp" in JoinRoomRequest when the room should start an app.
 * Nothing in the SDK fills it yet, so it carries no fields.
 *
 */
public class AppInfo {
}
