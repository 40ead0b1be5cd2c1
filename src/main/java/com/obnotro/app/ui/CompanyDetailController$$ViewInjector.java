/*
 * Binds each view field of CompanyDetailController to the view with its layout id inside a given
 * source, and clears those fields again. inject runs once per controller, reached through
 * ButterKnife.inject in the controller's constructor. Each lookup is required, so a layout lacking
 * any of these ids stops binding with an error that carries the quoted field description. reset
 * undoes inject: it nulls every field that inject set, so the controller no longer holds the
 * views.
 */
package com.obnotro.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;

public class CompanyDetailController$$ViewInjector {
  /**
   * Looks each id up through finder in source, which is the root view handed to the controller,
   * and casts the result to the field's declared type. A view of another type makes the cast
   * throw. Each field gets its own lookup, so the order of the steps does not change the outcome.
   */
  public static void inject(final ButterKnife.Finder finder, final CompanyDetailController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_images, "field 'companyImages'");
    target.companyImages = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_company_banner, "field 'companyBanner'");
    target.companyBanner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_edit_photo, "field 'editPhotoLayout'");
    target.editPhotoLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.camera_text, "field 'imagesNum'");
    target.imagesNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_logo, "field 'companyLogo'");
    target.companyLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_city, "field 'companyCity'");
    target.companyCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.more_btn, "field 'moreDescriptionBtn'");
    target.moreDescriptionBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.company_description, "field 'companyDescription'");
    target.companyDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_detail_addr, "field 'companyAddress'");
    target.companyAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.city_icon, "field 'cityIcon'");
    target.cityIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = (WebView) view;
    view = finder.findRequiredView(source, R.id.map_container, "field 'mapContainer'");
    target.mapContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.certify_hr, "field 'certifyStaff'");
    target.certifyStaff = (TextView) view;
    // One lookup serves two fields here. companyBenefits and benefitsLayout both end up pointing
    // at the same FlowLayout, so a change made through either getter affects one view.
    view = finder.findRequiredView(source, R.id.company_benefits, "field 'companyBenefits' and field 'benefitsLayout'");
    target.companyBenefits = (FlowLayout) view;
    target.benefitsLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.company_benefit_add, "field 'benefitAdd'");
    target.benefitAdd = (Button) view;
    view = finder.findRequiredView(source, R.id.company_industry, "field 'companyIndustry'");
    target.companyIndustry = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_add_position, "field 'addPositionButton'");
    target.addPositionButton = (RelativeLayout) view;
  }

  /**
   * Sets every field bound by inject back to null, including both names for the benefits layout.
   * After this the controller's getters return null until inject runs again.
   */
  public static void reset(CompanyDetailController target) {
    target.companyImages = null;
    target.companyBanner = null;
    target.editPhotoLayout = null;
    target.imagesNum = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyCity = null;
    target.moreDescriptionBtn = null;
    target.companyDescription = null;
    target.companyAddress = null;
    target.cityIcon = null;
    target.map = null;
    target.mapContainer = null;
    target.certifyStaff = null;
    target.companyBenefits = null;
    target.benefitsLayout = null;
    target.benefitAdd = null;
    target.companyIndustry = null;
    target.addPositionButton = null;
  }
}
