/*
 * findAccounts and find only build a path and a Gson target type and pass them, with the caller's
 * handler, to request, so both share one error path. Any failure (a non-200 status, I/O or bad
 * JSON) is returned from the task as its result value instead of thrown, and onPostExecute sorts
 * it by instanceof. The handler then gets onSuccess or onFailure, followed by onHandleFinal.
 */
package com.cydetia.view.main.service;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPersonAccount;
import com.cydetia.mobile.esn.model.personInfo.MPersonComplete;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Person requests to the backend at the web host, sent with the cached token. */
public class PersonService {
    private final Context mContext;

    /**
     * Package-private, so callers get instances from ServiceFactory; the context is used only to
     * read the web host.
     */
    PersonService(Context context) {
        mContext = context;
    }

    /**
     * The anonymous TypeToken subclass keeps the List's element type, which List.class alone would
     * lose, so Gson builds MPersonAccount objects.
     */
    public void findAccounts(DataCallbackHandler<Void, Void, List<MPersonAccount>> handler) {
        request("/person/accounts", new TypeToken<List<MPersonAccount>>() {
        }.getType(), handler);
    }

    /**
     * Both ids are URL-encoded, so an id holding & or = cannot split the query.
     */
    public void find(String personId, String communityId, DataCallbackHandler<Void, Void, MPersonComplete> handler) {
        request("/person/find?personID=" + Uri.encode(personId) + "&communityID=" + Uri.encode(communityId),
                MPersonComplete.class, handler);
    }

    // Runs the request off the main thread and hands the parsed answer, or the error, back on it.
    private <T> void request(final String path, final Type type, final DataCallbackHandler<Void, Void, T> handler) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // The path is appended to the host as is, which is why both paths above start
                    // with a slash.
                    HttpURLConnection connection = (HttpURLConnection) new URL(Configuration.getWebHost(mContext) + path).openConnection();
                    // Read from the cache on every request, so a token kept after login applies to
                    // the next call.
                    connection.setRequestProperty("token", DJCacheUtil.readToken());
                    // Any status but 200 becomes an IOException naming path and code, e.g.
                    // "/person/accounts answered 401", which reaches onFailure.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException(path + " answered " + connection.getResponseCode());
                    }
                    try (InputStream in = connection.getInputStream()) {
                        // The whole body is decoded as UTF-8 and parsed with the caller's type; an
                        // empty body gives null from Gson, which later reaches onSuccess, and the
                        // stream is closed even if parsing throws.
                        return JSONUtil.parseJSON(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
                    }
                } catch (Exception e) {
                    // Returned instead of thrown, so the error is delivered through onPostExecute
                    // on the main thread.
                    return e;
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object result) {
                // A parsed answer is never an Exception, and a null result fails instanceof and
                // goes to onSuccess.
                if (result instanceof Exception) {
                    handler.onFailure((Exception) result);
                } else {
                    handler.onSuccess((T) result);
                }
                // Runs after either branch, but is skipped if onSuccess or onFailure throws.
                handler.onHandleFinal();
            }
        }.execute();
    }
}
