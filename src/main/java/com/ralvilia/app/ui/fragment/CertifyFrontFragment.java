/*
 * Shows the front face of one certificate: the holder's photo, name and ID number, plus a QR code
 * for the certificate's share URL. `newInstance` packs the shared `MyCertify` and a page index
 * into the arguments, `onCreate` reads them back, and `onCreateView` sizes the views from the
 * screen width and fills them. Tapping the QR code opens the share URL in `PictureActivity`.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.picture.PictureActivity;

import java.util.ArrayList;

/**
 * 证件首页
 */
public class CertifyFrontFragment extends Fragment {

	private TextView mName, mIdCard;
	private ImageView mHead, mQrCode;
	private MyCertify myCertify;
	/**
	 * Index into `myCertify.getCertifyList()` that picks which certificate's share URL this page
	 * encodes; it must be a valid index or the list lookups in `onCreateView` fail.
	 */
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.myCertify = (MyCertify) getArguments().getSerializable("certify");
		this.position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every size below is a fraction of the screen width in pixels, so the layout scales with
		// the device.
		int width = UIHelper.getDisplayMetrics(getActivity()).widthPixels;
		View view = inflater.inflate(R.layout.mine_certificate_front, container, false);
		mHead = (ImageView) view.findViewById(R.id.tv_head);
		// The photo is a square two sevenths of the width, for example 1080 / 7 = 154 and 154 * 2
		// = 308 px; the integer division runs before the multiply, so the remainder is dropped
		// first.
		RelativeLayout.LayoutParams headParam = new RelativeLayout.LayoutParams(width / 7 * 2, width / 7 * 2);
		headParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		mHead.setLayoutParams(headParam);
		mQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
		LinearLayout.LayoutParams qrCodeParam = new LinearLayout.LayoutParams(width / 7, width / 7);
		// The QR code is one seventh of the width with side margins of one twentieth, for example
		// 154 px with 54 px margins on a 1080 px screen.
		qrCodeParam.setMargins(width / 20, 0, width / 20, 0);
		mQrCode.setLayoutParams(qrCodeParam);
		mName = (TextView) view.findViewById(R.id.tv_name);
		mIdCard = (TextView) view.findViewById(R.id.tv_idcard);

		// Without user details, the photo, name and ID views keep whatever the layout gives them;
		// only the QR code is filled.
		if (myCertify.getUserMsg() != null) {
			UIHelper.setImage(mHead, myCertify.getUserMsg().getNickPath());

			UIHelper.setText(mName, myCertify.getUserMsg().getRealName());
			if (!StringUtils.isEmptyOrNull(myCertify.getUserMsg().getIdCard())) {
				UIHelper.setText(mIdCard, getString(R.string.txt_mine_certify_id) + myCertify.getUserMsg().getIdCard());
			} else {
				// An empty or null ID number still shows the label, with a placeholder in place of
				// the number.
				UIHelper.setText(mIdCard, getString(R.string.txt_mine_certify_id) + "(未填写)");
			}
		}

		// 生成二维码
		mQrCode.setImageBitmap(ImageUtils.generateQRCode(((Certify) myCertify.getCertifyList().get(position))
				.getShareUrl(), width / 7));

		// The QR bitmap above is generated at the same one-seventh width as its view; a tap passes
		// the raw share URL as a one-item list under "images".
		mQrCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PictureActivity.class);
				ArrayList<String> list = new ArrayList<String>();
				list.add(((Certify) myCertify.getCertifyList().get(position)).getShareUrl());
				intent.putExtra("images", list);
				startActivity(intent);
			}
		});
		return view;
	}

	public static Fragment newInstance(MyCertify myCertify, int position) {
		CertifyFrontFragment fragment = new CertifyFrontFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("certify", myCertify);
		bd.putInt("position", position);
		fragment.setArguments(bd);
		return fragment;
	}

}
