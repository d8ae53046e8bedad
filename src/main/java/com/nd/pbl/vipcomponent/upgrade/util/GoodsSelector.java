/*
 * Drives a three-way membership purchase picker (grade, method and plan) over the item list in a
 * VipUpgradePageInfo. setData stores the data and seeds the chosen names from the first item, and
 * each radio-list click stores or clears one name; both then call refresh through refreshCallback.
 * refresh narrows the items by the current names, clears the names when nothing matches, and
 * rebuilds each list from the items that fit the other two choices. The chosen names, the item
 * list and selectedGoods are fields that every click and refresh share, and getSelectedGoods and
 * getRealPrice read the result.
 */
package com.nd.pbl.vipcomponent.upgrade.util;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.pbl.vipcomponent.R;
import com.nd.pbl.vipcomponent.upgrade.dialog.AlertDialog;
import com.nd.pbl.vipcomponent.upgrade.domain.VipUpgradePageInfo;
import com.nd.sdp.star.starmodule.layout.LinearList;
import com.nd.sdp.star.starmodule.layout.RadioSelectList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsSelector implements Refreshable {

    private final Refreshable refreshCallback;
    private final ViewGroup vip_grade_select_list;
    private final ViewGroup vip_method_select_list;
    private final ViewGroup vip_plan_select_list;
    private final TextView vip_grade_desc;
    private final TextView vip_method_rule;
    private String vipName;
    private String methodName;
    private String planName;
    private VipUpgradePageInfo mInfo;
    private ArrayList<VipUpgradePageInfo.VipItem> mVipItems;
    private VipUpgradePageInfo.VipItem selectedGoods;

    public GoodsSelector(Refreshable refreshCallback, ViewGroup vip_grade_select_list, ViewGroup vip_method_select_list, ViewGroup vip_plan_select_list, TextView vip_grade_desc, TextView vip_method_rule) {
        // With no callback given, clicks and setData call this object's own refresh; with an
        // external callback, selectedGoods and the lists change only if that callback leads back
        // to refresh.
        this.refreshCallback = refreshCallback == null ? this : refreshCallback;
        this.vip_grade_select_list = vip_grade_select_list;
        this.vip_method_select_list = vip_method_select_list;
        this.vip_plan_select_list = vip_plan_select_list;
        this.vip_grade_desc = vip_grade_desc;
        this.vip_method_rule = vip_method_rule;

        // Any of the three lists may be null and is then left unwired, though refreshVip and
        // refreshPlan use their lists without checking.
        if (vip_grade_select_list!=null) {
            RadioSelectList.register(vip_grade_select_list, vipClickListener);
        }
        if (vip_method_select_list!=null) {
            RadioSelectList.register(vip_method_select_list, methodClickListener);
        }
        if (vip_plan_select_list!=null) {
            RadioSelectList.register(vip_plan_select_list, planClickListener);
        }
        if (vip_method_rule!=null) {
            vip_method_rule.setOnClickListener(methodRuleClickListener);
        }
    }

    public void setData(@NonNull VipUpgradePageInfo info) {

        mInfo = info;
        mVipItems = info.getUpgrade_items()==null?null:info.getUpgrade_items().getVip_items();

        // Defaults are taken only while all three names are still null, so a later setData keeps
        // the user's current choice and refresh clears it if the new data has no match.
        if (vipName==null&&methodName==null& planName==null
                &&mVipItems!=null&&mVipItems.size()>0&&mVipItems.get(0)!=null) {
            VipUpgradePageInfo.VipItem item = mVipItems.get(0);
            if (item.getVip()!=null) {
                vipName = item.getVip().getName();
            }
            if (item.getMethod()!=null) {
                methodName = item.getMethod().getName();
            }
            if (item.getPlan()!=null) {
                planName = item.getPlan().getName();
            }
        }
        refreshCallback.refresh();
    }

    public VipUpgradePageInfo.VipItem getSelectedGoods() {
        return selectedGoods;
    }

    public Double getRealPrice(){
        Double price = null;
        if(selectedGoods!=null && selectedGoods.getPlan()!=null && selectedGoods.getPlan().getReal_price()!=null){
            String p = selectedGoods.getPlan().getReal_price();
            // Takes the first run of digits with an optional dot and decimals, so a real price of
            // "Pay 12.50 now" gives 12.5 and "12." gives 12.0; text with no digit leaves the
            // result null.
            Pattern pattern = Pattern.compile("[0-9]+\\.?[0-9]*");
            Matcher matcher = pattern.matcher(p);
            if(matcher.find()){
                price = Double.valueOf(matcher.group());
            }
        }
        return price;
    }

    @Override
    public void refresh() {
        if (mVipItems==null || mVipItems.isEmpty()) {
            return;
        }

        // Each select narrows the candidates by one chosen name, so only items fitting all three
        // choices remain.
        Collection<VipUpgradePageInfo.VipItem> items = mVipItems;
        items = UpgradeTableUtil.select(items, "vip.name", vipName);
        items = UpgradeTableUtil.select(items, "method.name", methodName);
        items = UpgradeTableUtil.select(items, "plan.name", planName);
        // When no item fits the combination, the names are dropped and the lists below are rebuilt
        // from wider sets; methodName survives when there is no method list, because then the user
        // cannot change it.
        if (items==null || items.isEmpty()) {
            vipName = null;
            if (vip_method_select_list!=null) {
                methodName = null;
            }
            planName = null;
        }

        refreshVip();
        refreshMethod();
        refreshPlan();

        // A purchasable item exists only when the filters leave exactly one item and every shown
        // dimension has a name; the method is required only if its list exists.
        if (items!=null && items.size() == 1
                && !TextUtils.isEmpty(vipName) && !TextUtils.isEmpty(planName)
                && (vip_method_select_list==null || !TextUtils.isEmpty(methodName))) {
            selectedGoods = items.iterator().next();
        } else {
            selectedGoods = null;
        }
    }

    private void refreshVip() {
        // Grade options are narrowed by the other two choices only, so every grade still
        // compatible with the chosen method and plan stays visible.
        Collection<VipUpgradePageInfo.VipItem> items = mVipItems;
        items = UpgradeTableUtil.select(items, "method.name", methodName);
        items = UpgradeTableUtil.select(items, "plan.name", planName);

        // groupBy keys the items by grade name, and the same item objects are handed to
        // LinearList, which stores them as view tags, and to selectByTag.
        Map<Object,VipUpgradePageInfo.VipItem> itemMap = UpgradeTableUtil.groupBy(items, "vip.name");
        LinearList.init(vip_grade_select_list, itemMap.values(), vipViewController);
        VipUpgradePageInfo.VipItem selected = itemMap.get(vipName);
        RadioSelectList.selectByTag(vip_grade_select_list, selected);


        if (selected!=null && selected.getVip()!=null && !TextUtils.isEmpty(selected.getVip().getDesc())) {
            vip_grade_desc.setVisibility(View.VISIBLE);
            String desc = selected.getVip().getDesc();
            if (desc.contains("${count}")) {
                // highlight the count that replaces the placeholder
                int color = vip_grade_desc.getResources().getColor(R.color.vip_component_color14);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // start is measured in the original text, which is still valid after replace
                // because the text before the first placeholder is unchanged; for "Gain ${count}
                // days" and count 30 the result is "Gain 30 days" with the span over 5 to 7.
                int start = desc.indexOf("${count}");
                String count = String.valueOf(selected.getVip().getCount());
                int end = start + count.length();
                SpannableString spanString = new SpannableString(desc.replace("${count}", count));
                spanString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                vip_grade_desc.setText(spanString);
            } else {
                vip_grade_desc.setText(desc);
            }
        } else {
            vip_grade_desc.setVisibility(View.GONE);
        }
    }

    private LinearList.ViewController<VipUpgradePageInfo.VipItem> vipViewController = new LinearList.ViewController<VipUpgradePageInfo.VipItem>() {

        private LayoutInflater inflater;

        @Override
        public View createView(int index, ViewGroup viewGroup) {
            // The inflater is created on first use and reused for every later row.
            if (inflater==null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            return inflater.inflate(R.layout.vip_component_activity_vip_upgrade_vip_item, viewGroup, false);
        }

        @Override
        public void onDataChange(int index, View view, ViewGroup viewGroup, VipUpgradePageInfo.VipItem item) {
            VipUpgradePageInfo.VipItemVip vip = item==null?null:item.getVip();
            // The item is kept as the row's tag so the click listener and selectByTag can identify
            // the row.
            view.setTag(item);
            String name = (vip!=null && vip.getName()!=null)?vip.getName():"";
            ((TextView)view.findViewById(R.id.text)).setText(name);
        }
    };

    private View.OnClickListener vipClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            VipUpgradePageInfo.VipItem item = (VipUpgradePageInfo.VipItem)v.getTag();
            // A click that leaves the row selected stores its grade name; a click that leaves it
            // unselected, or a row without a usable name, clears the grade so refresh widens the
            // other lists.
            if (v.isSelected() && item!=null && item.getVip()!=null && !TextUtils.isEmpty(item.getVip().getName())) {
                vipName = item.getVip().getName();
            } else {
                vipName = null;
            }
            refreshCallback.refresh();
        }
    };

    private void refreshMethod() {
        // The method dimension is optional; with no method list the rule text is not updated
        // either.
        if (vip_method_select_list!=null) {
            Collection<VipUpgradePageInfo.VipItem> items = mVipItems;
            items = UpgradeTableUtil.select(items, "vip.name", vipName);
            items = UpgradeTableUtil.select(items, "plan.name", planName);

            Map<Object,VipUpgradePageInfo.VipItem> itemMap = UpgradeTableUtil.groupBy(items, "method.name");
            LinearList.init(vip_method_select_list, itemMap.values(), methodViewController);
            VipUpgradePageInfo.VipItem selected = itemMap.get(methodName);
            RadioSelectList.selectByTag(vip_method_select_list, selected);

            VipUpgradePageInfo.DeductionRule rule = null;
            // The deduction rule is the first one whose upgrade_method equals the chosen method's
            // method value; with no chosen method the rule is null and the rule text is hidden.
            if (mInfo!=null && mInfo.getDeduction_rule()!=null && selected!=null && selected.getMethod()!=null) {
                Collection<VipUpgradePageInfo.DeductionRule> selectedDesc = UpgradeTableUtil.select(mInfo.getDeduction_rule(), "upgrade_method", selected.getMethod().getMethod());
                if (selectedDesc!=null && selectedDesc.size()>0) {
                    rule = selectedDesc.iterator().next();
                }
            }
            // The rule is kept as the view's tag for methodRuleClickListener to read when the rule
            // text is tapped.
            vip_method_rule.setTag(rule);
            // The rule text appears only when both a hint and a message exist, since the hint is
            // the link text and the message is the dialog body.
            if (rule!=null && !TextUtils.isEmpty(rule.getHint()) && !TextUtils.isEmpty(rule.getMessage())) {
                vip_method_rule.setText(rule.getHint());
                vip_method_rule.setVisibility(View.VISIBLE);
            } else {
                vip_method_rule.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener methodClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            VipUpgradePageInfo.VipItem item = (VipUpgradePageInfo.VipItem)v.getTag();
            // Same toggle rule as the grade list: a selected row stores its method name, anything
            // else clears it.
            if (v.isSelected() && item!=null && item.getMethod()!=null && !TextUtils.isEmpty(item.getMethod().getName())) {
                methodName = item.getMethod().getName();
            } else {
                methodName = null;
            }
            refreshCallback.refresh();
        }
    };

    private View.OnClickListener methodRuleClickListener = new View.OnClickListener() {

        private AlertDialog mRuleDialog;

        @Override
        public void onClick(View v) {
            // One dialog is built on first tap and reused; its title and message are replaced on
            // each tap from the rule currently held in the tag.
            if (mRuleDialog==null) {
                mRuleDialog = new AlertDialog(v.getContext());
                mRuleDialog.setPositiveButton(v.getResources().getString(R.string.vip_component_agree), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mRuleDialog.dismiss();
                    }
                });
            }

            VipUpgradePageInfo.DeductionRule rule = (VipUpgradePageInfo.DeductionRule)vip_method_rule.getTag();
            // A rule without a message opens nothing, and the hint may be empty as a title.
            if (rule!=null && !TextUtils.isEmpty(rule.getMessage())) {
                mRuleDialog.setTitle(rule.getHint());
                mRuleDialog.setMessage(rule.getMessage());
                mRuleDialog.show();
            }
        }
    };

    private LinearList.ViewController<VipUpgradePageInfo.VipItem> methodViewController = new LinearList.ViewController<VipUpgradePageInfo.VipItem>() {

        private LayoutInflater inflater;

        @Override
        public View createView(int index, ViewGroup viewGroup) {
            if (inflater==null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            return inflater.inflate(R.layout.vip_component_activity_vip_upgrade_vip_item, viewGroup, false);
        }

        @Override
        public void onDataChange(int index, View view, ViewGroup viewGroup, VipUpgradePageInfo.VipItem item) {
            VipUpgradePageInfo.VipItemMethod method = item==null?null:item.getMethod();
            view.setTag(item);
            String name = (method!=null && method.getName()!=null)?method.getName():"";
            ((TextView)view.findViewById(R.id.text)).setText(name);
        }
    };

    private void refreshPlan() {
        // Plan options are narrowed by grade and method only, so the chosen plan does not hide
        // other plans.
        Collection<VipUpgradePageInfo.VipItem> items = mVipItems;
        items = UpgradeTableUtil.select(items, "vip.name", vipName);
        items = UpgradeTableUtil.select(items, "method.name", methodName);

        Map<Object,VipUpgradePageInfo.VipItem> itemMap = UpgradeTableUtil.groupBy(items, "plan.name");
        LinearList.init(vip_plan_select_list, itemMap.values(), planViewController);
        VipUpgradePageInfo.VipItem selected = itemMap.get(planName);
        RadioSelectList.selectByTag(vip_plan_select_list, selected);
    }

    private View.OnClickListener planClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            VipUpgradePageInfo.VipItem item = (VipUpgradePageInfo.VipItem)v.getTag();
            // Same toggle rule as the other lists, applied to the plan name.
            if (v.isSelected() && item!=null && item.getPlan()!=null && !TextUtils.isEmpty(item.getPlan().getName())) {
                planName = item.getPlan().getName();
            } else {
                planName = null;
            }
            refreshCallback.refresh();
        }
    };

    private LinearList.ViewController<VipUpgradePageInfo.VipItem> planViewController = new LinearList.ViewController<VipUpgradePageInfo.VipItem>() {

        private LayoutInflater inflater;

        @Override
        public View createView(int index, ViewGroup viewGroup) {
            if (inflater==null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            // The strike-through on the original price is set once when the row is created, so
            // rebinding the row does not need to repeat it.
            View view = inflater.inflate(R.layout.vip_component_activity_vip_upgrade_plan_item, viewGroup, false);
            ((TextView)view.findViewById(R.id.original_price_text)).getPaint().setStrikeThruText(true);
            return view;
        }

        @Override
        public void onDataChange(int index, View view, ViewGroup viewGroup, VipUpgradePageInfo.VipItem item) {
            VipUpgradePageInfo.VipItemPlan plan = item==null?null:item.getPlan();
            view.setTag(item);

            String name = (plan!=null && plan.getName()!=null)?plan.getName():"";
            ((TextView)view.findViewById(R.id.text)).setText(name);

            // split the price text at its first digit into unit prefix and amount
            String price = (plan!=null && plan.getPrice()!=null)?plan.getPrice():"";
            // A marker is inserted before the first digit and the text is split once at it:
            // "$19.9" becomes "$" and "19.9", "30" becomes "" and "30", and "Free" has no digit so
            // it stays whole as the unit with an empty amount; the limit of 2 keeps any later
            // marker inside the amount.
            String[] priceUnit = price.replaceFirst("\\d", "^^$0").split("\\^\\^", 2);
            ((TextView)view.findViewById(R.id.price_text_unit)).setText(priceUnit[0]);
            ((TextView)view.findViewById(R.id.price_text)).setText(priceUnit.length>1?priceUnit[1]:"");

            // The original price is split the same way into its unit and its struck-through
            // amount.
            String oPrice = (plan!=null && plan.getOriginal_price()!=null)?plan.getOriginal_price():"";
            String[] oPriceUnit = oPrice.replaceFirst("\\d", "^^$0").split("\\^\\^", 2);
            ((TextView)view.findViewById(R.id.original_price_text_unit)).setText(oPriceUnit[0]);
            ((TextView)view.findViewById(R.id.original_price_text)).setText(oPriceUnit.length>1?oPriceUnit[1]:"");

            // The hint image is shown only when the plan has a hint, and is reset to hidden
            // otherwise because rows are rebound with new items.
            if (plan!=null && !TextUtils.isEmpty(plan.getHint())) {
                view.findViewById(R.id.hint_image).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.hint_image).setVisibility(View.GONE);
            }
        }
    };
}
