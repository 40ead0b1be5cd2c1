/*
 * Sets the shared lecture page to the activity lecture type when the fragment is created.
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;

import com.ralvilia.generatedAPI.API.enums.LectureType;

public class PageActivityFragment extends BasePageLectureFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLectureType(LectureType.LectureTypeActivity);
    }
}
