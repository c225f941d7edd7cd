/*
 * Lists the folders on the storage card as expandable groups, with each folder's files as
 * children, and lets the user open, retitle, describe, inspect, locate or delete them. onCreate
 * reads the card path from preferences and the view mode from the intent or saved state, titles
 * the screen, then shows the setup error or starts a LoadingTask behind a progress dialog.
 * Choosing a context-menu item records groupPos/childPos and label fields. onPrepareDialog later
 * reads those fields to fill the numbered dialogs, whose listeners act on that item.
 * refreshGroupChild and removeSelectedGroup let outside code update the adapter after a change.
 */
package com.renlano.timelapse.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows FolderGroup folders as groups and FileEntry files as children. Context-menu actions and
 * numbered dialogs act on the item recorded in groupPos/childPos.
 */
public class FilesList extends ExpandableListActivity implements OnChildClickListener {
	
	/**
	 * Menu item ids. EXT_APP and REFRESH both equal Menu.FIRST, but EXT_APP is only added to the
	 * file context menu and REFRESH only to the options menu, so their switches never meet.
	 */
	private static final int EXT_APP = Menu.FIRST;
	private static final int DELETE = Menu.FIRST + 8;
	private static final int VIEW_DETAILS = Menu.FIRST + 9;
	private static final int EDIT_TITLE = Menu.FIRST + 10;
	private static final int EDIT_DESCR = Menu.FIRST + 11;
	private static final int LOCATE = Menu.FIRST + 14;
	private static final int REFRESH = Menu.FIRST;
	
	/**
	 * Ids used through different channels. SETUP and SYNCING are LoadingTask modes, the others are
	 * showDialog ids, and BUYING_CREDITS is an activity request code, so the repeated value 2 is
	 * matched only within one channel at a time.
	 */
	private static final int SETUP = 1;
	private static final int SYNCING = 2;
	private static final int DELETING_FOLDER = 2;
	private static final int DELETING_FILE = 3;
	private static final int SHOW_MODES = 5;
	private static final int EDITING_LOCATION = 6;
	private static final int EDITING_TITLE = 7;
	private static final int EDITING_DESCR = 8;
	private static final int FOLDER_NOBOOK = 9;
	private static final int UPLOADING_FOLDER = 10;
	private static final int CHECKING_CREDITS = 11;
	private static final int SHOW_CREDITS = 12;
	private static final int BUYING_CREDITS = 2;
	
	/**
	 * Values of FileEntry.fileType; onChildClick opens only TYPE_PHOTO in the app.
	 */
	private static final int TYPE_PHOTO = 1;
	private static final int TYPE_VIDEO = 2;
	
	/**
	 * Values of FolderGroup.folderType; any other value is labelled tempvideo when a folder is
	 * deleted.
	 */
	private static final int FOLDER_PHOTO = 1;
	private static final int FOLDER_VIDEO = 2;
	
	/**
	 * Holds FolderGroup items indexed by group position; every lookup casts and catches
	 * IndexOutOfBoundsException, so a stale position is ignored.
	 */
	List groups = new ArrayList();
	/**
	 * Must be notified after groups or a group's file details change, or the list shows old rows.
	 */
	BaseExpandableListAdapter adapter;
	SharedPreferences prefs;
	String cardPath;
	String viewMode = null;
	ProgressDialog progressDialog;
	Resources resources;
	Context baseContext;
	TextView titleView;
	/**
	 * Restored from the intent or saved state and written back in onSaveInstanceState.
	 */
	long fileTimestamp = 0;
	String folderPath = null;
	String folderRawName = null;
	/**
	 * Labels and path are filled by onContextItemSelected just before showDialog and read by
	 * onPrepareDialog for the confirmation text.
	 */
	String folderTypeLabel = null;
	String fileDisplayName = null;
	String fileTypeLabel = null;
	/**
	 * Appended after the credit-check label in the CHECKING_CREDITS and SHOW_CREDITS messages.
	 */
	String creditCheckResult = null;
	/**
	 * itemCount picks "file" or "files" in the folder dialogs.
	 */
	long itemCount = 0;
	long itemSize = 0;
	int groupPos = 0; //for the context menu
	/**
	 * Child index of the item last chosen in a context menu; read by the edit dialogs.
	 */
	int childPos = 0;
	DRApp app;
	/**
	 * Created in the constructor with a reference to this activity.
	 */
	Handler handler;
	
