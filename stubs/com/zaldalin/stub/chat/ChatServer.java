/*
 * Stand-in for the chat server, which stands between the guides' app and the WeChat accounts it
 * drives (the real one can't be had here). It listens on loopback and speaks the frames of the
 * app's own netty client (FrameDecoder, LengthFieldPrepender(4) and MessageDecoder, the layout in
 * NettyMessage, the codes of MessageCode), with JSON bodies shaped like the dto classes.
 *
 * It drives one WeChat account, the "account" of its data file (chat-data.json beside this class
 * by default), whose friends are the "contacts". A LoginRequest with a token is answered with a
 * LoginResult, then, when the API stand-in gave the token to the account's guide (its memberNoGm),
 * with the waiting messages as one OfflineChatInfo; without a token the login is refused with code
 * 100010. A ChatInfoRequest to a contact is answered with a CommonResponse that
 * marks it sent; one to a stranger (200041), one holding a "sensitiveWords" entry (102010) or one
 * before login (102001) gets an ErrorChatInfoResponse. A CancelChatInfoRequest for a message it
 * took gets a CancelChatInfoResponse, a FindChatImageRequest for an image it knows the image's
 * address, an UploadChatVideoRequest the "videoUrl" of a message it delivered, a FindWxInfoRequest
 * the contact or "strangers" entry that its code names. A ScanAddFriendRequest is acknowledged with
 * a CommonResponse; the stranger it names accepts at once and becomes a contact, told with an
 * AddFriendResult (anyone else can't be added). A SyncWxInfoRequest gets the contact's record as a
 * SyncWxInfoResponse when the data's "version" is newer than the one sent. A MemberClaimRequest
 * claims the client for the account's guide in the API stand-in's pool (ApiServer.claimMember,
 * so that both agree on who is claimed): a MemberClaimResponse says whether it was free, and a
 * claim is told to every app with a MemberClaimedNotify. Heartbeats and read receipts get a plain
 * CommonResponse.
 *
 * Messages to the app are the data file's "offline" ones, those given to deliver(json), and the
 * *.json files that a run puts into the inbox folder (polled every second, each deleted once
 * taken; write it under another name and rename it). Each holds an object or an array of them: a
 * chat message from a contact (fields of ChatInfoRequest, the contact named by noWx or memberNo;
 * type 1 text, 3 image, 34 voice, 42 card, 436207665 red packet...; the rest is filled in), or
 * {"messageCode": name or number, "content": {...}} for any other frame. What arrives while no app
 * is logged in waits for the next login (a chat message for the next login of the account's guide).
 * A file that they name as "/files/...", one of the API stand-in's, reaches the app with the API
 * address that the app is set to (the system property jm.api.host).
 * Every frame received is kept in memory and, when the system property im.server.log names a file,
 * appended to it.
 *
 * Start it with main(port, [inbox folder], [data file]) or start(port, inboxDir); the app connects
 * to port 1215 (NettyClient) on the host of the system property im.server.host, which start sets
 * to 127.0.0.1 when it is not set.
 */
