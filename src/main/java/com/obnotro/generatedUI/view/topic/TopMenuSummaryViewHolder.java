/*
 * Looks up the views of the topic top menu: a search-bar gap, the my-circles, club and
 * create-topic containers, and the circle unread and club message count texts, each with a getter.
 * The matching TopMenuSummaryViewModel carries a gap flag and the two counts, but bindViewModel
 * reads none of them. It only casts its argument, throwing ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TopMenuSummaryViewHolder extends BaseViewHolder {
    View searchBarGap;
    View llMyCirclesContainer;
    TextView circleUnreadCount;
    View llClubContainer;
    TextView clubMessageCount;
    View llCreateTopicContainer;

    public TopMenuSummaryViewHolder(Context c, View v) {
        super(c, v);
        searchBarGap = v.findViewById(R.id.search_bar_gap);
        llMyCirclesContainer = v.findViewById(R.id.ll_my_circles_container);
        // circleUnreadCount and clubMessageCount are cast to TextView, so the layout must give
        // those ids TextView widgets, or construction throws ClassCastException.
        circleUnreadCount = (TextView) v.findViewById(R.id.circle_unread_count);
        llClubContainer = v.findViewById(R.id.ll_club_container);
        clubMessageCount = (TextView) v.findViewById(R.id.club_message_count);
        llCreateTopicContainer = v.findViewById(R.id.ll_create_topic_container);
    }

    public View getSearchBarGap() {
        return searchBarGap;
    }

    public View getLlMyCirclesContainer() {
        return llMyCirclesContainer;
    }

    public TextView getCircleUnreadCount() {
        return circleUnreadCount;
    }

    public View getLlClubContainer() {
        return llClubContainer;
    }

    public TextView getClubMessageCount() {
        return clubMessageCount;
    }

    public View getLlCreateTopicContainer() {
        return llCreateTopicContainer;
    }

    public void bindViewModel(Object object) {
        TopMenuSummaryViewModel model = (TopMenuSummaryViewModel) object;
    }
}
