/*
 * Holds the views of a search-keywords block: a title, a delete-history area with its icon, a
 * container and a divider. Each is looked up once in the constructor and returned by a getter.
 * bindViewModel only casts its argument to SearchKeywordsContainerViewModel, so the title, flag
 * and keyword list held in that model are not applied to these views here.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SearchKeywordsContainerViewHolder extends BaseViewHolder {

    TextView title;
    View rlDelHistory;
    ImageView ivDelHistory;
    View hotCircleContainer;
    View divider;


    public SearchKeywordsContainerViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.title = (TextView) rootView.findViewById(R.id.title);
        this.rlDelHistory = rootView.findViewById(R.id.rl_del_history);
        this.ivDelHistory = (ImageView) rootView.findViewById(R.id.iv_del_history);
        this.hotCircleContainer = rootView.findViewById(R.id.hot_circle_container);
        this.divider = rootView.findViewById(R.id.divider);
    }

    public TextView getTitle() {
        return title;
    }

    public View getRlDelHistory() {
        return rlDelHistory;
    }

    public ImageView getIvDelHistory() {
        return ivDelHistory;
    }

    public View getHotCircleContainer() {
        return hotCircleContainer;
    }

    public View getDivider() {
        return divider;
    }


    /**
     * Any model of another class throws ClassCastException at the cast; nothing else happens in
     * this method.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        SearchKeywordsContainerViewModel searchKeywordsContainerViewModel = (SearchKeywordsContainerViewModel) viewModel;
    }

}
