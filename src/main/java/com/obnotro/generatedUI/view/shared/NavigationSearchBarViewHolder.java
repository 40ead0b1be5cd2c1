/*
 * Finds a navigation search bar's left area, left icon, left text, search area and search input in
 * the given root view. Binding subscribes only the left icon and the left text to their subjects
 * in a NavigationSearchBarViewModel. Each handler applies the value, hides the view for null and
 * shows it otherwise. Callers reach the search input through getSearchText.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;

public class NavigationSearchBarViewHolder extends BaseViewHolder {
    View leftArea;
    ImageView leftIcon;
    TextView leftText;
    View searchArea;
    EditText searchText;

    public NavigationSearchBarViewHolder(Context context, View rootView) {
        super(context, rootView);
        leftArea = rootView.findViewById(R.id.left_area);
        leftIcon = (ImageView)rootView.findViewById(R.id.left_icon);
        leftText = (TextView)rootView.findViewById(R.id.left_text);
        searchArea = rootView.findViewById(R.id.search_area);
        searchText = (EditText)rootView.findViewById(R.id.search_text);
    }

    public View getLeftArea() {
        return leftArea;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public View getSearchArea() {
        return searchArea;
    }

    public EditText getSearchText() {
        return searchText;
    }

    @Override
    public void bindViewModel(Object data) {
        NavigationSearchBarViewModel viewModel = (NavigationSearchBarViewModel)data;
        // The latest left icon set before binding is replayed at once. displayImage runs with the
        // string, null included, and then the icon is shown or set GONE.
        subscriptions.add(
            viewModel.getLeftIcon().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    ImageLoader.getInstance().displayImage(data, leftIcon);
                    leftIcon.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
        // A left text of "Back" shows "Back" and leaves the view VISIBLE. Null clears the text and
        // sets the view GONE, while an empty string keeps it VISIBLE.
        subscriptions.add(
            viewModel.getLeftText().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    leftText.setText(data);
                    leftText.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
    }

}
