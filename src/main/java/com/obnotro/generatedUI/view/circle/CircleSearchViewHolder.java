/*
 * Binds the circle search screen: a keyword EditText, a cancel button area with its text, and a
 * refreshable list. The list is set up with six item types for circle summaries, section titles,
 * show-more rows, topics, keyword containers and an empty result. The constructor finds each view
 * by id. bindViewModel passes only the list's sub-model to the list holder, so keywords and
 * cancelText are not bound here.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CircleSearchViewHolder extends BaseViewHolder{

    EditText keywords;

    public EditText getKeywords() {
        return keywords;
    }

    View rlCancelBtn;

    public View getRlCancelBtn() {
        return rlCancelBtn;
    }

    TextView cancelText;

    public TextView getCancelText() {
        return cancelText;
    }

    RefreshListViewHolder circleList;

    public RefreshListViewHolder getCircleList() {
        return circleList;
    }

    /**
     * Unbinds first and then builds clazz through its (Context, View) constructor with the root
     * view. If reflection fails, the old list holder is kept but left unbound.
     */
    public <T extends RefreshListViewHolder> void setCircleList(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(new Class[]{Context.class, View.class});
            circleList = constructor.newInstance(new Object[]{context, rootView});
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }


    /**
     * Casting to CircleSearchViewModel throws ClassCastException for other model types. Only
     * circleList is bound.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        CircleSearchViewModel model = (CircleSearchViewModel)viewModel;
        circleList.bindViewModel(model.getCircleList());
    }

    public CircleSearchViewHolder(Context ctx, View view) {
        super(ctx,view);

        keywords = (EditText)view.findViewById(R.id.keywords);

        rlCancelBtn = view.findViewById(R.id.rl_cancel_btn);

        cancelText = (TextView)view.findViewById(R.id.cancel_text);

        circleList = new RefreshListViewHolder(ctx,view.findViewById(R.id.circle_list));
        // Types 1 to 6 each pair a layout with a holder class and a model class. Each number
        // identifies one row kind of the same circle list.
        circleList.registerViewAndModel(1,R.layout.layout_circle_circle_summary,CircleSummaryViewHolder.class,CircleSummaryViewModel.class);
        circleList.registerViewAndModel(2,R.layout.layout_circle_search_list_title_summary,SearchListTitleSummaryViewHolder.class,SearchListTitleSummaryViewModel.class);
        circleList.registerViewAndModel(3,R.layout.layout_circle_search_list_show_more_summary,SearchListShowMoreSummaryViewHolder.class,SearchListShowMoreSummaryViewModel.class);
        circleList.registerViewAndModel(4,R.layout.layout_circle_search_list_topic_summary,SearchListTopicSummaryViewHolder.class,SearchListTopicSummaryViewModel.class);
        circleList.registerViewAndModel(5,R.layout.layout_circle_search_keywords_container,SearchKeywordsContainerViewHolder.class,SearchKeywordsContainerViewModel.class);
        circleList.registerViewAndModel(6,R.layout.layout_circle_search_empty_summary,SearchEmptySummaryViewHolder.class,SearchEmptySummaryViewModel.class);

    }
}