	public FilesList() {
		handler = new FilesListHandler(this);
	}
	
	/**
	 * Opens a tapped photo in PhotoView. It passes the file id, the folder path built from
	 * cardPath and the group name, the raw file name, the elevation sequence, the view mode and
	 * the file's timestamp. Other types and stale positions return false, so the click is not
	 * consumed.
	 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		AppUtils.writeLog("onChildClick: "+groupPosition+", "+childPosition, app);
		FolderGroup fg;
		try {
			// The position can outlive the list contents, for example after removeSelectedGroup,
			// so a missing group is treated as "not handled".
			fg = (FolderGroup)groups.get(groupPosition);
		}
		catch (IndexOutOfBoundsException e) {
			return false;
		}
		FileEntry mi = fg.getFile(childPosition);
		if (mi == null) return false;
		Bundle data = new Bundle();
		Intent i;
	
		switch (mi.fileType) {
		case TYPE_PHOTO:
			data.putLong("fileId", mi.fileId);
			data.putString("filePath", cardPath+"/"+fg.name);
			data.putString("rawFileName", mi.fileName);
			data.putString("elev", mi.elevationSeq);
			data.putString("viewMode", viewMode);
			data.putLong("fileTimestamp", mi.timestamp);
			i = new Intent(this, PhotoView.class);
			break;
		default:
			return false;
		}
		i.putExtras(data);
		startActivity(i);
		return true;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.files_list);
		app = (DRApp) getApplication();
		baseContext = getBaseContext();
		resources = getResources();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Card path falls back to Voyager.cardPathDefault when the preference is unset; every file
		// path below is built from it.
		cardPath = prefs.getString("card_path", Voyager.cardPathDefault);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fileTimestamp = extras.getLong("fileTimestamp");
			viewMode = extras.getString("viewMode");
		}
		// Saved state wins over intent extras. It also restores the context-menu positions, so an
		// edit dialog reshown after recreation still targets the same file.
		if (savedInstanceState != null) { 
			fileTimestamp = savedInstanceState.getLong("fileTimestamp");
			viewMode = savedInstanceState.getString("viewMode");
			groupPos = savedInstanceState.getInt("cmenuGroupPos");
			childPos = savedInstanceState.getInt("cmenuChildPos");
		}
    	AppUtils.writeLog("FilesList onCreate: "+groupPos+", "+childPos, app);
    	// While the app is previewing, the screen is kept in landscape.
    	if (app.isPreviewing) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		// A missing mode becomes files_all.
		if (viewMode == null) viewMode = "files_all";
		// Unknown modes also fall through to the files_all title; e.g. "files_photo" shows the
		// files_photo string after the app name.
		String viewModeTitle = viewMode.equals("files_nearby") ? resources.getString(StringResourceIds.files_nearby)
			: viewMode.equals("files_video") ? resources.getString(StringResourceIds.files_video)
			: viewMode.equals("files_video_rescue") ? resources.getString(StringResourceIds.files_video_rescue)
			: viewMode.equals("files_photo") ? resources.getString(StringResourceIds.files_photo)
			: viewMode.equals("files_bm_video") ? resources.getString(StringResourceIds.files_bm_video)
			: viewMode.equals("files_bm_photo") ? resources.getString(StringResourceIds.files_bm_photo)
			: viewMode.equals("files_bm_all") ? resources.getString(StringResourceIds.files_bm_all)
			: viewMode.equals("files_gps_all") ? resources.getString(StringResourceIds.files_gps_all)
			: viewMode.equals("files_title") ? resources.getString(StringResourceIds.files_title)
			: viewMode.equals("files_descr") ? resources.getString(StringResourceIds.files_descr)
			: viewMode.equals("files_upload_err") ? resources.getString(StringResourceIds.files_upload_err)
			: resources.getString(StringResourceIds.files_all);
		titleView = (TextView)findViewById(ViewIds.main_title);
		titleView.setText(resources.getString(StringResourceIds.app_name)+": "+viewModeTitle);
		// If the folders cannot be ensured, the SETUP dialog shows the no_sdcard message and
		// nothing is loaded.
		if (!AppUtils.ensureFolders(this)) showDialog(SETUP);
		else startLoading(SETUP);
	}
	
	
	/**
	 * Only a RESULT_OK reply to BUYING_CREDITS returns early; every other result goes to the
	 * superclass.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bundle uploadData;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case BUYING_CREDITS:
				// the purchase data is read but not acted on
				uploadData = intent.getExtras();
				uploadData.getString("itemId");
				uploadData.getString("amount");
				prefs.getString("dailyroads_username", "");
				prefs.getString("dailyroads_password", "");
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * app is fetched again here because onStart can run without a fresh onCreate. Overlay buttons
	 * are hidden while this screen is visible.
	 */
	public void onStart() {
		super.onStart();
		app = (DRApp) getApplication();
    	AppUtils.writeLog("FilesList onStart", app);
		com.a.a.a.a(this, app.apiKey);
		com.crash.report.CrashReporter.register(this, "");
		if (app.overlayService != null) app.overlayService.hideBackgroundButtons();
	    app.isActivityVisible = true;
	}
	
