/*
 * Posts a user's contribution off the main thread. doInBackground builds a URL-encoded form body,
 * sends it and returns the response text, or null on any failure. onPostExecute then runs on the
 * main thread and toasts only on null. Only the application context is kept, so a task that
 * outlives its screen does not hold on to the activity. As an AsyncTask, each instance can be
 * executed only once.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ma.ld.dict.animal.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends a contributed word to the server as a form post: the "key=value" fields, then the
 * contribution type, app name and user token. A failed post is toasted.
 */
public class ContributePostTask extends AsyncTask<Void, Void, String> {

    private static final String URL_CONTRIBUTE = "http://www.company.example/contribute.php";

    private final Context context;
    private final String title;
    private final ArrayList<String> fields;
    private final String type;
    private final String appName;
    private final String userToken;

    /**
     * The fourth, fifth and last arguments are not sent (callers pass "").
     */
    public ContributePostTask(Context context, String title, ArrayList<String> fields, String unused1,
                              String unused2, String type, String appName, String userToken, String unused3) {
        this.context = context.getApplicationContext();
        this.title = title;
        // A null list counts as no fields, so only type, app and token are sent.
        this.fields = fields == null ? new ArrayList<String>() : fields;
        this.type = type;
        this.appName = appName;
        this.userToken = userToken;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (String field : fields) {
                // Splits at the first '=' only, so a value may itself contain '='; "name=a=b"
                // sends key name with value a=b. Entries without '=' are skipped.
                int eq = field.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                appendParam(body, field.substring(0, eq), field.substring(eq + 1));
            }
            // The fixed parameters follow the fields, so a field that is also named type would
            // appear twice in the body.
            appendParam(body, "type", type);
            appendParam(body, "app", appName);
            appendParam(body, "token", userToken);

            // The "myPref" preference "contributeUrl" names the endpoint; unset, the given address.
            String address = context.getSharedPreferences("myPref", Context.MODE_PRIVATE)
                    .getString("contributeUrl", URL_CONTRIBUTE);
            // A malformed stored address makes new URL throw, which ends in the catch and returns
            // null.
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            // 15 seconds each for connecting and for every read; a timeout throws and ends in the
            // catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a response of several lines is joined without
                // separators; onPostExecute only checks for null.
                response.append(line);
            }
            reader.close();
            return response.toString();
        } catch (Exception e) {
            // The failure is logged with the title and not rethrown; returning null is what
            // triggers the toast.
            Log.e("ContributePostTask", "posting \"" + title + "\" failed", e);
            return null;
        } finally {
            if (connection != null) {
                // Disconnecting in finally releases the connection on every path, including the
                // early return for a bad status.
                connection.disconnect();
            }
        }
    }

    private static void appendParam(StringBuilder body, String key, String value) throws Exception {
        // An '&' is added only between pairs, so the body never starts with one.
        if (body.length() > 0) {
            body.append('&');
        }
        // Keys and values are form-encoded as UTF-8, so a space becomes '+'; a null value is sent
        // as an empty value.
        body.append(URLEncoder.encode(key, "UTF-8")).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    @Override
    protected void onPostExecute(String result) {
        // Success shows nothing, and an empty response still counts as success.
        if (result == null) {
            Toast.makeText(context, R.string.contribute_failed, Toast.LENGTH_LONG).show();
        }
    }
}
