/*
 * Finds the message TextView of an inflated reply row once, when the holder is built.
 * bindViewModel casts its argument to TopicReplyViewModel, so passing any other type throws a
 * ClassCastException.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TopicReplyViewHolder extends BaseViewHolder {
    
    TextView message;
    
    public TopicReplyViewHolder(Context c, View v) {
        super(c, v);
        
        message = (TextView) v.findViewById(R.id.message);
    }
    
    
    public TextView getMessage() {
        return message;
    }
    
    @Override
    public void bindViewModel(Object object) {
        TopicReplyViewModel model = (TopicReplyViewModel) object;
        
        
    }
}