	/**
	 * Clearing the flag here lets onStop tell whether another screen became visible in between.
	 */
	protected void onPause() {
		super.onPause();
		app.isActivityVisible = false;
	}
	
	protected void onStop() {
	   super.onStop();
	   com.a.a.a.a(this);
	   AppUtils.writeLog("FilesList onStop", app);
	   // onPause clears the flag, so the overlay comes back unless another screen started since;
	   // the flag is then cleared either way.
	   if (!app.isActivityVisible && app.overlayService != null) app.overlayService.showBackgroundButtons();
		app.isActivityVisible = false;
	}
	
	/**
	 * Keys must match those read in onCreate, or the positions reset to 0 after rotation.
	 */
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
    	AppUtils.writeLog("FilesList onSaveInstanceState: "+groupPos+", "+childPos, app);
	    outState.putLong("fileTimestamp", fileTimestamp);
	    outState.putString("viewMode", viewMode);
	    outState.putInt("cmenuGroupPos", groupPos);
	    outState.putInt("cmenuChildPos", childPos);
	}
	
	/**
	 * The progress dialog is shown before the background task starts and is kept in
	 * progressDialog. mode is passed through unchanged (SETUP on create, SYNCING on refresh).
	 */
	private void startLoading(int mode) {
		progressDialog = ProgressDialog.show(this, "", getText(StringResourceIds.refresh_files));
		new LoadingTask(this, mode).start();
	}
	
	/**
	 * Handles a context-menu choice. It records the long-pressed group (and child) in
	 * groupPos/childPos, and for folders also their type label, display name and full path. It
	 * then runs the action or opens the matching dialog, which reads those fields. Unhandled ids
	 * go to the superclass.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo)item.getMenuInfo();
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		int gp;
		int cp;
		FileEntry mi;
		Bundle data;
		if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			gp = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			groupPos = gp;
			FolderGroup fg;
			try {
				fg = (FolderGroup)groups.get(gp);
			}
			catch(IndexOutOfBoundsException e) {
				return false;
			}
			// e.g. folderType 1 gives the photo label, 2 the video label, anything else tempvideo.
			switch(fg.folderType) {
			case FOLDER_PHOTO:
				folderTypeLabel = getString(StringResourceIds.photo);
				break;
			case FOLDER_VIDEO:
				folderTypeLabel = getString(StringResourceIds.video);
				break;
			default:
				folderTypeLabel = getString(StringResourceIds.tempvideo);
			}
			folderRawName = fg.displayName;
			folderPath = cardPath+"/"+fg.name;
			switch (item.getItemId()) {
			// Queries the database for files under the folder path with mode "files_lookup_loc",
			// then tells the user by toast.
			case LOCATE:
				app.database.queryFilesInPath(folderPath, "files_lookup_loc", 0);
				Toast.makeText(this, StringResourceIds.ff_folder_msg_location, Toast.LENGTH_LONG).show();
				break;
			case DELETE:
				showDialog(DELETING_FOLDER);
				break;
			default:
				return super.onContextItemSelected(item);
			}
		}
		else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			gp = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			groupPos = gp;
			cp = ExpandableListView.getPackedPositionChild(info.packedPosition);
			childPos = cp;
			FolderGroup fg;
			try {
				fg = (FolderGroup)groups.get(gp);
			}
			catch(IndexOutOfBoundsException e) {
				return false;
			}
			mi = fg.getFile(cp);
			if (mi == null) return false;
			data = new Bundle();
			switch (item.getItemId()) {
			case EXT_APP:
				openFileExternally(gp, cp);
				break;
			case EDIT_TITLE:
				showDialog(EDITING_TITLE);
				break;
			case EDIT_DESCR:
				showDialog(EDITING_DESCR);
				break;
			case DELETE:
				// The type label and formatted date are set before showDialog, because
				// onPrepareDialog builds the message from these fields.
				switch (mi.fileType) {
				case TYPE_PHOTO:
					fileTypeLabel = (String) getText(StringResourceIds.photo);
					break;
				case TYPE_VIDEO:
					fileTypeLabel = (String) getText(StringResourceIds.video);
					break;
				default:
					fileTypeLabel = (String) getText(StringResourceIds.tempvideo);
					break;
				}
				fileDisplayName = AppUtils.formatDate(mi.fileName, "file", prefs);
				showDialog(DELETING_FILE);
				break;
			// Only the raw file name is passed to FileInfo.
			case VIEW_DETAILS:
				data.putString("rawFileName", mi.fileName);
				Intent i = new Intent(this, FileInfo.class);
				i.putExtras(data);
				startActivity(i);
				break;
			default:
				return super.onContextItemSelected(item);
			}
		}
		return true;
	}
	
	
	
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, REFRESH, 0, StringResourceIds.Refresh).setIcon(DrawableIds.menu_refresh);
		return true;
	}
	
	/**
	 * Refresh re-checks the folders first. Without them it shows the setup error; otherwise it
	 * reloads with mode SYNCING.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case REFRESH:
			AppUtils.writeLog("syncing DB with card", app);
			if (!AppUtils.ensureFolders(this)) showDialog(SETUP);
			else startLoading(SYNCING);
			break;
		default:
			return false;
		}
		return true;
	}
	
	/**
	 * Redraws the list after an item changed. A cp of -1 skips reloading any file and only
	 * notifies the adapter. Otherwise, e.g. (2, 5), it reloads details of file 5 in group 2 first;
	 * an unknown group returns without notifying.
	 */
	public void refreshGroupChild(int gp, int cp) {
		AppUtils.writeLog("refreshGroupChild: "+gp+", "+cp, app);
		if (cp != -1) {
			FolderGroup fg;
			try {
				fg = (FolderGroup)groups.get(gp);
			}
			catch(IndexOutOfBoundsException e) {
				return;
			}
			fg.loadFileDetails(cp);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Removes the group at groupPos and moves groupPos back one so it stays in range. e.g.
	 * groupPos 3 becomes 2; 0 stays 0. An out-of-range groupPos leaves everything untouched.
	 */
	public void removeSelectedGroup() {
		try {
			groups.remove(groupPos);
		}
		catch (IndexOutOfBoundsException e) {
			return;
		}
		adapter.notifyDataSetChanged();
		groupPos = (groupPos == 0) ? 0 : groupPos - 1;
	}
	
	/**
	 * Builds the long-press menu. Folders get a titled header and only a delete item. Files get
	 * loaded details and, for photos only, five actions. Positions are not stored here;
	 * onContextItemSelected does that.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo)menuInfo;
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		int gp;
		int cp;
		FileEntry mi;
        if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
		    gp = ExpandableListView.getPackedPositionGroup(info.packedPosition);
		    FolderGroup fg;
		    try {
		    	fg = (FolderGroup)groups.get(gp);
		    }
			catch(IndexOutOfBoundsException e) {
				return;
			}
		    // The camera's photo folder gets no menu at all.
		    if (fg.name.equals(CameraController.photoFolderName)) return;
		    // A folder named "Photos" shows just its display name in the format. Others show the
		    // format with the Photo label, then the display name on a new line.
		    String title = fg.name.equals("Photos") ? MessageFormat.format(getString(StringResourceIds.ff_folder), fg.displayName)
	    			: MessageFormat.format(getString(StringResourceIds.ff_folder), getString(StringResourceIds.Photo))+" \n"+fg.displayName;
		    menu.setHeaderTitle(title);
		    menu.add(0, DELETE, 0, getString(StringResourceIds.ff_folder_cm_del));
    	}
        else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
        	gp = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            cp = ExpandableListView.getPackedPositionChild(info.packedPosition);
		    FolderGroup fg;
		    try {
		    	fg = (FolderGroup)groups.get(gp);
		    }
			catch(IndexOutOfBoundsException e) {
				return;
			}
            // loadFileDetails is used instead of getFile, so the file's details are loaded before
            // the menu is built.
            mi = fg.loadFileDetails(cp);
            if (mi == null) return;
            // Non-photo files get no items, only a header whose type part is empty.
            String fileType = "";
            switch (mi.fileType) {
            case TYPE_PHOTO:
                fileType = getString(StringResourceIds.Photo);
				menu.add(0, EXT_APP, 0, getString(StringResourceIds.ff_file_cm_view_ex));
				menu.add(0, EDIT_TITLE, 0, getString(StringResourceIds.Title));
				menu.add(0, EDIT_DESCR, 0, getString(StringResourceIds.Description));
				menu.add(0, VIEW_DETAILS, 0, getString(StringResourceIds.Details));
				menu.add(0, DELETE, 0, getString(StringResourceIds.Delete));
            	break;
            }
            String title = fileType+" \n"+AppUtils.formatDate(mi.fileName, "file", prefs);
			menu.setHeaderTitle(title);
        }
	}
	
	/**
	 * Builds each dialog once per id; the platform reuses it and onPrepareDialog fills the
	 * changing text before each show. Empty messages are set so the message area exists for
	 * onPrepareDialog to replace.
	 */
	public Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		AlertDialog.Builder builder;
		switch (id) {
		case SETUP:
		// Both ids share one error layout; only the message set in onPrepareDialog tells them
		// apart.
		case CHECKING_CREDITS:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(StringResourceIds.Error);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton(StringResourceIds.OK, null);
			builder.setMessage("");
			dialog = builder.create();
			break;
		case SHOW_MODES:
			builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(StringResourceIds.View_mode);
			builder.setItems(PreferenceIds.files_viewmode, new ViewModeListener(this));
			dialog = builder.create();
			break;
		case DELETING_FOLDER:
			builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.No, null);
			builder.setPositiveButton(StringResourceIds.Yes, new DeleteFolderListener(this));
			builder.setMessage("");
			dialog = builder.create();
			break;
		case DELETING_FILE:
			builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.No, null);
			builder.setPositiveButton(StringResourceIds.Yes, new DeleteFileListener(this));
			builder.setMessage("");
			dialog = builder.create();
			break;
		case SHOW_CREDITS:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(StringResourceIds.Error);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.Cancel, null);
			builder.setNeutralButton(StringResourceIds.ovrl_buy_credits, new BuyCreditsListener(FilesList.this));
			builder.setPositiveButton(StringResourceIds.Check_server, new CheckServerListener(FilesList.this));
			builder.setMessage("");
			dialog = builder.create();
			break;
		case EDITING_TITLE:
			builder = new AlertDialog.Builder(this);
			View titleView = LayoutInflater.from(this).inflate(LayoutIds.dialog_textedit, null);
			builder.setView(titleView);
			builder.setTitle(StringResourceIds.Title);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.Cancel, null);
			// The inflated view is handed to the listener so it can read the edited text when OK
			// is pressed.
			builder.setPositiveButton(StringResourceIds.OK, new TitleEditListener(FilesList.this, titleView));
			dialog = builder.create();
			break;
		case EDITING_DESCR:
			builder = new AlertDialog.Builder(this);
			View descrView = LayoutInflater.from(this).inflate(LayoutIds.dialog_textedit, null);
			builder.setView(descrView);
			builder.setTitle(StringResourceIds.Description);
			builder.setIcon(DrawableIds.descr_list);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.Cancel, null);
			builder.setPositiveButton(StringResourceIds.OK, new DescriptionEditListener(FilesList.this, descrView));
			dialog = builder.create();
			break;
		case EDITING_LOCATION:
			builder = new AlertDialog.Builder(this);
			View locationView = LayoutInflater.from(this).inflate(LayoutIds.dialog_textedit, null);
			builder.setView(locationView);
			builder.setTitle(StringResourceIds.Location);
			builder.setIcon(DrawableIds.location_list);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.Cancel, null);
			builder.setPositiveButton(StringResourceIds.OK, new LocationEditListener(FilesList.this, locationView));
			dialog = builder.create();
			break;
		case FOLDER_NOBOOK:
		// Both ids share one dialog shape; id is passed so DeleteFilesListener can tell which
		// action was confirmed.
		case UPLOADING_FOLDER:
			builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setNegativeButton(StringResourceIds.No, null);
			builder.setPositiveButton(StringResourceIds.Yes, new DeleteFilesListener(FilesList.this, id));
			builder.setMessage("");
			dialog = builder.create();
			break;
		}
		return dialog;
	}
	
	/**
	 * Runs before every show and fills text from fields recorded when the menu item was chosen.
	 * For the edit dialogs, a stale groupPos returns early and a missing file skips the fill,
	 * leaving the field's previous text.
	 */
	public void onPrepareDialog(int id, Dialog d) {
		AlertDialog dialog = (AlertDialog) d;
		FolderGroup fg;
		FileEntry mi;
		switch (id) {
		case SETUP:
			dialog.setMessage(getText(StringResourceIds.no_sdcard));
			break;
		case CHECKING_CREDITS:
		case SHOW_CREDITS:
			dialog.setMessage(getString(StringResourceIds.Credit_check_result)+": "+creditCheckResult);
			break;
		case EDITING_TITLE:
			try {
				fg = (FolderGroup)groups.get(groupPos);
			}
			catch(IndexOutOfBoundsException e) {
				return;
			}
			mi = fg.getFile(childPos);
			if (mi != null) {
				EditText ett = (EditText)dialog.findViewById(ViewIds.editable_text);
				ett.setText(mi.title, TextView.BufferType.EDITABLE);
			}
			break;
		case EDITING_DESCR:
			try {
				fg = (FolderGroup)groups.get(groupPos);
			}
			catch(IndexOutOfBoundsException e) {
				return;
			}
			mi = fg.getFile(childPos);
			if (mi != null) {
				EditText ett = (EditText)dialog.findViewById(ViewIds.editable_text);
				ett.setText(mi.description, TextView.BufferType.EDITABLE);
				// Description and location boxes are four lines tall; the title box keeps its
				// layout height.
				ett.setLines(4);
			}
			break;
		case EDITING_LOCATION:
			try {
				fg = (FolderGroup)groups.get(groupPos);
			}
			catch(IndexOutOfBoundsException e) {
				return;
			}
			mi = fg.getFile(childPos);
			if (mi != null) {
				EditText ett = (EditText)dialog.findViewById(ViewIds.editable_text);
				ett.setText(mi.location, TextView.BufferType.EDITABLE);
				ett.setLines(4);
			}
			break;
		case DELETING_FOLDER:
			dialog.setMessage(MessageFormat.format(getString(StringResourceIds.ff_folder_dmsg_del),
					folderTypeLabel, "\""+folderRawName+"\""));
			break;
		case FOLDER_NOBOOK:
			// e.g. itemCount 1 gives "file"; 0 or 12 give "files". The count, word, quoted folder
			// name and type label fill the format in that order.
			String itemL = (itemCount == 1) ? getString(StringResourceIds.file) : getString(StringResourceIds.files);
			dialog.setMessage(MessageFormat.format(getString(StringResourceIds.ff_folder_dmsg_nobook),
					itemCount, itemL, "\""+folderRawName+"\"", folderTypeLabel));
			break;
		case UPLOADING_FOLDER:
			String itemW = (itemCount == 1) ? getString(StringResourceIds.file) : getString(StringResourceIds.files);
			dialog.setMessage(MessageFormat.format(getString(StringResourceIds.ff_folder_dmsg_upload),
					itemCount, itemW, "\""+folderRawName+"\"", folderTypeLabel));
			break;
		case DELETING_FILE:
			dialog.setMessage(MessageFormat.format(getString(StringResourceIds.ff_file_dmsg_del), 
					fileTypeLabel, "\""+fileDisplayName+"\"")); 
		}
	}



	public void openFileExternally(int gp, int cp) {
		FolderGroup fg;
		try {
			fg = (FolderGroup)groups.get(gp);
		}
		catch(IndexOutOfBoundsException e) {
			return;
		}
		FileEntry mi = fg.getFile(cp);
		if (mi == null) return;
		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_VIEW);
		File file = new File(cardPath+"/"+fg.name+"/"+mi.fileName);
		switch (mi.fileType) {
		case TYPE_PHOTO:
			i.setDataAndType(Uri.fromFile(file), "image/*");
			break;
		default:
			i.setDataAndType(Uri.fromFile(file), "video/*");
		}
		try {
			startActivity(i);
		}
		catch(ActivityNotFoundException e) {
			Toast.makeText(this, StringResourceIds.external_app_err, Toast.LENGTH_LONG).show();
		}
	}

}
