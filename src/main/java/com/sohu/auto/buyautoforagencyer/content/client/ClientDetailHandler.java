/*
 * Message callback that drives the client-detail screen. Code 2 copies the edited fields into a
 * fresh draft and, if validation passes, starts an update. Code 1 syncs the local name and
 * finishes, code 0 opens the order list, code 3 returns a delete result, and code 10 dials the
 * client. Code 1 reads draft, which code 2 sets.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;

import java.util.ArrayList;

final class ClientDetailHandler implements Handler.Callback {
    ClientDetailHandler(ClientDetailActivity clientDetailActivity) {
       this.clientDetailActivity = clientDetailActivity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                final ArrayList clientOrders = (ArrayList) msg.obj;
                final Intent orderIntent = new Intent(clientDetailActivity, ClientOrderActivity.class);
                orderIntent.putExtra("clientOrders", clientOrders);
                orderIntent.putExtra("clientId", clientDetailActivity.client.clientId);
                orderIntent.putExtra("carStyleId", clientDetailActivity.pendingPhone);

                // Request code 103 lets the detail activity tell the order screen's result apart
                // from other results.
                clientDetailActivity.startActivityForResult(orderIntent, 103);
                break;
            case 1:
                try {
                    // The local database name is rewritten only when the draft name differs from
                    // the stored one, keyed by the client's phone.
                    if (!clientDetailActivity.draft.name
                            .equals(clientDetailActivity.client.name)) {
                        ClientDbHelper.getInstance(clientDetailActivity.context).updateClient(
                                clientDetailActivity.client.phone, clientDetailActivity.draft.name,
                                null);
                    }
                } catch (Exception e) {
                    // If the comparison throws, the same update still runs and the stack trace is
                    // printed.
                    ClientDbHelper.getInstance(clientDetailActivity.context).updateClient(
                            clientDetailActivity.client.phone, clientDetailActivity.draft.name,
                            null);
                    e.printStackTrace();
                }
                // obj is compared through toString, so both the string "1" and the Integer 1
                // count; any other value finishes without setting a result.
                if ("1".equals(msg.obj.toString())) {
                    Intent data = new Intent();
                    data.putExtra("isDelete", false);
                    // The name returned is read again from the edit field and trimmed, rather than
                    // taken from the draft.
                    data.putExtra("clientName", clientDetailActivity.nameEdit
                            .getText().toString().trim());
                    clientDetailActivity.setResult(Activity.RESULT_OK, data);
                }

                clientDetailActivity.finish();
                break;
            case 2:
                // A new draft is built on every save, so no value from an earlier attempt carries
                // over.
                ClewRemark remark = new ClewRemark();
                clientDetailActivity.draft = remark;
                clientDetailActivity.draft.userId = clientDetailActivity.app.manId;
                clientDetailActivity.draft.phone = clientDetailActivity.client.phone;
                clientDetailActivity.draft.name = clientDetailActivity.nameEdit.getText().toString().trim();
                clientDetailActivity.draft.address = clientDetailActivity.addressEdit.getText()
                        .toString().trim();
                clientDetailActivity.draft.remark = clientDetailActivity.remarkEdit.getText()
                        .toString().trim();

                if (clientDetailActivity.validate()) {
                    clientDetailActivity.updateClient(clientDetailActivity.draft);
                }
                break;
            case 3:
                // Only isDelete set to true is returned here, with no client name.
                Intent data1 = new Intent();
                data1.putExtra("isDelete", true);
                clientDetailActivity.setResult(Activity.RESULT_OK, data1);
                clientDetailActivity.finish();
                break;
            case 10:
                AppUtils.dialPhone(clientDetailActivity.context, clientDetailActivity.client.phone);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
    
    final ClientDetailActivity clientDetailActivity;

}
