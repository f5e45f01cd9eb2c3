/*
 * Stand-in for the foundation RPC SDK's HTTP request (obfuscated names kept as callers use them;
 * no registry serves it). Its builder collects query parameters on a base url, and upload() really
 * sends a z0.HttpRequest with OkHttp as a multipart POST ("body": the request body as JSON; "file":
 * its content, file or stream under its file name) and hands the JSON answer, parsed to the given
 * type, to the callback; an I/O failure or an HTTP error goes to onFailure. Its OkHttp client is
 * built through RequestTracker.install, so the network hooks record its calls.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcService;
import com.didiglobal.rabbit.stat.RequestTracker;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import z0.HttpRequest;

public class hundredfourgwbtl_2 {
    private static final OkHttpClient CLIENT = RequestTracker.install(new OkHttpClient.Builder()).build();

    public static class hundredfourgispkd_2 {
        private final HttpUrl.Builder url;

        public hundredfourgispkd_2(String baseUrl) {
            this.url = HttpUrl.get(baseUrl).newBuilder();
        }

        /** Adds a query parameter. */
        public hundredfourgispkd_2 hundredfourdkglshbv(String name, String value) {
            url.addQueryParameter(name, value);
            return this;
        }

        public <T> Call upload(HttpRequest request, Class<T> type, RpcService.Callback<T> callback) throws IOException {
            MediaType mediaType = request.getContentType() == null ? null : MediaType.get(request.getContentType());
            RequestBody file;
            if (request.getContent() != null) {
                file = RequestBody.create(request.getContent(), mediaType);
            } else if (request.getFilePath() != null) {
                file = RequestBody.create(new File(request.getFilePath()), mediaType);
            } else {
                file = RequestBody.create(okio.Okio.buffer(okio.Okio.source(request.getStream())).readByteArray(), mediaType);
            }
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("body", new Gson().toJson(request.getBody()))
                    .addFormDataPart("file", request.getFileName(), file)
                    .build();
            Call call = CLIENT.newCall(new Request.Builder().url(url.build()).post(body).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            callback.onFailure(new IOException("HTTP " + r.code()));
                            return;
                        }
                        callback.onSuccess(new Gson().fromJson(r.body().string(), type));
                    }
                }
            });
            return call;
        }
    }
}
