/*
 * Fetches and keeps the start-up image message that AppStart reads in onCreate. init posts a
 * request; on success it asks the image loader to load the returned URL, and only when that load
 * completes is the result stored. getStartUpImageMsg therefore returns null before completion and
 * whenever the request or the image load fails. AppStart then looks up the loaded bitmap in the
 * image loader's memory cache by the same URL.
 */
package com.ralvilia.app;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.generatedAPI.API.util.GetStartUpImageMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class AppStartUpImageLoader {

    private GetStartUpImageMessage startUpImageMessage;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppStartUpImageLoader loader;
    private AppStartUpImageLoader(){
    }

    public static AppStartUpImageLoader getInstance(){
        if(loader == null){
            loader = new AppStartUpImageLoader();
        }
        return loader;
    }

    public GetStartUpImageMessage getStartUpImageMsg(){
        return startUpImageMessage;
    }

    public void init() {
        // An empty request; the data comes back in the result passed to the receiver.
        final GetStartUpImageMessage msg = new GetStartUpImageMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetStartUpImageMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, final GetStartUpImageMessage result) {
                if (success) {
                    ImageLoader.getInstance().loadImage(result.getImageUrl(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The only place the message is stored, so a cancelled or failed load
                            // leaves the previous value in place.
                            startUpImageMessage = result;
                            Log.d("img_loading_state", "Completed!");
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            super.onLoadingCancelled(imageUri, view);

                            Log.d("img_loading_state", "Cancaled!");
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            Log.d("img_loading_state", "Failed!");
                        }
                    });
                    Log.d("img_url", "url: " + result.getImageUrl());
                } else {
                    Log.d("img_url", errorMessage);
                }
            }
        });
    }

    private final String LOG_IMG_LOADING_STATE = "img_loading_state";
    private final String LOG_IMG_URL = "img_url";

}
