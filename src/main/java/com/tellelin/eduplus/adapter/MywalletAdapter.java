/*
 * Feeds an ExpandableListView with wallet record groups, each holding a list of MywalletItem
 * entries. Group and child views are inflated once and then reused through convertView, and each
 * bind fills them from mywalletArrayList. Replacing the list through setMywalletArrayList
 * refreshes the whole view, and positions serve as ids.
 */
package com.tellelin.eduplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.beans.MywalletItem;

import java.util.List;

public class MywalletAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Groups in display order; each group's getProductList supplies its children and may be null,
     * which getChildrenCount counts as zero.
     */
    List<Mywallet> mywalletArrayList;

    public MywalletAdapter(Context context, List<Mywallet> mywalletArrayList) {
        this.context = context;
        this.mywalletArrayList = mywalletArrayList;
    }


    /**
     * Swaps in the new list reference, then notifies so the list view asks again for counts and
     * views.
     */
    public void setMywalletArrayList(List<Mywallet> mywalletArrayList) {
        this.mywalletArrayList = mywalletArrayList;

        notifyDataSetChanged();
    }

    @Override
    public MywalletItem getChild(int groupPosition, int childPositon) {
        // The list view asks only for child positions below getChildrenCount, which is zero for a
        // null product list, so this call is not reached for such a group.
        return mywalletArrayList.get(groupPosition).getProductList().get(childPositon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final MywalletItem item = getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout parameters in the layout file are
            // not applied from a parent.
            convertView = infalInflater.inflate(R.layout.item_mywallet_child, null);
        }

        TextView item2Tv = convertView.findViewById(R.id.adapter_education_level_item_text_view);
        // The three fields are joined with no separator and then 元 is added, so an explain of
        // "Recharge" and a cashChange of 50 give the change time followed by "Recharge50元".
        item2Tv.setText(String.format("%s%s%s元", item.getChangeTime(), item.getExplain(), item.getCashChange()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MywalletItem> productList = getGroup(groupPosition).getProductList();
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Mywallet getGroup(int groupPosition) {
        return mywalletArrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mywalletArrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Mywallet item = getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_mywallet_head, null);
        }
        TextView item1Tv = convertView.findViewById(R.id.heading);

        ImageView heading_icon_iv = convertView.findViewById(R.id.iv_ic_wallet);

        // The name is trimmed both for display and for the comparison below, so leading or
        // trailing spaces do not change which icon is chosen.
        item1Tv.setText(item.getName().trim());

        // Only the exact name 充值记录 gets the recharge icon; every other group, unknown names
        // included, gets the consumption icon.
        if(item.getName().trim().equals("充值记录")){
            heading_icon_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_recharge));
        }else{
            heading_icon_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_consumption));
        }

        return convertView;
    }

    /**
     * Declares ids stable; the ids given are the group and child positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
