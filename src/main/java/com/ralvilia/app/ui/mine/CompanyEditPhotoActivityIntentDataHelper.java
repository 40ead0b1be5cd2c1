/*
 * Passes a list of CompanyBanner objects between activities through intent extras. The count goes
 * under IMAGE_NUM and banner i under the key String.valueOf(i); reading uses getSerializableExtra.
 * A missing count reads as 0, so an intent without these extras yields an empty list.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;

import com.ralvilia.generatedAPI.API.model.CompanyBanner;

import java.util.ArrayList;
import java.util.List;

public class CompanyEditPhotoActivityIntentDataHelper {
    private static final String IMAGE_NUM = "image num";

    public static Intent AddImagesBannersToIntent(List<CompanyBanner> banners, Intent intent) {
        intent.putExtra(IMAGE_NUM, banners.size());
        for (int i = 0; i < banners.size(); ++i) {
            intent.putExtra(String.valueOf(i), banners.get(i));
        }
        return intent;
    }

    public static List<CompanyBanner> IntentToBanners(Intent intent) {
        List<CompanyBanner> banners = new ArrayList<CompanyBanner>();
        int images_num = intent.getIntExtra(IMAGE_NUM, 0);
        for (int i = 0; i < images_num; ++i) {
            banners.add((CompanyBanner)intent.getSerializableExtra(String.valueOf(i)));
        }
        return banners;
    }
}
