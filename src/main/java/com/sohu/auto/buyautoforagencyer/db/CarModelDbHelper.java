/*
 * Keeps a single carmodels table in its own version 1 SQLite database and reports whether a brand
 * group's id is already stored. getInstance builds a fresh helper on every call. onUpgrade drops
 * the table and reruns onCreate, so stored rows are lost on any version change.
 */
package com.sohu.auto.buyautoforagencyer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;

public final class CarModelDbHelper extends SQLiteOpenHelper
{

    private CarModelDbHelper(Context context, String databaseName)
    {
        super(context, databaseName, null, 1);
    }

    public static CarModelDbHelper getInstance(Context context)
    {
        return new CarModelDbHelper(context, "CarModels.db");
    }

    public final boolean hasCarModel(CarBrandGroup carBrandGroup)
    {
        SQLiteDatabase db = getWritableDatabase();
        // The query only counts matching rows, so any count above zero, including duplicate ids,
        // yields true.
        Cursor cursor = db.rawQuery("select * from carmodels where id=?", new String[] {
            carBrandGroup.id
        });
        boolean flag;
        if(cursor.getCount() == 0)
            flag = false;
        else
            flag = true;
        cursor.close();
        db.close();
        return flag;
    }

    public final void onCreate(SQLiteDatabase db)
    {
        String sql = "create table if not exists carmodels (id varchar,name varchar,img varchar,priceRange varchar,pl varchar)";
        db.execSQL(sql);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS carmodels");
        onCreate(db);
    }
}
