package com.dorvotor.rer.shortcasesinsurgery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;
import com.dorvotor.rer.shortcasesinsurgery.objects.Performance;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;

import java.util.ArrayList;
import java.util.List;

import static com.dorvotor.rer.shortcasesinsurgery.database.MedAppDbHandler.*;

/**
 * Reads and writes the subcase, gallery, bookmark, performance, ad, IAP and common tables.
 * GetEmail and GetHash come from RegistrationUtilDAO. Each method here takes the helper's one
 * shared database and closes it before returning. Some calls run on a background thread while the
 * UI thread uses the same instance, so these methods are synchronized on the instance: neither
 * thread closes the database while the other is using it. RegistrationUtilDAO's methods are not.
 */
public class AppUtilDAO extends RegistrationUtilDAO {

    /**
     * Gallery rows with their subcase name, in case, subcase and image order. image_id is a TEXT
     * column holding numbers, so it is sorted as a number; rowid keeps equal rows in a fixed order.
     * The list screens and the full screen pager index the same list by position, so both must
     * use this order.
     */
    private static final String SELECT_GALLERY = "SELECT g." + COLUMN_CASE_ID + ", g." + COLUMN_SUBCASE_ID
            + ", g." + COLUMN_IMAGE_ID + ", g." + COLUMN_IMAGE_TEXT + ", g." + COLUMN_IMAGE + ", s." + COLUMN_SUBCASE_NAME
            + " FROM " + TABLE_GALLERY + " g LEFT JOIN " + TABLE_SUB_CASES + " s ON s." + COLUMN_CASE_ID + "=g." + COLUMN_CASE_ID
            + " AND s." + COLUMN_SUBCASE_ID + "=g." + COLUMN_SUBCASE_ID;
    /**
     * E.g. image_id values '2' and '10' sort as 2, then 10; compared as text, '10' would come
     * first.
     */
    private static final String GALLERY_ORDER = " ORDER BY g." + COLUMN_CASE_ID + ", g." + COLUMN_SUBCASE_ID
            + ", CAST(g." + COLUMN_IMAGE_ID + " AS INTEGER), g.rowid";

    /**
     * Column order must match the indexes GetSubCases reads: case id 0, subcase id 1, image id 2,
     * name 3.
     */
    private static final String SELECT_SUBCASES = "SELECT s." + COLUMN_CASE_ID + ", s." + COLUMN_SUBCASE_ID + ", s." + COLUMN_IMAGE_ID
            + ", s." + COLUMN_SUBCASE_NAME + " FROM " + TABLE_SUB_CASES + " s";

    /**
     * The placeholders take case id first, then subcase id, the order Args(caseId, subcaseId)
     * supplies.
     */
    private static final String WHERE_CASE_SUBCASE = COLUMN_CASE_ID + "=? AND " + COLUMN_SUBCASE_ID + "=?";
    private static final String WHERE_PAGE = COLUMN_PAGE_ID + "=?";

    public AppUtilDAO(Context context)
    {
        super(context);
    }

    // ---------------------------------- Subcases ----------------------------------

    /**
     * Returns "" when the pair has no subcase.
     */
    public String getSubCaseName(int caseId, int subcaseId)
    {
        return GetString("SELECT " + COLUMN_SUBCASE_NAME + " FROM " + TABLE_SUB_CASES + " WHERE " + WHERE_CASE_SUBCASE,
                Args(caseId, subcaseId), "");
    }

    /**
     * id is subcase_tab.id (1 to 32), the number performance rows are kept under.
     */
    public String getSubCaseName(int id)
    {
        // Looks up by the global id, unlike the overload above, which takes the case/subcase pair.
        return GetString("SELECT " + COLUMN_SUBCASE_NAME + " FROM " + TABLE_SUB_CASES + " WHERE " + COLUMN_ID + "=?",
                Args(id), "");
    }

