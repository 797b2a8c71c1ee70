/*
 * Lists a course's test attempts; each row shows the submit time and the score and opens that
 * attempt's answer card when tapped. Every row uses this adapter as its click listener. Each row's
 * holder stores the row's current position, which onClick uses to pick the record. Before the card
 * opens, CourseTestFragment.setPaper configures the practice module.
 */
package com.hb.weex.ui.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.common.android.view.BaseListAdapter;
import com.hb.practice.ui.paper.LookAnswerCardActivity;
import com.hb.weex.R;
import com.hb.weex.util.DisplayUtil;
import com.hb.weex.net.model.course.CourseRecordModel;

import java.util.ArrayList;
import java.util.List;

public class CourseTestRecordAdapter extends BaseListAdapter<CourseRecordModel> implements View.OnClickListener {

    private String courseName;

    public CourseTestRecordAdapter(Context context, String courseName) {
        super(context);
        this.courseName = courseName;
    }

    /**
     * Appends only records not already in the list, as found by indexOf, then redraws; a null
     * argument changes nothing.
     */
    @Override
    public void addDataToFooter(List<CourseRecordModel> data) {
        if (dataList == null) {
            dataList = new ArrayList<CourseRecordModel>();
        }
        if (data != null) {
            for (CourseRecordModel s : data) {
                if (dataList.indexOf(s) < 0) {
                    dataList.add(dataList.size(), s);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list with data, inserting from the end at index 0 so the order is kept and
     * duplicates are dropped. For [A, B, A] the result is [B, A].
     */
    @Override
    public void addDataToHeader(List<CourseRecordModel> data) {
        if (dataList == null) {
            dataList = new ArrayList<CourseRecordModel>();
        }
        if (data != null) {
            if (dataList != null && !dataList.isEmpty()) {
                dataList.clear();
            }
            for (int i = data.size() - 1; i >= 0; --i) {
                CourseRecordModel s = data.get(i);
                if (dataList.indexOf(s) < 0) {
                    dataList.add(0, s);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.course_test_score_item_info, null);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.item_date);
            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.item_score);
            viewHolder.seeView = (TextView) convertView.findViewById(R.id.item_see);
            convertView.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled row can now stand for a different position.
        viewHolder.position = position;
        CourseRecordModel record = dataList.get(position);
        viewHolder.dateView.setText(record.getSubmitPaperTime());
        String str = "0";
        // A negative score is shown as "0分".
        if (record.getScore() >= 0) {
            str = DisplayUtil.getProgressTest(record.getScore());
        }
        viewHolder.scoreView.setText(str + "分");
        viewHolder.seeView.setText(context.getResources().getString(R.string.item_see_string));

        return convertView;
    }

    class RecordViewHolder {
        TextView dateView;
        int position;
        TextView scoreView;
        TextView seeView;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Every view id falls to the default branch, so a click on any row opens the record at
        // that row's stored position.
        switch (v.getId()) {
            default:
                RecordViewHolder viewHolder = (RecordViewHolder) v.getTag();
                if (viewHolder != null) {
                    //点击查看答题卡
                    openAnswerCard(dataList.get(viewHolder.position));
                }
                break;
        }
    }

    private void openAnswerCard(CourseRecordModel courseRecord) {
        if (courseRecord == null) {
            return;
        }
        // Configures the practice module before the answer card activity starts.
        CourseTestFragment.setPaper();
        Intent intent = new Intent(context, LookAnswerCardActivity.class);
        intent.putExtra(".PARAM_EXAM_STATE", false);
        intent.putExtra(".PARAM_EXAMNAME", "课后测验");
        intent.putExtra(".PARAM_PAPERID", courseRecord.getPractiseAnswerExamPaperId());
        intent.putExtra(".PARAM_CURRENT_PRACTICE_INFOID", courseRecord.getHistoryAnswerInfoId());
        context.startActivity(intent);
    }

}
