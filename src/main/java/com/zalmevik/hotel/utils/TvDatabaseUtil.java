/*
 * Replaces the whole channel table of a content provider with the given list in a single
 * applyBatch call. The batch is one delete of every row followed by one insert per channel, after
 * which observers of the channels URI are notified. It returns false for a null context, a null or
 * empty list, or a failed batch, and true otherwise.
 */
package com.zalmevik.hotel.utils;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.data.EpgDataConstants;

import java.util.ArrayList;
import java.util.List;

public class TvDatabaseUtil {
    private static final String TAG = "TvDatabaseUtil";

    /**
     * 更新频道到数据库
     */
    public static boolean rewriteAllChannes(Context context, List<ChannelData> channels) {
        // An empty list returns false without touching the table, so this method cannot be used to
        // clear it.
        if (context == null || channels == null || channels.size() <= 0) {
            return false;
        }
        Log.i(TAG, "channel size is " + channels.size());
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation op = ContentProviderOperation.newDelete(EpgDataConstants.Channels.CONTENT_URI)
                .withSelection("1 = 1", null).build();
        operations.add(op);
        for (ChannelData channel : channels) {
            ContentValues values = new ContentValues();
            values.put("_id", channel.getChannelId());
            values.put("cloud_id", channel.getCloudId());
            values.put("name", channel.getName());
            values.put("local_name", channel.getLocalName());
            values.put("number", channel.getNumber());
            values.put("channel_index", channel.getIndex());
            values.put("logo_url", channel.getLogoUrl());
            values.put("is_favorite", channel.isFavorite() ? 1 : 0);
            // source 257 is the analog (ATV) signal
            values.put("analog", (channel.getSource() == 257) ? 1 : 0);
            // A tuner mode of 400 is stored as 1, and any other value as 2.
            values.put("tuner_mode", (channel.getTunerMode() == 400) ? 1 : 2);
            values.put("is_hidden", (channel.isHidden() ? 1 : 0));
            values.put("lcn", channel.getLcn());
            op = ContentProviderOperation.newInsert(EpgDataConstants.Channels.CONTENT_URI).withValues(values).build();
            operations.add(op);
        }
        try {
            // If applyBatch throws, notifyChange is skipped and the method returns false, so
            // observers are not told of a change.
            context.getContentResolver().applyBatch("com.jamdeo.data.epgdata", operations);
            context.getContentResolver().notifyChange(EpgDataConstants.Channels.CONTENT_URI, null);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        Log.i(TAG, "channel import success !! ");
        return true;
    }
}
