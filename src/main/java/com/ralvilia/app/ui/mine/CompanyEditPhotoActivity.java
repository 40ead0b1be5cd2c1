/*
 * Lets the user edit a company's banner photos in a three-column grid. Banners arrive through the
 * intent; new ones are picked via HeadPop, cropped to a 750:450 ratio, rescaled to 750x450 and
 * placed before a trailing add cell. Additions and deletions stay local, in bannerInfos and two id
 * lists, until Done is pressed. Done runs a Handler-driven chain that uploads each new file in
 * order, then sends one update request carrying the uploaded and deleted ids. The activity returns
 * ACTIVITY_RESULT_MODIFY_SUCCESS only if that update succeeds.
 */
package com.ralvilia.app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.crop.Crop;
import com.ralvilia.generatedAPI.API.company.UpdateCompanyBannersMessage;
import com.ralvilia.generatedAPI.API.company.UploadCompanyBannerMessage;
import com.ralvilia.generatedAPI.API.model.CompanyBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CompanyEditPhotoActivity extends BaseActivity {

    @InjectView(R.id.lo_photos_container)
    LinearLayout photosContainerLayout;

    /**
     * FROM_SERVER banners came in through the intent; LOCAL_ADDED ones are cropped files whose url
     * holds a local path until they are uploaded.
     */
    private enum BannerType {
        FROM_SERVER, LOCAL_ADDED
    }

    /**
     * Per-cell state: a private copy of the banner plus its inflated cell view, cached so that a
     * grid rebuild reuses the view instead of inflating it and loading the image again.
     */
    private class BannerInfo {
        private BannerType type;
        private CompanyBanner companyBanner;
        private View singlePhotoLayout = null;

        public BannerInfo(BannerType t, CompanyBanner banner) {
            type = t;
            // A fresh CompanyBanner is built, so setting the id after an upload changes only this
            // copy, not the list the caller passed in.
            companyBanner = new CompanyBanner();
            companyBanner.setBanner_url(banner.getBanner_url());
            companyBanner.setBanner_id(banner.getBanner_id() == null ? null : banner.getBanner_id());
        }

        CompanyBanner GetCommanyBanner() {
            return companyBanner;
        }

        BannerType GetBannerType() {
            return type;
        }

        View GetPhotoLayout() {
            return singlePhotoLayout;
        }

        void SetPhotoLayout(View layout) {
            singlePhotoLayout = layout;
        }
    }

    /**
     * Grid order: banner i is cell i, and the cell after the last banner is the add cell while
     * there are fewer than maxPhotos.
     */
    private List<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();

    /**
     * Filled only by successful uploads, sent in the final update, and pruned when the user
     * deletes that banner before the save completes.
     */
    private List<String> uploadBannerIds = new ArrayList<String>();//封装上传用的data_id

    /**
     * Only banners that have an id land here; a local file that was never uploaded has nothing to
     * delete on the server.
     */
    private List<String> deleteBannerIds = new ArrayList<String>();//封装删除用的data_id

    /**
     * Set by the add-cell click. The 241 result path reads its original uri before clearing it, so
     * it must still be set at that point.
     */
    private HeadPop headPop;

    /**
     * Counter for cache file names; each GetCrop call consumes two values.
     */
    private int cachedPhotoCount = 0;

    static final int photosSpaceing_Dip = 8;
    /**
     * Pixel values of the dip constants, filled by InitSize in onCreate before any layout pass
     * reads them.
     */
    static int photosSpaceing;
    static int deleteIconSize;
    static final int deleteIconSize_Dip = 20;
    /**
     * The grid is three cells wide and holds at most 15 banners. Every saved photo is scaled to
     * 750x450, so cells and crops share a 5:3 ratio.
     */
    static final int horizontalPhotosMaxNum = 3;
    static final int maxPhotos = 15;
    static final int serverPictureWidth = 750;
    static final int serverPictureHeight = 450;

    /**
     * OTHER is set in onCreate; it is replaced by MODIFY_SUCCESS only after the update request
     * succeeds.
     */
    public static final int ACTIVITY_RESULT_MODIFY_SUCCESS = 1;
    public static final int ACTIVITY_RESULT_OTHER = 0;

    private static final int UPLOADING_MSG = 0;
    private static final int UPLOAD_FAILED_MSG = 1;
    private static final int UPDATE_SUCCESS_MSG = 2;
    private static final int UPDATE_FAIED_MSG = 3;

    /**
     * Runs the save sequence on the main thread. UPLOADING_MSG carries the next bannerInfos index
     * in obj. Uploads go one at a time, each callback posting index + 1, so ids join
     * uploadBannerIds in grid order.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case UPLOADING_MSG:
                    final int index = (Integer) msg.obj;
                    // Index 0 only comes from the Done click, so the dialog opens once per save
                    // attempt.
                    if (index == 0) {
                        startProgressDialog("请稍候", false);
                    }
                    // Past the last banner, all uploads are done. With nothing uploaded or
                    // deleted, the activity closes keeping ACTIVITY_RESULT_OTHER; otherwise one
                    // request carries both id lists.
                    if (index == bannerInfos.size()) {
                        if (uploadBannerIds.size() == 0 && deleteBannerIds.size() == 0) {
                            finish();
                            break;
                        }
                        UpdateCompanyBannersMessage updateCompanyBannersMessage = new UpdateCompanyBannersMessage(uploadBannerIds, deleteBannerIds);
                        BaseManager.postRequest(updateCompanyBannersMessage, new BaseManager.ResultReceiver<UpdateCompanyBannersMessage>() {

                            @Override
                            public void receiveResult(Boolean success, ErrorCode errCode,
                                    String errString, final UpdateCompanyBannersMessage result) {
                                Message msg = new Message();
                                // The result is routed back through the handler: success sets the
                                // result and finishes, while failure only closes the dialog.
                                if (success) {
                                    msg.what = UPDATE_SUCCESS_MSG;
                                } else {
                                    toast(errString);
                                    msg.what = UPDATE_FAIED_MSG;
                                }
                                handler.sendMessage(msg);
                            }
                        });
                        break;
                    }
                    // Only local files without an id are uploaded. After a failed save, the
                    // banners already uploaded keep their ids, so pressing Done again resumes at
                    // the first one still missing.
                    if (bannerInfos.get(index).GetBannerType() == BannerType.LOCAL_ADDED &&
                            bannerInfos.get(index).GetCommanyBanner().getBanner_id() == null) {
                        File file = new File(bannerInfos.get(index).GetCommanyBanner().getBanner_url());
                        UploadCompanyBannerMessage uploadCompanyBannerMessage = new UploadCompanyBannerMessage(file);
                        BaseManager.postRequest(uploadCompanyBannerMessage, new BaseResultReceiver<UploadCompanyBannerMessage>(CompanyEditPhotoActivity.this) {
                            @Override
                            public void onSuccess(UploadCompanyBannerMessage message) {
                                Message msg = new Message();
                                // Storing the id on the banner marks it as uploaded and lets a
                                // later delete find it in uploadBannerIds.
                                bannerInfos.get(index).GetCommanyBanner().setBanner_id(message.getBanner().getBanner_id());
                                uploadBannerIds.add(message.getBanner().getBanner_id().toString());
                                msg.what = UPLOADING_MSG;
                                msg.obj = index + 1;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onError(ErrorCode errCode, String errString) {
                                Message msg = new Message();
                                // A failure ends the chain: no further index is posted and the
                                // dialog is dismissed, leaving the activity open for another try.
                                super.onError(errCode, errString);
                                msg.what = UPLOAD_FAILED_MSG;
                                handler.sendMessage(msg);
                            }

                        });
                        break;
                    }
                    // Server banners and already uploaded files need no request, so the same
                    // message is handled at once with the next index. For example, three server
                    // banners run 0, 1, 2, 3 within one call stack.
                    msg.obj = index + 1;
                    handleMessage(msg);
                    break;
                case UPLOAD_FAILED_MSG:
                case UPDATE_FAIED_MSG:
                    stopProgressDialog();
                    break;
                case UPDATE_SUCCESS_MSG:
                    setResult(ACTIVITY_RESULT_MODIFY_SUCCESS);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.company_edit_photo);
        // Must follow setContentView so that photosContainerLayout exists for the calls below.
        ButterKnife.inject(this);

        initBaseHeader(1, 2);

        setHeaderTxt(null, "照片编辑", "完成");
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, onCompleteClickListener);

        // InitSize must run before the layout listener fires, because SetPicturesLayout reads the
        // pixel sizes.
        InitBannerInfos(CompanyEditPhotoActivityIntentDataHelper.IntentToBanners(getIntent()));

        InitSize();

        SetPhotosContainerLayoutListerner();

        // Receives SelectEvent from the photo picker; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setResult(ACTIVITY_RESULT_OTHER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void InitBannerInfos(List<CompanyBanner> oriBanners) {
        for (int i = 0; i < oriBanners.size(); ++i) {
            bannerInfos.add(new BannerInfo(BannerType.FROM_SERVER, oriBanners.get(i)));
        }
    }

    private void InitSize() {
        photosSpaceing = dip2px(photosSpaceing_Dip);
        deleteIconSize = dip2px(deleteIconSize_Dip);
    }

    private void SetPhotosContainerLayoutListerner() {
        // The container has width 0 until it is first laid out. The grid is built on the first
        // layout with a positive width, and the listener then removes itself; later rebuilds come
        // from adds and deletes.
        photosContainerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (photosContainerLayout.getWidth() > 0) {
                    photosContainerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    SetPicturesLayout();

                }
            }
        });
    }

    /**
     * Detaches cached cell views from their column parents before dropping the rows. A view that
     * still has a parent cannot be added again, and SetPicturesLayout re-adds the cached views.
     */
    private void ClearLayout() {
        for (int i = 0; i < photosContainerLayout.getChildCount(); ++i) {
            LinearLayout loRow = (LinearLayout) photosContainerLayout.getChildAt(i);
            for (int n = 0; n < loRow.getChildCount(); ++n) {
                LinearLayout lColumn = (LinearLayout) loRow.getChildAt(n);
                lColumn.removeAllViews();
            }
        }
        photosContainerLayout.removeAllViews();
    }

    /**
     * Rebuilds the whole grid from bannerInfos. Example: a width of 1080 px at density 3 gives a
     * 24 px spacing, photoWidth = (1080 - 48) / 3 = 344, and photoHeight = 344 * 450 / 750 = 206.
     */
    private void SetPicturesLayout() {
        ClearLayout();
        int containerWidth = photosContainerLayout.getWidth();
        int photoWidth = (containerWidth - photosSpaceing * (horizontalPhotosMaxNum - 1)) / horizontalPhotosMaxNum;
        int photoHeight = photoWidth * serverPictureHeight / serverPictureWidth;

        // Adds one extra cell for adding while below 15. For example, 4 banners give 5 cells and
        // (5 - 1) / 3 + 1 = 2 rows, the second row with 2 columns; 15 banners give no add cell.
        int maxImageViewNum = bannerInfos.size() >= maxPhotos ? maxPhotos : bannerInfos.size() + 1;
        int maxRowCount = ((maxImageViewNum - 1) / horizontalPhotosMaxNum) + 1;
        for (int row = 0; row < maxRowCount; ++row) {
            int restImageView = maxImageViewNum - row * horizontalPhotosMaxNum;
            int columnNum = horizontalPhotosMaxNum < restImageView ? horizontalPhotosMaxNum : restImageView;
            LinearLayout loRow = new LinearLayout(this);
            for (int column = 0; column < columnNum; ++column) {
                int imageIndex = row * horizontalPhotosMaxNum + column;
                LinearLayout lColumn = new LinearLayout(this);
                View singlePhotoLayout = null;
                if (imageIndex < bannerInfos.size()) {
                    // Cached views are reused here, so only new banners and the add cell get
                    // inflated and sized below.
                    singlePhotoLayout = bannerInfos.get(imageIndex).GetPhotoLayout();
                }
                if (singlePhotoLayout == null) {
                    getLayoutInflater();
                    singlePhotoLayout = LayoutInflater.from(this).inflate(R.layout.company_edit_photo_single, null);
                    ImageView photoImageView = (ImageView) singlePhotoLayout.findViewById(R.id.iv_photo);
                    ViewGroup.LayoutParams photoImageViewLP = photoImageView.getLayoutParams();
                    photoImageViewLP.width = photoWidth;
                    photoImageViewLP.height = photoHeight;
                    photoImageView.setLayoutParams(photoImageViewLP);

                    ImageView deleteImageView = (ImageView) singlePhotoLayout.findViewById(R.id.iv_delete);
                    // The last cell is the add cell only while below the limit; it hides its
                    // delete icon and opens the picker. Other cells pin the delete icon to the top
                    // right by a left margin of photoWidth - deleteIconSize.
                    if (imageIndex == maxImageViewNum - 1 && bannerInfos.size() < maxPhotos) {
                        deleteImageView.setVisibility(View.GONE);
                        photoImageView.setOnClickListener(onAddPhotoClickListener);
                    } else {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(deleteIconSize, deleteIconSize);
                        lp.setMargins(photoWidth - deleteIconSize, 0, 0, 0);
                        deleteImageView.setLayoutParams(lp);
                    }
                    if (imageIndex < bannerInfos.size()) {
                        if (bannerInfos.get(imageIndex).GetBannerType() == BannerType.LOCAL_ADDED) {
                            ImgLoader.displayCompanyEditPhoto(photoImageView, "file://" + bannerInfos.get(imageIndex).GetCommanyBanner().getBanner_url());
                        } else {
                            ImageLoader.getInstance().displayImage(bannerInfos.get(imageIndex).GetCommanyBanner().getBanner_url(), photoImageView);
                        }
                        // Only banner cells are cached; the add cell is inflated again on every
                        // rebuild.
                        bannerInfos.get(imageIndex).SetPhotoLayout(singlePhotoLayout);
                    }
                }

                // The delete listener is reattached on every rebuild, even for cached views,
                // because removing a banner shifts the indices of those after it.
                if (imageIndex < bannerInfos.size()) {
                    ImageView deleteImageView = (ImageView) singlePhotoLayout.findViewById(R.id.iv_delete);
                    deleteImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BannerInfo bannerInfo = bannerInfos.get(imageIndex);
                            Long bannerId = bannerInfo.GetCommanyBanner().getBanner_id();
                            if (bannerId != null) {//如果id为null，就不需要在删除队列和上传队列里面更新了
                                // A banner uploaded during an earlier failed save is queued for
                                // deletion and dropped from uploadBannerIds. The loop stops right
                                // after the removal, so the for-each never continues over the
                                // changed list.
                                deleteBannerIds.add(bannerInfo.GetCommanyBanner().getBanner_id().toString());
                                for (String id : uploadBannerIds) {
                                    if (id.equals(String.valueOf(bannerInfo.GetCommanyBanner().getBanner_id()))) {
                                        uploadBannerIds.remove(id);
                                        break;
                                    }
                                }
                            }
                            // Removing the banner and then rebuilding keeps the list and the grid
                            // in step.
                            bannerInfos.remove(bannerInfo);
                            SetPicturesLayout();
                        }
                    });
                }

                // A fixed cell size keeps every column at photoWidth x photoHeight.
                lColumn.addView(singlePhotoLayout, new ViewGroup.LayoutParams(photoWidth, photoHeight));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                // Gaps go only between columns, and between rows through bottom padding, so 3
                // cells plus 2 gaps exactly fill the width used in the photoWidth formula.
                if (column != 0) {
                    lp.setMargins(photosSpaceing, 0, 0, 0);
                }
                loRow.addView(lColumn, lp);
            }
            if (row < maxRowCount - 1) {
                loRow.setPadding(0, 0, 0, photosSpaceing);
            }
            photosContainerLayout.addView(loRow);
        }
    }

    private View.OnClickListener onAddPhotoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The picker result arrives either through onActivityResult or as a SelectEvent.
            headPop = new HeadPop(CompanyEditPhotoActivity.this, v, 1, SelectEvent.Type.CompanyPhotosEdit);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the grid unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 241: {
                // Both picker paths end in GetCrop, which starts Crop with REQUEST_CROP.
                String absolutePath = ImageUtils.getImageAbsolutePath(this, headPop.getOrigUri());
                headPop = null;
                GetCrop(absolutePath);
                break;
            }
            case Crop.REQUEST_CROP:
                Uri uri = Crop.getOutput(data);
                // The output uri is first resolved as a non-standard uri.
                String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
                // 如果是标准Uri
                if (StringUtils.isEmpty(thePath))
                    thePath = ImageUtils.getImageAbsolutePath(this, uri);
                // The cropped file is rescaled in place. Only on success is it added as a
                // LOCAL_ADDED banner with a null id, which marks it for upload on Done.
                boolean success = FormatPhoto(thePath);
                if (success) {
                    CompanyBanner banner = new CompanyBanner();
                    banner.setBanner_id(null);
                    banner.setBanner_url(thePath);
                    bannerInfos.add(new BannerInfo(BannerType.LOCAL_ADDED, banner));
                    SetPicturesLayout();
                } else {
                    toast("未知错误");
                }
                break;
        }
    }

    private String GenerateNewPhotoCacheName() {
        // Yields CompanyPhotosEditCache0.jpg, CompanyPhotosEditCache1.jpg and so on; the count
        // starts at 0 for each activity instance.
        String result = "CompanyPhotosEditCache" + String.valueOf(cachedPhotoCount) + ".jpg";
        cachedPhotoCount++;
        return result;
    }

    private void GetCrop(String path) {
        // The picked image is compressed into one cache file that serves as the crop source, and
        // the crop writes to a second file. For example, the first call uses ...0.jpg and
        // ...1.jpg, the next ...2.jpg and ...3.jpg.
        File tempFile = new File(this.getCacheDir(),
                GenerateNewPhotoCacheName());
        PictureUtil.compressImage(path, tempFile.getAbsolutePath(),
                70);

        // 进入裁剪页面
        Uri source = Uri.fromFile(tempFile);
        Uri destination = Uri.fromFile(new File(this.getCacheDir(),
                GenerateNewPhotoCacheName()));
        // The 750:450 aspect means FormatPhoto's later scaling keeps the image's proportions.
        Crop.of(source, destination).withAspect(serverPictureWidth, serverPictureHeight)
                .start(this);
    }

    private View.OnClickListener onCompleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.what = UPLOADING_MSG;
            msg.obj = 0;
            // Called directly rather than sent, so the chain starts synchronously inside the
            // click.
            handler.handleMessage(msg);
        }

    };

    /**
     * EventBus delivers this on the main thread. Only CompanyPhotosEdit events are handled, and
     * only the first selected image is cropped.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.CompanyPhotosEdit) {
            List<ImageItem> itemList = event.getList();
            headPop = null;
            String absolutePath = itemList.get(0).getImagePath();
            GetCrop(absolutePath);
        }
    }

    /**
     * Rounds to the nearest pixel: 8 dip at density 1.5 is 8 * 1.5 + 0.5 = 12.5, truncated to 12.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Scales the decoded image to exactly 750x450, each axis on its own, and overwrites the same
     * file as JPEG at quality 100. For example, a 1500x900 crop scales by 0.5 on both axes.
     * Returns false when decoding fails or writing throws.
     */
    private static boolean FormatPhoto(String thePath) {
        Bitmap orgBitmap = BitmapFactory.decodeFile(thePath);
        Bitmap formatedbitmap;
        if (orgBitmap != null) {
            int originWidth = orgBitmap.getWidth();
            int originHeight = orgBitmap.getHeight();
            float scaleWidth = ((float) serverPictureWidth) / originWidth;// 宽的ratio
            float scaleHeight = ((float) serverPictureHeight) / originHeight;// 高的ratio
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            formatedbitmap = Bitmap.createBitmap(orgBitmap, 0, 0, originWidth, originHeight, matrix, false);// 创建新的图片
            orgBitmap.recycle();
            if (formatedbitmap == null)
                return false;
            try {
                FileOutputStream outputStream = new FileOutputStream(new File(
                        thePath));
                if (formatedbitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        outputStream)) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception e) {
                formatedbitmap.recycle();
                return false;
            }
            formatedbitmap.recycle();
            return true;
        } else
            return false;
    }
}
