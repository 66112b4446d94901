/*
 * Fills note list rows with the note's name, subject and knowledge point, formatted time, and a
 * horizontal strip of up to three images. The image list is parsed from a JSON array string on the
 * note. A nested ImageAdapter displays it and is reused when a row is recycled.
 */
package com.tellelin.eduplus.activities.notelist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.KnowledgePoint;
import com.tellelin.eduplus.beans.Note;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoteAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {

    public NoteAdapter() {
        super(R.layout.note_list_recycle_item);
    }

    /**
     * The pattern "h" gives a 12-hour hour with no AM/PM marker.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd h:mm");
    @Override
    protected void convert(BaseViewHolder helper, Note item) {
        helper.setText(R.id.note_name_item,item.getNoteName());
        KnowledgePoint kp = item.getKnowledgePoint();
        // Produces text shaped like "(Math·Fractions)".
        helper.setText(R.id.note_knowledge_point_item,"("+kp.getSubjectName()+"·"+kp.getKpName()+")");
        helper.setText(R.id.note_time_item,sdf.format(item.getTime()));
        RecyclerView rv = helper.getView(R.id.note_img_recycler_view_item);
        ImageAdapter adapter = (ImageAdapter) rv.getAdapter();
        List<String> strings = JSONArray.parseArray(item.getImgs(), String.class);
        // Layout is unfrozen while the data changes and refrozen at the end, so the nested strip
        // does not relayout or scroll by itself between binds.
        rv.setLayoutFrozen(false);
        // A recycled row already has an ImageAdapter, so only its data is swapped; a new row gets
        // a fresh adapter and a horizontal layout manager.
        if(adapter!= null){
            adapter.setNewData(strings);
        }else{
            adapter = new ImageAdapter(strings);
            rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            rv.setAdapter(adapter);
        }
        // Lets the outer adapter's child-click listener receive taps on the image strip.
        helper.addOnClickListener(R.id.note_img_recycler_view_item);
        rv.setLayoutFrozen(true);
    }
}
