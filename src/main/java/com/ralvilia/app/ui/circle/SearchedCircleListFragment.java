/*
 * Lists the circles that match the search keywords passed in the fragment arguments, one page at a
 * time. It uses the base class's loading flag, current page and model, and posts a
 * SearchCircleMessage for each page.
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.generatedAPI.API.circle.SearchCircleMessage;
import com.ralvilia.generatedAPI.API.model.Circle;

import java.util.List;

public class SearchedCircleListFragment extends BaseCircleListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, isBySearch and keywords keep the base class values.
        if (getArguments() != null) {
            isBySearch = getArguments().getBoolean("circle_list_by_search");
            keywords = getArguments().getString("circle_search_page_key_words");
        }
    }

    @Override
    protected void loadCircle() {
        // The loading flag stops a second request while one is pending.
        if (!loading) {
            loading = true;
            SearchCircleMessage msg = new SearchCircleMessage(keywords, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchCircleMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, SearchCircleMessage resultMessage) {

                    // Cleared before the result is handled, so it is reset after both outcomes.
                    loading = false;

                    if (success) {
                        // Page 0 replaces the old rows; any later page is added to them.
                        if (currentPage == 0) {
                            model.getCircleList().getCurrentList().clear();
                        }

                        List<Object> list = model.getCircleList().getCurrentList();
                        for (Circle circle : resultMessage.getCircles()) {
                            list.add(parseCircleToModel(circle));
                        }
                        model.getCircleList().setList(list);
                        currentPage++;
                    } else {
                        // On failure the page number stays the same, and the current rows are
                        // published again unchanged.
                        toast(errorMessage);
                        model.getCircleList().setList(model.getCircleList().getCurrentList());
                    }

                }
            });
        }
    }
}
