package com.obnotro.generatedUI.view.common;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

/**
 * Holds the web view and a navigation bar found under rootView. Only the header takes part in
 * binding.
 */
public class WebViewViewHolder extends BaseViewHolder {
    

    View webView;

    NavigationBarViewHolder header;

    

    public WebViewViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        webView = rootView.findViewById(R.id.web_view);
        // The header gets its own holder over the R.id.header sub-view, so it can bind the nested
        // header model.
        header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated WebView of R.id.web_view.
     */
    public View getWebView() {
        return webView;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated header of R.id.header.
     */
    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * This is Auto Generated property.
     *
     * @param viewHolderClass set a viewHolder to header.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> viewHolderClass) {
        try {
            unbindViewModel();
            // The class must declare a public (Context, View) constructor. If lookup or
            // construction throws, the exception is swallowed and the previous header stays
            // assigned.
            header = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ignored) {}
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException unless given a WebViewViewModel.
        WebViewViewModel viewModel = (WebViewViewModel) object;
        header.bindViewModel(viewModel.getHeader());
    }
}
