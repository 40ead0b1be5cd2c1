/*
 * Fills the company header row of the detail list from a Company model. bindControllerModel runs
 * six steps on the row's CompanyDetailController: banner and logo, basic text fields, benefit
 * labels, certified HR names, the embedded map, and the add-position button. Edit affordances
 * appear only when the company's can-edit flag is true, with null treated as false. The instance
 * keeps the expand/collapse state of the description between clicks, so one builder serves one
 * screen.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.ui.CompanyDetailController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.mine.CompanyEditPhotoActivity;
import com.ralvilia.app.ui.mine.CompanyEditPhotoActivityIntentDataHelper;
import com.ralvilia.app.ui.mine.edit.CompanyBenefitEdit;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.generatedAPI.API.model.Company;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyDetailBuilder implements RefreshableListViewController.ControllerModelBinder<CompanyDetailController, Company> {
	/**
	 * Request code passed to startActivityForResult for the photo editor; the hosting activity
	 * gets it back in its result callback.
	 */
	private static final int ACTIVITY_REQUEST_CODE_EDIT_PHOTO = 0;
	/**
	 * Width and height give the banner a 750:450 (5:3) aspect ratio, which adjustCompanyBanner
	 * applies to the screen width.
	 */
	private static final int COMPANY_IMAGE_WIDTH = 750; //px
	private static final int COMPANY_IMAGE_HEIGHT = 450; //px
	/**
	 * Holds the description's configured max lines, captured before the first collapse, so
	 * expanding can restore it.
	 */
	private int maxLine = 0;
	private final int limitLine = 3;
	/**
	 * Toggled by the "more" button; false means the description is collapsed to limitLine lines.
	 */
	private boolean isExpandDescription = false;
	
	private BaseActivity activity;
	
	public CompanyDetailBuilder(BaseActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void bindControllerModel(CompanyDetailController c, Company company) {
		updateCompanyBanner(c, company);
		updateCompanyBasicInfo(c, company);
		updateCompanyBenefit(c.getCompanyBenefits(), c.getBenefitAdd(), company);
		updateCompanyCertifyHr(c, company);
		updateCompanyMap(c, company);
		updateCompanyPostEditor(c, company);
	}

	private void updateCompanyPostEditor(CompanyDetailController c, final Company company) {
		RelativeLayout addButton = c.getAddPositionButton();
		// The add button is shown only for companies the user can edit; otherwise it is hidden, so
		// a reused row does not keep a stale listener visible.
		if(company.isCan_edit() != null && company.isCan_edit()) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle bd = new Bundle();
					bd.putSerializable("fragment", (Serializable) PostEdit.newInstance(PostEdit.OperationType.ADD, activity.getIntent().getLongExtra("companyId", 0), null));
					bd.putSerializable("title", "职位编辑");
					UIHelper.IntentToOtherWithLeftAnim(activity, CommonActivity.class, bd);
				}
			});
		} else {

			addButton.setVisibility(View.GONE);
		}
	}

	private void updateCompanyMap(CompanyDetailController c, final Company company) {
		final String mapUrl = company.getMapAddressUrl();
		// A null or empty map URL hides the whole map container.
		if(mapUrl == null || mapUrl.length() == 0) {
			c.getMapContainer().setVisibility(View.GONE);
		} else {
			c.getMapContainer().setVisibility(View.VISIBLE);
			// JavaScript is enabled so the page at the map URL can render its map.
			c.getMap().getSettings().setJavaScriptEnabled(true);
			c.getMap().loadUrl(mapUrl);
			c.getMap().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// ACTION_UP opens the map in a full web view, or shows an error toast when
					// offline. ACTION_MOVE is consumed so the small map does not scroll. All other
					// actions return false and reach the web view.
					switch(motionEvent.getAction()) {
						case MotionEvent.ACTION_UP:
							if (!AppContext.getInstance().isNetworkConnected() ){
								activity.publishError( "网络已断开,请重新尝试连接网络...");
								return true;
							} else {
								WebView.actionStart(activity, company.getName(), mapUrl, null);
							}
							return true;
						case MotionEvent.ACTION_MOVE:
							return true;
						default:
							break;
					}
					return false;
				}
			});

		}

	}

	private void updateCompanyCertifyHr(CompanyDetailController c, Company company) {
		StringBuilder staff = new StringBuilder();
		// Names are joined with a trailing space after each one, e.g. ["A","B"] gives "A B ".
		for(String hr : company.getCertify_hrs()){
			staff.append(hr + " ");
		}
		c.getCertifyStaff().setText(staff.toString());
	}

	private void updateCompanyBasicInfo(final CompanyDetailController c, final Company company) {
		ShareLibUIHelper.setCompanyNameToTextView(c.getCompanyName(), company);
		if(StringUtils.isEmpty(company.getCity())){
			 c.getCityIcon().setVisibility(View.GONE);
		}else{
			c.getCompanyCity().setText( company.getCity());

		}
		c.getCompanyDescription().setText(company.getSummary());
		c.getCompanyIndustry().setText(company.getIndustry_name());
		c.getCompanyAddress().setText(company.getAddress());
		// Posted to run after layout, because getLayout() returns null until the TextView has been
		// measured; the null check covers the case where it still is.
		c.getCompanyDescription().post(new Runnable() {

			@Override
			public void run() {
				Layout textLayout = c.getCompanyDescription().getLayout();
				if(textLayout != null){
				int lines = textLayout.getLineCount();
				// Collapsing happens only when the view allows more than limitLine lines; a
				// description of 3 lines or fewer hides the button instead.
				if(lines > 0 && c.getCompanyDescription().getMaxLines() > limitLine){
					if(lines > limitLine){
						c.getMoreDescriptionBtn().setVisibility(View.VISIBLE);
						maxLine = c.getCompanyDescription().getMaxLines();
						// Starts collapsed to three lines with an ellipsis; false leaves the
						// arrow's rotation unchanged.
						handlerCompanyDescriptionDisplay(c.getCompanyDescription(), c.getMoreDescriptionBtn(), false);
						c.getMoreDescriptionBtn().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								isExpandDescription = !isExpandDescription;
								handlerCompanyDescriptionDisplay(c.getCompanyDescription(), c.getMoreDescriptionBtn(), true);
								
							}
						});
					}else{
						c.getMoreDescriptionBtn().setVisibility(View.GONE);
					}
				}
				}
			}
		});

	}

	private void updateCompanyBanner(CompanyDetailController c, final Company company) {
		//update banner adjust
		adjustCompanyBanner(c.getCompanyBanner());

		//update images
		String s = company.getBannerUrls().size() > 0 ? company.getBannerUrls().get(0) : "drawable://2130839448";
		ImageLoader.getInstance().displayImage(s, c.getCompanyImages());
		if(company.getBannerUrls().size() > 0) {
			c.getCompanyImages().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(view.getContext(), ImagesView.class);
					Bundle bd = new Bundle();
					List<String> urls = company.getBannerUrls();
					// Passes the URLs as a String array under "images", which ImagesView reads to
					// build its pages.
					bd.putStringArray("images", (String[]) urls.toArray(new String[urls.size()]));
					intent.putExtras(bd);
					activity.startActivity(intent);
				}
			});

		}

		//update image num
		c.getImagesNum().setText(Integer.toString(company.getBannerUrls().size()));

		//update logo
		ImageLoader.getInstance().displayImage(company.getLogo(), c.getCompanyLogo());

		// Shows the photo-edit entry only for editable companies; it sends the current banners and
		// waits for a result.
		if(company.isCan_edit() != null && company.isCan_edit()) {
			c.getEditPhotoLayout().setVisibility(View.VISIBLE);
			c.getEditPhotoLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, CompanyEditPhotoActivity.class);
					CompanyEditPhotoActivityIntentDataHelper.AddImagesBannersToIntent(company.getBanners(), intent);
					activity.startActivityForResult(intent, ACTIVITY_REQUEST_CODE_EDIT_PHOTO);
				}
			});
		}
	}

	private void adjustCompanyBanner(RelativeLayout banner) {
		ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Integer math that multiplies before dividing, to avoid losing precision: a 1080 px wide
		// screen gives 1080 * 450 / 750 = 648 px height.
		layoutParams.height = outMetrics.widthPixels * COMPANY_IMAGE_HEIGHT / COMPANY_IMAGE_WIDTH;
		banner.setLayoutParams(layoutParams);
	}

	private void updateCompanyBenefit(final FlowLayout benefitsLayout, final Button benefitAdd, final Company company) {
		// Clearing first keeps labels from piling up when the same row is bound again after a
		// refetch.
		benefitsLayout.removeAllViews();
		final List<String> benefits = company.getBenefits();
		//update benefits
		if(benefits != null) {
			for (String companyBenefit : benefits) {
				TextView text = (TextView) LayoutInflater.from(activity).inflate(R.layout.company_benefit_label, benefitsLayout, false);
				text.setText(companyBenefit);
				benefitsLayout.addView(text);
			}
		}

		//update benefit add button
		if(company.isCan_edit() != null && company.isCan_edit()) {
			// The add button is appended after the labels, so it sits last in the flow.
			benefitsLayout.addView(benefitAdd);
			benefitAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle bd = new Bundle();

					// Sends a copy of the list, or an empty list when there are none, so the
					// editor never gets null.
					bd.putStringArrayList("company_benefits", benefits != null ? new ArrayList<String>(benefits) : new ArrayList<String>());
					UIHelper.IntentToOtherWithLeftAnim(activity, CompanyBenefitEdit.class, bd);
				}
			});
		}
	}

	private void handlerCompanyDescriptionDisplay(TextView objectView, ImageView btn, boolean isRotation){
		// Expanded restores the captured maxLine; collapsed cuts to limitLine lines and ends with
		// an ellipsis.
		if(isExpandDescription){
			objectView.setMaxLines(maxLine);
		}else{
			objectView.setMaxLines(limitLine);
			objectView.setEllipsize(TextUtils.TruncateAt.END);
		}
		// Flips between 0 and 180 degrees (0 becomes 180, 180 becomes 0), so the arrow points the
		// other way after each toggle.
		if(isRotation)
			btn.setRotation(180 - btn.getRotation());
	}
}
