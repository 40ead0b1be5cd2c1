/*
 * Caches the child views of one summary row so that binding code need not search the view tree
 * again. The constructor looks up each view once by resource id inside itemView and stores it in a
 * field. The public getters then hand out those same instances. bindViewModel receives the row's
 * data as an untyped Object and casts it to PersonalPageTopSummaryViewModel.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class PersonalPageTopSummaryViewHolder extends BaseViewHolder {

    /**
     * Fields are package-private, so code in this package can reach them directly, while code in
     * other packages goes through the getters below.
     */
    ImageView ivBg;
    ImageView ivAvatar;
    ImageView ivCertificate;
    TextView tvUserName;
    View infoContainer;
    ImageView ivSex;
    TextView tvClubName;
    TextView tvLevel;
    View medalContainer;
    ImageView medalSetting;
    TextView tvSignature;
    TextView tvFansCount;
    TextView tvFavoriteCount;
    TextView tvClubCount;
    TextView tvTopicCount;


    public ImageView getIvBg() {
        return ivBg;
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public ImageView getIvCertificate() {
        return ivCertificate;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public View getInfoContainer() {
        return infoContainer;
    }

    public ImageView getIvSex() {
        return ivSex;
    }

    public TextView getTvClubName() {
        return tvClubName;
    }

    public TextView getTvLevel() {
        return tvLevel;
    }

    public View getMedalContainer() {
        return medalContainer;
    }

    public ImageView getMedalSetting() {
        return medalSetting;
    }

    public TextView getTvSignature() {
        return tvSignature;
    }

    public TextView getTvFansCount() {
        return tvFansCount;
    }

    public TextView getTvFavoriteCount() {
        return tvFavoriteCount;
    }

    public TextView getTvClubCount() {
        return tvClubCount;
    }

    public TextView getTvTopicCount() {
        return tvTopicCount;
    }

    /**
     * itemView must be the inflated row layout. findViewById returns null for an id that is not
     * under itemView, and the field then stays null until a caller dereferences it. A view of
     * another class under a matching id makes the cast throw ClassCastException here.
     */
    public PersonalPageTopSummaryViewHolder(Context context, View itemView) {
        super(context, itemView);
        ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        ivCertificate = (ImageView) itemView.findViewById(R.id.iv_certificate);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        // infoContainer and medalContainer are stored as plain View with no cast, so any view
        // class under those ids is accepted.
        infoContainer = itemView.findViewById(R.id.info_container);
        ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
        tvClubName = (TextView) itemView.findViewById(R.id.tv_club_name);
        tvLevel = (TextView) itemView.findViewById(R.id.tv_level);
        medalContainer = itemView.findViewById(R.id.medal_container);
        medalSetting = (ImageView) itemView.findViewById(R.id.medal_setting);
        tvSignature = (TextView) itemView.findViewById(R.id.tv_signature);
        tvFansCount = (TextView) itemView.findViewById(R.id.tv_fans_count);
        tvFavoriteCount = (TextView) itemView.findViewById(R.id.tv_favorite_count);
        tvClubCount = (TextView) itemView.findViewById(R.id.tv_club_count);
        tvTopicCount = (TextView) itemView.findViewById(R.id.tv_topic_count);
    }

    /**
     * Any object that is not a PersonalPageTopSummaryViewModel makes this cast throw
     * ClassCastException, while null passes the cast unchanged.
     */
    @Override
    public void bindViewModel(Object obj) {
        PersonalPageTopSummaryViewModel viewModel = (PersonalPageTopSummaryViewModel) obj;
    }
}
