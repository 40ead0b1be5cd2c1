/*
 * Turns the data text of a test reply into one question plus the test's progress. The object is
 * built from a plain Result, then parseData fills the fields, and only after that do the getters
 * return parsed values. Answers and their pictures live in two fixed seven-slot arrays indexed A
 * to G, and each per-letter getter reads one slot.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One test question and where the test stands: type (1 single choice, 2 multiple, 3 judge),
 * up to seven answers A-G each with an optional picture, the correct answer ("A,C"), the time
 * limit in seconds, the number of the current question (selNum) of count, how often the test was
 * left (stopCount). subResult is the answer given, when the question is shown as a result.
 */
public class Subject extends Result {

    private int testId;
    private String testAll;
    private int type;
    private String content;
    private int answerCount;
    /**
     * Fixed at seven slots, 0 for A through 6 for G; a slot whose key is missing holds null.
     */
    private final String[] answers = new String[7];
    private final String[] answerPics = new String[7];
    private String correctAnswer;
    private int limit;
    private int selNum;
    private int count;
    private int stopCount;
    private SubjectResult subResult;

    /**
     * Copies only the code, message and data, so errorType and jobFlag keep 0 and null.
     */
    public Subject(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    /**
     * Reads the question from data. Keys: "test_id", "test_all", "type", "content",
     * "answer_count", "answer_a".."answer_g", "answer_a_pic".."answer_g_pic", "right_answer",
     * "limit", "sel_num", "count", "stop_count" and the optional object "result". Returns false
     * for empty or unreadable data.
     */
    public boolean parseData() {
        // Empty or null data returns false before any field is touched.
        if (StringUtils.isEmptyOrNull(data)) {
            return false;
        }
        try {
            // This is the only call here that can throw, so a false return from the catch leaves
            // every field as it was.
            JSONObject jo = new JSONObject(data);
            testId = jo.optInt("test_id");
            testAll = jo.optString("test_all", null);
            type = jo.optInt("type");
            content = jo.optString("content", null);
            answerCount = jo.optInt("answer_count");
            for (int i = 0; i < 7; i++) {
                // For i = 2, letter is 'c', which gives the keys "answer_c" and "answer_c_pic" and
                // fills slot 2, the slot getAnswerC reads.
                char letter = (char) ('a' + i);
                answers[i] = jo.optString("answer_" + letter, null);
                answerPics[i] = jo.optString("answer_" + letter + "_pic", null);
            }
            correctAnswer = jo.optString("right_answer", null);
            // A missing limit, position or count gives 0 through optInt.
            limit = jo.optInt("limit");
            selNum = jo.optInt("sel_num");
            count = jo.optInt("count");
            stopCount = jo.optInt("stop_count");
            // A missing "result" key leaves subResult as it was, null on the first parse, so
            // callers must check it before use.
            JSONObject result = jo.optJSONObject("result");
            if (result != null) {
                subResult = new SubjectResult(result);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public int getTestId() {
        return testId;
    }

    public String getTestAll() {
        return testAll;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getAnswerA() {
        return answers[0];
    }

    public String getAnswerB() {
        return answers[1];
    }

    public String getAnswerC() {
        return answers[2];
    }

    public String getAnswerD() {
        return answers[3];
    }

    public String getAnswerE() {
        return answers[4];
    }

    public String getAnswerF() {
        return answers[5];
    }

    public String getAnswerG() {
        return answers[6];
    }

    public String getAnswerAPic() {
        return answerPics[0];
    }

    public String getAnswerBPic() {
        return answerPics[1];
    }

    public String getAnswerCPic() {
        return answerPics[2];
    }

    public String getAnswerDPic() {
        return answerPics[3];
    }

    public String getAnswerEPic() {
        return answerPics[4];
    }

    public String getAnswerFPic() {
        return answerPics[5];
    }

    public String getAnswerGPic() {
        return answerPics[6];
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public int getLimit() {
        return limit;
    }

    public int getSelNum() {
        return selNum;
    }

    public int getCount() {
        return count;
    }

    public int getStopCount() {
        return stopCount;
    }

    /**
     * Null unless the reply carried a result object.
     */
    public SubjectResult getSubResult() {
        return subResult;
    }
}
