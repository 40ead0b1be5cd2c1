/*
 * Packs a list of DiscussMessageInfo into an Intent and unpacks it again, so that the list can
 * travel as an activity result. Each item is Java-serialized into its own byte-array extra, keyed
 * by its index as a string ("0", "1", ...), and the item count is stored under a separate key.
 * GetDiscussMessagesFromIntent reads that count and walks the same keys in the same order.
 */
package com.ralvilia.app.ui.square;

import android.content.Intent;
import android.util.Log;

import com.ralvilia.generatedAPI.API.model.DiscussMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用于resultIntent的序列化以及反序列化
 */
public class TopicActivityResultHelper {

    private static final String msgCountString = "msg count";
    /**
     * Both fields go through Java serialization, so DiscussMessage must itself be serializable or
     * writeObject fails.
     */
    public static class DiscussMessageInfo implements Serializable{
        public DiscussMessage discussMessage;
        public boolean deleted;
    }

    public static Intent CreateIntentWithDiscussMessages(List<DiscussMessageInfo> discussMessageInfos) {

        Intent result = new Intent();
        // The count is written before any item is serialized, so if an item fails, the intent
        // still claims the full count while the later keys are missing.
        result.putExtra(msgCountString, discussMessageInfos.size());
        try {
            for (int i = 0; i < discussMessageInfos.size(); i++) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bo);
                out.writeObject(discussMessageInfos.get(i));
                result.putExtra(String.valueOf(i), bo.toByteArray());
            }
        } catch (Exception e) {
            Log.e("TopicActivityResultHelp", e.getMessage(), e);
        }
        return result;
    }

    public static List<DiscussMessageInfo> GetDiscussMessagesFromIntent(Intent intent) {
        List<DiscussMessageInfo> result = new ArrayList<DiscussMessageInfo>();

        int msgCount = intent.getIntExtra(msgCountString, 0);

        try {
            // Any failure, such as a missing key, ends the loop and returns only the items read so
            // far; with no count extra the list comes back empty.
            for (int i = 0; i < msgCount; i++) {
                ByteArrayInputStream bis = new ByteArrayInputStream(intent.getByteArrayExtra(String.valueOf(i)));
                ObjectInputStream in = new ObjectInputStream(bis);
                result.add((DiscussMessageInfo)in.readObject());
            }
        } catch (Exception e) {
            Log.e("TopicActivityResultHelp", e.getMessage(), e);
        }

        return result;
    }
}