package com.zaldalin.stub.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lj.business.zhongkong.netty.codec.FrameDecoder;
import com.lj.business.zhongkong.netty.codec.MessageDecoder;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.business.zhongkong.netty.util.MessageIdGenerator;
import com.zaldalin.stub.api.ApiServer;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ChatServer {

    public static final int PORT = 1215;

    private static EventLoopGroup group;
    private static Channel serverChannel;
    private static ChannelGroup clients;
    private static File inbox;
    private static JsonObject data;
    private static final List<NettyMessage> received = Collections.synchronizedList(new ArrayList<NettyMessage>());
    // the guide's messages that it took, and the contacts' messages that it delivered, by msgId
    private static final Map<String, JsonObject> sent = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> delivered = new ConcurrentHashMap<>();
    private static final List<JsonObject> offline = new ArrayList<>();
    private static final List<NettyMessage> pending = new ArrayList<>();
    // guards clients, offline and pending; not the class, whose lock stop() holds while the event loop ends
    private static final Object lock = new Object();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        InetSocketAddress address = start(port, args.length > 1 ? new File(args[1]) : null,
                args.length > 2 ? new File(args[2]) : null);
        System.out.println("Chat stand-in listening on " + address.getHostString() + ":" + address.getPort());
    }

    /**
     * Starts the server with the data file that ships beside this class. inboxDir may be null.
     */
    public static InetSocketAddress start(int port, File inboxDir) throws IOException {
        return start(port, inboxDir, null);
    }

    public static synchronized InetSocketAddress start(int port, File inboxDir, File dataFile) throws IOException {
        stop();
        MessageCode.init();
        Reader reader = dataFile != null
                ? new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)
                : new InputStreamReader(ChatServer.class.getResourceAsStream("chat-data.json"), StandardCharsets.UTF_8);
        try {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        received.clear();
        sent.clear();
        delivered.clear();
        offline.clear();
        pending.clear();
        long time = System.currentTimeMillis() - 60 * 60 * 1000;
        for (JsonElement item : data.getAsJsonArray("offline")) {
            JsonObject chat = item.getAsJsonObject().deepCopy();
            if (!chat.has("createTime")) {
                chat.addProperty("createTime", time += 1000);
            }
            deliver(chat);
        }
        group = new NioEventLoopGroup(1);
        clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new FrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4),
                                new LengthFieldPrepender(4), new MessageDecoder(), new Session());
                    }
                })
                .bind("127.0.0.1", port).syncUninterruptibly().channel();
        inbox = inboxDir;
        if (inbox != null) {
            inbox.mkdirs();
            group.scheduleWithFixedDelay(ChatServer::pollInbox, 1, 1, TimeUnit.SECONDS);
        }
        if (System.getProperty("im.server.host") == null) {
            System.setProperty("im.server.host", "127.0.0.1");
        }
        return (InetSocketAddress) serverChannel.localAddress();
    }

    public static synchronized void stop() {
        if (group != null) {
            serverChannel.close().syncUninterruptibly();
            clients.close().syncUninterruptibly();
            group.shutdownGracefully(0, 0, TimeUnit.SECONDS).syncUninterruptibly();
            group = null;
            clients = null;
        }
    }

    /**
     * The frames received so far, in order.
     */
    public static List<NettyMessage> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Delivers a chat message or a frame, given as in an inbox file.
     */
    public static void deliver(String json) {
        JsonElement element = new JsonParser().parse(json);
        for (JsonElement item : element.isJsonArray() ? element.getAsJsonArray() : single(element)) {
            deliver(item.getAsJsonObject());
        }
    }

    private static void deliver(JsonObject item) {
        synchronized (lock) {
            deliverLocked(item);
        }
    }

    private static void deliverLocked(JsonObject item) {
        NettyMessage frame;
        if (item.has("messageCode")) {
            JsonElement code = item.get("messageCode");
            JsonElement content = item.get("content");
            frame = frame(code.getAsJsonPrimitive().isNumber()
                    ? MessageCode.getMessageCodeByCode(code.getAsShort()) : MessageCode.valueOf(code.getAsString()),
                    MessageIdGenerator.nextId(), content == null ? null
                    : content.isJsonPrimitive() ? content.getAsString() : content.toString());
        } else {
            JsonObject chat = fromContact(item);
            if (chat == null) {
                System.err.println("Chat stand-in: no contact for " + item);
                return;
            }
            delivered.put(text(chat, "msgID"), chat);
            if (clients == null || clients.isEmpty()) {
                offline.add(chat);
                return;
            }
            frame = frame(MessageCode.ChatInfoRequest, text(chat, "msgID"), chat.toString());
        }
        if (clients == null || clients.isEmpty()) {
            pending.add(frame);
        } else {
            clients.writeAndFlush(frame);
        }
    }

    /**
     * A contact's message with the account, the contact and the defaults filled in.
     */
    private static JsonObject fromContact(JsonObject item) {
        JsonObject contact = contact(item);
        if (contact == null) {
            return null;
        }
        JsonObject chat = item.deepCopy();
        if (chat.has("content") && !chat.get("content").isJsonPrimitive()) {
            chat.addProperty("content", chat.get("content").toString());
        }
        JsonObject account = data.getAsJsonObject("account");
        chat.addProperty("memberNoGm", text(account, "memberNoGm"));
        chat.addProperty("noWxGm", text(account, "noWxGm"));
        for (String key : new String[]{"memberNo", "noWx", "alias"}) {
            chat.addProperty(key, text(contact, key));
        }
        putIfAbsent(chat, "msgID", MessageIdGenerator.generateMsgId());
        putIfAbsent(chat, "type", "1");
        putIfAbsent(chat, "senderFlag", "0");
        if (!chat.has("createTime")) {
            chat.addProperty("createTime", System.currentTimeMillis());
        }
        return chat;
    }

    private static JsonObject contact(JsonObject chat) {
        for (JsonElement element : data.getAsJsonArray("contacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (chat.has("noWx") ? text(chat, "noWx").equals(text(contact, "noWx"))
                    : text(chat, "memberNo").equals(text(contact, "memberNo"))) {
                return contact;
            }
        }
        return null;
    }

    private static void pollInbox() {
        File[] files = inbox.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                deliver(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                System.err.println("Chat stand-in: can't read " + file + ": " + e);
            }
            file.delete();
        }
    }

    /**
     * Logs the app in, then hands it the messages that waited for it.
     */
    private static void login(Channel channel, NettyMessage msg) {
        synchronized (lock) {
            loginLocked(channel, msg);
        }
    }

    private static void loginLocked(Channel channel, NettyMessage msg) {
        String token = text(parse(msg.getContent()), "token");
        boolean ok = !token.isEmpty();
        JsonObject result = response(ok, ok ? "0" : "100010", ok ? "登录成功" : "token无效");
        result.addProperty("emojiVersion", data.get("emojiVersion").getAsLong());
        result.addProperty("memberVersion", data.get("memberVersion").getAsLong());
        result.addProperty("timestamp", System.currentTimeMillis());
        send(channel, MessageCode.LoginResult, msg.getMsgId(), result);
        if (!ok) {
            return;
        }
        clients.add(channel);
        // they wait for the account: another guide's login leaves them waiting
        if (!offline.isEmpty() && text(data.getAsJsonObject("account"), "memberNoGm").equals(ApiServer.guideOf(token))) {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject chat : offline) {
                JsonObject detail = new JsonObject();
                detail.addProperty("msgId", text(chat, "msgID"));
                for (String key : new String[]{"type", "senderFlag", "content", "resources", "shareTitle", "shareDes", "shareUrl", "createTime"}) {
                    if (chat.has(key)) {
                        detail.add(key, chat.get(key));
                    }
                }
                String memberNo = text(chat, "memberNo");
                if (!groups.containsKey(memberNo)) {
                    groups.put(memberNo, new JsonArray());
                }
                groups.get(memberNo).add(detail);
            }
            JsonArray groupList = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("memberNo", entry.getKey());
                group.add("chatList", entry.getValue());
                groupList.add(group);
            }
            JsonObject offlineChatInfo = new JsonObject();
            offlineChatInfo.addProperty("total", offline.size());
            offlineChatInfo.add("groupList", groupList);
            send(channel, MessageCode.OfflineChatInfo, MessageIdGenerator.nextId(), offlineChatInfo);
            offline.clear();
        }
        for (NettyMessage frame : pending) {
            channel.writeAndFlush(frame);
        }
        pending.clear();
    }

    private static void chat(Channel channel, NettyMessage msg) {
        JsonObject chat = parse(msg.getContent());
        String error = null;
        if (!clients.contains(channel)) {
            error = "102001";
        } else if (contact(chat) == null) {
            error = "200041";
        } else {
            for (JsonElement word : data.getAsJsonArray("sensitiveWords")) {
                if (text(chat, "content").contains(word.getAsString())) {
                    error = "102010";
                }
            }
        }
        if (error == null) {
            sent.put(msg.getMsgId(), chat);
            JsonObject response = response(true, "0", "发送成功");
            response.addProperty("messageCode", MessageCode.ChatInfoRequest.getCode());
            send(channel, MessageCode.CommonResponse, msg.getMsgId(), response);
        } else {
            JsonObject response = response(false, error, error.equals("102001") ? "未登录"
                    : error.equals("200041") ? "找不到此用户" : "您发送的信息包含敏感信息");
            response.addProperty("msgId", msg.getMsgId());
            send(channel, MessageCode.ErrorChatInfoResponse, msg.getMsgId(), response);
        }
    }

    private static void cancel(Channel channel, NettyMessage msg) {
        String msgId = text(parse(msg.getContent()), "msgId");
        if (sent.remove(msgId) != null) {
            JsonObject response = response(true, "0", "已撤回");
            response.addProperty("msgId", msgId);
            send(channel, MessageCode.CancelChatInfoResponse, msg.getMsgId(), response);
        } else {
            commonResponse(channel, msg, false, "消息不存在");
        }
    }

    private static void findImage(Channel channel, NettyMessage msg) {
        String msgId = text(parse(msg.getContent()), "msgId");
        JsonObject chat = sent.containsKey(msgId) ? sent.get(msgId) : delivered.get(msgId);
        boolean found = chat != null && text(chat, "type").equals("3") && !text(chat, "resources").isEmpty();
        JsonObject response = response(found, found ? "0" : "-1", found ? null : "原图不存在");
        response.addProperty("msgId", msgId);
        if (found) {
            response.addProperty("content", text(chat, "resources"));
        }
        send(channel, MessageCode.FindChatImageResponse, msg.getMsgId(), response);
    }

    private static void findVideo(Channel channel, NettyMessage msg) {
        String msgId = text(parse(msg.getContent()), "msgId");
        String url = delivered.containsKey(msgId) ? text(delivered.get(msgId), "videoUrl") : "";
        JsonObject response = response(!url.isEmpty(), url.isEmpty() ? "-1" : "0", url.isEmpty() ? "视频不存在" : null);
        response.addProperty("msgId", msgId);
        if (!url.isEmpty()) {
            response.addProperty("videoUrl", url);
        }
        send(channel, MessageCode.UploadChatVideoResponse, msg.getMsgId(), response);
    }

    /**
     * Looks a WeChat user up in the data's lists by WeChat id, alias or mobile, as a QR code or a
     * typed number names them.
     */
    private static JsonObject findUser(String key, String... lists) {
        for (String list : lists) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                JsonObject candidate = element.getAsJsonObject();
                if (!key.isEmpty() && (key.equals(text(candidate, "noWx"))
                        || key.equals(text(candidate, "alias")) || key.equals(text(candidate, "mobile")))) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private static void findWxInfo(Channel channel, NettyMessage msg) {
        String key = text(parse(msg.getContent()), "wxQrCode");
        JsonObject user = findUser(key, "contacts", "strangers");
        JsonObject response = user == null ? response(false, "-1", "该用户不存在") : user.deepCopy();
        if (user != null) {
            response.addProperty("result", true);
            response.addProperty("scanId", MessageIdGenerator.nextId());
            response.addProperty("wxQrCode", key);
        }
        send(channel, MessageCode.FindWxInfoReturn, msg.getMsgId(), response);
    }

    /**
     * A friend request, named by the user's WeChat id (from a lookup) or by the code of a QR code
     * or card: a stranger accepts at once and becomes a contact; anyone else can't be added.
     */
    private static void addFriend(Channel channel, NettyMessage msg) {
        JsonObject request = parse(msg.getContent());
        commonResponse(channel, msg, true, null);
        JsonObject account = data.getAsJsonObject("account");
        JsonObject result;
        // the contacts change here, on the event loop, while deliver may read them on another thread
        synchronized (lock) {
            JsonObject user = findUser(text(request, "noWx").isEmpty() ? text(request, "wxQrCode") : text(request, "noWx"), "strangers");
            if (user == null) {
                result = response(false, "-1", "该用户不存在");
            } else {
                JsonArray contacts = data.getAsJsonArray("contacts");
                data.getAsJsonArray("strangers").remove(user);
                user.addProperty("memberNo", "M" + (contacts.size() + 1));
                user.addProperty("version", 1);
                contacts.add(user);
                result = user.deepCopy();
                result.addProperty("result", true);
                result.addProperty("memberNoGm", text(account, "memberNoGm"));
                result.addProperty("noWxGm", text(account, "noWxGm"));
                result.addProperty("memberName", text(user, "nickNameWx"));
                result.addProperty("nickNameRemarkLocal", text(request, "nickRemark"));
                result.addProperty("usernamev1", text(user, "noWx"));
                putIfAbsent(result, "mobile", text(request, "mobile"));
            }
        }
        send(channel, MessageCode.AddFriendResult, MessageIdGenerator.nextId(), result);
    }

    /**
     * Sends a contact's record when the data holds a newer version of it than the app's; else
     * only acknowledges.
     */
    private static void syncWxInfo(Channel channel, NettyMessage msg) {
        JsonObject request = parse(msg.getContent());
        JsonObject contact = contact(request);
        long version = request.has("version") ? request.get("version").getAsLong() : 0;
        if (contact == null || !contact.has("version") || contact.get("version").getAsLong() <= version) {
            commonResponse(channel, msg, true, null);
            return;
        }
        JsonObject response = contact.deepCopy();
        response.addProperty("result", true);
        response.addProperty("noWxGm", text(data.getAsJsonObject("account"), "noWxGm"));
        response.addProperty("wxFriends", 1);
        send(channel, MessageCode.SyncWxInfoResponse, msg.getMsgId(), response);
    }

    /**
     * Claims a client of the API stand-in's pool for the account's guide (a flag of true asks for
     * the claim); a claim made is told to every app.
     */
    private static void claim(Channel channel, NettyMessage msg) {
        JsonObject request = parse(msg.getContent());
        boolean ok = request.has("flag") && request.get("flag").getAsBoolean()
                && ApiServer.claimMember(text(request, "mbrCode"), text(data.getAsJsonObject("account"), "memberNoGm"));
        send(channel, MessageCode.MemberClaimResponse, msg.getMsgId(),
                response(ok, ok ? "0" : "-1", ok ? "认领成功" : "该客户已被其他导购认领"));
        if (ok) {
            JsonObject notify = new JsonObject();
            notify.addProperty("messageCode", MessageCode.MemberClaimedNotify.name());
            notify.add("content", new JsonObject());
            notify.getAsJsonObject("content").addProperty("mbrCode", text(request, "mbrCode"));
            deliver(notify);
        }
    }

    private static void commonResponse(Channel channel, NettyMessage msg, boolean result, String message) {
        JsonObject response = response(result, result ? "0" : "-1", message);
        response.addProperty("messageCode", msg.getMessageCode().getCode());
        send(channel, MessageCode.CommonResponse, msg.getMsgId(), response);
    }

    private static JsonObject response(boolean result, String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("result", result);
        response.addProperty("code", code);
        response.addProperty("message", message);
        return response;
    }

    private static void send(Channel channel, MessageCode code, String msgId, JsonObject content) {
        channel.writeAndFlush(frame(code, msgId, content.toString()));
    }

    /**
     * A frame to the app, in which a file of the API stand-in ("/files/...") takes the address that
     * the app is set to (jm.api.host), as the API stand-in answers its own.
     */
    private static NettyMessage frame(MessageCode code, String msgId, String content) {
        String host = System.getProperty("jm.api.host");
        return new NettyMessage(code, msgId, content == null || host == null ? content
                : ApiServer.withFileAddresses(content, "https://" + host));
    }

    private static void record(NettyMessage msg) {
        received.add(msg);
        String log = System.getProperty("im.server.log");
        if (log != null) {
            synchronized (received) {
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8)) {
                    writer.write(msg.getMessageCode() + " " + msg.getMsgId() + " " + msg.getContent() + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static JsonObject parse(String json) {
        JsonElement element = json == null ? null : new JsonParser().parse(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void putIfAbsent(JsonObject object, String key, String value) {
        if (text(object, key).isEmpty()) {
            object.addProperty(key, value);
        }
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /**
     * One app's connection.
     */
    private static class Session extends SimpleChannelInboundHandler<NettyMessage> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, NettyMessage msg) {
            record(msg);
            switch (msg.getMessageCode()) {
                case LoginRequest:
                    login(ctx.channel(), msg);
                    break;
                case ChatInfoRequest:
                    chat(ctx.channel(), msg);
                    break;
                case CancelChatInfoRequest:
                    cancel(ctx.channel(), msg);
                    break;
                case FindChatImageRequest:
                    findImage(ctx.channel(), msg);
                    break;
                case FindWxInfoRequest:
                    findWxInfo(ctx.channel(), msg);
                    break;
                case UploadChatVideoRequest:
                    findVideo(ctx.channel(), msg);
                    break;
                case ScanAddFriendRequest:
                    addFriend(ctx.channel(), msg);
                    break;
                case SyncWxInfoRequest:
                    syncWxInfo(ctx.channel(), msg);
                    break;
                case MemberClaimRequest:
                    claim(ctx.channel(), msg);
                    break;
                default:
                    // heartbeats and read receipts: their handlers read nothing of the answer
                    commonResponse(ctx.channel(), msg, true, null);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }
    }
}
