package com.nd.pbl.vipcomponent.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nd.pbl.vipcomponent.R;

/**
 * Shown when the VIP is opened, upgraded or renewed; its first line tells what was granted.
 */
public class VipCongratulationDialog extends Dialog {

    private TextView firstItem;

    public VipCongratulationDialog(Context context) {
        super(context);
        setContentView(R.layout.vip_component_dialog_congratulation);
        firstItem = (TextView) findViewById(R.id.vip_component_first_item);
    }

    public void setFristItemText(String text) {
        firstItem.setText(text);
    }
}
