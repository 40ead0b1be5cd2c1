/*
 * Holds the views of a company detail screen and hands them out through getters for other code to
 * fill: banner, logo, name, city, description, address, map, benefits, industry and the
 * add-position control. The constructor passes the context and root view to BaseController, then
 * binds every annotated field from that root view, so all fields are set before any getter is
 * used. The controller keeps no company data of its own. Some fields also have a setter, which
 * replaces the held view without touching the layout.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;

public class CompanyDetailController extends BaseController {
	@InjectView(R.id.company_images)
	ImageView companyImages;//公司图片
	@InjectView(R.id.rl_company_banner)
	RelativeLayout companyBanner;//公司banner
	@InjectView(R.id.rl_edit_photo)
	RelativeLayout editPhotoLayout;//编辑相册
	@InjectView(R.id.camera_text)
	TextView imagesNum;//图片数目
	@InjectView(R.id.company_logo)
	ImageView companyLogo;//公司LOGO
	@InjectView(R.id.company_name)
	TextView companyName;//公司名
	@InjectView(R.id.company_city)
	TextView companyCity;//公司所在城市
	@InjectView(R.id.more_btn)
	ImageView moreDescriptionBtn;//更多按钮
	@InjectView(R.id.company_description)
	TextView companyDescription;//公司描述
	@InjectView(R.id.company_detail_addr)
	TextView companyAddress;//公司地址
	@InjectView(R.id.city_icon)
	ImageView cityIcon;//定位小图标

	@InjectView(R.id.map)
	WebView map;//公司地址地图
	@InjectView(R.id.map_container)
	RelativeLayout mapContainer;//地图容器

	@InjectView(R.id.certify_hr)
	TextView certifyStaff;//HR认证标志
	/**
	 * companyBenefits and benefitsLayout share this id, so both hold the same FlowLayout once
	 * binding is done.
	 */
	@InjectView(R.id.company_benefits)
	FlowLayout companyBenefits;//公司福利
	@InjectView(R.id.company_benefits)
	FlowLayout benefitsLayout;
	@InjectView(R.id.company_benefit_add)
	Button benefitAdd;//添加福利
	@InjectView(R.id.company_industry)
	TextView companyIndustry;//公司所在行业
	@InjectView(R.id.company_add_position)
	RelativeLayout addPositionButton;//添加公司职位按钮


	/**
	 * view must be the inflated layout that contains every id annotated above, or binding fails.
	 */
	public CompanyDetailController(Context c, View view) {
		super(c, view);
		// Binding follows super and is the constructor's last step. Until it runs, every view
		// field is null.
		ButterKnife.inject(this, view);
	}

	public ImageView getCompanyImages() {
		return companyImages;
	}

	/**
	 * Replaces only the reference held here; the view on screen and the layout stay as they were.
	 */
	public void setCompanyImages(ImageView companyImages) {
		this.companyImages = companyImages;
	}

	public TextView getImagesNum() {
		return imagesNum;
	}

	public void setImagesNum(TextView imagesNum) {
		this.imagesNum = imagesNum;
	}

	public ImageView getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(ImageView companyLogo) {
		this.companyLogo = companyLogo;
	}

	public TextView getCompanyName() {
		return companyName;
	}

	public void setCompanyName(TextView companyName) {
		this.companyName = companyName;
	}

	public TextView getCompanyCity() {
		return companyCity;
	}

	public void setCompanyCity(TextView companyCity) {
		this.companyCity = companyCity;
	}

	public ImageView getMoreDescriptionBtn() {
		return moreDescriptionBtn;
	}

	public void setMoreDescriptionBtn(ImageView moreDescriptionBtn) {
		this.moreDescriptionBtn = moreDescriptionBtn;
	}

	public TextView getCompanyDescription() {
		return companyDescription;
	}

	public void setCompanyDescription(TextView companyDescription) {
		this.companyDescription = companyDescription;
	}

	public TextView getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(TextView companyAddress) {
		this.companyAddress = companyAddress;
	}

	public ImageView getCityIcon() {
		return cityIcon;
	}

	public void setCityIcon(ImageView cityIcon) {
		this.cityIcon = cityIcon;
	}

	/**
	 * Returns the same FlowLayout as getCompanyBenefits, since both fields are bound to one id.
	 */
	public FlowLayout getBenefitsLayout() {
		return benefitsLayout;
	}

	public TextView getCompanyIndustry() {
		return companyIndustry;
	}

	public WebView getMap() {
		return map;
	}

	public RelativeLayout getMapContainer() {
		return mapContainer;
	}

	public TextView getCertifyStaff() {
		return certifyStaff;
	}

	public FlowLayout getCompanyBenefits() {
		return companyBenefits;
	}

	public Button getBenefitAdd() {
		return benefitAdd;
	}

	public RelativeLayout getAddPositionButton() {
		return addPositionButton;
	}

	public RelativeLayout getEditPhotoLayout() {
		return editPhotoLayout;
	}

	public RelativeLayout getCompanyBanner() {
		return companyBanner;
	}
}
