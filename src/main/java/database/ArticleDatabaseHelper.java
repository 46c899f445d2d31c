/*
 * SQLiteOpenHelper for the guide's articles. Constructing it records the databases folder in a
 * static path. getArticles reads every title and detail row from that folder's db.sqlite, so the
 * file must be there before the call.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import article.Article;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens db.sqlite, the copy of assets/db.sqlite in the app's databases folder.
 */
public class ArticleDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "db.sqlite";
    /**
     * The user_version of assets/db.sqlite, so the copied file is never recreated or upgraded.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The databases folder, ending in a separator.
     */
    public static String databasePath;

    public ArticleDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // getParent drops the file name and File.separator is appended, so databasePath +
        // DATABASE_NAME rebuilds the full file path.
        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + File.separator;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copy of assets/db.sqlite.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The articles in table order, read from the copied file through a connection of their own,
     * since one opened before the copy still sees the empty database it created.
     */
    public List<Article> getArticles() {
        List<Article> articles = new ArrayList<>();
        // try-with-resources closes the cursor and then the database, even if a row read throws.
        // An open or query failure propagates as an unchecked SQLiteException.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT title, detail FROM articles ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                articles.add(new Article(cursor.getString(0), cursor.getString(1)));
            }
        }
        return articles;
    }
}
