package com.selviro.deqianarj;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: the phone's media store, a provider for authority "media" that answers a query on
 * a content uri with the rows listed for it, each row giving its columns by name; the cursor holds
 * the columns the query asks for, in its order.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static, so rows stay across tests until their uri is installed again.
     */
    private static final Map<Uri, List<Map<String, Object>>> ROWS = new HashMap<>();

    /** Registers the provider and lists these rows under uri (other uris keep theirs). */
    public static void install(Uri uri, List<Map<String, Object>> rows) {
        ROWS.put(uri, rows);
        // Registered under authority "media", so queries on media store uris reach this provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** One row from alternating column names and values. */
    public static Map<String, Object> row(Object... namesAndValues) {
        Map<String, Object> row = new HashMap<>();
        // Needs name-value pairs; an odd count throws on the missing value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and sort order are ignored: every listed row comes back, in
        // list order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ROWS.getOrDefault(uri, Collections.emptyList())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks reads as null; an unlisted uri gives an empty cursor.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // true marks the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only media store");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store");
    }
}
