/*
 * Looks up the six text views of a topic's bottom bar once in the constructor and keeps them for
 * callers to reach through getters. bindViewModel casts its argument to
 * TopicBottomPartSummaryViewModel, so any other type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated TopicBottomPartSummaryViewHolder. <br/>
 * This ViewHolder class has getters of all UI widgets. <br />
 * 
 * 底部部件包括 柚币赏金、全站置顶等按钮所在的横条区域
 */
public class TopicBottomPartSummaryViewHolder extends BaseViewHolder {

    TextView cardName;
    TextView delete;
    TextView toSquare;
    TextView awardMedal;
    TextView pvText;
    TextView fvText;

    public TopicBottomPartSummaryViewHolder(Context c, View v) {
        super(c, v);

        // findViewById returns null when the layout has no view with this id, leaving the field
        // null. A view of another type with that id makes the cast throw ClassCastException during
        // construction.
        cardName = (TextView) v.findViewById(R.id.card_name);
        delete = (TextView) v.findViewById(R.id.delete);
        toSquare = (TextView) v.findViewById(R.id.to_square);
        awardMedal = (TextView) v.findViewById(R.id.award_medal);
        pvText = (TextView) v.findViewById(R.id.pv_text);
        fvText = (TextView) v.findViewById(R.id.fv_text);
    }


    /**
     * 卡包名称的文本框
     */

    public TextView getCardName() {
        return cardName;
    }
   /**
     * 卡包删除按钮的文本框
     */

    public TextView getDelete() {
        return delete;
    }
   /**
     * 加精区域的按钮的文本框
     */

    public TextView getToSquare() {
        return toSquare;
    }
   /**
     * 赏金区域的按钮的文本框
     */

    public TextView getAwardMedal() {
        return awardMedal;
    }
   /**
     * 浏览量展示位置
     */

    public TextView getPvText() {
        return pvText;
    }
   /**
     * 赞数展示位置
     */

    public TextView getFvText() {
        return fvText;
    }


    @Override
    public void bindViewModel(Object object) {
        // A null argument passes this cast, and any other view model type fails it.
        TopicBottomPartSummaryViewModel model = (TopicBottomPartSummaryViewModel) object;

    }
}
