/*
 * Keeps pairs of school name and UDISECODE in a single text table in the local SQLite file
 * Student.db. insertData adds one row, getAllData returns a cursor over every row, and deleteData
 * empties the table and then closes the connection. The helper creates the table the first time
 * the file is opened and rebuilds it on a version change.
 */
package rohit.com.testpaper.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Student.db";
    public static final String TABLE_NAME = "student_table";
    public static final String COL_2 = "SchoolName";
    public static final String COL_3 = "UDISECODE";


    public MyDataBase(Context context) {
        // Version 1 with the default cursor factory; raising this number runs onUpgrade, which
        // throws away every stored row.
        super(context,DATABASE_NAME,null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (SchoolName TEXT,UDISECODE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    //..........data insert in databse.....
    public boolean insertData(String SchoolName, String UDISECODE) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,SchoolName);
        contentValues.put(COL_3,UDISECODE);
        // insert returns the new row id, or -1 when the row could not be written.
        long result = db.insert(TABLE_NAME,null ,contentValues);
        if(result == -1)
            return false;
        else
            return true;
    }

    //............get all the data from database......
    public Cursor getAllData(){
        // The connection is left open so the returned cursor stays readable; the caller closes the
        // cursor.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from "+TABLE_NAME,null);
    }


    //..............delete data from database.....
    public void deleteData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " +TABLE_NAME);
        db.close();
    }
}
