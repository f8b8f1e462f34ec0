/*
 * Holds the values a session needs to join a room: the ICE servers for the peer connection, the
 * room and peer ids, and the WebSocket signaling URL, all given to the constructor. A container id
 * and an app to start stay null until their setters run. Every field can be replaced through its
 * setter, and getters return the stored references unchanged. toString prints only the room id,
 * peer id and URL.
 */
package com.dalviza.cstreamingsdk;

import com.dalviza.cstreamingsdk.signaling.message.AppInfo;

import java.util.List;

import org.webrtc.PeerConnection;

/**
 * Struct holding the signaling parameters of a room.
 */
public class SignalingParameters {
  private List<PeerConnection.IceServer> iceServers;
  private String roomID;
  private String peerID;
  private String wssUrl;
  private String containerId;

  /**
   * Null unless setWantStartApp is called, since the constructor does not set it.
   */
  private AppInfo wantStartApp;

  public SignalingParameters(List<PeerConnection.IceServer> iceServers,
                             String roomID, String peerID,
                             String wssUrl) {
    this.iceServers = iceServers;
    this.roomID = roomID;
    this.peerID = peerID;
    this.wssUrl = wssUrl;
  }

  public String getContainerId() {
    return containerId;
  }

  public void setContainerId(String containerId) {
    this.containerId = containerId;
  }

  public String getPeerID() {
    return peerID;
  }

  public void setPeerID(String peerID) {
    this.peerID = peerID;
  }

  public List<PeerConnection.IceServer> getIceServers() {
    return iceServers;
  }

  public void setIceServers(List<PeerConnection.IceServer> iceServers) {
    this.iceServers = iceServers;
  }

  public String getRoomID() {
    return roomID;
  }

  public void setRoomID(String roomID) {
    this.roomID = roomID;
  }

  public String getWssUrl() {
    return wssUrl;
  }

  public void setWssUrl(String wssUrl) {
    this.wssUrl = wssUrl;
  }

  public AppInfo getWantStartApp() {
    return wantStartApp;
  }

  public void setWantStartApp(AppInfo app) {
    this.wantStartApp = app;
  }

  @Override
  public String toString() {
    String s = "{";
    s += "roomID:" + this.roomID;
    s += ", peerID:" + this.peerID;
    s += ", wssUrl:" + this.wssUrl;
    return s + "}";
  }
};
