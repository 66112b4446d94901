/*
 * Fills each note row with the note's name, a "(subject·knowledge point)" label and its formatted
 * time. It also keeps a nested horizontal strip of the note's images. The image list comes from
 * parsing the note's JSON array string. That list feeds an ImageAdapter, which is created once per
 * row view and reused on later binds of the same view.
 */
package com.tellelin.eduplus.activities.notesearch;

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

    /**
     * A time of 14:05 prints its hour as 14: H is the 24-hour field.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd H:mm");

    public NoteAdapter() {
        super(R.layout.note_list_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Note item) {

        KnowledgePoint knowledgePoint = item.getKnowledgePoint();
        helper.setText(R.id.note_name_item, item.getNoteName())
                    .setText(R.id.note_knowledge_point_item, "(" +knowledgePoint.getSubjectName() + "·" + knowledgePoint.getKpName() + ")")
                .setText(R.id.note_time_item, sdf.format(item.getTime()));
        RecyclerView rv = helper.getView(R.id.note_img_recycler_view_item);
        // A recycled row already holds the ImageAdapter from an earlier bind, so only its data is
        // swapped. A fresh row gets its horizontal layout manager and its adapter in the else
        // branch.
        ImageAdapter adapter =  (ImageAdapter) rv.getAdapter();
        List<String> imgs = JSONArray.parseArray(item.getImgs(), String.class);
        // The strip is unfrozen before its data changes so that the new images can be laid out.
        // Freezing it again at the end makes it ignore scroll requests and touch events until the
        // next bind.
        rv.setLayoutFrozen(false);

        if(adapter!=null){
            adapter.setNewData(imgs);
        }else{
            adapter = new ImageAdapter(imgs);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(adapter);
        }

        // Registers the strip as a clickable child, so a tap on it reaches the activity's
        // child-click listener rather than being lost inside the nested list.
        helper.addOnClickListener(R.id.note_img_recycler_view_item);
        rv.setLayoutFrozen(true);
    }
}
