/*
 * Collects the details for a new club (icon, name, a school or city it belongs to, an optional
 * circle and an optional joining question) and posts them to the server as a CreateClubMessage.
 * The club type read from the launching intent decides which "belong" row is shown and which
 * picker it opens. Each picker activity reports back through onActivityResult, which fills the
 * row's text or circleId. The icon goes from the HeadPop popup to a SelectEvent on EventBus, then
 * to a crop, and handleCrop stores the result in iconUrl. The header's right area validates and
 * submits, and a successful create opens the club page and finishes this screen when that page
 * returns.
 */
package com.ralvilia.app.ui.club;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.club.CreateClubDetailViewHolder;
import com.obnotro.generatedUI.view.club.CreateClubDetailViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.resume.CityChoose;
import com.ralvilia.app.ui.resgister.School.SchoolSelectFragment;
import com.ralvilia.app.ui.search.SearchCirclePage;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.club.CreateClubMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.enums.ClubType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * @objective   创建俱乐部详细信息页
 */
public class CreateClubDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Club types arrive as the "create_club_type" extra and are converted for the server with
     * ClubType.fromValue(clubType), so these numbers must match that enum's values.
     */
    public static final int CREATE_CLUB_TYPE_SCHOOL = 0;
    public static final int CREATE_CLUB_TYPE_CITY = 1;
    public static final int CREATE_CLUB_TYPE_ONLINE = 2;

    private CreateClubDetailViewModel model = new CreateClubDetailViewModel();
    private CreateClubDetailViewHolder viewHolder;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Request codes that tell picker results apart in onActivityResult; 13, 241 and
     * Crop.REQUEST_CROP are handled there as well.
     */
    private final int REQUEST_CODE_TO_SCHOOL_SELECT = 1;
    private final int REQUEST_CODE_TO_CITY_SELECT = 2;
    private final int REQUEST_CODE_TO_CIRCLE_SELECT = 3;

    private InputMethodManager imm;

    /**
     * Zero means no circle was picked; submitClubInfo sends it as null.
     */
    private long circleId = 0;
    private int clubType = CREATE_CLUB_TYPE_SCHOOL;
    /**
     * Stays empty until handleCrop succeeds, and isValidClubInfo rejects an empty value, so no
     * club can be submitted without a cropped icon.
     */
    private String iconUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives 0, which is the school type.
        clubType = intent.getIntExtra("create_club_type", 0);

        setContentView(R.layout.layout_club_create_club_detail);
        // The holder must exist before initView and initData, because both reach views or state
        // through it.
        viewHolder = new CreateClubDetailViewHolder(this, this.findViewById(R.id.root_view));

        initView();
        initData();

        // Registration is what lets onEventMainThread receive SelectEvents; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binding here and unbinding in onPause keeps the model attached only while the screen is
        // in the foreground.
        viewHolder.bindViewModel(model);

        // Checking the box shows the question field, and unchecking hides it; isValidClubInfo and
        // submitClubInfo read the same model value.
        subscriptions.add(model.getIvCheckbox().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isChecked) {
                if (isChecked) {
                    viewHolder.getIvCheckbox().setImageResource(R.drawable.icon_create_club_detail_checked);
                    viewHolder.getEdQuestion().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getIvCheckbox().setImageResource(R.drawable.icon_create_club_detail_unchecked);
                    viewHolder.getEdQuestion().setVisibility(View.GONE);
                    // Dropping focus runs the question field's focus listener, which hides the
                    // soft keyboard for the now-hidden field.
                    viewHolder.getEdQuestion().clearFocus();
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();
        // clear() unsubscribes but keeps the CompositeSubscription usable, so onResume can add a
        // fresh subscription each time.
        subscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_TO_SCHOOL_SELECT:
                if (data != null) {
                    // The school and city pickers both return their choice under the
                    // "resume_edit_text" key, and both write into the same belong text view.
                    String schoolName = data.getStringExtra("resume_edit_text");
                    viewHolder.getTvClubBelong().setText(schoolName);
                }
                break;
            case REQUEST_CODE_TO_CITY_SELECT:
                if (data != null) {
                    String city = data.getStringExtra("resume_edit_text");
                    viewHolder.getTvClubBelong().setText(city);
                }
                break;
            case REQUEST_CODE_TO_CIRCLE_SELECT:
                if (data != null) {
                    // A result without the id reads as 0, which is treated as no circle.
                    circleId = data.getLongExtra("search_circle_id", 0);
                    viewHolder.getTvClubCircle().setText(data.getStringExtra("search_circle_name"));
                }
                break;
            // Code 13 comes from toClubPostDetailPage; whatever that page returns, this screen
            // reports RESULT_OK to its caller and closes.
            case 13:
                setResult(RESULT_OK);
                finish();
                break;
            // Only a successful result continues: the image URI saved in preferences under
            // "origUri" is cropped into the cache file cropped.jpg with a 200 by 200 aspect.
            case 241:
                if (resultCode != RESULT_OK) {
                    break;
                }
                final Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped.jpg"));
                SPreferences sPreferences = new SPreferences(this);
                com.ralvilia.app.widget.crop.Crop.of(Uri.parse(sPreferences.getSp().getString("origUri",null)), destination).withAspect(200,200).start(this);

                break;
            case com.ralvilia.app.widget.crop.Crop.REQUEST_CROP:
                // The crop result is only processed when an intent came back, because handleCrop
                // reads the output URI from it.
                if (data != null) {
                    handleCrop(resultCode, data);
                }
                break;
        }
    }

    private void initData() {
        // The joining question starts switched on, so by default it is shown and required. The
        // value is set before onResume subscribes to it.
        model.setIvCheckbox(true);
    }

    private void initView() {
        initHeader();

        // The online type hides the belong row and its divider. Validation then skips the belong
        // check, and submission sends "" as related info.
        switch (clubType) {
            case CREATE_CLUB_TYPE_SCHOOL:
                viewHolder.getTvClubBelongLeft().setText(R.string.create_club_detail_club_belong_left_school);
                break;
            case CREATE_CLUB_TYPE_CITY:
                viewHolder.getTvClubBelongLeft().setText(R.string.create_club_detail_club_belong_left_area);
                break;
            case CREATE_CLUB_TYPE_ONLINE:
                viewHolder.getRlClubBelongContainer().setVisibility(View.GONE);
                viewHolder.getBelongDivider().setVisibility(View.GONE);
                break;
        }

        // All of these clicks, together with the header areas, are routed to onClick, which tells
        // them apart by view id.
        viewHolder.getRlClubIconContainer().setOnClickListener(this);
        viewHolder.getRlClubNameContainer().setOnClickListener(this);
        viewHolder.getRlClubBelongContainer().setOnClickListener(this);
        viewHolder.getRlClubCircleContainer().setOnClickListener(this);
        viewHolder.getIvCheckbox().setOnClickListener(this);

        imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // Each text field shows the soft keyboard when it gains focus and hides it when it loses
        // focus.
        viewHolder.getEdClubName().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(viewHolder.getEdClubName(), InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(viewHolder.getEdClubName().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        viewHolder.getEdQuestion().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(viewHolder.getEdQuestion(), InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(viewHolder.getEdQuestion().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        viewHolder.getEdClubName().setFilters(TextUtils.createInputFilter(CreateClubDetail.this, 8));
        viewHolder.getEdQuestion().setFilters(TextUtils.createInputFilter(CreateClubDetail.this, 15));
    }

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText(R.string.create_club_detail_header_title);
        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
        viewHolder.getHeader().getRightText().setText(R.string.create_club_detail_header_right_text);
        viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#53cac3"));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(this);
        viewHolder.getHeader().getRightArea().setOnClickListener(this);
    }

    private void goBack() {
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast for it.
     * Example: a city club whose belong text still equals the create_club_detail_club_belong
     * placeholder fails with the region toast, even if the question is empty too.
     */
    private boolean isValidClubInfo() {
        boolean isValid;
        if (android.text.TextUtils.isEmpty(iconUrl)) {
            toast(getString(R.string.create_club_detail_empty_icon_toast));
            isValid = false;
        } else if (android.text.TextUtils.isEmpty(viewHolder.getEdClubName().getText().toString().trim())) {
            toast(getString(R.string.create_club_detail_empty_club_name_toast));
            isValid = false;
        } else if (clubType == CREATE_CLUB_TYPE_SCHOOL && viewHolder.getTvClubBelong().getText().toString().trim().equals(getString(R.string.create_club_detail_club_belong))) {
            toast("请选择所属大学");
            isValid = false;
        } else if (clubType == CREATE_CLUB_TYPE_CITY && viewHolder.getTvClubBelong().getText().toString().trim().equals(getString(R.string.create_club_detail_club_belong))) {
            toast("请选择所属地区");
            isValid = false;
        } else if (model.getIvCheckbox().getValue() && android.text.TextUtils.isEmpty(viewHolder.getEdQuestion().getText().toString().trim())) {
            toast("问题不能为空");
            isValid = false;
        } else {
            isValid = true;
        }

        return isValid;
    }

    private void submitClubInfo() {
        if (isValidClubInfo()) {
            final String clubName = viewHolder.getEdClubName().getText().toString().trim();
            String relatedInfo = viewHolder.getTvClubBelong().getText().toString().trim();
            // The question is sent only while the box is checked. An empty question becomes null
            // below.
            String validateQuestion = Boolean.TRUE.equals(model.getIvCheckbox().getValue()) ? viewHolder.getEdQuestion().getText().toString().trim() : "";
            // Online clubs send "" instead of the belong text, and circleId 0 is sent as null.
            CreateClubMessage msg = new CreateClubMessage(clubName, new File(iconUrl),
                    ClubType.fromValue(clubType),
                    clubType == CREATE_CLUB_TYPE_ONLINE ? "" : relatedInfo,
                    circleId == 0 ? null : circleId,
                    android.text.TextUtils.isEmpty(validateQuestion) ? null : validateQuestion);

            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreateClubMessage>() {
                @Override
                public void receiveResult(Boolean isSuccesful, ErrorCode errorCode, String resultCode, CreateClubMessage createClubMessage) {
                    if (isSuccesful) {
                        // The title passed on is the trimmed name with " (1)" appended; for
                        // example, "Chess" becomes "Chess (1)".
                        toClubPostDetailPage(createClubMessage.getClub().getClubId(), clubName + " (1)");
                    } else {
                        toast(resultCode);
                    }
                }
            });
        }
    }

    /**
     * The page is started with request code 13, so when it returns, onActivityResult finishes this
     * screen.
     */
    private void toClubPostDetailPage(long clubId, String clubTitle) {
        Intent intent = new Intent(CreateClubDetail.this, ClubPostDetail.class);
        intent.putExtra("should_show_create_success_dialog", true);
        intent.putExtra("chat_id", clubId);
        intent.putExtra("chat_title", clubTitle);
        intent.putExtra("chat_type", ChatType.ChatTypeClub.value);
        startActivityForResult(intent, 13);
    }

    private void toChooseCityPage() {
        Intent intent = new Intent(CreateClubDetail.this, CityChoose.class);
        intent.putExtra("choose_city_single", true);                           // 选择一个城市
        // The current belong text is passed along so the picker receives the existing choice;
        // before any pick, this is the placeholder label.
        intent.putExtra("choose_single_city", viewHolder.getTvClubBelong().getText().toString());   // 选择一个城市
        startActivityForResult(intent, REQUEST_CODE_TO_CITY_SELECT);
    }

    private void toChooseSchoolFragment() {
        // As with the city picker, the current belong text, which may still be the placeholder, is
        // handed to the school selector.
        String schoolName = viewHolder.getTvClubBelong().getText().toString();
        new NPFragmentActivity.ActivityLauncher(this, SchoolSelectFragment.class)
                .setString("school", schoolName)
                .startActivityForResult(REQUEST_CODE_TO_SCHOOL_SELECT);
    }

    private void toChooseCirclePage() {
        Intent intent = new Intent(CreateClubDetail.this, SearchCirclePage.class);
        intent.putExtra("common_search_type", 242);
        startActivityForResult(intent, REQUEST_CODE_TO_CIRCLE_SELECT);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing view ids, so two listened views sharing an id would
        // take the first matching branch.
        if (viewHolder.getHeader().getLeftArea().getId() == v.getId()) {
            goBack();
        } else if (viewHolder.getHeader().getRightArea().getId() == v.getId()) {
            submitClubInfo();
        } else if (viewHolder.getRlClubIconContainer().getId() == v.getId()) {
            // The keyboard is hidden before the icon popup opens. The image chosen there comes
            // back as a SelectEvent of type CreateClubDetail.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            new HeadPop(this, viewHolder.getIvIcon(), 1, SelectEvent.Type.CreateClubDetail);
        } else if (viewHolder.getRlClubNameContainer().getId() == v.getId()) {
            viewHolder.getEdClubName().requestFocus();
        } else if (viewHolder.getRlClubBelongContainer().getId() == v.getId()) {
            // Online clubs have no belong row visible, so there is no branch for them here.
            if (clubType == CREATE_CLUB_TYPE_SCHOOL) {
                toChooseSchoolFragment();
            } else if (clubType == CREATE_CLUB_TYPE_CITY) {
                toChooseCityPage();
            }
        } else if (viewHolder.getRlClubCircleContainer().getId() == v.getId()) {
            toChooseCirclePage();
        } else if (viewHolder.getIvCheckbox().getId() == v.getId()) {
            // Toggles the checkbox, treating a null value as unchecked, so the first toggle from
            // null sets it to true.
            model.setIvCheckbox((model.getIvCheckbox().getValue() == null || !model.getIvCheckbox().getValue()));
        } else if (viewHolder.getEdQuestion().getId() == v.getId()) {
            viewHolder.getEdQuestion().requestFocus();
        }
    }

    /**
     * EventBus calls this on the main thread. The type check ignores selections made for other
     * screens.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.CreateClubDetail) {
            List<ImageItem> itemList = event.getList();
            // Each selected image starts a crop into the same cache file cropped.jpg; the result
            // arrives as Crop.REQUEST_CROP.
            if (itemList != null && itemList.size() > 0) {
                for (ImageItem item : itemList) {
                    String path = item.getImagePath();
                    final Uri source = Uri.fromFile(new File(path));
                    Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped.jpg"));
                    com.ralvilia.app.widget.crop.Crop.of(source, destination).withAspect(200,200).start(this);
                }
            }
        }
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri uri = com.ralvilia.app.widget.crop.Crop.getOutput(result);
            String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
            // 如果是标准Uri
            if (StringUtils.isEmpty(thePath)) {
                thePath = ImageUtils.getImageAbsolutePath(CreateClubDetail.this, uri);
            }
            PictureUtil.compressImage(thePath,thePath,100);
            iconUrl = thePath;
            DataHelper.removeImageCache( "file://" + iconUrl);
            GlideUtil.getInstance().loadCircleImage(CreateClubDetail.this,viewHolder.getIvIcon(),iconUrl);
        }
    }
}
