/*
 * Every public call opens its own helper and closes it in try-with-resources, so no connection is
 * held between calls. The private constructor leaves the static list, add and clear as the only
 * way in.
 */
package com.elmerix.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in a local SQLite table: the latest keyword first, each keyword once. Every
 * change posts SearchPreHistoryChangePoster, so that the search tabs redraw it.
 */
public class GoodsSearchHistoryDb extends SQLiteOpenHelper {

    private static final String TABLE = "goods_search_history";

    private GoodsSearchHistoryDb(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint is what lets add's CONFLICT_REPLACE drop the old row. The
        // replacing row gets a new rowid, so a keyword searched again moves to the top.
        db.execSQL("CREATE TABLE " + TABLE + " (keyword TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static List<Goods_Search_History> list(Context context) {
        List<Goods_Search_History> history = new ArrayList<>();
        try (GoodsSearchHistoryDb helper = new GoodsSearchHistoryDb(context);
             Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, null, null, null, null, "rowid DESC")) {
            // On an empty table the loop never runs and an empty list is returned. The cursor is
            // closed before the helper, in the reverse order of the resources.
            while (cursor.moveToNext()) {
                history.add(new Goods_Search_History(cursor.getString(0)));
            }
        }
        return history;
    }

    /** Records a keyword as the latest; an earlier entry of it is replaced. */
    public static void add(Context context, String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        try (GoodsSearchHistoryDb helper = new GoodsSearchHistoryDb(context)) {
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // The event is posted after the helper has closed, so listeners that call list see the new
        // row.
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
    }

    public static void clear(Context context) {
        try (GoodsSearchHistoryDb helper = new GoodsSearchHistoryDb(context)) {
            helper.getWritableDatabase().delete(TABLE, null, null);
        }
        // The event is posted even when the table was already empty.
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
    }
}
