/*
 * Stores client contacts (phone, client name, car name) in a clients table of a version 1 SQLite
 * database, reached through one shared helper. queryClient reads a row by phone, insertClient and
 * insertClients add rows, and updateClient rewrites the names stored for a phone. Each method
 * opens the database and closes it before returning, so callers do no opening or closing of their
 * own.
 */
package com.sohu.auto.buyautoforagencyer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClientDbHelper extends SQLiteOpenHelper
{
    /**
     * Created lazily by getInstance; clearInstance drops the reference so the next getInstance
     * builds a new helper.
     */
    private static ClientDbHelper instance;
    public final String tableName;
    public final String phoneColumn;
    public final String clientNameColumn;
    public final String carNameColumn;

    private ClientDbHelper(Context context)
    {
        this(context, "ClientsInfo.db");
    }

    private ClientDbHelper(Context context, String databaseName)
    {
        super(context, databaseName, null, 1);
        tableName = "clients";
        phoneColumn = "phone";
        clientNameColumn = "clientName";
        carNameColumn = "carName";
    }

    /**
     * Synchronized so that concurrent first calls create only one helper; later calls return that
     * helper whatever context they pass.
     */
    public static synchronized ClientDbHelper getInstance(Context context)
    {
        if(instance == null)
            instance = new ClientDbHelper(context);
        return instance;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    // Returns null when no row exists or its name columns are empty.
    public final ClientInfo queryClient(String phone)
    {
    	ClientInfo cli1 = new ClientInfo();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from clients where phone=?", new String[] {
            phone
        });
        if(cursor.getCount() == 0)
        {
            cursor.close();
            db.close();
            return null;
        }  
        cursor.moveToFirst();
        // Column 1 is clientName and column 2 is carName, following the table's column order of
        // phone, clientName, carName.
        if(cursor.isNull(1) || cursor.isNull(2))
        {
        	cursor.close();
            db.close();
            return null;
        }else
        {
        	ClientInfo cli = cli1;        	
            cli.phone = phone;
            cli.clientName = cursor.getString(1);
            cli.carName = cursor.getString(2);           
            db.close();           
            return cli;
        }
    }

    public final void insertClient(ClientInfo clientInfo)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Values bind by position in table column order, and String.valueOf stores a null field as
        // the text "null" rather than SQL NULL. The phone is not checked first, so inserting the
        // same phone twice gives two rows.
        db.execSQL("insert into clients values (?, ?, ?)", new Object[] {
            String.valueOf(clientInfo.phone), String.valueOf(clientInfo.clientName), String.valueOf(clientInfo.carName)
        });
        db.close();
    }

    public final void updateClient(String phone, String clientName, String carName)
    {
        SQLiteDatabase db = getReadableDatabase();
        // A null or empty carName leaves the stored car name untouched, and only the client name
        // is rewritten.
        if(TextUtils.isEmpty(carName))
        {
            db.execSQL("update clients set clientName=? where phone=?", new Object[] {
                String.valueOf(clientName), phone
            });
        } else
        {
            db.execSQL("update clients set clientName=?,carName=? where phone=?", new Object[] {
                String.valueOf(clientName), String.valueOf(carName), phone
            });
        }
        db.close();
    }

    public final void insertClients(ArrayList clientInfos)
    {    	
        SQLiteDatabase db = getWritableDatabase();    	
        try {
        	Iterator iter = clientInfos.iterator();  
        	ClientInfo info = null;
        	// Each element becomes one row. No transaction wraps the loop, so an exception stops
        	// it but keeps the rows already inserted, and the catch still closes the database.
        	while (iter.hasNext()) { 
        		info = (ClientInfo) iter.next();
              db.execSQL("insert into clients values (?, ?, ?)", new Object[] {
                  String.valueOf(info.phone), String.valueOf(info.clientName), String.valueOf(info.carName)
              });
        	}  
        	db.close();
		} catch (Exception e) {
			db.close();
			e.printStackTrace();
		}
        	    	
    }

    public final void onCreate(SQLiteDatabase db)
    {
        String sql = "create table if not exists clients (phone varchar,clientName varchar,carName varchar)";
        android.util.Log.e("---------------", "reBuild");
        db.execSQL(sql);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change drops the table and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS clients");
        onCreate(db);
    }
}
