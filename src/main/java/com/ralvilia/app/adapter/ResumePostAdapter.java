/*
 * Lists the posts of one group as checkable rows and reports each toggle of a row's checkbox to a
 * ResumePostClickListener, passing the post's name, id and position. Every bind resets the
 * checkbox to unchecked and raises the isAuto flag so that the reset is not reported.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.ResumePostInfo;

import java.util.List;

public class ResumePostAdapter extends BaseAdapter {

    private List<ResumePostInfo.PostItem> list;
    private Context context;
    private ResumePostClickListener resumePostClickListener;
    /**
     * Raised around the reset in getView. When the checked-change listener fires during that
     * reset, it clears the flag and skips its callback.
     */
    private boolean isAuto = false;
    private boolean isClickBtn = false;

    public ResumePostAdapter(List<ResumePostInfo.PostItem> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    /**
     * Copies into the held list, which is the list given to the constructor. Passing that same
     * list here would empty it before the copy.
     */
    public void setListData(List<ResumePostInfo.PostItem> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ResumePostInfo.PostItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int mPosition = position;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exp_certify_edit_item,
                    null);
        }
        TextView mName = ViewHolder.get(convertView, R.id.tv_name);
        CheckBox mOpen = ViewHolder.get(convertView, R.id.cb_open);

        final ResumePostInfo.PostItem cer = list.get(position);
        mName.setText(cer.getPostName());
        // On a recycled view, the listener from the earlier bind is still attached. If the box was
        // checked, this reset fires that listener, which then consumes isAuto and reports nothing.
        // If the box was already unchecked, nothing fires and the flag is cleared two statements
        // later.
        isAuto = true;
        mOpen.setChecked(false);
        mOpen.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.icon_ceri_item),
                null, null, null);
        isAuto = false;
        mName.setTextColor(Color.parseColor("#313131"));
        // Tapping anywhere on the row flips the checkbox, so the change goes through the listener
        // below just as a direct tap on the box does.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpen.setChecked(!mOpen.isChecked());
            }
        });
        mOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isAuto) {
                    isAuto = false;
                } else {
                    isClickBtn = false;
                    // This fires on both checking and unchecking, and the listener must be set
                    // before the user can tap a row.
                    resumePostClickListener.onClick(cer.getPostName(), cer.getPostId(), mPosition);
                    isClickBtn = true;
                }
            }
        });
        return convertView;
    }


    public void setResumePostClickListener(ResumePostClickListener resumePostClickListener) {
        this.resumePostClickListener = resumePostClickListener;
    }

    public static interface ResumePostClickListener {
        public void onClick(String postName, String cerId, int position);

    }
}
