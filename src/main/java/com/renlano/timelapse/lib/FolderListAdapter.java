/*
 * Shows FilesList's folder groups in an expandable list, with each FolderGroup as a group row and
 * its FileEntry items as child rows. The groups are read straight from list.groups, the list
 * LoadingTask builds and assigns. getChildrenCount is where a group's rows are first queried; the
 * files it collects are then served by getChild and getChildView. Row views passed back by the
 * list are reused, and others are inflated from the layouts.
 */
package com.renlano.timelapse.lib;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

	/**
	 * The list's folder groups as groups and their files as children. A group's files are read
	 * from the database the first time it is opened.
	 */
	class FolderListAdapter extends BaseExpandableListAdapter {
		final FilesList list;
		private final LayoutInflater inflater;

		FolderListAdapter(FilesList fl, Context context) {
			list     = fl;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return list.groups.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return list.groups.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			FolderGroup group = (FolderGroup) list.groups.get(groupPosition);
			// The loaded flag makes each group query only once. Rows added to the database later
			// appear only after LoadingTask builds new groups.
			if (!group.loaded) {
				// name is the path with cardPath + "/" stripped, so this rebuilds the full folder
				// path: cardPath "/sdcard/tl" and name "set1" give "/sdcard/tl/set1".
				Cursor cursor = list.app.database.queryFilesInPath(list.cardPath + "/" + group.name, list.viewMode, list.fileTimestamp);
				while (cursor != null && cursor.moveToNext()) {
					group.files.add(new FileEntry(list, cursor));
				}
				if (cursor != null) cursor.close();
				// This is set even when the query returned null, so such a group stays empty and
				// is not queried again.
				group.loaded = true;
			}
			return group.files.size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return ((FolderGroup) list.groups.get(groupPosition)).getFile(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, which change as groups load or files are removed, so they
			// are not stable.
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View row = (convertView != null) ? convertView : inflater.inflate(LayoutIds.list_folder, parent, false);
			FolderGroup group = (FolderGroup) list.groups.get(groupPosition);

			// 1 photo, 2 video, anything else temporary video, as the list's menu labels them
			ImageView icon = (ImageView) row.findViewById(ViewIds.folder_icon);
			icon.setImageResource(group.folderType == 1 ? DrawableIds.folder_photo
					: group.folderType == 2 ? DrawableIds.folder_video : DrawableIds.folder_tempvideo);

			((TextView) row.findViewById(ViewIds.folder_name)).setText(group.displayName);
			// Only a count of exactly 1 takes the singular. For example, 3 files of 1536 bytes in
			// all read "3 files, 1.5 KB".
			String items = list.getString(group.fileCount == 1 ? StringResourceIds.file : StringResourceIds.files);
			((TextView) row.findViewById(ViewIds.folder_info)).setText(group.fileCount + " " + items + ", " + AppUtils.formatSize(group.totalSize));
			return row;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View row = (convertView != null) ? convertView : inflater.inflate(LayoutIds.list_file, parent, false);
			FileEntry entry = ((FolderGroup) list.groups.get(groupPosition)).getFile(childPosition);

			// the time in the file's name, and its title under it when it has one
			String text = AppUtils.formatDate(entry.fileName, "file", list.prefs);
			// A null or empty title adds no second line.
			if (entry.title != null && !entry.title.equals("")) {
				text += "\n" + entry.title;
			}
			((TextView) row.findViewById(ViewIds.file_title)).setText(text);
			return row;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
