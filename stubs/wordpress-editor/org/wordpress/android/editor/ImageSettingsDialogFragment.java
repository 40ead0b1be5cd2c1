// Stand-in for the WordPress editor's image settings screen (org.wordpress.android.editor
// .ImageSettingsDialogFragment). The stand-in editor never opens it; dismissFragment closes it.
package org.wordpress.android.editor;

import android.app.DialogFragment;

/**
 * This shows no settings screen, unlike the WordPress dialog.
 */
public class ImageSettingsDialogFragment extends DialogFragment {

    public void dismissFragment() {
        dismiss();
    }
}
