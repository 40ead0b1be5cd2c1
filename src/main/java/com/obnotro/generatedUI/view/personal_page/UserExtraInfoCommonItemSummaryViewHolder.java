/*
 * Holds a title, content and arrow view for one row of the extra-info page.
 * UserExtraInfoViewHolder uses two of these holders, each on a different row.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class UserExtraInfoCommonItemSummaryViewHolder extends BaseViewHolder{
    TextView title;
    ImageView ivArrow;
    TextView content;

    public UserExtraInfoCommonItemSummaryViewHolder(Context c, View v) {
        super(c, v);

        title = (TextView) v.findViewById(R.id.title);
        ivArrow = (ImageView) v.findViewById(R.id.iv_arrow);
        content = (TextView) v.findViewById(R.id.content);
    }

    public TextView getTitle() { return title; }
    public ImageView getIvArrow() { return ivArrow; }
    public TextView getContent() { return content; }

    /**
     * The cast makes any object other than a UserExtraInfoCommonItemSummaryViewModel throw
     * ClassCastException.
     */
    public void bindViewModel(Object object) {
        UserExtraInfoCommonItemSummaryViewModel model = (UserExtraInfoCommonItemSummaryViewModel) object;
    }
}
