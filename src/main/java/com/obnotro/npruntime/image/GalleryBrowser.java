/*
 * Opens a content picker for images when the action button is pressed. On a successful result it
 * streams the chosen content into a new cache file, then emits that file's path on the picker's
 * raw image stream. The switch button leads to the photo taker.
 */
package com.obnotro.npruntime.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obnotro.npimagepicker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the device's gallery. The chosen image is copied to the cache and its path
 * is handed to the picker as the raw image.
 */
public class GalleryBrowser extends PickerSource {

    private static final int REQUEST_PICK_IMAGE = 2;

    @Override
    protected int actionText() {
        return R.string.np_image_picker_open_gallery;
    }

    @Override
    protected int switchText() {
        return R.string.np_image_picker_goto_take_photo;
    }

    @Override
    protected int otherSource() {
        return Picker.Fragment_PhotoTaker;
    }

    @Override
    protected void onAction() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results with another request code, cancelled picks and replies that carry no
        // content URI, so nothing is emitted for them.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File outputFile = resultCache.generateFile("jpg");
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                // A null stream ends the handling quietly; the empty cache file stays behind.
                return;
            }
            OutputStream out = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // Reached only after the copy and both closes succeed. An IOException skips this line,
            // so subscribers never receive a partly written file.
            pickerControl.getRawImage().onNext(outputFile.getAbsolutePath());
        } catch (IOException e) {
        }
    }
}
