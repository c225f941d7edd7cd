/*
 * Finishes on the Handler's thread the work that MissingFileChecker posts. What 1 closes the
 * progress dialog, rebuilds the folder adapter when a database exists, registers the context menu
 * and restores the earlier selection. What 2 restarts FilesList with the same viewMode and
 * fileTimestamp and finishes the current instance.
 */
package com.renlano.timelapse.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

	class FilesListHandler extends Handler {

		/**
		 * Outer class reference
		 */
		final FilesList list;

		FilesListHandler(FilesList fl) {
			this.list = fl;
		}

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// go here via MissingFileChecker
			case 1:
				// The call is wrapped so that a null or already closed dialog does not stop the
				// refresh.
				try { list.progressDialog.cancel(); } catch (Exception e) {}

				// rebuild the adapter only while the database is available
				if (list.app.database != null) {
					list.adapter = new FolderListAdapter(list, list.baseContext);
					list.setListAdapter(list.adapter);
				}

				ExpandableListView listView = list.getExpandableListView();
				list.registerForContextMenu(listView);
				// Only positions above 0 are restored, so a selection in the first group or on a
				// group's first child is not reopened.
				if (list.groupPos > 0 && list.childPos > 0 && listView != null) {
					listView.expandGroup(list.groupPos);
					list.setSelectedChild(list.groupPos, list.childPos, true);
				}

			break;

			// restart the activity with the current view mode
			case 2:
				try { list.progressDialog.cancel(); } catch (Exception e) {}

				Bundle bundle = new Bundle();
				bundle.putString("viewMode", list.viewMode);
				bundle.putLong("fileTimestamp", list.fileTimestamp);

				Intent intent = new Intent(list.baseContext, FilesList.class);
				intent.putExtras(bundle);
				list.startActivity(intent);
				list.finish();

			break;

			default: break;
			}
		}
	}
