// Stand-in for the app's backend server, chat part: the relay that replaces the chat service's cloud
// (Hyphenate). Accounts are the backend's users (username = accountName, password = hxPassword).
package com.valrono.mastermarket.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valrono.mastermarket.server.BackendServer.ApiError;
import static com.valrono.mastermarket.server.BackendServer.obj;

final class ChatRelay {

    private ChatRelay() {
    }

    static void register(final BackendServer srv) {
        final Store st = srv.store;

        srv.api("POST", "/chat/login", r -> {
            account(st, r.p("username"), r.p("password"));
            return null;
        });

        srv.api("POST", "/chat/send", r -> {
            Store.User u = account(st, r.headers.getFirst("X-Chat-User"), r.headers.getFirst("X-Chat-Password"));
            send(st, message(r), u.phone);
            return null;
        });

        srv.api("POST", "/chat/admin/send", r -> {
            Store.ChatMessage m = message(r);
            if (st.userByPhone(m.from) == null) throw new ApiError(1, "没有这个聊天账号: " + m.from);
            send(st, m, m.from);
            return null;
        });

        srv.api("GET", "/chat/fetch", r -> {
            String user = r.need("user");
            authFor(st, r, user);
            long since = Long.parseLong(r.need("since"));
            List<Object> out = new ArrayList<>();
            for (Store.ChatMessage m : st.chat) if (user.equals(m.to) && m.seq > since) out.add(json(m));
            return out;
        });

        srv.api("GET", "/chat/conversations", r -> {
            String user = r.need("user");
            authFor(st, r, user);
            List<Object> out = new ArrayList<>();
            for (Store.ChatMessage m : st.chat) if (user.equals(m.to) || user.equals(m.from)) out.add(json(m));
            return out;
        });

        srv.api("POST", "/chat/upload", r -> {   // stored as object chat/<id>, served by the object storage
            String name = r.p("name", "file");
            Store.StoredObject o = new Store.StoredObject();
            o.bytes = r.body;
            o.contentType = BackendServer.guessType(name);
            String key = "chat/" + st.nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            st.objects.put(key, o);
            return obj("url", srv.baseUrl() + "/" + key);
        });
    }

    private static Store.User account(Store st, String username, String password) {
        Store.User u = username == null ? null : st.userByPhone(username);
        if (u == null || password == null || !password.equals(u.hxPassword)) throw new ApiError(1, "聊天账号或密码错误");
        return u;
    }

    private static void authFor(Store st, BackendServer.Req r, String user) {
        Store.User u = account(st, r.headers.getFirst("X-Chat-User"), r.headers.getFirst("X-Chat-Password"));
        if (!u.phone.equals(user)) throw new ApiError(1, "只能读取自己的消息");
    }

    private static Store.ChatMessage message(BackendServer.Req r) {
        JsonObject j = new JsonParser().parse(r.bodyText()).getAsJsonObject();
        Store.ChatMessage m = new Store.ChatMessage();
        m.msgId = Store.str(j, "msgId");
        m.from = Store.str(j, "from");
        m.to = Store.str(j, "to");
        m.type = Store.str(j, "type");
        m.text = Store.str(j, "text");
        m.url = Store.str(j, "url");
        m.length = j.has("length") && !j.get("length").isJsonNull() ? j.get("length").getAsInt() : 0;
        m.msgTime = j.has("msgTime") && !j.get("msgTime").isJsonNull() ? j.get("msgTime").getAsLong() : 0;
        if (j.has("attributes") && j.get("attributes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : j.getAsJsonObject("attributes").entrySet()) {
                if (!en.getValue().isJsonNull()) m.attributes.put(en.getKey(), en.getValue().getAsString());
            }
        }
        return m;
    }

    /** Stores a message from `from`; one without msgId or msgTime (the admin call's) gets them here. */
    private static void send(Store st, Store.ChatMessage m, String from) {
        if (st.userByPhone(m.to) == null) throw new ApiError(1, "没有这个聊天账号: " + m.to);
        if (m.msgId.isEmpty()) m.msgId = "m" + st.nextId();
        m.from = from;
        m.seq = st.chat.size() + 1;
        if (m.msgTime <= 0) m.msgTime = System.currentTimeMillis();
        st.chat.add(m);
    }

    private static Map<String, Object> json(Store.ChatMessage m) {
        return obj("seq", m.seq, "msgId", m.msgId, "from", m.from, "to", m.to, "type", m.type, "text", m.text,
                "url", m.url, "length", m.length, "attributes", m.attributes, "msgTime", m.msgTime);
    }
}
