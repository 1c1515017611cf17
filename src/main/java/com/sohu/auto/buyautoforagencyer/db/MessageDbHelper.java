/*
 * Stores the individual messages of bargaining records in a message table of a version 1 SQLite
 * database. Each quote message's quote details go to the priceorder table, reached through
 * OrderDbHelper and linked by curId. saveMessage writes one message and, for messType 2, its
 * quote; queryMessages reads a record's messages and reattaches their quotes; deleteMessages
 * removes the linked quotes before the messages. A record is matched by pid, userId and manId, the
 * same trio CutPriceDbHelper uses.
 */
package com.sohu.auto.buyautoforagencyer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;
import com.sohu.auto.buyautoforagencyer.model.QuoteInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessageDbHelper extends SQLiteOpenHelper
{
    /**
     * Used to reach OrderDbHelper for quote rows.
     */
    private Context context;

    private MessageDbHelper(Context context, String databaseName)
    {
        super(context, databaseName, null, 1);
        this.context = context;
    }

    public static MessageDbHelper getInstance(Context context)
    {
        // Each call builds a new helper over the same database file.
        return new MessageDbHelper(context, "CutPriceMessage.db");
    }

    // Quote messages (messType 2) also store their quote in the order database.
    public final void saveMessage(CarLeadItem carLeadItem)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Thirteen values in the message table's column order. String.valueOf stores null fields
        // as the text "null" and stores numbers such as marking, messType and duration as text.
        db.execSQL("insert into message values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {
            String.valueOf(carLeadItem.curId), String.valueOf(carLeadItem.pid), String.valueOf(carLeadItem.userId),
            String.valueOf(carLeadItem.manId), String.valueOf(carLeadItem.content), String.valueOf(carLeadItem.soundUrl),
            String.valueOf(carLeadItem.marking), String.valueOf(carLeadItem.cutPriceTime), String.valueOf(carLeadItem.sellerName),
            String.valueOf(carLeadItem.dealerName), String.valueOf(carLeadItem.dealerType), String.valueOf(carLeadItem.messType),
            String.valueOf(carLeadItem.duration)
        });
        db.close();
        // A quote message without quoteInfo stores only the message row; queryMessages then finds
        // no order row and attaches an empty QuoteInfo.
        if(carLeadItem.messType == 2 && carLeadItem.quoteInfo != null)
        {
            // The quote goes to a separate database file, so the two inserts are independent, and
            // a failure in the second leaves the message row in place.
            OrderDbHelper orderDbHelper = OrderDbHelper.getInstance(context);
            QuoteInfo quoteInfo = carLeadItem.quoteInfo;
            SQLiteDatabase db2 = orderDbHelper.getWritableDatabase();
            // Thirty-four values in the priceorder column order from OrderDbHelper. This array and
            // the read indexes in queryMessages must stay aligned with that schema.
            db2.execSQL("insert into priceorder values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {
                String.valueOf(quoteInfo.curId), String.valueOf(quoteInfo.title), String.valueOf(quoteInfo.quoteId),
                String.valueOf(quoteInfo.quotePrice), String.valueOf(quoteInfo.brandName), String.valueOf(quoteInfo.carTypeName),
                String.valueOf(quoteInfo.carStyleName), String.valueOf(quoteInfo.brandId), String.valueOf(quoteInfo.carTypeId),
                String.valueOf(quoteInfo.carStyleId), String.valueOf(quoteInfo.acquisitionTax), String.valueOf(quoteInfo.cartellinoExp),
                String.valueOf(quoteInfo.decorateExp), String.valueOf(quoteInfo.lifeInsuranceExp), String.valueOf(quoteInfo.otherExp),
                String.valueOf(quoteInfo.otherInfo), String.valueOf(quoteInfo.pacificInsuranceExp), String.valueOf(quoteInfo.pingAnExp),
                String.valueOf(quoteInfo.tax), String.valueOf(quoteInfo.priceInvoice), String.valueOf(quoteInfo.compulsoryInsurance),
                String.valueOf(quoteInfo.maintainHour), String.valueOf(quoteInfo.maintainTime), String.valueOf(quoteInfo.benzineCard),
                String.valueOf(quoteInfo.others), String.valueOf(quoteInfo.abateTime), String.valueOf(quoteInfo.priceM),
                String.valueOf(quoteInfo.priceN), String.valueOf(quoteInfo.isCredit), String.valueOf(quoteInfo.isPermutation),
                String.valueOf(quoteInfo.isOfferService), String.valueOf(quoteInfo.isNeedAccept), String.valueOf(quoteInfo.promotionContent),
                String.valueOf(quoteInfo.distillCarType)
            });
            db2.close();
        }
    }

    public final void deleteMessages(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        // messType is compared with the string "2", since the column holds text; only quote
        // messages have order rows to clear.
        Cursor cursor = db.rawQuery("select * from message where pid=? and userId=? and manId=? and messType=? ", new String[] {
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId, "2"
        });
        cursor.moveToFirst();
        for(int i = 0; i < cursor.getCount(); i++)
        {
            // Column 0 is curId, the key shared with priceorder rows.
            String curId = cursor.getString(0);
            // Each quote message gets a new order helper and handle, which is closed before the
            // next row.
            SQLiteDatabase db2 = OrderDbHelper.getInstance(context).getWritableDatabase();
            db2.execSQL("delete from priceorder where curId=?", new Object[] {
                String.valueOf(curId)
            });
            db2.close();
            cursor.moveToNext();
        }

        cursor.close();
        // After the quote rows are gone, every message of the record is deleted, quote or not, on
        // the handle still open from the query.
        db.execSQL("delete from message where pid=? and userId=? and manId=?", new Object[] {
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
        });
        db.close();
    }

    public final void saveMessages(ArrayList carLeadItems)
    {
        CarLeadItem carLeadItem;
        // The loop's update clause calls saveMessage after each element is fetched, so messages
        // are inserted in list order, each with its own open and close.
        for(Iterator carLeadItemsIterator = carLeadItems.iterator(); carLeadItemsIterator.hasNext(); saveMessage(carLeadItem))
            carLeadItem = (CarLeadItem)carLeadItemsIterator.next();

    }

    public final ArrayList queryMessages(CutPriceObject cutPriceObject)
    {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList carLeadItems = new ArrayList();
        // Sorts oldest first by text order of cutPriceTime, the reverse of the record list in
        // CutPriceDbHelper. An empty result runs the loop zero times and returns an empty list.
        Cursor messageCursor = db.rawQuery("select * from message where pid=? and userId=? and manId=? Order By cutPriceTime", new String[] {
            cutPriceObject.pid, cutPriceObject.userId, cutPriceObject.manId
        });
        messageCursor.moveToFirst();
        for(int i = 0; i < messageCursor.getCount(); i++)
        {
            CarLeadItem carLeadItem = new CarLeadItem();
            carLeadItem.curId = messageCursor.getString(0);
            carLeadItem.pid = messageCursor.getString(1);
            carLeadItem.userId = messageCursor.getString(2);
            carLeadItem.manId = messageCursor.getString(3);
            carLeadItem.content = messageCursor.getString(4);
            carLeadItem.soundUrl = messageCursor.getString(5);
            // marking, messType and duration are text columns read back with getInt.
            carLeadItem.marking = messageCursor.getInt(6);
            carLeadItem.cutPriceTime = messageCursor.getString(7);
            carLeadItem.sellerName = messageCursor.getString(8);
            carLeadItem.dealerName = messageCursor.getString(9);
            carLeadItem.dealerType = messageCursor.getString(10);
            carLeadItem.messType = messageCursor.getInt(11);
            carLeadItem.duration = messageCursor.getInt(12);
            // Only quote messages get a quoteInfo from this method.
            if(carLeadItem.messType == 2)
            {
                OrderDbHelper orderDbHelper = OrderDbHelper.getInstance(context);
                String curId = carLeadItem.curId;
                SQLiteDatabase db2 = orderDbHelper.getWritableDatabase();
                Cursor orderCursor = db2.rawQuery("select * from priceorder where curId=?", new String[] {
                    curId
                });
                orderCursor.moveToFirst();
                QuoteInfo quoteInfo = new QuoteInfo();
                // Only the first matching order row is read. With no row, the message still gets a
                // new, unfilled QuoteInfo rather than null.
                if(orderCursor.getCount() > 0)
                {
                    quoteInfo.curId = orderCursor.getString(0);
                    quoteInfo.title = orderCursor.getString(1);
                    quoteInfo.quoteId = orderCursor.getString(2);
                    quoteInfo.quotePrice = orderCursor.getString(3);
                    quoteInfo.brandName = orderCursor.getString(4);
                    quoteInfo.carTypeName = orderCursor.getString(5);
                    quoteInfo.carStyleName = orderCursor.getString(6);
                    quoteInfo.brandId = orderCursor.getString(7);
                    quoteInfo.carTypeId = orderCursor.getString(8);
                    quoteInfo.carStyleId = orderCursor.getString(9);
                    quoteInfo.acquisitionTax = orderCursor.getString(10);
                    quoteInfo.cartellinoExp = orderCursor.getString(11);
                    quoteInfo.decorateExp = orderCursor.getString(12);
                    quoteInfo.lifeInsuranceExp = orderCursor.getString(13);
                    quoteInfo.otherExp = orderCursor.getString(14);
                    quoteInfo.otherInfo = orderCursor.getString(15);
                    quoteInfo.pacificInsuranceExp = orderCursor.getString(16);
                    quoteInfo.pingAnExp = orderCursor.getString(17);
                    quoteInfo.tax = orderCursor.getString(18);
                    quoteInfo.priceInvoice = orderCursor.getString(19);
                    quoteInfo.compulsoryInsurance = orderCursor.getString(20);
                    quoteInfo.maintainHour = orderCursor.getString(21);
                    quoteInfo.maintainTime = orderCursor.getString(22);
                    quoteInfo.benzineCard = orderCursor.getString(23);
                    quoteInfo.others = orderCursor.getString(24);
                    quoteInfo.abateTime = orderCursor.getString(25);
                    quoteInfo.priceM = orderCursor.getString(26);
                    quoteInfo.priceN = orderCursor.getString(27);
                    quoteInfo.isCredit = orderCursor.getString(28);
                    quoteInfo.isPermutation = orderCursor.getString(29);
                    quoteInfo.isOfferService = orderCursor.getString(30);
                    quoteInfo.isNeedAccept = orderCursor.getString(31);
                    quoteInfo.promotionContent = orderCursor.getString(32);
                    quoteInfo.distillCarType = orderCursor.getString(33);
                    orderCursor.moveToNext();
                }
                orderCursor.close();
                // The order handle is closed inside the loop while the message cursor stays open.
                db2.close();
                carLeadItem.quoteInfo = quoteInfo;
            }
            carLeadItems.add(carLeadItem);
            messageCursor.moveToNext();
        }

        messageCursor.close();
        db.close();
        return carLeadItems;
    }

    public final void onCreate(SQLiteDatabase db)
    {
        String sql = "create table if not exists message (curId varchar,pid varchar,userId varchar,manId varchar,content varchar,soundUrl varchar,marking varchar,cutPriceTime varchar,sellerName varchar,dealerName varchar,dealerType varchar,messType varchar,duration varchar)";
        db.execSQL(sql);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change drops and recreates the message table, losing stored messages, while
        // the linked rows in the order database remain.
        db.execSQL("DROP TABLE IF EXISTS message");
        onCreate(db);
    }
}
