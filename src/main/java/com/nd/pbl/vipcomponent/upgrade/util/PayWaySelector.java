/*
 * Keeps one selected pay way for a list of ways and redraws the list's rows on each refresh.
 * setData stores the ways, preselects the first usable one and asks the owner to refresh. A row
 * click sets the selection from that row's tag and asks again. refresh drops a selection that is
 * no longer usable, redraws every row with its enabled state, and marks the selected row. setPrice
 * alone redraws nothing, so a new price takes effect only at the next refresh.
 */
package com.nd.pbl.vipcomponent.upgrade.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.pbl.vipcomponent.R;
import com.nd.pbl.vipcomponent.upgrade.domain.VipPayWayInfo;
import com.nd.sdp.star.starmodule.layout.LinearList;
import com.nd.sdp.star.starmodule.layout.RadioSelectList;

/**
 * Shows the pay ways as a single choice; the first usable way is chosen when they arrive. The coin way shows
 * the wallet's balance and can't be used when the balance is below the price.
 */
public class PayWaySelector implements Refreshable {

    /**
     * The page's refresher, called after setData and after each row click.
     */
    private final Refreshable refreshCallback;
    private final ViewGroup vip_pay_way_select_list;
    private VipPayWayInfo mInfo;
    private Double mPrice;
    private VipPayWayInfo.PayWay selectedWay;

    public PayWaySelector(Refreshable refreshCallback, ViewGroup vip_pay_way_select_list) {
        this.refreshCallback = refreshCallback;
        this.vip_pay_way_select_list = vip_pay_way_select_list;
        RadioSelectList.register(vip_pay_way_select_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that leaves the row unselected clears the choice rather than keeping the
                // old way.
                selectedWay = v.isSelected() ? (VipPayWayInfo.PayWay) v.getTag() : null;
                PayWaySelector.this.refreshCallback.refresh();
            }
        });
    }

    public void setData(VipPayWayInfo info) {
        mInfo = info;
        // Cleared first so a way from earlier data never outlives it; with a null list or no
        // usable way, nothing stays selected.
        selectedWay = null;
        if (info.getPay_ways() != null) {
            for (VipPayWayInfo.PayWay way : info.getPay_ways()) {
                if (isUsable(way)) {
                    selectedWay = way;
                    break;
                }
            }
        }
        refreshCallback.refresh();
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    private boolean isUsable(VipPayWayInfo.PayWay way) {
        // A non-coin way is always usable, and with no price yet every way counts. Example: price
        // 30 with coin 20 makes the coin way unusable.
        return !way.isCoin() || mPrice == null || (mInfo.getCoin() != null && mInfo.getCoin() >= mPrice);
    }

    @Override
    public void refresh() {
        if (mInfo == null) {
            return;
        }
        // The price or data may have changed since the way was chosen, for example a higher price
        // set through setPrice.
        if (selectedWay != null && !isUsable(selectedWay)) {
            selectedWay = null;
        }
        LinearList.init(vip_pay_way_select_list, mInfo.getPay_ways(), new LinearList.ViewController<VipPayWayInfo.PayWay>() {
            @Override
            public View createView(int index, ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_component_activity_vip_upgrade_vip_item, parent, false);
            }

            @Override
            public void onDataChange(int index, View view, ViewGroup parent, VipPayWayInfo.PayWay way) {
                // The tag links the row to its way; the click handler and selectByTag both read
                // it.
                view.setTag(way);
                view.setEnabled(isUsable(way));
                String name = way.getName() == null ? "" : way.getName();
                if (way.isCoin()) {
                    name += " (" + mInfo.getCoinName() + ": " + mInfo.getCoin() + ")";
                }
                ((TextView) view.findViewById(R.id.text)).setText(name);
            }
        });
        // Runs after the rows are bound, so the tags it matches belong to the current data.
        RadioSelectList.selectByTag(vip_pay_way_select_list, selectedWay);
    }

    /** The code of the chosen way, or null. */
    public String getPayWayCode() {
        return selectedWay == null ? null : selectedWay.getChannel();
    }
}