    /**
     * Drawable name of the icon drawn on the dark toolbar: the subcase's image_id plus "_white",
     * e.g. "ic1_1_white". Returns "" when the pair has no subcase.
     */
    public String getCaseImageWhite(int caseId, int subcaseId)
    {
        // null as the default marks a missing row, so "_white" is never appended to nothing; a
        // NULL image_id also gives "". E.g. "ic1_1" becomes "ic1_1_white".
        String imageId = GetString("SELECT " + COLUMN_IMAGE_ID + " FROM " + TABLE_SUB_CASES + " WHERE " + WHERE_CASE_SUBCASE,
                Args(caseId, subcaseId), null);
        return imageId == null ? "" : imageId + "_white";
    }

    /**
     * Global subcase number (subcase_tab.id, 1 to 32) of a case/subcase pair, or 0 when missing.
     */
    public int getCaseId(int caseId, int subcaseId)
    {
        String id = GetString("SELECT " + COLUMN_ID + " FROM " + TABLE_SUB_CASES + " WHERE " + WHERE_CASE_SUBCASE,
                Args(caseId, subcaseId), "0");
        // The default "0" parses to the 0 returned for a missing pair.
        return Integer.parseInt(id);
    }

    public List<SubCase> GetAllSubCases()
    {
        // Ordered by the global id, 1 to 32.
        return GetSubCases(SELECT_SUBCASES + " ORDER BY s." + COLUMN_ID);
    }

    // ---------------------------------- Bookmarks ----------------------------------

    /**
     * Bookmarked subcases in subcase id order.
     */
    public List<SubCase> GetBookMarkCases()
    {
        // The inner join leaves out bookmarks whose pair has no subcase row. A pair stored twice
        // would appear twice, which AddBookmark's delete-then-insert keeps from happening.
        return GetSubCases(SELECT_SUBCASES + " JOIN " + TABLE_BOOKMARKS + " b ON b." + COLUMN_CASE_ID + "=s." + COLUMN_CASE_ID
                + " AND b." + COLUMN_SUBCASE_ID + "=s." + COLUMN_SUBCASE_ID + " ORDER BY s." + COLUMN_ID);
    }

    public boolean isBookmarkedCases()
    {
        // Any row at all means at least one bookmark; the row's content is not read.
        return HasRow("SELECT 1 FROM " + TABLE_BOOKMARKS, null);
    }

    public boolean IsBookMarked(int caseId, int subcaseId)
    {
        // Both columns must match, so a bookmark on another subcase of the same case does not
        // count.
        return HasRow("SELECT 1 FROM " + TABLE_BOOKMARKS + " WHERE " + WHERE_CASE_SUBCASE, Args(caseId, subcaseId));
    }

