/*
 * Sets the shared lecture page to the user's own lectures type when the fragment is created.
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;

import com.ralvilia.generatedAPI.API.enums.LectureType;

public class PageJoinedFragment extends BasePageLectureFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLectureType(LectureType.LectureTypeMine);
    }
}
