/*
 * Owns the version 2 priceorder table, which holds one quote per row keyed by curId. It has no
 * queries of its own: MessageDbHelper reads, writes and deletes its rows through
 * getWritableDatabase. getInstance returns a new helper on each call.
 */
package com.sohu.auto.buyautoforagencyer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class OrderDbHelper extends SQLiteOpenHelper
{

    private OrderDbHelper(Context context, String databaseName)
    {
        super(context, databaseName, null, 2);
    }

    public static OrderDbHelper getInstance(Context context)
    {
        return new OrderDbHelper(context, "CutPriceOrder.db");
    }

    public final void onCreate(SQLiteDatabase db)
    {
        String sql = "create table if not exists priceorder (curId varchar,title varchar,quoteId varchar,quotePrice varchar,brandName varchar,carTypeName varchar,carStyleName varchar,brandId varchar,carTypeId varchar,carStyleId varchar,acquisitionTax varchar,cartellinoExp varchar,decorateExp varchar,lifeInsuranceExp varchar,otherExp varchar,otherInfo varchar,pacificInsuranceExp varchar,pingAnExp varchar,tax varchar,priceInvoice varchar,compulsoryInsurance varchar,maintainHour varchar,maintainTime varchar,benzineCard varchar,others varchar,abateTime varchar,priceM varchar,priceN varchar,isCredit varchar,isPermutation varchar,isOfferService varchar,isNeedAccept varchar,promotionContent varchar,distillCarType varchar)";
        db.execSQL(sql);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // A version 1 database gains distillCarType as its last column, matching its position in a
        // fresh table; other version pairs leave the schema unchanged.
        if(oldVersion == 1 && newVersion == 2)
        {
            String sql = "alter table priceorder add distillCarType varchar";
            db.execSQL(sql);
        }
    }
}
