/*
 * Runs a credential request to a security server off the UI thread and reports one of four
 * outcomes to a SecurityServerRequestCallback. Subclasses provide the URL, parameters and HTTP
 * method. The task first checks connectivity, then builds a GET or POST and executes it with
 * DefaultHttpClient. Success is judged in one of two ways. If the settings define a success status
 * string, it is compared with the "status" field of a JSON reply. Otherwise an HTTP 200 counts as
 * success. The outcome code travels in a SecurityServerRequestTaskResult to onPostExecute, which
 * calls overridable hooks that forward to the callback.
 */
package com.belronor.android.framework.app.security;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.app.settings.authentication.WSIAppAuthenticationSettings;
import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

abstract class AbstractDefaultSecurityServerRequestTask extends
        AsyncTask<WSIAppAuthenticationSettings, Void, SecurityServerRequestTaskResult> {

    /**
     * Outcome codes passed from doInBackground to onPostExecute.
     */
    private static final int TASK_SUCCESSFUL = 1;
    private static final int TASK_FAILED = 2;
    private static final int TASK_FAILED_NETWORK_OFFLINE = 3;
    private static final int TASK_FAILED_TO_BUILD_REQUEST = 4;

    /**
     * JSON fields read from the reply when a success status string is configured.
     */
    private static final String A_RESPONSE_STATUS = "status";
    private static final String A_RESPONSE_RESPONSE = "response";

    protected final DefaultSecurityGuardian mSecurityGuardian;
    private final SecurityServerRequestCallback mCallback;

    protected final String mTag;

    AbstractDefaultSecurityServerRequestTask(SecurityServerRequestCallback callback,
            DefaultSecurityGuardian securityGuardian) {

        // Uses the runtime subclass name, so logs show the concrete task.
        mTag = this.getClass().getSimpleName();
        mCallback = callback;
        mSecurityGuardian = securityGuardian;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before any network work.
        mCallback.starting();
    }

    @Override
    protected SecurityServerRequestTaskResult doInBackground(
            WSIAppAuthenticationSettings... params) {

        SecurityServerRequestTaskResult result;

        if (!ServerConnectivityUtils.isConnectionAvailable(mSecurityGuardian.getContext())) {

            result = new SecurityServerRequestTaskResult(TASK_FAILED_NETWORK_OFFLINE, null);
        } else {

            // Only the first settings argument is used.
            WSIAppAuthenticationSettings authSettings = params[0];

            final HttpRequestBase request = buildRequest(authSettings);
            // A null request is the case where buildRequest's POST construction threw.
            if (request == null) {
                result = new SecurityServerRequestTaskResult(TASK_FAILED_TO_BUILD_REQUEST, null);
            } else {

                final HttpClient client = new DefaultHttpClient();

                final String successfulAuthResponseStatus = authSettings
                        .getSuccessfulAuthResponseStatus();
                try {
                    
                    if (!TextUtils.isEmpty(successfulAuthResponseStatus)) {
                        
                        // BasicResponseHandler throws for HTTP statuses of 300 and above. A
                        // missing "status" or "response" field makes getString throw. Both cases
                        // end in the catch below.
                        final JSONObject responseJSON = new JSONObject(client.execute(request,
                                new BasicResponseHandler()));

                        final String authStatus = responseJSON.getString(A_RESPONSE_STATUS);
                        final String serverResponse = responseJSON
                                .getString(A_RESPONSE_RESPONSE);

                        if (AppConfigInfo.DEBUG) {
                            Log.d(mTag, "doInBackground :: status = '" + authStatus
                                    + "'; response = '" + serverResponse + "'");
                        }

                        final int resultCode;
                        // Exact, case-sensitive match. The server's "response" text is passed on
                        // in both outcomes, so a failure can show it.
                        if (successfulAuthResponseStatus.equals(authStatus)) {
                            resultCode = TASK_SUCCESSFUL;
                        } else {
                            resultCode = TASK_FAILED;
                        }

                        result = new SecurityServerRequestTaskResult(resultCode, serverResponse);
                    } else {
                        
                        final HttpResponse response = client.execute(request);
                        
                        final StatusLine statusLine = response.getStatusLine();
                        
                        if (AppConfigInfo.DEBUG) {                            
                            Log.d(mTag, "doInBackground :: response status '" + statusLine + "'");
                        }   
                        
                        final int resultCode;
                        // Without a configured status string, only exactly 200 succeeds; any other
                        // status gives TASK_FAILED with no message.
                        if (statusLine.getStatusCode() == HttpURLConnection.HTTP_OK) {                           
                            resultCode = TASK_SUCCESSFUL;
                        } else {
                            resultCode = TASK_FAILED;                            
                        }
                        
                        result = new SecurityServerRequestTaskResult(resultCode, null);
                    }

                } catch (Exception e) {

                    if (AppConfigInfo.DEBUG) {
                        Log.w(mTag, "doInBackground :: authentication failed", e);
                    }

                    // Every exception maps to the offline outcome, including HTTP errors and
                    // malformed JSON, not just lost connectivity.
                    result = new SecurityServerRequestTaskResult(TASK_FAILED_NETWORK_OFFLINE, null);
                }
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(SecurityServerRequestTaskResult result) {
        super.onPostExecute(result);

        // A cancelled task fires no callback from here.
        if (!isCancelled()) {

            switch (result.getResultCode()) {
                case TASK_SUCCESSFUL:
                    onTaskSuccessful();
                    break;

                case TASK_FAILED:
                    onTaskFailed(result.getMessage());
                    break;
    
                case TASK_FAILED_NETWORK_OFFLINE:
                    onTaskFailedNetworkOffline();
                    break;
                
                case TASK_FAILED_TO_BUILD_REQUEST:
                    onTaskFailedToBuildRequest();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The hooks below are overridden by subclasses that act before the callback runs.
     */
    protected void onTaskSuccessful() {

        mCallback.success();
    }

    protected void onTaskFailed(String errMessage) {

        mCallback.failure(errMessage);
    }

    protected void onTaskFailedNetworkOffline() {

        mCallback.networkOffline();
    }
    
    protected void onTaskFailedToBuildRequest() {
        
        mCallback.buildRequestFailed();
    }

    /**
     * For GET, the encoded parameters are appended after "?", or after "&" when the URL already
     * has a query. For example, "/login" with user=a and pass=b becomes "/login?user=a&pass=b".
     * With no parameters, the bare "?" or "&" stays on the URL. For POST, they form a UTF-8 form
     * body.
     */
    private HttpRequestBase buildRequest(WSIAppAuthenticationSettings authSettings) {

        final List<NameValuePair> requestParameters = getHttpRequestParameters(authSettings);
        String userRegURL = getHttpRequestURL(authSettings);
        final HttpRequestBase request;
        
        // method 1 is GET, anything else is sent as POST
        if (getHttpRequestMethod(authSettings) == 1) {

            if (-1 != userRegURL.indexOf("?")) {
                userRegURL += "&";
            } else {
                userRegURL += "?";
            }

            if (null != requestParameters && !requestParameters.isEmpty()) {
                request = new HttpGet(userRegURL + URLEncodedUtils.format(requestParameters, HTTP.UTF_8));
            } else {
                request = new HttpGet(userRegURL);
            }
        } else {

            HttpPost post = null;
            try {
                post = new HttpPost(userRegURL);

                if (null != requestParameters && !requestParameters.isEmpty()) {
                    post.setEntity(new UrlEncodedFormEntity(requestParameters, HTTP.UTF_8));
                }

            } catch (UnsupportedEncodingException e) {

                if (AppConfigInfo.DEBUG) {
                    Log.w(mTag, "buildRequest :: error on building post request");
                }
            }

            request = post;
        }

        return request;
    }

    /**
     * URL the request is sent to; a GET gets the parameters appended to it.
     */
    protected abstract String getHttpRequestURL(WSIAppAuthenticationSettings authSettings);

    /**
     * Name-value pairs, URL-encoded as UTF-8; null or empty sends none.
     */
    protected abstract List<NameValuePair> getHttpRequestParameters(WSIAppAuthenticationSettings authSettings);
    
    /**
     * Returning 1 selects GET; any other value selects POST.
     */
    protected abstract int getHttpRequestMethod(WSIAppAuthenticationSettings authSettings);
}
