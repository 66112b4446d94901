/*
 * Shows a read-only list of wallet records, either recharges or expenses, passed in by the
 * launching intent. The Flag extra chooses both which serialized list is read and the toolbar
 * title. The list then feeds RecordAdapter, or the no-data text is shown when the list is missing
 * or empty. The back arrow only finishes the activity.
 */
package com.tellelin.eduplus.activities.mywalletrecord;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.MywalletItem;

import java.util.List;

public class RechargeExpensesActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ListView listView;
    private RecordAdapter adapter;
    private List<MywalletItem> rechAndConsList;
    private TextView tv_nodata;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_expenses);
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.lv_record);
        tv_nodata = findViewById(R.id.tv_nodata);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, since getExtras is used without a check; a Flag other than
        // 1 or 2 leaves the list null, so the screen shows the no-data text and sets no title.
        flag = extras.getInt("Flag");
        if (flag == 1) {
            rechAndConsList = (List<MywalletItem>) extras.getSerializable("Rechlist");
        }else if (flag == 2){
            rechAndConsList = (List<MywalletItem>) extras.getSerializable("Conslist");
        }
        initTooBar();
        // Both null and empty lists take the no-data branch, so the adapter never wraps an empty
        // list here.
        if (rechAndConsList != null && rechAndConsList.size() > 0) {
            adapter = new RecordAdapter(RechargeExpensesActivity.this, rechAndConsList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    private void initTooBar() {
        if (flag == 1) {
            toolbar.setTitle("充值记录");
        }else if (flag == 2){
            toolbar.setTitle("消费记录");
        }
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check before enabling the up arrow.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //工具条
    private void tooBar() {
        toolbar.setNavigationIcon(R.drawable.ic_shopping);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        设置 ToolBar 的 Logo
        toolbar.setLogo(R.drawable.ic_shopping);

//        设置子标题
        toolbar.setSubtitle("Subtitle");
//        设置 ToolBar 的 Menu
        toolbar.inflateMenu(R.menu.my_wallet_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.getItemId();
                return true;
            }
        });
    }

    /**
     * Adapts the record list to one TextView row per record, reusing inflated rows through a
     * ViewHolder stored as the view tag.
     */
    public class RecordAdapter extends BaseAdapter {
        private Context mContext;
        private List<MywalletItem> data;

        public RecordAdapter(Context mContext, List<MywalletItem> data) {

            this.mContext = mContext;
            this.data = data;

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Only a fresh row is inflated and searched for its TextView; a recycled convertView
            // brings its holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_recharge_expense, null);
                mHolder = new ViewHolder();
                mHolder.tv_test_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Time, explanation and amount are joined with no separators and 元 is appended; for
            // example, time t, explanation 充值 and change 50 give t充值50元.
            mHolder.tv_test_name.setText(String.format("%s%s%s元",data.get(position).getChangeTime(),data.get(position).getExplain(),data.get(position).getCashChange()));
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change if the list order changes.
            return position;
        }

        private class ViewHolder {
            TextView tv_test_name;
        }
    }
}
