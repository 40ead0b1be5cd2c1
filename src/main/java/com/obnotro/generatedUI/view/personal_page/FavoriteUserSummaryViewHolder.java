/*
 * Looks up the six child views of one favorited-user row by id once, in the constructor, and
 * exposes each through a getter. bindViewModel casts its argument to FavoriteUserSummaryViewModel,
 * so any other type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class FavoriteUserSummaryViewHolder extends BaseViewHolder{
	ImageView userAvatar;
	TextView userName;
	ImageView hasCertified;
	TextView organization;
	TextView signature;
	ImageView favoriteButton;

	public FavoriteUserSummaryViewHolder(Context context, View rootView){
		super(context, rootView);
		// Each cast assumes the layout uses an ImageView or a TextView for that id; a different
		// widget type throws ClassCastException here, and an id missing from the layout leaves the
		// field null.
		userAvatar = (ImageView) rootView.findViewById(R.id.user_avatar);
		userName = (TextView) rootView.findViewById(R.id.user_name);
		hasCertified = (ImageView) rootView.findViewById(R.id.has_certified);
		organization = (TextView) rootView.findViewById(R.id.organization);
		signature = (TextView) rootView.findViewById(R.id.signature);
		favoriteButton = (ImageView) rootView.findViewById(R.id.favorite_button);
	}

	public ImageView getUserAvatar(){
		return userAvatar;
	}

	public TextView getUserName(){
		return userName;
	}

	public ImageView getHasCertified(){
		return hasCertified;
	}

	public TextView getOrganization(){
		return organization;
	}

	public TextView getSignature(){
		return signature;
	}

	public ImageView getFavoriteButton(){
		return favoriteButton;
	}

	public void bindViewModel(Object object){
		FavoriteUserSummaryViewModel viewModel = (FavoriteUserSummaryViewModel) object;
	}
}
