/*
 * Plain stand-in for the streaming signalling server (the real one, whose ws address comes inside the join-room
 * token, relays between the app's streaming SDK and the cloud phone; it is not rebuilt). A websocket server on
 * 127.0.0.1 that admits the rooms the stand-in backend opened in /caCloud/joinRoom and answers the message types
 * SignalingDispatch handles, as the cloud phone's side of the room: a join gets the phone's peer id, an offer gets
 * an answer SDP (the stand-in org.webrtc "connects" on it and shows one frame of the phone's screen size), and the
 * requests get their responses. It keeps every message it received (received()) and each room's state, so tests
 * can check what the app sent; notifyNetworkInfo() reports a line quality to the app in a room.
 * Start: SignalingServer.start(port) (0 = a free port), or java -cp <test class path> backend.SignalingServer [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SignalingServer extends WebSocketServer {

    private static SignalingServer running;

    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> peers = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    /** What the heartbeat answers report of the line (ms, %): there is no real link to measure. */
    public volatile long rtt = 20;
    public volatile double lost = 0;

    private SignalingServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the stand-in once per JVM (port 0 = a free port) and waits until it listens. */
    public static synchronized SignalingServer start(int port) {
        if (running == null) {
            SignalingServer server = new SignalingServer(port);
            server.start();
            try {
                if (!server.started.await(10, TimeUnit.SECONDS) || server.startError != null) {
                    throw new IllegalStateException("signalling stand-in did not start", server.startError);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
            running = server;
        }
        return running;
    }

    /** The running stand-in, or null before the first join. */
    public static synchronized SignalingServer current() {
        return running;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        SignalingServer server = start(port);
        System.out.println("stand-in signalling server on " + server.url());
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** Opens a room for one join token: the app's peer and the phone's, and the phone it streams. */
    JsonObject openRoom(String roomID, String peerID, String containerId, JsonObject details) {
        JsonObject room = details.deepCopy();
        room.addProperty("roomID", roomID);
        room.addProperty("peerID", peerID);
        room.addProperty("phonePeerID", "phone-" + containerId);
        room.addProperty("containerId", containerId);
        room.addProperty("joined", false);
        room.addProperty("left", false);
        rooms.put(roomID, room);
        return room;
    }

    /** A room's state: ids, joined/left, and what was last switched in it (imageQuality, lineId…). */
    public JsonObject room(String roomID) {
        return rooms.get(roomID);
    }

    /** Every message received, in order, as sent. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** The received messages of one messageID, parsed. */
    public List<JsonObject> received(int messageID) {
        List<JsonObject> out = new ArrayList<>();
        for (String message : received) {
            JsonObject o = JsonParser.parseString(message).getAsJsonObject();
            if (o.has("messageID") && o.get("messageID").getAsInt() == messageID) {
                out.add(o);
            }
        }
        return out;
    }

    public void clearReceived() {
        received.clear();
    }

    /** The phone's side reports the line's quality to the app in a room (network info notify, 1023). */
    public void notifyNetworkInfo(String roomID, long rtt, double lost) {
        WebSocket conn = peers.get(roomID);
        if (conn == null || !conn.isOpen()) {
            throw new IllegalStateException("no app in room " + roomID);
        }
        JsonObject out = new JsonObject();
        out.addProperty("messageID", 1023);
        out.addProperty("roomID", roomID);
        out.addProperty("rtt", rtt);
        out.addProperty("lost", lost);
        conn.send(out.toString());
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(0);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // The server socket itself failed (e.g. the port is taken).
            startError = ex;
            started.countDown();
        } else {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        JsonObject in;
        try {
            in = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int id = in.has("messageID") ? in.get("messageID").getAsInt() : 0;
        String roomID = str(in, "roomID");
        JsonObject room = roomID == null ? null : rooms.get(roomID);
        if (room == null) {
            if (id == 1001) {
                JsonObject out = reply(in, 1002);
                out.addProperty("result", "fail");
                conn.send(out.toString());
            }
            return;
        }
        switch (id) {
            case 1001: // join room
                joinRoom(conn, in, room);
                break;
            case 1003: // offer: the phone answers
                offer(conn, in, room);
                break;
            case 1015: // media config update: remembered
                if (in.has("mediaConfig")) {
                    room.add("mediaConfig", in.get("mediaConfig"));
                }
                break;
            case 1011: // leave room
                room.addProperty("left", true);
                conn.send(success(in, 1012).toString());
                break;
            case 1019: // heartbeat
                JsonObject beat = success(in, 1020);
                JsonObject info = new JsonObject();
                info.addProperty("rtt", rtt);
                info.addProperty("lost", lost);
                info.addProperty("jitter", 0);
                beat.add("networkInfo", info);
                conn.send(beat.toString());
                break;
            case 1025: // room info
                JsonObject roomInfo = success(in, 1026);
                JsonArray peers = new JsonArray();
                JsonObject phone = new JsonObject();
                phone.addProperty("peerID", room.get("phonePeerID").getAsString());
                peers.add(phone);
                roomInfo.add("peers", peers);
                conn.send(roomInfo.toString());
                break;
            case 1503: // screenshot
                JsonObject shot = success(in, 1504);
                shot.addProperty("imagePath", "/sdcard/Pictures/Screenshots/" + room.get("containerId").getAsString()
                        + "-" + System.currentTimeMillis() + ".png");
                conn.send(shot.toString());
                break;
            case 1511: // switch line
                room.add("lineId", in.get("lineId"));
                conn.send(success(in, 1512).toString());
                break;
            case 1513: // switch image quality
                room.add("imageQuality", in.get("imageQuality"));
                conn.send(success(in, 1514).toString());
                break;
            case 1027: // ice reconcile
            case 1045: // listen clipboard
            case 1047: // no-operation time
            case 1507: // shake
            case 1509: // switch input method
            case 1517: // rotate device
            case 1525: // transparent message
            case 1535: // blow
            case 1537: // switch media config
                conn.send(success(in, id + 1).toString());
                break;
            default:
                break;
        }
    }

    private void joinRoom(WebSocket conn, JsonObject in, JsonObject room) {
        JsonObject out = reply(in, 1002);
        if (!room.get("peerID").getAsString().equals(str(in, "peerID")) || room.get("left").getAsBoolean()) {
            out.addProperty("result", "fail");
            conn.send(out.toString());
            return;
        }
        room.addProperty("joined", true);
        peers.put(room.get("roomID").getAsString(), conn);
        if (in.has("mediaConfig")) {
            room.add("mediaConfig", in.get("mediaConfig"));
        }
        out.addProperty("anotherPeerID", room.get("phonePeerID").getAsString());
        if (in.has("mediaConfig")) {
            out.add("mediaConfig", in.get("mediaConfig"));
        }
        if (in.has("userConfig")) {
            out.add("userConfig", in.get("userConfig"));
        }
        out.addProperty("result", "success");
        conn.send(out.toString());
    }

    /** Answers the offer for each of its m= sections, with the phone's screen size as a=framesize. */
    private void offer(WebSocket conn, JsonObject in, JsonObject room) {
        String offer = str(in, "sdp");
        if (offer == null) {
            return;
        }
        int[] size = screenSize(room);
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(Math.abs(room.get("roomID").getAsString().hashCode())).append(" 1 IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        sdp.append("a=stand-in answer\r\n");
        sdp.append("a=framesize:").append(size[0]).append('-').append(size[1]).append("\r\n");
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=") || line.startsWith("c=") || line.startsWith("a=mid:") || line.startsWith("a=rtpmap:")) {
                sdp.append(line).append("\r\n");
            } else if (line.equals("a=recvonly")) {
                sdp.append("a=sendonly\r\n");
            } else if (line.equals("a=sendrecv")) {
                sdp.append("a=sendrecv\r\n");
            }
        }
        JsonObject out = reply(in, 1004);
        out.addProperty("from", room.get("phonePeerID").getAsString());
        out.addProperty("to", room.get("peerID").getAsString());
        out.addProperty("sdp", sdp.toString());
        conn.send(out.toString());
    }

    /** The phone's resolution ("720x1280") if the backend gave one, else the size the app asked for. */
    private static int[] screenSize(JsonObject room) {
        String resolution = str(room, "resolution");
        if (resolution != null && resolution.contains("x")) {
            try {
                String[] split = resolution.split("x");
                return new int[]{Integer.parseInt(split[0].trim()), Integer.parseInt(split[1].trim())};
            } catch (RuntimeException ignored) {
                // falls through to the asked size
            }
        }
        if (room.has("mediaConfig") && room.getAsJsonObject("mediaConfig").has("screen")) {
            JsonObject screen = room.getAsJsonObject("mediaConfig").getAsJsonObject("screen");
            int width = screen.has("width") ? screen.get("width").getAsInt() : 0;
            int height = screen.has("height") ? screen.get("height").getAsInt() : 0;
            if (width > 0 && height > 0) {
                return new int[]{width, height};
            }
        }
        return new int[]{720, 1280};
    }

    /** The response header: messageID and roomID, plus the request's peer and instance ids. */
    private static JsonObject reply(JsonObject in, int messageID) {
        JsonObject out = new JsonObject();
        out.addProperty("messageID", messageID);
        out.add("roomID", in.get("roomID"));
        for (String key : new String[]{"peerID", "instanceId", "inputMethodType", "imageQuality", "lineId"}) {
            if (in.has(key)) {
                out.add(key, in.get(key));
            }
        }
        return out;
    }

    private static JsonObject success(JsonObject in, int messageID) {
        JsonObject out = reply(in, messageID);
        out.addProperty("result", "success");
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
