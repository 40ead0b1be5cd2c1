/*
 * Shows the back of one certificate: its name, level and date, up to five skill rows, and a QR
 * code for its share URL. newInstance stores the MyCertify and the certificate index in the
 * arguments, and onCreate reads them back. onCreateView then picks the Certify at that index and
 * fills the views, with sizes derived from the screen width. Tapping the QR code opens
 * PictureActivity with the share URL.
 */
package com.ralvilia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.picture.PictureActivity;

import java.util.ArrayList;

public class CertifyBackFragment extends Fragment {

	private MyCertify myCertify;

	private ImageView mQrCode;

	private TextView mName, mLevel, mDate;
	private LinearLayout mOne, mTwo, mThree, mFour, mFive;
	private TextView mOneText, mTwoText, mThreeText, mFourText, mFiveText;
	private TextView mOneGrade, mTwoGrade, mThreeGrade, mFourGrade, mFiveGrade;
	private ProgressBar mOnePb, mTwoPb, mThreePb, mFourPb, mFivePb;

	/**
	 * Index into myCertify's certificate list, taken from the arguments.
	 */
	private int position;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments written by newInstance; getArguments() returns null for a fragment
		// that was given no arguments.
		myCertify = (MyCertify) getArguments().getSerializable("certify");
		position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final DensityUtil du = new DensityUtil(getActivity());
		final int width = UIHelper.getDisplayMetrics(getActivity()).widthPixels;
		final View view = inflater.inflate(R.layout.mine_certificate_back, container, false);
		mQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
		// The QR code is a square one seventh of the screen width, with one twentieth of the width
		// as margin on each side. On a 1080 px wide screen that is a 154 px square with 54 px
		// margins.
		final LinearLayout.LayoutParams qrCodeParam = new LinearLayout.LayoutParams(width / 7, width / 7);
		qrCodeParam.setMargins(width / 20, 0, width / 20, 0);
		mQrCode.setLayoutParams(qrCodeParam);

		mName = (TextView) view.findViewById(R.id.tv_name);
		mLevel = (TextView) view.findViewById(R.id.tv_level);
		final RelativeLayout.LayoutParams dateParam = new RelativeLayout.LayoutParams(width / 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mLevel.setLayoutParams(dateParam);
		// getDimension returns pixels while setTextSize(float) takes scaled units, so the value
		// goes through px2dip first.
		mLevel.setTextSize(du.px2dip(getActivity().getResources().getDimension(R.dimen.text_size_11)));
		mDate = (TextView) view.findViewById(R.id.tv_date);
		mDate.setTextSize(du.px2dip(getActivity().getResources().getDimension(R.dimen.text_size_11)));

		mOne = (LinearLayout) view.findViewById(R.id.ll_one);
		mTwo = (LinearLayout) view.findViewById(R.id.ll_two);
		mThree = (LinearLayout) view.findViewById(R.id.ll_three);
		mFour = (LinearLayout) view.findViewById(R.id.ll_four);
		mFive = (LinearLayout) view.findViewById(R.id.ll_five);
		mOneText = (TextView) view.findViewById(R.id.tv_one);
		mTwoText = (TextView) view.findViewById(R.id.tv_two);
		mThreeText = (TextView) view.findViewById(R.id.tv_three);
		mFourText = (TextView) view.findViewById(R.id.tv_four);
		mFiveText = (TextView) view.findViewById(R.id.tv_five);
		mOneGrade = (TextView) view.findViewById(R.id.tv_one_grade);
		mTwoGrade = (TextView) view.findViewById(R.id.tv_two_grade);
		mThreeGrade = (TextView) view.findViewById(R.id.tv_three_grade);
		mFourGrade = (TextView) view.findViewById(R.id.tv_four_grade);
		mFiveGrade = (TextView) view.findViewById(R.id.tv_five_grade);
		mOnePb = (ProgressBar) view.findViewById(R.id.pb_one);
		mTwoPb = (ProgressBar) view.findViewById(R.id.pb_two);
		mThreePb = (ProgressBar) view.findViewById(R.id.pb_three);
		mFourPb = (ProgressBar) view.findViewById(R.id.pb_four);
		mFivePb = (ProgressBar) view.findViewById(R.id.pb_five);

		// position must be a valid index into the certificate list.
		final Certify certify = myCertify.getCertifyList().get(position);
		// The cases fall through, so a list of n skills fills rows n down to one; with 3 skills,
		// cases 3, 2 and 1 run. A size of 0 or more than 5 matches no case and leaves every row
		// untouched.
		switch (certify.getSkillList().size()) {
			case 5:
				mFive.setVisibility(View.VISIBLE);
				UIHelper.setText(mFiveText, certify.getSkillList().get(4).getSkName());
				mFivePb.setProgress(certify.getSkillList().get(4).getPercent());
				mFiveGrade.setText(certify.getSkillList().get(4).getGrade() + "级");
			case 4:
				mFour.setVisibility(View.VISIBLE);
				UIHelper.setText(mFourText, certify.getSkillList().get(3).getSkName());
				mFourPb.setProgress(certify.getSkillList().get(3).getPercent());
				mFourGrade.setText(certify.getSkillList().get(3).getGrade() + "级");
			case 3:
				mThree.setVisibility(View.VISIBLE);
				UIHelper.setText(mThreeText, certify.getSkillList().get(2).getSkName());
				mThreePb.setProgress(certify.getSkillList().get(2).getPercent());
				mThreeGrade.setText(certify.getSkillList().get(2).getGrade() + "级");
			case 2:
				mTwo.setVisibility(View.VISIBLE);
				UIHelper.setText(mTwoText, certify.getSkillList().get(1).getSkName());
				mTwoPb.setProgress(certify.getSkillList().get(1).getPercent());
				mTwoGrade.setText(certify.getSkillList().get(1).getGrade() + "级");
			case 1:
				mOne.setVisibility(View.VISIBLE);
				UIHelper.setText(mOneText, certify.getSkillList().get(0).getSkName());
				mOnePb.setProgress(certify.getSkillList().get(0).getPercent());
				mOneGrade.setText(certify.getSkillList().get(0).getGrade() + "级");
				break;
		}

		UIHelper.setText(mName, certify.getCerName());
		int grade = certify.getGrade();
		// A grade of -1 is shown as 0.
		grade = grade == -1 ? 0 : grade;
		UIHelper.setText(mLevel, getString(R.string.txt_mine_certify_level) + grade + "级");
		UIHelper.setText(mDate, getString(R.string.txt_mine_certify_date) + TimeUtil.getFormatStringDate(certify.getTime(), null, null));

		// The bitmap is generated at width / 7 pixels, matching the side of the view.
		mQrCode.setImageBitmap(ImageUtils.generateQRCode(certify.getShareUrl(), width / 7));

		mQrCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				// Reads the share URL again at click time and passes it on as a one-item "images"
				// list.
				final Intent intent = new Intent(getActivity(), PictureActivity.class);
				final ArrayList<String> list = new ArrayList<String>();
				list.add(myCertify.getCertifyList().get(position).getShareUrl());
				intent.putExtra("images", list);
				startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * putSerializable requires MyCertify to be Serializable; the whole object goes into the
	 * arguments, and position selects the certificate to show.
	 */
	public static Fragment newInstance(final MyCertify myCertify, final int position) {
		final CertifyBackFragment fragment = new CertifyBackFragment();
		final Bundle bd = new Bundle();
		bd.putSerializable("certify", myCertify);
		bd.putInt("position", position);
		fragment.setArguments(bd);
		return fragment;
	}

}
