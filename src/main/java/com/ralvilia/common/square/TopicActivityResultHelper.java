/*
 * Carries a list of discussion messages, each with a deleted flag, between activities through an
 * Intent. Each entry is Java-serialized to a byte array stored under its decimal index ("0", "1",
 * …), and the count goes under "msg count"; the reader takes that count and deserializes the same
 * keys in order. Errors in either direction are logged, not thrown, so callers always get an
 * Intent or a list back, possibly partial.
 */
package com.ralvilia.common.square;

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

public class TopicActivityResultHelper implements Serializable
{
    /**
     * Pairs a message with a deleted flag; both fields travel together in one serialized entry.
     */
    public class DiscussMessageInfo implements Serializable {
        public DiscussMessage discussMessage;
        public boolean        deleted;
    }

    private static final String msgCountString = "msg count";

    public static Intent CreateIntentWithDiscussMessages(List<DiscussMessageInfo> discussMessageInfos)
    {
        Intent intent = new Intent();
        // The count is written first and always equals the list size, even if a later item fails
        // to serialize and its key is never added.
        intent.putExtra(msgCountString, discussMessageInfos.size());
        try
        {
            // Example: two entries produce extras "0" and "1" plus a count of 2. A new
            // ObjectOutputStream per item keeps each byte array self-contained so it can be read
            // on its own.
            for (int i = 0; i < discussMessageInfos.size(); ++i)
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(discussMessageInfos.get(i));
                intent.putExtra(String.valueOf(i), bos.toByteArray());
            }
        }
        catch (Exception e)
        {
            Log.e(TopicActivityResultHelper.class.getSimpleName(), e.getMessage(), e);
        }
        return intent;
    }

    public static List<DiscussMessageInfo> GetDiscussMessagesFromIntent(Intent intent)
    {
        List<DiscussMessageInfo> discussMessageInfos = new ArrayList<DiscussMessageInfo>();
        // A missing count defaults to 0, giving an empty list.
        int msgCount = intent.getIntExtra(msgCountString, 0);
        try
        {
            // A missing key gives a null array and the stream constructor throws, as does bad
            // data; either ends the loop, and the list keeps only the entries read before it.
            for (int i = 0; i < msgCount; ++i)
            {
                ByteArrayInputStream bis = new ByteArrayInputStream(intent.getByteArrayExtra(String.valueOf(i)));
                ObjectInputStream in = new ObjectInputStream(bis);
                DiscussMessageInfo discussMessageInfo = (DiscussMessageInfo) in.readObject();
                discussMessageInfos.add(discussMessageInfo);
            }
        }
        catch (Exception e)
        {
            Log.e(TopicActivityResultHelper.class.getSimpleName(), e.getMessage(), e);
        }
        return discussMessageInfos;
    }
}
