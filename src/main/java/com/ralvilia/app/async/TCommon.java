/*
 * Runs one old-API call on a worker thread and delivers a typed Response on the UI thread.
 * doInBackground reads the cached body or fetches it through ApiClient, then maps it with Gson. A
 * fresh body is stored in the cache under a key built from operation, url and params. Any failure
 * is kept in appEx, and failed builds the FAILED_HERE object. onPostExecute falls back to
 * failRequest only when even that empty instance could not be made. Set operation, params and
 * readCache before calling execute, because doInBackground reads them.
 */
package com.ralvilia.app.async;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.api.ApiClient;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.interfaces.DataCallBack;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One request of the old API: GET or POST of params to url, the reply body mapped by Gson (fields
 * marked @Expose) onto clazz. The Response goes to successRequest, failed or not, carrying
 * typeParams, the tags the caller gave, so the receiver can tell which request answered. A
 * request that got no readable answer (no connection, HTTP error, unreadable reply) answers an
 * empty clazz with errNo FAILED_HERE and the failure's text as errorMsg.
 * Every reply body is kept in the "t_common_cache" ACache; a task set to read the cache answers
 * from there without the network (a missing entry answers an empty clazz with errNo FAILED_HERE).
 */
public class TCommon<T extends Response> extends AsyncTask<String, Void, T> {

    public enum Op {
        GET, POST
    }

    /** At most 5 requests at once; the rest wait in the queue. */
    public static final Executor LIMITED_TASK_EXECUTOR = new ThreadPoolExecutor(5, 5, 30,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * One cache directory shared by every TCommon, whatever Response type it maps.
     */
    private static final String CACHE_NAME = "t_common_cache";

    /** errNo of an answer made on this side: the server's answer was not had. */
    public static final int FAILED_HERE = -3;

    private DataCallBack dataCallBack;
    private String url;
    private Class<T> clazz;
    private String[] typeParams;
    /**
     * Starts empty, so a GET with no params set sends the bare URL.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();
    private Op operation = Op.GET;
    private boolean readCache;
    /**
     * Written on the worker thread in doInBackground and read in onPostExecute; AsyncTask runs the
     * two in that order.
     */
    private AppException appEx;

    public TCommon(DataCallBack dataCallBack, String url, Class<T> clazz, String... typeParams) {
        this.dataCallBack = dataCallBack;
        this.url = url;
        this.clazz = clazz;
        this.typeParams = typeParams;
    }

    public void setOperation(Op operation) {
        this.operation = operation;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * true: answer from the cached body of the last reply to the same request.
     */
    public void setReadCache(boolean readCache) {
        this.readCache = readCache;
    }

    private String cacheKey() {
        // A GET of "news/index" with {page=1} gives the key "GET news/index {page=1}"; null params
        // leave the key ending in a space.
        return operation + " " + url + " " + (params == null ? "" : params.toString());
    }

    @Override
    protected T doInBackground(String... args) {
        // Uses the application singleton, so the task keeps no activity for its context.
        AppContext ac = AppContext.getInstance();
        ACache cache = ACache.get(ac, CACHE_NAME);
        String body = null;
        try {
            if (readCache) {
                // A missing entry leaves body null, so t stays null and failed runs with appEx
                // null, leaving errorMsg unset.
                body = cache.getAsString(cacheKey());
            } else {
                if (operation == Op.POST) {
                    body = ApiClient.http_post(ac, url, params);
                } else {
                    body = ApiClient.http_get(ac, url, params);
                }
            }
            T t = null;
            if (body != null) {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                // Gson gives null for an empty body, which also ends in failed.
                t = gson.fromJson(body, clazz);
            }
            if (t != null) {
                // A body read from the cache is not written back. Only a fresh reply that mapped
                // replaces the entry, even one whose errNo reports a failure.
                if (!readCache) {
                    cache.put(cacheKey(), body);
                }
                // Set after mapping because Gson never fills this field.
                t.setTypeParams(typeParams);
                return t;
            }
        } catch (AppException e) {
            appEx = e;
        } catch (JsonParseException e) {
            appEx = AppException.json(e);
        }
        return failed(ac);
    }

    private T failed(AppContext ac) {
        try {
            // clazz needs a public no-argument constructor; if creating it fails, null goes to
            // onPostExecute, which then calls failRequest.
            T t = clazz.newInstance();
            t.setErrNo(FAILED_HERE);
            if (appEx != null) {
                t.setErrorMsg(appEx.getErrMsg(ac));
            }
            t.setTypeParams(typeParams);
            return t;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(T t) {
        if (dataCallBack == null) {
            return;
        }
        if (t != null) {
            dataCallBack.successRequest(t);
        } else {
            // The first tag doubles as the AsyncResult type; with no tags the type is an empty
            // string.
            String type = typeParams.length > 0 ? typeParams[0] : "";
            dataCallBack.failRequest(new AsyncResult(appEx, null, type, typeParams));
        }
    }

    @Override
    protected void onCancelled(T t) {
        if (dataCallBack != null) {
            String type = typeParams.length > 0 ? typeParams[0] : "";
            dataCallBack.cancelRequest(new AsyncResult(appEx, null, type, typeParams));
        }
    }
}
