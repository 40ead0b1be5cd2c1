/*
 * Manages a job fair browsing screen: a banner image above a pull-to-refresh list of job fairs
 * inside a DragTopLayout, plus city and school views. The constructor binds the views, then wraps
 * the list in a RefreshableListViewController. It also links the two, so the drag layout is told
 * to give up touch events only while the list is scrolled to its top. Item clicks and the banner
 * image are then supplied from outside through the public methods.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.dragtoplayout.DragTopLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JobfairBrowserController extends BaseController {

    /**
     * Returns the wrapper built in the constructor, not the bound list view itself;
     * getvJobfairsPlaceHolder gives the raw view.
     */
    public RefreshableListViewController getJobfairs() {
        return vJobfairs;
    }

    @InjectView(R.id.by_school)
    Button bSchool;

    @InjectView(R.id.dt)
    DragTopLayout dragLayout;

    @InjectView(R.id.jobfairs)
    AutoPull2RefreshListView vJobfairsPlaceHolder;

    @InjectView(R.id.banner_image)
    ImageView vBannerImage;

    @InjectView(R.id.by_city)
    View vCity;
    protected final RefreshableListViewController vJobfairs;

    public JobfairBrowserController(final Context context, final View view) {
        super(context, view);

        ButterKnife.inject(this, view);

        // Built after binding, since vJobfairsPlaceHolder is null before ButterKnife.inject. The
        // field is final, so it is set only here.
        vJobfairs = new RefreshableListViewController(context, vJobfairsPlaceHolder);
        dragLayout.setOnGiveUpTouchEventListener(new DragTopLayout.OnGiveUpTouchEventListener() {
            @Override
            public boolean giveUpTouchEvent(MotionEvent event) {
                // Answers true only while the list is scrolled to its top, and false anywhere
                // lower in the list.
                if (vJobfairs.isScrollTop()){
                    return true;
                }
                return false;
            }
        });
        dragLayout.setOverDrag(false);
    }

    /**
     * Passes the listener on to the list wrapper, so item clicks come from the job fair list.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener l) {
        vJobfairs.setOnItemClickListener(l);
    }

    /**
     * Loads the image at banner_image into the banner view through the shared ImageLoader
     * instance. The library loads it asynchronously, so the image may appear after this call
     * returns.
     */
    public void bindBannerImage(String banner_image) {
        ImageLoader il = ImageLoader.getInstance();
        il.displayImage(banner_image, vBannerImage);
    }

    public ImageView getvBannerImage() {
        return vBannerImage;
    }

    public Button getbSchool() {
        return bSchool;
    }

    public AutoPull2RefreshListView getvJobfairsPlaceHolder() {
        return vJobfairsPlaceHolder;
    }
}
