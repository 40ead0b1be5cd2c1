/*
 * Shows the detail screen for a school passed in the intent as a Cour under "cour". onCreate fills
 * the labels from that object at once, then starts AsyncCourDetail with its offline_id behind a
 * progress dialog. The reply reaches successRequest(AsyncResult), and updateCourDetail then fills
 * the course label, the logo and two galleries (environment photos and student cards), and decides
 * whether the appointment button can be tapped. Tapping it asks for confirmation and starts a
 * TCommon request whose reply comes back through the generic successRequest. The header's right
 * button opens RateSchool with the same Cour, which by then holds the course names copied in by
 * updateCourDetail.
 */
package com.ralvilia.app.ui.disabuse;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.async.dis.AsyncCourDetail;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Cour;
import com.ralvilia.app.bean.CourDetail;
import com.ralvilia.app.bean.CourImg;
import com.ralvilia.app.bean.CourInfo;
import com.ralvilia.app.bean.CourStu;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog.OnSweetClickListener;

import java.util.ArrayList;

/**
 * 选课界面学校信息
 */
public class CourseDetail extends BaseActivity implements OnClickListener {
	/**
	 * Each label is built from two appended parts: a resource prefix coloured color33, then the
	 * value coloured color66.
	 */
	private TextView tvLableCity, tvLableGoodAt, tvLableSchool, tvLableStu,tvLableWeb;
	private TextView tvMaster, tvSug, tvApp;
	private ImageView ivSchoologo;
	private LinearLayout llEnv, llStu;
	// 数据解析
	AsyncCourDetail asyncCourDetail;
	/**
	 * Null means no appointment request is running; the confirm handler only creates one while it
	 * is null, and the reply handler sets it back to null.
	 */
	TCommon<Response> asyncCourApp;
	// 传过来的对象
	Cour tempCour;
	// 缓存资源文件侠
	private Resources re;
	//半黑和深黑
	private int color66,color33;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initView, because initView reads tempCour. The detail task
		// starts only after the views exist, since its reply writes into them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dis_act_course_info);
		initTitle();
		initData();
		initView();
		// 开启线程获取数据
		asyncCourDetail = new AsyncCourDetail(this);
		asyncCourDetail.execute(tempCour.offline_id);
		startProgressDialog(null);
	}

	// 标题栏
	private void initTitle() {
		// 显示完全标题，三个原件布局文件
		initBaseHeader(1, 2);
		// 设置标题和按钮文字
		setHeaderTxt(null, "详情", "评分");
		// The left button closes the screen; the right button goes to onClick, whose tv_right case
		// opens RateSchool.
		setHeaderListener(UIHelper.finish(this), this);
		// 由于样式问题，需要调整布局中的标题
		mCenter.setMaxEms(7);
		mCenter.setSingleLine(true);
		// valueOf("END") looks up the TruncateAt.END constant by name, so a long school name stays
		// on one line of at most 7 ems and ends in an ellipsis.
		mCenter.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		// The caller must put a Cour under "cour"; every later step uses tempCour without a null
		// check.
		tempCour = (Cour) getIntent().getSerializableExtra("cour");
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mCenter.setText(tempCour.offline_name);
		tvLableSchool = (TextView) findViewById(R.id.tv_lable_school);
		tvLableCity = (TextView) findViewById(R.id.tv_lable_city);
		tvLableGoodAt = (TextView) findViewById(R.id.tv_lable_good_at);
		tvLableWeb = (TextView) findViewById(R.id.tv_lable_web);
		tvSug = (TextView) findViewById(R.id.tv_sug);
		tvMaster = (TextView) findViewById(R.id.tv_master);
		tvLableStu = (TextView) findViewById(R.id.tv_lable_stu);
		ivSchoologo = (ImageView) findViewById(R.id.iv_school_logo);
		llEnv = (LinearLayout) findViewById(R.id.gy_env).findViewById(
				R.id.ll_container);
		llStu = (LinearLayout) findViewById(R.id.gy_stu).findViewById(
				R.id.ll_container);
		// Province and city are joined with no separator. offline_name and offline_url must not be
		// null, because their length() is read below.
		String school = tempCour.offline_name;
		String city = tempCour.offline_province + tempCour.offline_city;
		String webSite = tempCour.offline_url;
		re = getResources();
		color66 = re.getColor(R.color.black_66);
		color33 = re.getColor(R.color.black_33);
		// The order of the calls sets the order of the text: the prefix (first three characters
		// coloured) goes in before the value (coloured over its full length).
		com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableSchool, re.getString(R.string.txt_dis_lable_school) + " ", 0, 3, color33);
		com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableSchool, school, 0, school.length(), color66);
		com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableCity, re.getString(R.string.txt_dis_lable_city) + " ", 0, 3, color33);
		com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableCity, city, 0, city.length(), color66);
		com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableWeb, re.getString(R.string.txt_dis_lable_web) + " ", 0, 3, color33);
		com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableWeb, webSite, 0, webSite.length(), color66,0.9f);
		// This runs after the spans are built so the appended address becomes a clickable web
		// link.
		Linkify.addLinks(tvLableWeb, Linkify.WEB_URLS);
		// The principal's text is converted from HTML to plain text and trimmed; opinion is
		// converted but not trimmed.
		tvMaster.setText(com.ralvilia.app.common.TextUtils.fromHtmlToStringOne(tempCour.principal_voice).trim());
		tvSug.setText(com.ralvilia.app.common.TextUtils.fromHtmlToStringOne(tempCour.opinion));
		tvLableStu.setText("累计" + tempCour.linesum
				+ "位用户通过就业助手选择了该学校课程。\n部分已报名学员的学习感受");
		// tvApp gets no listener here; updateCourDetail decides whether it becomes tappable.
		tvApp = (TextView) findViewById(R.id.tv_app);
	}

	@Override
	public void successRequest(AsyncResult result) {
		stopProgressDialog();
		Result r = DataUtil.getResult(this, result);
		// Only error type 1 with type "cour_detail" updates the page. Type 2 shows the server
		// message in an alert. Any other value only closes the progress dialog.
		if (r.getErrorType() == 1) {
			String type = result.getType();
			if ("cour_detail".equals(type)) {
				asyncCourDetail = null;
				updateCourDetail(r);
			}
		} else if (r.getErrorType() == 2) {
			SweetAlertDialog sd = createalert(1);
			sd.bigger().setTitleText(r.getErrorMessage()).show();
		}
	}

	@Override
	public <T extends Response> void successRequest(T result) {
		// The first type parameter is the tag given as the last TCommon argument in onClick, so
		// only "app_course" replies are handled.
		String type = result.getTypeParams()[0];
		if(type.equals("app_course")){
			asyncCourApp = null;
			if(result.isSuccess()){
				updataApp();
				// Both branches reuse the alertDialog built by createalert in onClick. They switch
				// its type (2 on success, 1 on failure), add an OK button that dismisses it at
				// once, and schedule an automatic dismiss with 2000.
				alertDialog.setHasBtn(true).showCancelButton(false)
		       	.setConfirmText("ok").setConfirmClickListener(new OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						dismissalertWithCallback(0);
					}
				}).changeAlertType(2);
				alertDialog.setTitleText("预约成功");
				dismissalertWithCallback(2000);
			}else{
				alertDialog.setHasBtn(true).showCancelButton(false)
				.setConfirmText("ok").setConfirmClickListener(new OnSweetClickListener() {
					
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						dismissalertWithCallback(0);
					}
				}).changeAlertType(1);
				alertDialog.setTitleText(result.getErrorMsg());
				dismissalertWithCallback(2000);
			}
		}
	}

	/**
	 * 更新详情页
	 * 
	 * @param result
	 */
	private void updateCourDetail(Result result) {
		// The cast relies on DataUtil returning a CourDetail for a "cour_detail" reply.
		CourDetail d = (CourDetail) result;
		LayoutInflater lf = LayoutInflater.from(getApplicationContext());
		CourInfo info = d.getCourInfo();
		if (info != null) {
			String cour1 = info.offline_course1;
			String cour2 = info.offline_course2;
			// The names are copied into tempCour so that RateSchool, which receives this same
			// object, can show them.
			tempCour.offline_course1=cour1;
			tempCour.offline_course2=cour2;
			// The two names are joined with "、"; if the result is empty, "无" is shown instead. The
			// prefix is coloured over its first five characters.
			String course = StringUtils.splitStrCustom("、", cour1, cour2);
			if (course.equals("")) {
				course = "无";
			}
			com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableGoodAt, re.getString(R.string.txt_dis_lable_course) + " ", 0, 5, color33);
			com.ralvilia.app.common.TextUtils.setColorAndSizeSpan(tvLableGoodAt, course, 0, course.length(), color66);
			// Only state "0" makes the button tappable. Any other value, including null, shows it
			// as already booked.
			if("0".equals(info.state)){
				tvApp.setOnClickListener(this);
			}else{
				updataApp();
			}
			UIHelper.setImageFadeIn(ivSchoologo, info.offline_icon, 400);
			// One list holds every photo URL and is shared by all tiles, so PictureActivity gets
			// the whole set plus the tapped position; the third tile passes index 2.
			final ArrayList<String> imageUrls = new ArrayList<String>();
			for (CourImg img : info.courImg) {
				imageUrls.add(img.imgurl);
			}
			for (int i = 0; i < info.courImg.size(); i++) {
				// The loop counter is copied to a final local so the anonymous listener can
				// capture it.
				final int index = i;
				CourImg img = info.courImg.get(i);
				View view = lf.inflate(R.layout.dis_item_gallery, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
				UIHelper.setImage(iv, img.imgurl);
				TextView tv = (TextView) view.findViewById(R.id.tv_info);
				// The same item layout is used for student cards, which do show the caption;
				// photos hide it.
				tv.setVisibility(View.GONE);
				llEnv.addView(view);
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						Bundle bundle = new Bundle();
						bundle.putStringArrayList("images", imageUrls);
						bundle.putInt("index", index);
						UIHelper.IntentToOther(CourseDetail.this, PictureActivity.class, bundle);
					}
				});
			}
			for (final CourStu stu : info.courStu) {
				View view = lf.inflate(R.layout.dis_item_gallery, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
				// The query string is cut off before the image check, so "a.jpg?x=1" is tested as
				// "a.jpg". A failing URL gets the default drawable, centred inside. user_img must
				// not be null.
				if (URLs.isImageUrl(stu.user_img.split("\\?")[0])) {
					UIHelper.setImage(iv, stu.user_img);
				} else {
					iv.setScaleType(ScaleType.CENTER_INSIDE);
					iv.setImageResource(R.drawable.bg_dis_course_stu_default);
				}
				TextView tv = (TextView) view.findViewById(R.id.tv_info);
				tv.setText("入职：" + stu.user_ruzhi);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Bundle bundle = new Bundle();
						// The whole CourStu is passed to StuShow as a Serializable.
						bundle.putSerializable("stu", stu);
						UIHelper.transitionShow(CourseDetail.this,
								StuShow.class,bundle);
					}
				});

				llStu.addView(view);
			}
		}
	}

	/**
	 * Marks the button as booked and removes its listener so it cannot be tapped again. It is used
	 * both when the server state is not "0" and after a successful booking.
	 */
	private void updataApp() {
		tvApp.setBackgroundResource(R.drawable.bg_dis_apped);
		tvApp.setText("已预约");
		tvApp.setOnClickListener(null);
	}
	

	@Override
	protected void onDestroy() {
		// Only the references to the two tasks are dropped here.
		super.onDestroy();
		asyncCourDetail = null;
		asyncCourApp = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			Bundle bundle = new Bundle();
			bundle.putSerializable("cour", tempCour);
			UIHelper.transitionShow(this, RateSchool.class,bundle);
			break;
		case R.id.tv_app:
			// The confirm listener does not close this dialog. It stays on screen, and
			// successRequest later turns it into the success or failure alert.
			createalert(3, 0);
			alertDialog.bigger().setCancelText("不,我点错了").setConfirmText("是的")
					.setTitleText("提交预约申请?")
					.setConfirmClickListener(new OnSweetClickListener() {

						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							if (asyncCourApp == null) {
								// The offline_id is added with "&", so GET_APPOINTMENT must
								// already contain a query string. The "app_course" tag routes the
								// reply to the generic successRequest.
								asyncCourApp = new TCommon<Response>(CourseDetail.this, URLs.GET_APPOINTMENT+ "&offline_id="
														+ tempCour.offline_id,
												Response.class, "app_course");
								asyncCourApp.execute();
							}
						}
					}).show();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the screen and plays transition 2, then the event still goes on to the
			// superclass.
			finish();
			UIHelper.myTransitionShow(this,2);
		}
		return super.onKeyDown(keyCode, event);
	}
}
