/*
 * Sends API messages with a shared OkHttp client as RxJava Observables, running the blocking call
 * on the io scheduler when subscribed; file downloads work the same way. sendMessage chooses GET
 * or POST from the message's methods. doPost picks multipart when files are attached and a
 * url-encoded form otherwise, and parseResult fills the message from the reply's "response". Every
 * failure reaches the subscriber as onError with a short text, while success emits the updated
 * message once and then completes.
 */
package com.obnotro.app.server;

import com.google.gson.Gson;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ClientAccessPoint {
    /**
     * Shared by every request and download in this class.
     */
    private static OkHttpClient internalHttpClient = new OkHttpClient();

    /**
     * Nothing is sent until subscription. Each subscription sends the request again and updates
     * the same message object.
     */
    public static <T extends APIDefinition> Observable<T> sendMessage(final T message) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    String response = null;
                    if (AppContext.getInstance().isNetworkConnected()) {
                        // The first "post" or "get" in methods() decides the call, compared
                        // without regard to case.
                        for (String method : message.methods()) {
                            if (method.equalsIgnoreCase("post")) {
                                response = doPost(message);
                                break;
                            } else if (method.equalsIgnoreCase("get")) {
                                response = doGet(message);
                                break;
                            }
                        }
                        // parseResult returns null on success, so null here means the message was
                        // filled from the reply.
                        String errorMessage = parseResult(response, message);
                        if (errorMessage == null) {
                            subscriber.onNext(message);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(errorMessage));
                        }
                    } else {
                        // Thrown into the IOException handler below, where its non-empty text is
                        // kept as the error message.
                        throw new IOException("网络已断开,请重新尝试连接网络...");
                    }
                } catch (IOException e) {
                    // An IOException without text gets the general network-failure message. A
                    // SocketTimeoutException cause replaces either with the timeout text.
                    String errorMessage = StringUtils.isEmpty(e.getMessage()) ? "网络故障" : e
                            .getMessage();
                    if (e.getCause() instanceof SocketTimeoutException) {
                        errorMessage = "网络连接超时，请稍后再试...";
                    }
                    subscriber.onError(new Exception(errorMessage, e));
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks the "result" or "message" keys
                    // that parseResult reads.
                    subscriber.onError(new Exception("response error", e));
                } catch (Exception e) {
                    // Any other failure, such as a runtime exception from updateWithJson, becomes
                    // "response format error".
                    subscriber.onError(new Exception("response format error", e));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Streams the body at url into the file at path on the io scheduler. A non-2xx status emits
     * "fail to get file" and writes nothing.
     */
    public static Observable<File> download(final String url, final String path){
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File file = doGet(url, path);
                    if(file != null) {
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new Exception("fail to get file"));
                    }
                }catch(IOException e){
                    subscriber.onError(new Exception("网络故障", e));
                } catch (Exception e) {
                    subscriber.onError(new Exception("internal error", e));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Only messages that need auth get user_id and access_token headers. Both come from shared
     * preferences and are empty when unset.
     */
    private static <T extends APIDefinition> void addAuthInfo(Request.Builder builder, T message) {
        if (message.needAuth()) {
            SPreferences sp = new SPreferences(AppContext.getInstance());
            builder.addHeader("user_id", "" + sp.getSp().getString("c_uid", ""));
            builder.addHeader("access_token", sp.getSp().getString("c_access_token", ""));
        }
    }

    /**
     * Returns null on success and the server's "message" on failure. Unlike handleResult, a
     * "response" that is neither an object nor an empty array is ignored and still counts as
     * success, leaving the message unchanged. For example, result 1 with response [] calls
     * updateWithJson with an empty object.
     */
    private static <T extends APIDefinition> String parseResult(String result,
            T message)
            throws Exception {
        String errorMessage = null;
        JSONObject object = new JSONObject(result);
        Boolean success = object.getInt("result") > 0;
        if (!success) {
            errorMessage = object.getString("message");
        } else {
            JSONObject response = null;
            Object _response = object.get("response");
            // an empty array counts as an empty response object
            if (_response instanceof JSONObject) {
                response = (JSONObject) _response;
            } else if (_response instanceof JSONArray && ((JSONArray) _response).length() == 0) {
                response = new JSONObject();
            }
            if (response != null) {
                message.updateWithJson(response);
            }
        }

        return errorMessage;
    }

    private static <T extends APIDefinition> String doGet(T message) throws IOException {
        // Parameters go in the query string under the same rule as form posts: Map and List as
        // Gson JSON text, everything else via toString().
        HttpUrl url = HttpUrl.parse(ServerConfig.apiUrl() + message.api());
        HttpUrl.Builder uBuilder = url.newBuilder();

        Map<String, Object> params = message.getParams();

        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Map || value instanceof List) {
                Gson gson = new Gson();
                String text = gson.toJson(param.getValue());
                uBuilder.addQueryParameter(param.getKey(), text);
            } else {
                uBuilder.addQueryParameter(param.getKey(), param.getValue().toString());
            }
        }

        Request.Builder builder = new Request.Builder().url(uBuilder.build());
        addAuthInfo(builder, message);
        Request request = builder.build();

        Response response = internalHttpClient.newCall(request).execute();
        // The body is read whatever the status code is, so an error reply is parsed like any
        // other.
        return response.body().string();
    }

    private static File doGet(String url, String path) throws IOException {
        HttpUrl urlBuilder = HttpUrl.parse(url);
        HttpUrl.Builder uBuilder = urlBuilder.newBuilder();

        Request.Builder builder = new Request.Builder().url(uBuilder.build());
        Request request = builder.build();

        Response response = internalHttpClient.newCall(request).execute();
        // On a non-2xx status the body is closed and null is returned, which download reports as
        // "fail to get file".
        if (!response.isSuccessful()) {
            response.body().close();
            return null;
        }

        BufferedInputStream input = new BufferedInputStream(response.body().byteStream());
        // An existing file at path is overwritten.
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(new File(path)));

        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        byte[] data = new byte[1024];
        int count;
        while ((count = input.read(data)) != -1) {
            output.write(data, 0, count);
        }
        output.flush();
        output.close();
        input.close();
        return new File(path);
    }

    private static <T extends APIDefinition> String doPost(T message) throws IOException {
        // A null or empty file map sends a url-encoded form. Any entry, even one holding a null
        // file, switches to multipart.
        if (message.getFiles() != null && message.getFiles().size() > 0) {
            return doMultipartPost(message);
        } else {
            return doFormPost(message);
        }
    }

    private static <T extends APIDefinition> String doMultipartPost(T message) throws IOException {
        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (Map.Entry<String, Object> param : message.getParams().entrySet()) {
            // Values are sent via toString() here, so a Map or List goes in its toString form
            // rather than as Gson JSON as in the form post.
            multipartBuilder.addFormDataPart(param.getKey(), param.getValue().toString());
        }
        for (Map.Entry<String, File> file : message.getFiles().entrySet()) {
            File f = file.getValue();
            // Null files are skipped, so their key is absent from the body.
            if(f != null) {
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                // For example, "a.PNG" has ext ".PNG" and is sent as image/png. "a.gif", or a name
                // with no dot, is sent as image/jpeg.
                String ext = dot >= 0 ? name.substring(dot) : "";
                String imgFormat = "jpeg";
                if(".png".equalsIgnoreCase(ext)){
                    imgFormat = "png";
                }
                multipartBuilder.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("image/" + imgFormat), file.getValue()));
            }
        }

        RequestBody requestBody = multipartBuilder.build();
        Request.Builder builder = new Request.Builder()
                .url(ServerConfig.apiUrl() + message.api())
                .post(requestBody);

        addAuthInfo(builder, message);

        Request request = builder.build();

        Response response = internalHttpClient.newCall(request).execute();
        return response.body().string();
    }

    private static <T extends APIDefinition> String doFormPost(T message) throws IOException {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        for (Map.Entry<String, Object> param : message.getParams().entrySet()) {
            Object value = param.getValue();
            if (value instanceof Map || value instanceof List) {
                Gson gson = new Gson();
                String text = gson.toJson(param.getValue());
                formEncodingBuilder.add(param.getKey(), text);
            } else {
                formEncodingBuilder.add(param.getKey(), param.getValue().toString());
            }
        }

        RequestBody requestBody = formEncodingBuilder.build();
        Request.Builder builder = new Request.Builder()
                .url(ServerConfig.apiUrl() + message.api())
                .post(requestBody);

        addAuthInfo(builder, message);

        Request request = builder.build();

        Response response = internalHttpClient.newCall(request).execute();
        return response.body().string();
    }

}
