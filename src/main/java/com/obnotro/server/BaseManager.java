/*
 * Sends one API call over HTTP and reports the outcome through a ResultReceiver. postRequest
 * builds the URL, form parameters, file parts and optional auth headers from the APIDefinition,
 * then posts or gets the request. The JSON handler wraps the response object, or the failure, in a
 * PostResult. handleResult turns that into success with the API updated from the "response" field,
 * or into an ErrorCode and a message. When the network is down, no request is made and the
 * receiver is told at once.
 */
package com.obnotro.server;

import android.content.Context;
import android.util.Log;

import com.obnotro.npruntime.android.NPApplication;
import com.google.gson.Gson;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseManager{

	/**
	 * One client shared by all requests; the timeout and headers set on it apply to every later
	 * request. Each request runs in its own context over the client's one, as requests run at once
	 * and in a shared context one would send on the connection another has already released.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest,
					contentType, responseHandler, context);
		}
	};
	

	public static class ParseFailException extends Exception{

		public ParseFailException() {
			super();
		}

		public ParseFailException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public ParseFailException(String detailMessage) {
			super(detailMessage);
		}

		public ParseFailException(Throwable throwable) {
			super(throwable);
		}
		
	}
	
	/**
	 * Result of one request: a parsed JSON body or a failure. handleResult checks exception first.
	 */
	private static class PostResult{
		final JSONObject feed;
		final Throwable exception;
		public PostResult(JSONObject feed, Throwable exception) {
			super();
			this.feed = feed;
			this.exception = exception;
		}
	}
	
	public static <T extends APIDefinition> void  postRequest(final T message, final ResultReceiver<T> receiver){
		if(NPApplication.getInstance().isNetworkConnected()){
			// Timeout in milliseconds, set on the shared client, so it applies to all requests.
			client.setTimeout(30000);
		String request = NPApplication.getInstance().getAPIUrl() + message.api();
		

		RequestParams params = new RequestParams();
		for (Map.Entry<String, Object> e : message.getParams().entrySet()) {
			Object v = e.getValue();
			// Map and List values go out as JSON strings. Every other value is sent as its
			// toString.
			if(v instanceof Map||v instanceof List){
				Gson gson = new Gson();
				String value = gson.toJson(v);
				params.put(e.getKey(), value);
			}else {
				params.put(e.getKey(), v.toString());
			}
			
		}
		
		try{
			for (Map.Entry<String, File> e : message.getFiles().entrySet()) {
				File f = e.getValue();
				
				// Null, missing or directory entries are skipped without an error.
				if(f!= null && f.exists() && !f.isDirectory()){
					params.put(e.getKey(), e.getValue());
				}
				
			}
		}catch (FileNotFoundException ex){
			handleResult(message,
					new PostResult(null, ex), receiver);
			return;
		}

        NPApplication.UserInfo userInfo = NPApplication.getInstance().getUserInfo().getValue();
		if (message.needAuth()){
			// Headers are set on the shared client, so they stay on every later request, including
			// ones that don't need auth. The header names depend on whether the client type is
			// STUDENT.
			client.addHeader("Cookie", NPApplication.getInstance().getCookie());
			client.addHeader("User-Agent", NPApplication.getInstance().getUserAgent());
		    client.addHeader(NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT ? "user_id" : "hr_user_id", userInfo.uid);
			client.addHeader(NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT ? "access_token" : "hr_access_token", userInfo.accessToken);
		}
		// Only a JSON object body counts as success. Every failure overload goes through report,
		// which wraps the cause in an IOException carrying the status. That way handleResult maps
		// it to ERROR_CONNECT_FAIL and can detect a timeout from the cause.
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
                if( receiver != null )
				    handleResult(message, new PostResult(response, null), receiver);
			}
			
			private void report(int statusCode,Throwable throwable){
                if( receiver != null )
				    handleResult(message, new PostResult(null,
						new IOException("api request failed, status="+ statusCode, throwable)),receiver);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				report(statusCode,throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				report(statusCode,throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				report(statusCode,throwable);
			}
		};
		// The first entry equal to "post" or "get", ignoring case, chooses the verb. If there is
		// neither, nothing is sent and the receiver is never called.
		for (String method : message.methods()) {
			if (method.equalsIgnoreCase("post")) {
				client.post(request, params, handler);
				break;
			} else if (method.equalsIgnoreCase("get")) {
				client.get(request, params, handler);
				break;
			}

		}
		}else{
            if( receiver != null )
                receiver.receiveResult(false, ErrorCode.ERROR_INTERNAL_ERROR, "网络已断开,请重新尝试连接网络...", message);
        }
		
	}
	
	/**
	 * Checks run in order: exception, then missing body, then the "result" field. For example,
	 * {"result":1,"response":{...}} updates the API and reports success.
	 * {"result":0,"code":"ERROR_NO_SUCH_USER","message":"..."} reports that code and that message.
	 * A missing "result" field throws JSONException and becomes ERROR_BAD_RESPONSE.
	 */
	protected static <T extends APIDefinition> void handleResult(T api,
			PostResult result, ResultReceiver<T> receiver) {

		JSONObject obj = result.feed;
		
		Throwable throwable = result.exception;
		if(throwable!=null){
			ErrorCode code;
			String message;
			if(throwable instanceof IOException){
				code = ErrorCode.ERROR_CONNECT_FAIL;
				if(throwable.getCause() instanceof SocketTimeoutException){
					message = "网络连接超时，请稍后再试...";
				}else{
					message = "网络故障";
				}
			}else{
				code = ErrorCode.ERROR_CLIENT_INTERNAL_ERROR;
				message = "internal error";
			}
			
			// Transport failures pass a null API to the receiver.
			receiver.receiveResult(false, code, message, null);
			
		}else if(obj == null){
			receiver.receiveResult(false, ErrorCode.ERROR_CLIENT_INTERNAL_ERROR, "internal error", null);
		}else{
			boolean succ = false;
			ErrorCode code;
			String message;
			
			
			try {
				int r = obj.getInt("result");
				// Any positive result counts as success. Zero or a negative value is a server-side
				// error.
				succ = r > 0;
				if (succ) {
					JSONObject d = null;
					boolean parsed = false;
					try {
						Object response = obj.get("response");
						if(response instanceof JSONObject ){
							d = (JSONObject)response;
							
						}else if(response instanceof JSONArray){
							// an empty array stands for an empty response object
							JSONArray array = (JSONArray)response;
							if( array.length()==0){
								d =new JSONObject();
							}
						}
						// A non-empty array, or a response of any other type, leaves d null. It is
						// then reported as an internal error, as is an exception thrown by
						// updateWithJson.
						if(d!= null){
						api.updateWithJson(d);
						parsed = true;
						}
					} catch (Exception e) {
						
						Log.d("", "parser fail", e);
					}
					if (parsed) {
						receiver.receiveResult(true, null, null, api);
						return;
					}
					
					succ = false;
					code = ErrorCode.ERROR_CLIENT_INTERNAL_ERROR;
					message = "internal error";
				} else {
					// A code string that is not an enum name becomes ERROR_CLIENT_INTERNAL_ERROR.
					code = ErrorCode.parse(obj.getString("code"));
					message = obj.getString("message");
				}
			} catch (JSONException e) {
				code = ErrorCode.ERROR_BAD_RESPONSE;
				message = "bad response from server";
			}
			
			// On this path the API object is passed even when succ is false.
			receiver.receiveResult(succ, code, message, api);
		}
	}

	
	public interface ResultReceiver<T> {
		/**
		 * On success, code and message are null and api is the request object after it has been
		 * updated.
		 */
		void receiveResult(Boolean succ, ErrorCode code, String message, T api);
	}
	
	public static class PushMessage{
		final String url;
		final Map<String, String>	 extra ;
		PushMessage(String url, Map<String, String> extra) {
			super();
			this.url = url;
			this.extra = extra;
		}
		public Map<String, String> getExtra() {
			return extra;
		}
		public String getUrl() {
			return url;
		}
		
		
		
	}
	
	
}
