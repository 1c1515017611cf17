/*
 * Background thread that rebuilds the clients database from a list. It gets the helper, deletes
 * ClientsInfo.db and clears the helper singleton. It then inserts through a helper obtained after
 * the delete.
 */
package com.sohu.auto.buyautoforagencyer;

import android.util.Log;

import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;

import java.util.ArrayList;

final class SaveClientsThread extends Thread
{

  final AutoAgencyerApplication application;
  private final ArrayList clients;

  SaveClientsThread(AutoAgencyerApplication application, ArrayList clients)
  {
    super();
    this.application = application;
    this.clients = clients;
  }

  @Override
  public final void run()
  {
    Log.e("---------------","startsave");
    ClientDbHelper.getInstance(application);
    application.deleteDatabase("ClientsInfo.db");
    ClientDbHelper.clearInstance();
    ClientDbHelper.getInstance(application).insertClients(this.clients);
    Log.e("---------------","endsave");
  }
}
