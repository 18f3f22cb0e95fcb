// Part of the stand-in for the Hyphenate (Easemob) chat SDK: its cloud is replaced by the chat
// relay of the backend stand-in, spoken to over HTTP (JSON).
package com.hyphenate.chat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The relay's calls. Each throws IOException when the relay cannot be reached and Failure when it
 * answers with a non-zero code.
 */
final class Relay {

    /** The relay's message as JSON. */
    static final class Message {
        long seq;
        String msgId;
        String from;
        String to;
        String type;
        String text;
        String url;
        int length;
        Map<String, String> attributes;
        long msgTime;
    }

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType BYTES = MediaType.parse("application/octet-stream");
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private Relay() {
    }

    static void login(String user, String password) throws IOException, Failure {
        RequestBody form = new FormBody.Builder().add("username", user).add("password", password).build();
        call(new Request.Builder().url(url("/chat/login").build()).post(form).build());
    }

    static void send(String user, String password, Message message) throws IOException, Failure {
        RequestBody body = RequestBody.create(JSON, GSON.toJson(message));
        call(auth(new Request.Builder(), user, password).url(url("/chat/send").build()).post(body).build());
    }

    static List<Message> fetch(String user, String password, long since) throws IOException, Failure {
        HttpUrl url = url("/chat/fetch").addQueryParameter("user", user)
                .addQueryParameter("since", String.valueOf(since)).build();
        return messages(call(auth(new Request.Builder(), user, password).url(url).get().build()));
    }

    static List<Message> conversations(String user, String password) throws IOException, Failure {
        HttpUrl url = url("/chat/conversations").addQueryParameter("user", user).build();
        return messages(call(auth(new Request.Builder(), user, password).url(url).get().build()));
    }

    /** Uploads a file and returns the url the peer can fetch it from. */
    static String upload(String user, String password, File file) throws IOException, Failure {
        HttpUrl url = url("/chat/upload").addQueryParameter("name", file.getName()).build();
        RequestBody body = RequestBody.create(BYTES, file);
        JsonElement data = call(auth(new Request.Builder(), user, password).url(url).post(body).build());
        return data.getAsJsonObject().get("url").getAsString();
    }

    static void download(String url, File target) throws IOException {
        Response response = HTTP.newCall(new Request.Builder().url(url).get().build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            target.getParentFile().mkdirs();
            File part = new File(target.getPath() + ".part");
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            response.close();
        }
    }

    private static HttpUrl.Builder url(String path) {
        String base = EMClient.relayUrl;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return HttpUrl.get(base + path).newBuilder();
    }

    private static Request.Builder auth(Request.Builder builder, String user, String password) {
        return builder.header("X-Chat-User", user).header("X-Chat-Password", password);
    }

    private static List<Message> messages(JsonElement data) {
        return GSON.fromJson(data, new TypeToken<List<Message>>() {
        }.getType());
    }

    /** Runs a call and returns the "data" of its {code, message, data} answer. */
    private static JsonElement call(Request request) throws IOException, Failure {
        Response response = HTTP.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            JsonObject answer = GSON.fromJson(response.body().string(), JsonObject.class);
            int code = answer.get("code").getAsInt();
            if (code != 0) {
                JsonElement message = answer.get("message");
                throw new Failure(code, message == null || message.isJsonNull() ? "" : message.getAsString());
            }
            return answer.get("data");
        } finally {
            response.close();
        }
    }
}
