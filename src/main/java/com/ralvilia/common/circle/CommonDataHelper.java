/*
 * Packs circle and quiz data into Bundles under shared string keys, so one screen can hand them to
 * another as intent extras. putCircleInfoToBundle flattens a circle banner view model and folds
 * its admin and joined flags into one numeric user type. parserChoiceQuestionToBd turns a choice
 * question into its title, an array of option texts and the index of the right answer. The key and
 * request-code constants are also read by other screens, such as the topic-creation screen.
 */
package com.ralvilia.common.circle;

import android.os.Bundle;

import com.obnotro.generatedUI.view.circle.CircleBannerViewModel;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestion;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestionOption;

public class CommonDataHelper {
	public static final String INTENT_ARG_KEY_CIRCLE_ID = "circleId";
	public static final String INTENT_ARG_KEY_TITLE = "title";
	public static final String INTENT_ARG_KEY_EVENTS = "events";
	public static final String INTENT_ARG_KEY_MEMBER_COUNT = "memberCount";
	public static final String INTENT_ARG_KEY_ADMIN_AVATAR = "adminAvatar";
	public static final String INTENT_ARG_KEY_ADMIN_NAME = "adminName";
	public static final String INTENT_ARG_KEY_ADMIN_CONTACT = "adminContact";
	public static final String INTENT_ARG_KEY_USER_TYPE = "userType";
	public static final String INTENT_ARG_KEY_IS_CREATE_TOPIC = "is_create_topic";
	/**
	 * Request codes for screens started for a result; CreateCircleTopic also passes
	 * REQUEST_CODE_FOR_CREATE_CIRCLE (3) to setResult as its result code.
	 */
	public static final int REQUEST_CODE_FOR_SET_UP_PAGE = 1;
	public static final int REQUEST_CODE_FOR_POST_DETAIL_PAGE = 2;
	public static final int REQUEST_CODE_FOR_CREATE_CIRCLE = 3;
	
	/**
	 * Each value is stored as an int under INTENT_ARG_KEY_USER_TYPE, so renumbering a constant
	 * changes what readers of the bundle see.
	 */
	public enum UserType 
	{
		NOT_JOIN(0),
		NORMAL_MEMBER(1),
		CIRCLE_ADMIN(2);
		
		private int value;
		UserType(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return value;
		}
	}
	
	public static Bundle putCircleInfoToBundle(CircleBannerViewModel circle) 
	{
		Bundle bd = new Bundle();
		bd.putLong(INTENT_ARG_KEY_CIRCLE_ID, circle.getCircleId().getValue());
		bd.putString(INTENT_ARG_KEY_TITLE, circle.getCircleName().getValue());
		bd.putString(INTENT_ARG_KEY_EVENTS, circle.getCircleNotice().getValue());
		bd.putString(INTENT_ARG_KEY_MEMBER_COUNT, circle.getMemberCount().getValue());
		bd.putString(INTENT_ARG_KEY_ADMIN_NAME, circle.getAdminName().getValue());
		bd.putString(INTENT_ARG_KEY_ADMIN_CONTACT, circle.getAdminContact().getValue());
		bd.putString(INTENT_ARG_KEY_ADMIN_AVATAR, circle.getAdminAvatar().getValue());
		// Admin wins over membership: isAdmin true gives 2 whatever joined says; otherwise joined
		// true gives 1, and both false gives 0.
		bd.putInt(INTENT_ARG_KEY_USER_TYPE, circle.getIsAdmin().getValue() ? UserType.CIRCLE_ADMIN.getValue() : circle.getJoined().getValue() ? UserType.NORMAL_MEMBER.getValue() : UserType.NOT_JOIN.getValue());
		return bd;
	}
	
	public static Bundle parserChoiceQuestionToBd(ChoiceQuestion choiceQuestion, Long circleId)
	{
		Bundle bd = new Bundle();
		bd.putString("question", choiceQuestion.getTitle());
		String[] choices = new String[choiceQuestion.getOptions().size()];
		// Stays 0 when no option is marked right, and the last marked option wins when several
		// are; with options A, B, C and both B and C marked, answerIndex is 2.
		int rightOptionNum = 0;
		for(int optionAppearNum = 0; optionAppearNum < choiceQuestion.getOptions().size(); optionAppearNum++)
		{
			choices[optionAppearNum] = choiceQuestion.getOptions().get(optionAppearNum).getContent();
			if(choiceQuestion.getOptions().get(optionAppearNum).isIsRightAnswer())
				rightOptionNum = optionAppearNum;
		}
		bd.putStringArray("choices", choices);
		bd.putInt("answerIndex", rightOptionNum);
		
		// circleId is unboxed by putLong, so a null id throws here.
		bd.putLong("circleId", circleId);
		return bd;
	}
}
