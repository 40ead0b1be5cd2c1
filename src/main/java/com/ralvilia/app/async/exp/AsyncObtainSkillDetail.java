/*
 * Fetches a Skill for params[0] via AppContext.getSkillInfo on a worker thread and hands the
 * AsyncResult to a DataCallBack. It extends AsyncTask directly rather than BaseAsync, so it holds
 * its own context and callback.
 */
package com.ralvilia.app.async.exp;

import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.common.interfaces.DataCallBack;

public class AsyncObtainSkillDetail extends AsyncTask<String, Void, AsyncResult> {

    private DataCallBack dataCallBack;
    private AppContext ac;

    public AsyncObtainSkillDetail(AppContext ac, DataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
        this.ac = ac;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected AsyncResult doInBackground(String... params) {
        AppException appEx = null;
        Skill skill = null;
        try {
            skill = ac.getSkillInfo(params[0]);
        } catch (AppException e) {
            appEx = e;
        }

        // An AppException does not stop delivery: it travels inside the AsyncResult with a null
        // skill.
        return new AsyncResult(appEx, skill, "obtain_skill_detail");
    }

    @Override
    protected void onPostExecute(AsyncResult asyncResult) {
        if (dataCallBack != null) {
            // successRequest is called for failures too, so the callback has to check the
            // exception inside the AsyncResult. A null callback drops the result.
            dataCallBack.successRequest(asyncResult);
        }
    }

    @Override
    protected void onCancelled(AsyncResult asyncResult) {
        // AsyncTask runs this instead of onPostExecute once the task is cancelled.
        if (dataCallBack != null) {
            dataCallBack.cancelRequest(asyncResult);
        }
    }
}
