/*
 * Holds the views of a circle banner: the joined marker, member count, banner image, new-post
 * marker and a bottom extender. Each is looked up by id in the constructor and exposed by a
 * getter.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CircleBannerViewHolder extends BaseViewHolder {

    ImageView joined;

    TextView memberCount;

    ImageView banner;

    ImageView newPost;

    View bottomExtender;

    public CircleBannerViewHolder(Context context, View itemView) {
        super(context, itemView);
        joined = (ImageView) itemView.findViewById(R.id.joined);
        memberCount = (TextView) itemView.findViewById(R.id.member_count);
        banner = (ImageView) itemView.findViewById(R.id.banner);
        newPost = (ImageView) itemView.findViewById(R.id.new_post);
        bottomExtender = itemView.findViewById(R.id.bottom_extender);
    }

    public ImageView getJoined() {
        return joined;
    }

    public TextView getMemberCount() {
        return memberCount;
    }

    public ImageView getBanner() {
        return banner;
    }

    public ImageView getNewPost() {
        return newPost;
    }

    public View getBottomExtender() {
        return bottomExtender;
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // Only casts to CircleBannerViewModel, which throws ClassCastException for another type.
        // None of the model's subjects are applied to the views here.
        CircleBannerViewModel m = (CircleBannerViewModel) viewModel;
    }

}
