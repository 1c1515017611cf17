/*
 * Hides the adapter's progress bar, then handles the result of a UserAgencyerRequest on the
 * handler's thread. Message 0 marks the clue lists as changed, saves or updates the caller in the
 * local client database and dials the clue's number. Message 1 shows the failure text in a toast.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CarModel;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.ConfigItem;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class AccurateClueHandler extends Handler {
    final AccurateClueAdapter adapter;

    AccurateClueHandler(AccurateClueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // progressBar stays null until a submit has run on this adapter.
        if (adapter.progressBar != null) {
            adapter.progressBar.setVisibility(View.GONE);
        }
        switch (msg.what) {
        case 0:
            // 拨打电话成功
            AutoAgencyerApplication.instance.accurateClueChanged = true;
            AutoAgencyerApplication.instance.clueListChanged = true;
            // AccurateSuccessCallback sends what 0 with the ConfigItem as obj.
            ConfigItem clue = (ConfigItem) msg.obj;
            try {
                ClientInfo clientInfo = new ClientInfo();
                clientInfo.phone = clue.configGroup;
                // The name falls back from configName to configId to the phone number, skipping
                // empty values and the literal text "null".
                if (!TextUtils.isEmpty(clue.configName) && !clue.configName.equals("null")) {
                    clientInfo.clientName = clue.configName;
                } else if (!TextUtils.isEmpty(clue.configId) && !clue.configId.equals("null")) {
                    clientInfo.clientName = clue.configId;
                } else {
                    clientInfo.clientName = clue.configGroup;
                }
                // Only the first intention is stored; an empty options list throws here, so the
                // catch skips saving but the number is still dialed.
                CarModel model = (CarModel) clue.options.get(0);
                clientInfo.carName = model.brandName + model.seriesName + model.modelName;
                ClientDbHelper dbHelper = ClientDbHelper.getInstance(adapter.context);
                // An unknown phone gets a new row; a known one has its name and car updated.
                if (dbHelper.queryClient(clientInfo.phone) == null) {
                    dbHelper.insertClient(clientInfo);
                } else {
                    dbHelper.updateClient(clientInfo.phone, clientInfo.clientName, clientInfo.carName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dialing sits outside the try, so it happens even when saving the client fails.
            AppUtils.dialPhone(adapter.context, clue.configGroup);
            break;
        case 1:
            // 拨打电话失败
            Toast.makeText(adapter.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