    /**
     * The table has no unique key, so the pair is deleted first and a second add keeps one row.
     */
    public synchronized void AddBookmark(int caseId, int subcaseId)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        // Delete and insert share one transaction, so an exception between them rolls the delete
        // back too.
        db.beginTransaction();
        try {
            db.delete(TABLE_BOOKMARKS, WHERE_CASE_SUBCASE, Args(caseId, subcaseId));
            ContentValues values = new ContentValues();
            values.put(COLUMN_CASE_ID, caseId);
            values.put(COLUMN_SUBCASE_ID, subcaseId);
            db.insert(TABLE_BOOKMARKS, null, values);
            db.setTransactionSuccessful();
        }
        finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back; it has to come before close.
            db.endTransaction();
            db.close();
        }
    }

    public synchronized void RemoveBookmark(int caseId, int subcaseId)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        try {
            db.delete(TABLE_BOOKMARKS, WHERE_CASE_SUBCASE, Args(caseId, subcaseId));
        }
        finally {
            db.close();
        }
    }

    // ---------------------------------- Gallery ----------------------------------

    public List<Gallery> GetAllGallery()
    {
        return GetGalleryRows(SELECT_GALLERY + GALLERY_ORDER, null);
    }

    public List<Gallery> GetGallery(int caseId, int subcaseId)
    {
        return GetGalleryRows(SELECT_GALLERY + " WHERE g." + COLUMN_CASE_ID + "=? AND g." + COLUMN_SUBCASE_ID + "=?" + GALLERY_ORDER,
                Args(caseId, subcaseId));
    }

    // ---------------------------------- Performance ----------------------------------

    /**
     * id is subcase_tab.id (1 to 32). Never null: a missing row reads as zero accuracy and time.
     */
    public synchronized Performance GetPerformance(int id)
    {
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        // Performance rows are keyed by the global subcase id, stored in the case_id column, not
        // by the case number.
        Cursor cursor = db.rawQuery("SELECT " + COLUMN_ACCURACY + ", " + COLUMN_DURATION + " FROM " + TABLE_PERFORMANCE
                + " WHERE " + COLUMN_CASE_ID + "=?", Args(id));
        try {
            if (cursor.moveToFirst()) {
                // Arguments go in the order id, accuracy, duration, matching the two selected
                // columns.
                return new Performance(id, cursor.getInt(0), cursor.getInt(1));
            }
            return new Performance(id, 0, 0);
        }
        finally {
            cursor.close();
            // The cursor is closed before the database that produced it.
            db.close();
        }
    }

    /**
     * duration is in seconds.
     */
    public synchronized void UpdatePerformance(int id, int accuracy, int duration)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ACCURACY, accuracy);
            values.put(COLUMN_DURATION, duration);
            // Update only: with no row for id nothing is written and no row is created.
            db.update(TABLE_PERFORMANCE, values, COLUMN_CASE_ID + "=?", Args(id));
        }
        finally {
            db.close();
        }
    }

    public synchronized ArrayList<Performance> GetPerformances()
    {
        ArrayList<Performance> performances = new ArrayList<Performance>();
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        // case_id here holds the global subcase id, so the list comes back in subcase id order.
        Cursor cursor = db.rawQuery("SELECT " + COLUMN_CASE_ID + ", " + COLUMN_ACCURACY + ", " + COLUMN_DURATION + " FROM "
                + TABLE_PERFORMANCE + " ORDER BY " + COLUMN_CASE_ID, null);
        try {
            while (cursor.moveToNext()) {
                performances.add(new Performance(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)));
            }
        }
        finally {
            cursor.close();
            db.close();
        }
        return performances;
    }

    /**
     * Zeroes every row but keeps the rows, since the performance screen only rewrites the rows
     * it reads back.
     */
    public synchronized void ResetPerformance()
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ACCURACY, 0);
            values.put(COLUMN_DURATION, 0);
            // A null where clause matches every row.
            db.update(TABLE_PERFORMANCE, values, null, null);
        }
        finally {
            db.close();
        }
    }

    // ---------------------------------- Advertisements ----------------------------------

    /**
     * Returns "NA" when the page has no ad row.
     */
    public String GetImageUrl(int page)
    {
        // If the page has more than one row, only the first is read.
        return GetString("SELECT " + COLUMN_IMAGEURL + " FROM " + TABLE_ADZ + " WHERE " + WHERE_PAGE, Args(page), "NA");
    }

    /**
     * Returns "NA" when the page has no ad row.
     */
    public String GetNavUrl(int page)
    {
        return GetString("SELECT " + COLUMN_NAVURL + " FROM " + TABLE_ADZ + " WHERE " + WHERE_PAGE, Args(page), "NA");
    }

    /**
     * Returns null when the page has no row or no stored image.
     */
    public synchronized Bitmap GetBitmap(int page)
    {
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + COLUMN_IMAGEDATA + " FROM " + TABLE_ADZ + " WHERE " + WHERE_PAGE, Args(page));
        try {
            // A NULL column is skipped before decoding, so only stored bytes reach
            // decodeByteArray, which returns null for bytes it cannot decode.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                byte[] image = cursor.getBlob(0);
                return BitmapFactory.decodeByteArray(image, 0, image.length);
            }
            return null;
        }
        finally {
            cursor.close();
            db.close();
        }
    }

    public synchronized void RemoveAD(int page)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        try {
            db.delete(TABLE_ADZ, WHERE_PAGE, Args(page));
        }
        finally {
            db.close();
        }
    }

    /**
     * Updates the page's URLs, or inserts the row (id = page) when there is none, as after
     * RemoveAD. adz_tab has no column for action_type, so it is not stored.
     */
    public synchronized void UpdateAD(int page, String navurl, String imageurl, String action_type)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAVURL, navurl);
            values.put(COLUMN_IMAGEURL, imageurl);
            // update returns the number of rows changed; 0 means the page has no row. The values,
            // which already hold both URLs, then get id and page_id, e.g. page 2 is inserted with
            // id 2 and page_id 2.
            if (db.update(TABLE_ADZ, values, WHERE_PAGE, Args(page)) == 0) {
                values.put(COLUMN_ID, page);
                values.put(COLUMN_PAGE_ID, page);
                db.insert(TABLE_ADZ, null, values);
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * image may be null (the download could not be encoded), which clears the stored image.
     */
    public synchronized void UpdateADImage(int page, byte[] image)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_IMAGEDATA, image);
            // Update only: if the page has no row, as right after RemoveAD, the image is not
            // stored; UpdateAD creates the row.
            db.update(TABLE_ADZ, values, WHERE_PAGE, Args(page));
        }
        finally {
            db.close();
        }
    }

    // ---------------------------------- IAP and common items ----------------------------------

    /**
     * Called for each item on every launch, so the name is deleted first to keep one row.
     */
    public synchronized void InsertIAPItem(String name, int discount)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_IAP_ITEMS, COLUMN_NAME + "=?", new String[]{name});
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME, name);
            values.put(COLUMN_DISCOUNT, discount);
            db.insert(TABLE_IAP_ITEMS, null, values);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Updates the seeded row; a name with no row is inserted through MedAppDbHandler.InsertToCommon.
     */
    public synchronized void UpdateCommonItem(String name, String content)
    {
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTENT, content);
            if (db.update(TABLE_COMMON, values, COLUMN_NAME + "=?", new String[]{name}) == 0) {
                ((MedAppDbHandler) dbhandler).InsertToCommon(db, name, content);
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Content stored under name (e.g. "TOC", "PRIVACYPOLICY"), or "" when there is no row.
     */
    public String GetCommonItem(String name)
    {
        return GetString("SELECT " + COLUMN_CONTENT + " FROM " + TABLE_COMMON + " WHERE " + COLUMN_NAME + "=?",
                new String[]{name}, "");
    }

    // ---------------------------------- Helpers ----------------------------------

    private static String[] Args(int... values)
    {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // E.g. Args(3, 7) gives {"3", "7"}, the string form that rawQuery, update and delete
            // take for arguments.
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * First column of the first row, or defaultValue when the query returns no row.
     */
    private synchronized String GetString(String sql, String[] args, String defaultValue)
    {
        // Synchronized like the writers, so a read never runs while another thread closes the
        // shared database.
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            // A NULL value in the first row returns null, not defaultValue.
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        }
        finally {
            cursor.close();
            db.close();
        }
    }

    private synchronized boolean HasRow(String sql, String[] args)
    {
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            // moveToFirst is false on an empty result, so no column is read.
            return cursor.moveToFirst();
        }
        finally {
            cursor.close();
            db.close();
        }
    }

    private synchronized List<SubCase> GetSubCases(String sql)
    {
        List<SubCase> subcases = new ArrayList<SubCase>();
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                subcases.add(new SubCase(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        finally {
            cursor.close();
            db.close();
        }
        return subcases;
    }

    private synchronized List<Gallery> GetGalleryRows(String sql, String[] args)
    {
        List<Gallery> gallery = new ArrayList<Gallery>();
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            // These indexes follow SELECT_GALLERY's column order: case id 0, subcase id 1, image
            // id 2, caption 3, image name 4, subcase name 5.
            while (cursor.moveToNext()) {
                // image is declared INTEGER but holds names like 'gal_1_1_1', so it is read as text.
                Gallery item = new Gallery(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4));
                // The LEFT JOIN keeps images without a subcase row; their subcase name is then
                // null.
                item.setSubCaseName(cursor.getString(5));
                gallery.add(item);
            }
        }
        finally {
            cursor.close();
            db.close();
        }
        return gallery;
    }
}
