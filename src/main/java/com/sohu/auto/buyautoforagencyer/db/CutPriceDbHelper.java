/*
 * Keeps bargaining records in a cutpriceobject table of a version 2 SQLite database, each record
 * keyed by the trio pid, userId and manId. saveCutPrice and saveCutPrices insert a new row, or,
 * when the trio already exists, add to its message count and overwrite its latest-message fields.
 * A record's messages live in a separate database reached through MessageDbHelper. saveCutPrices
 * stores them after each record, queryByManId loads them into each record, and deleteCutPrice
 * removes them after its own row. Every method opens and closes its own database handle.
 */
package com.sohu.auto.buyautoforagencyer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CutPriceDbHelper extends SQLiteOpenHelper
{
    /**
     * Kept so that message helpers can be created for the same context.
     */
    private Context context;

    private CutPriceDbHelper(Context context, String databaseName)
    {
        // Version 2: a version 1 database is brought up to date by onUpgrade, which adds the
        // clientId column.
        super(context, databaseName, null, 2);
        this.context = context;
    }

    public static CutPriceDbHelper getInstance(Context context)
    {
        return new CutPriceDbHelper(context, "CutPrice.db");
    }

    /**
     * True when at least one row shares the object's pid, userId and manId; both save methods use
     * this to choose between update and insert.
     */
    private boolean hasCutPrice(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from cutpriceobject where pid=? and userId=? and manId=? ", new String[] {
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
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

    // Adds the object's new message count to the stored one.
    private void updateMessCount(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select messCount from cutpriceobject where userId=? and pid=? and manId=? ", new String[] {
            cutPriceObject.userId, cutPriceObject.pid, cutPriceObject.manId
        });
        cursor.moveToFirst();
        // Sums messCount over every matching row, so an empty cursor leaves zero. For example, a
        // stored 3 and an incoming messCount of 2 write 5.
        int count = 0;
        for(int i = 0; i < cursor.getCount(); i++)
        {
            int messageCount = cursor.getInt(0);
            count += messageCount;
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        // The total goes to every row with the trio and is bound as a string, since the column is
        // varchar.
        SQLiteDatabase db2 = getWritableDatabase();
        db2.execSQL("update cutpriceobject set messCount=? where pid=? and userId=? and manId=?", new Object[] {
            String.valueOf(count + cutPriceObject.messCount), cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
        });
        db2.close();
    }

    private void updateCutPriceInfo(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Overwrites the latest message, time, offered flag, client id and custom user name, while
        // brand, car, seller and count columns keep their first-inserted values.
        db.execSQL("update cutpriceobject set message=? , cutPriceTime=? , offeredFlag=? , clientId=? , defineUsrName=? where pid=? and userId=? and manId=?", new Object[] {
            String.valueOf(cutPriceObject.message), String.valueOf(cutPriceObject.cutPriceTime), String.valueOf(cutPriceObject.offeredFlag),
            String.valueOf(cutPriceObject.clientId), String.valueOf(cutPriceObject.defineUsrName),
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
        });
        db.close();
    }

    private static Object[] insertArgs(CutPriceObject cutPriceObject)
    {
        // Seventeen values in the create statement's column order. This array, the insert
        // placeholders and the cursor indexes in queryByManId must stay aligned with the schema.
        return new Object[] {
            String.valueOf(cutPriceObject.pid), String.valueOf(cutPriceObject.userId), String.valueOf(cutPriceObject.manId),
            String.valueOf(cutPriceObject.brandName), String.valueOf(cutPriceObject.carTypeName), String.valueOf(cutPriceObject.carStyleName),
            String.valueOf(cutPriceObject.sellerName), String.valueOf(cutPriceObject.messCount), String.valueOf(cutPriceObject.cutPriceTime),
            String.valueOf(cutPriceObject.message), String.valueOf(cutPriceObject.icon), String.valueOf(cutPriceObject.userPhone),
            String.valueOf(cutPriceObject.defineUsrName), String.valueOf(cutPriceObject.carStyleId), String.valueOf(cutPriceObject.quoteId),
            String.valueOf(cutPriceObject.offeredFlag), String.valueOf(cutPriceObject.clientId)
        };
    }

    public final List queryByManId(String manId)
    {
        SQLiteDatabase db = getWritableDatabase();
        List cutPriceObjects = new ArrayList();
        // Sorts newest first by text comparison, since cutPriceTime is varchar, so the order is
        // chronological only when the stored times sort correctly as text.
        Cursor cursor = db.rawQuery("select * from cutpriceobject where manId=? Order By cutPriceTime Desc", new String[] {
            manId
        });
        cursor.moveToFirst();
        for(int i = 0; i < cursor.getCount(); i++)
        {
            CutPriceObject cutPriceObject = new CutPriceObject();
            cutPriceObject.pid = cursor.getString(0);
            cutPriceObject.userId = cursor.getString(1);
            cutPriceObject.manId = cursor.getString(2);
            cutPriceObject.brandName = cursor.getString(3);
            cutPriceObject.carTypeName = cursor.getString(4);
            cutPriceObject.carStyleName = cursor.getString(5);
            cutPriceObject.sellerName = cursor.getString(6);
            // messCount and offeredFlag are stored as text and read back with getInt, which SQLite
            // converts to a number.
            cutPriceObject.messCount = cursor.getInt(7);
            cutPriceObject.cutPriceTime = cursor.getString(8);
            cutPriceObject.message = cursor.getString(9);
            cutPriceObject.icon = cursor.getString(10);
            cutPriceObject.userPhone = cursor.getString(11);
            cutPriceObject.defineUsrName = cursor.getString(12);
            cutPriceObject.carStyleId = cursor.getString(13);
            cutPriceObject.quoteId = cursor.getString(14);
            cutPriceObject.offeredFlag = cursor.getInt(15);
            cutPriceObject.clientId = cursor.getString(16);
            // Loads this record's messages from the message database in time order, using a new
            // helper for each row.
            cutPriceObject.messages = MessageDbHelper.getInstance(context).queryMessages(cutPriceObject);
            cutPriceObjects.add(cutPriceObject);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return cutPriceObjects;
    }

    public final void saveCutPrice(CutPriceObject cutPriceObject)
    {
        // Same insert-or-update choice as each loop step of saveCutPrices, but the object's
        // messages are not stored.
        if(hasCutPrice(cutPriceObject))
        {
            updateMessCount(cutPriceObject);
            updateCutPriceInfo(cutPriceObject);
        } else
        {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("insert into cutpriceobject values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", insertArgs(cutPriceObject));
            db.close();
        }
    }

    public final void saveCutPrices(List cutPrices)
    {
        CutPriceObject cutPriceObject;
        // The loop's update clause saves each record's messages after the record row is written,
        // so each element needs a non-null messages list.
        for(Iterator cutPricesIterator = cutPrices.iterator(); cutPricesIterator.hasNext(); MessageDbHelper.getInstance(context).saveMessages(cutPriceObject.messages))
        {
            cutPriceObject = (CutPriceObject)cutPricesIterator.next();
            if(hasCutPrice(cutPriceObject))
            {
                updateMessCount(cutPriceObject);
                updateCutPriceInfo(cutPriceObject);
            } else
            {
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("insert into cutpriceobject values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", insertArgs(cutPriceObject));
                db.close();
            }
        }

    }

    public final void deleteCutPrice(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from cutpriceobject where pid=? and userId=? and manId=?", new Object[] {
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
        });
        db.close();
        // The record row goes first, then its messages and any quotes linked to them, through
        // MessageDbHelper.
        MessageDbHelper.getInstance(context).deleteMessages(cutPriceObject);
    }

    public final void resetMessCount(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Clears the message count for one record, storing it as the text '0' like the other
        // counts.
        db.execSQL("update cutpriceobject set messCount='0' where pid=? and userId=? and manId=?", new Object[] {
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
        });
        db.close();
    }

    public final void onCreate(SQLiteDatabase db)
    {
        String sql = "create table if not exists cutpriceobject (pid varchar,userId varchar,manId varchar,brandName varchar,carTypeName varchar,carStyleName varchar,sellerName varchar,messCount varchar,cutPriceTime varchar,message varchar,icon varchar,userPhone varchar,defineUsrName varchar,carStyleId varchar,quoteId varchar,offeredFlag varchar,clientId varchar)";
        db.execSQL(sql);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only the step from version 1 to 2 is handled. It appends clientId as the last column,
        // which matches its position in a freshly created table.
        if(oldVersion == 1 && newVersion == 2)
        {
            String sql = "alter table cutpriceobject add clientId varchar";
            db.execSQL(sql);
        }
    }
}
