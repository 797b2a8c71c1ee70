/*
 * Shows a two-level expandable list of chapters (groups) and their courseware items (children),
 * and marks one courseware as selected by its id. Every count and lookup reads the adapter's own
 * chapter list through getData, so a list that was never set acts as empty. Callers fill the list
 * with setData, then set the selected courseware or its progress, or update progress by id. Each
 * of these changes the shared models or selection fields and then calls notifyDataSetChanged so
 * the rows redraw. courseType is only stored and returned.
 */
package com.hb.weex.ui.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.weex.R;
import com.hb.weex.util.DisplayUtil;
import com.hb.weex.util.NumberUtil;
import com.hb.weex.net.model.course.ChapterModel;
import com.hb.weex.net.model.course.CourseWareModel;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogAdapter extends BaseExpandableListAdapter {
	/**
	 * Used to inflate row layouts and to resolve colour resources when drawing the selected state.
	 */
	private Context context;
	/**
	 * Created lazily by getData or setData and owned by the adapter; setData copies the caller's
	 * items into it rather than keeping the caller's list.
	 */
	private List<ChapterModel> chapters;
	/**
	 * getChildView compares this against each courseware id to decide which row is drawn checked.
	 */
	private String selectedCourseWareId = "";

	public CourseCatalogAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Lazily creates an empty list, so the adapter methods and callers never get null back.
	 */
	public List<ChapterModel> getData() {
		if (chapters == null) {
			chapters = new ArrayList<ChapterModel>();
		}
		return chapters;
	}

	/**
	 * Replaces the contents: a null argument leaves an empty list, otherwise every item is copied
	 * in order, and then the list redraws.
	 */
	public void setData(List<ChapterModel> chapters) {
		if (chapters == null || this.chapters == null) {
			this.chapters = new ArrayList<ChapterModel>();
		}
		this.chapters.clear();
		if (chapters != null) {
			this.chapters.addAll(chapters);
		}
		notifyDataSetChanged();
	}

	// 设置选中的课件
	public void setSelectedCourseWareId(String selectedCourseWareId) {
		// Scans every chapter for a courseware with this id and stores that chapter's index. The
		// break leaves only the inner loop, so if the id occurs in several chapters the last one
		// wins. If it occurs nowhere, the previous group position is kept.
		this.selectedCourseWareId = selectedCourseWareId;
		int groupCount = getData().size();
		for (int i = 0; i < groupCount; i++) {// 遍历所有的章
			for (CourseWareModel coursewareModel : chapters.get(i)
					.getCoursewareList()) {
				if (coursewareModel.getCoursewareId().equals(
						this.selectedCourseWareId)) {
					selectedGroupPosition = i;
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	// 设置选中的课件,及进度.
	public void setSelectedCourseWareProgress(String selectedCourseWareId,
			float selectedCourseWareProgress) {
		// Runs the same scan as setSelectedCourseWareId, but also writes the progress into the
		// first matching courseware of each chapter that holds the id. getChildView then shows
		// that progress as the percentage and icon.
		this.selectedCourseWareId = selectedCourseWareId;
		int groupCount = getData().size();
		for (int i = 0; i < groupCount; i++) {// 遍历所有的章
			for (CourseWareModel coursewareModel : chapters.get(i)
					.getCoursewareList()) {
				if (coursewareModel.getCoursewareId().equals(
						this.selectedCourseWareId)) {
					selectedGroupPosition = i;
					coursewareModel.setSchedule(selectedCourseWareProgress);// 设置播放点
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the group found by the last selection call; it is 0 until a scan finds a match,
	 * because an int field defaults to 0.
	 */
	public int getSelectGroupPosition() {
		return selectedGroupPosition;
	}

	private int selectedGroupPosition;

	private int courseType;

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	public int getCourseType() {
		return courseType;
	}

	@Override
	public int getGroupCount() {
		// getData is called only so the list exists, so the direct chapters access below cannot
		// hit null.
		getData();
		return chapters.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		getData();
		int groupCount = chapters.size();
		// A position out of range gives 0 children instead of an index error; getGroup and
		// getChild return null in the same case.
		if (groupPosition < groupCount && groupPosition >= 0) {
			return chapters.get(groupPosition).getCoursewareList().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		getData();
		int groupCount = chapters.size();
		if (groupPosition < groupCount && groupPosition >= 0) {
			return chapters.get(groupPosition);
		}
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		getData();
		int groupCount = chapters.size();
		if (groupPosition < groupCount && groupPosition >= 0) {
			int childCount = chapters.get(groupPosition).getCoursewareList()
					.size();
			if (childPosition < childCount && childPosition >= 0) {
				return chapters.get(groupPosition).getCoursewareList()
						.get(childPosition);
			}

		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CatalogGroupViewHolder groupHolder = null;
		// Views are inflated and cached in a holder only when no recycled view is passed in. A
		// recycled view brings its holder through the tag, so every field below must be set again
		// on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.courseinfo_catalog_groupitem, null);
			groupHolder = new CatalogGroupViewHolder();
			groupHolder.groupIndex = groupPosition;
			groupHolder.chapterNameView = (TextView) convertView
					.findViewById(R.id.tv_catalog_group_chapter_name);
			groupHolder.numberView = (TextView) convertView
					.findViewById(R.id.tv_catalog_group_number);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (CatalogGroupViewHolder) convertView.getTag();
		}
		ChapterModel chapter = getData().get(groupPosition);
		groupHolder.chapterNameView.setText(chapter.getChapterName());
		// For example, groupPosition 0 is shown as "1".
		String number = String.valueOf(groupPosition + 1);// 章节号从1开始
		groupHolder.numberView.setText(number);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CatalogChildViewHolder childHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.courseinfo_catalog_childitem, null);
			childHolder = new CatalogChildViewHolder();
			childHolder.rlContent = (RelativeLayout) convertView
					.findViewById(R.id.layout_content);
			childHolder.progressView = (CheckedTextView) convertView
					.findViewById(R.id.tv_catalog_child_progress);
			childHolder.nameView = (CheckedTextView) convertView
					.findViewById(R.id.tv_catalog_child_courseware_name);
			childHolder.typeView = (CheckedTextView) convertView
					.findViewById(R.id.ctv_catalog_child_type);
			childHolder.playView = (CheckedTextView) convertView
					.findViewById(R.id.ctv_catalog_child_play);
			childHolder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_catalog_child_icon);
			convertView.setTag(childHolder);

		} else {
			childHolder = (CatalogChildViewHolder) convertView.getTag();
		}
		ChapterModel chapter = getData().get(groupPosition);
		CourseWareModel courseware = chapter.getCoursewareList()
				.get(childPosition);
		childHolder.nameView.setText(courseware.getCoursewareName());

		// Type 1 shows only the document icon with no text. Types 2 and 3 show the length
		// formatted by DisplayUtil.formatSecond next to the video icon.
		if (courseware.getType() == 1) {// 文档
			childHolder.typeView.setText("");
			childHolder.typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_catalog_child_type_pdf, 0);
		} else if (courseware.getType() == 2 || courseware.getType() == 3) {// 视频
			String beginTime = courseware.getCoursewareLength();
			String coursewareLength = DisplayUtil.formatSecond(beginTime);
			childHolder.typeView.setText(coursewareLength);
			childHolder.typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_catalog_child_type_vedio, 0);
		}
		// Exactly 0 picks the empty icon and exactly 100 the full one; any other value, such as
		// 42.5, picks the half icon.
		if (courseware.getSchedule() == 0) {// 进度为0
			childHolder.iconView.setImageResource(R.drawable.ic_catalog_child_empty);
		} else if (courseware.getSchedule() == 100) {// 进度为100
			childHolder.iconView.setImageResource(R.drawable.ic_catalog_child_full);
		} else {// 进度不为0和100
			childHolder.iconView.setImageResource(R.drawable.ic_catalog_child_half);
		}
		childHolder.progressView.setText(NumberUtil.round(courseware
				.getSchedule()) + "%");

		// The selected row gets all four text views checked and the highlight background. Other
		// rows are unchecked on white, which also resets a recycled row that was selected before.
		if (courseware.getCoursewareId().equals(selectedCourseWareId)) {// 选中
			childHolder.nameView.setChecked(true);
			childHolder.progressView.setChecked(true);
			childHolder.typeView.setChecked(true);
			childHolder.playView.setChecked(true);
			childHolder.rlContent.setBackgroundColor(context.getResources().getColor(
					R.color.course_detail_item_bg));
		} else {// 非选中
			childHolder.nameView.setChecked(false);
			childHolder.progressView.setChecked(false);
			childHolder.typeView.setChecked(false);
			childHolder.playView.setChecked(false);
			childHolder.rlContent.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holders keep the views found at inflation, so rebinding a recycled row skips findViewById.
	 */
	private class CatalogGroupViewHolder {
		private int groupIndex;
		private TextView chapterNameView;
		private TextView numberView;
	}

	private class CatalogChildViewHolder {
		private RelativeLayout rlContent;
		private CheckedTextView nameView;
		private CheckedTextView progressView;
		private CheckedTextView typeView;
		private CheckedTextView playView;
		private ImageView iconView;
	}

	/**
	 * 更新课件播放进度
	 * 
	 * @param coursewareId
	 *            课件id
	 * @param progress
	 *            进度
	 */
	public void updateCoursewareProgress(String coursewareId, double progress) {
		// Loops through getGroupCount, getChildrenCount and getChild, whose range checks keep the
		// loops in bounds. Unlike the selection methods, it updates every matching courseware in
		// every group.
		int groupCount = getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			int childCount = getChildrenCount(i);
			for (int j = 0; j < childCount; j++) {
				CourseWareModel courseWareModel = (CourseWareModel) getChild(i,
						j);
				if (courseWareModel != null) {
					if (courseWareModel.getCoursewareId().equals(coursewareId)) {
						// The double passes through its string form to a float; for example, 37.5
						// becomes "37.5" and then 37.5f.
						courseWareModel.setSchedule(Float.valueOf(String
								.valueOf(progress)));
					}
				}
			}
		}
		notifyDataSetChanged();
	}
}
