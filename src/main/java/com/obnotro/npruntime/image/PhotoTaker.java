/*
 * Launches the camera app when the action button is pressed. When a photo comes back, it
 * compresses the photo to JPEG in a new cache file and emits that path on the picker's raw image
 * stream. The switch button leads to the gallery browser. Request code 1 keeps this page's result
 * apart from the gallery's code 2.
 */
package com.obnotro.npruntime.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.obnotro.npimagepicker.R;
import com.ralvilia.common.ShareLibUIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the device's camera app. The photo is written to the cache as a JPEG and its
 * path is handed to the picker as the raw image.
 */
public class PhotoTaker extends PickerSource {

    private static final int REQUEST_TAKE_PHOTO = 1;

    @Override
    protected int actionText() {
        return R.string.np_image_picker_take_photo;
    }

    @Override
    protected int switchText() {
        return R.string.np_image_picker_goto_gallery_browser;
    }

    @Override
    protected int otherSource() {
        return Picker.Fragment_GalleryBrowser;
    }

    @Override
    protected void onAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle the capture intent. Without one, a toast is shown
        // instead of the launch, because starting an unresolvable intent would throw.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            ShareLibUIHelper.toastNifty(getActivity(), getString(R.string.np_image_picker_no_camera));
        }
    }

    /**
     * Without an output file the camera app returns the photo as the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // The extra may be missing, so a null bitmap ends the handling with nothing emitted.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        File outputFile = resultCache.generateFile("jpg");
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                // Quality 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // Emitted only after the stream is closed; a write failure skips it.
            pickerControl.getRawImage().onNext(outputFile.getAbsolutePath());
        } catch (IOException e) {
        }
    }
}
