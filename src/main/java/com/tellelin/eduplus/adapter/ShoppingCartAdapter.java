/*
 * Binds a list of ShopCarBean cart entries to list rows, reusing each inflated row through a
 * ViewHolder kept in the row's tag. The caller hands in the data with setShoppingCartBeanList,
 * which also redraws; until then getCount reports zero rows. Each row writes its selection state
 * back into its bean and reports it through CheckInterface. The delete icon asks for confirmation,
 * then passes the position and the entry's scId to ModifyCountInterface.childDelete, so the
 * listener does the actual removal. Both listeners are expected to be set before rows are tapped,
 * because the click handlers call them directly.
 */
package com.tellelin.eduplus.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.ShopCarBean;

import java.util.List;

/**
 * 购物车ListView适配器.
 */

public class ShoppingCartAdapter extends BaseAdapter {

    /**
     * Flag set through isShow(boolean); changing it also triggers a redraw of the list.
     */
    private boolean isShow = true;
    private Context context;
    /**
     * Held by reference rather than copied, and null until setShoppingCartBeanList runs.
     */
    private List<ShopCarBean> shoppingCartBeanList;

    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter keeps the caller's list itself. Later edits to that list appear on screen only
     * after another notifyDataSetChanged call.
     */
    public void setShoppingCartBeanList(List<ShopCarBean> shoppingCartBeanList) {
        this.shoppingCartBeanList = shoppingCartBeanList;
        notifyDataSetChanged();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /*
    * 选择/取消选择
    * */
    public interface CheckInterface {
        /*
        * @param position 组元素的位置
        * @param isChecked group元素的选择与否
        * */
        public void checkGroup(int position, boolean isChecked);
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /* 购物车加减接口
   * */
    public interface ModifyCountInterface {
        /*增加操作
        * @param position 组元素的位置
        * @param showCountView 用于展示变化后数量的View
        * @param isChecked 子元素选中与否
        * */
        public void doIncrease(int position, View showCountView, boolean isChecked);

        /*
       * 删减操作
       * @param position 组元素的位置
       * @param showCountView 用于展示变化后数量的View
       * @param isChecked 子元素选中与否
       * */
        public void doDecrease(int position, View showCountView, boolean isChecked);

        /*
       * 删除子Item
       * @param position 组元素的位置
       * */
        public void childDelete(int position, String id);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to the view before any data
        // arrives.
        return shoppingCartBeanList == null ? 0 : shoppingCartBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return shoppingCartBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an entry's id shifts when entries before it are removed.
        return position;
    }

    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ViewHolder finalHolder;
        // Inflates a row only when the list offers no recycled view. Otherwise it reuses the
        // holder saved in the tag, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every displayed field is reset for this entry, because a recycled row still shows the
        // previous entry's checkbox state, text and cover image.
        final ShopCarBean shopCarBean = shoppingCartBeanList.get(position);
        if (shopCarBean.isChoosed()) {
            holder.ckOneChose.setChecked(true);
        } else {
            holder.ckOneChose.setChecked(false);
        }
        holder.tvCommodityAttr.setText("作者：" + shopCarBean.getBookAuthor());
        holder.tvCommodityName.setText(shopCarBean.getBookName());
        holder.tvCommodityPrice.setText("￥" + shopCarBean.getPrice());
        holder.tvSynopsis.setText("简介：" + shopCarBean.getRemark());
        Glide.with(context).load(shopCarBean.getCoverPath()).into(holder.ivShowPic);

        // The listeners need a final reference to this row's holder. They also capture position
        // and shopCarBean, so each rebind replaces them with listeners for the new entry.
        finalHolder = holder;

        /**
         * 点击item
         */
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap anywhere on the row toggles the selection. The checkbox, the bean's
                // choosed flag and the callback all get the same new value: an unchecked row
                // becomes checked and checkGroup(position, true) fires.
                if (finalHolder.ckOneChose.isChecked()) {
                    finalHolder.ckOneChose.setChecked(false);
                    shopCarBean.setChoosed(false);
                    checkInterface.checkGroup(position, false);// 暴露接口，向Activity传递数据
                } else {
                    finalHolder.ckOneChose.setChecked(true);
                    shopCarBean.setChoosed(true);
                    checkInterface.checkGroup(position, true);
                }
            }
        });

        /**
         * CheckBox点击事件
         */
        holder.ckOneChose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when onClick runs, so its current state
                // is the new value to store and report.
                CheckBox cb = (CheckBox) v;
                shopCarBean.setChoosed(cb.isChecked());
                checkInterface.checkGroup(position, cb.isChecked());
            }
        });

        holder.tvCommodityDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removal waits for the positive button; the negative button's handler does
                // nothing, so cancelling leaves the cart unchanged.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setTitle("操作提示");
                dialog.setMessage("您确定要将这些商品从购物车中移除吗？");
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only reports the captured position and scId. The adapter never removes
                        // the entry itself, so the listener must change the list and refresh.
                        modifyCountInterface.childDelete(position, shopCarBean.getScId());
                    }
                });
                dialog.show();
            }
        });
        return convertView;
    }

    /*
 * ViewHolder是用于重用View的Layout中控件的实例化，避免每次都初始化Item中的各个View
 * */
    class ViewHolder {
        RelativeLayout root;//根布局，用于放置背景
        CheckBox ckOneChose; //一条商品选择按钮
        ImageView ivShowPic; //显示书籍图片的View
        TextView tvCommodityName; //显示书籍名字的View
        TextView tvCommodityAttr; //显示书籍作者的View
        TextView tvCommodityPrice; // 显示书籍价格的TextView
        ImageView tvCommodityDelete; //删除按钮
        TextView tvSynopsis; //简要

        /**
         * Looks up each child view once, at inflation time. Each id must exist in
         * item_shopping_cart_layout, otherwise the matching field is null.
         */
        public ViewHolder(View view) {
            root = view.findViewById(R.id.root);
            ckOneChose = view.findViewById(R.id.ck_chose);
            ivShowPic = view.findViewById(R.id.iv_show_pic);
            tvCommodityName = view.findViewById(R.id.tv_commodity_name);
            tvCommodityAttr = view.findViewById(R.id.tv_commodity_attr);
            tvCommodityPrice = view.findViewById(R.id.tv_commodity_price);
            tvCommodityDelete = view.findViewById(R.id.tv_commodity_delete);
            tvSynopsis = view.findViewById(R.id.tv_synopsis);
        }
    }

}
