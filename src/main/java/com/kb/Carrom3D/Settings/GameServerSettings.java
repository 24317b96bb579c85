/*
 * A two-row screen of online-play options, mixing a checkbox row with a row that opens a pick-one
 * dialog. createRows builds the row models from the current Settings values, and listItemClick
 * sends each tap either to a checkbox toggle or to ShowSelectionDialog. The dialog writes the
 * chosen enum into Settings on every pick, then refreshes the row's value text when it closes. On
 * pause, notifyChatAvailability is raised.
 */
package com.kb.Carrom3D.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.GenericRowAdapter.ChkRowViewHolder;
import com.kb.Carrom3D.Settings.GenericRowAdapter.IconRowViewHolder;

public class GameServerSettings extends Activity {
    protected OnItemClickListener listItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Row 0 is a ChkRow and row 1 an IconRow, so each case casts the tag or model to the
            // type placed at that index by createRows.
            switch (position) {
                case 0:
                    ChkRowViewHolder holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[0]).checked = Settings.pollOnlinePlayers = holder.checked;
                    }
                    break;
                case 1:
                    // The current enum index pre-selects the matching choice; the last argument is
                    // the list position passed on to UpdateSetting and UpdateValue.
                    ShowSelectionDialog(getString(R.string.Settings_Gsvr_Chat), R.array.chat, Settings.eOnlineChat.getOnlineChat(), 1);
                    break;

            }
        }
    };

    /**
     * Typed as Object because it holds both ChkRow and IconRow entries.
     */
    Object[] rows = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Settings.SetLocale(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        //create the list items here
        createRows();

        final ListView lv = (ListView) findViewById(R.id.ListView01);
        lv.setAdapter(new GenericRowAdapter(this, rows, null));
        lv.setOnItemClickListener(listItemClick);
    }

    /**
     * listPos is captured by both callbacks so that the tap and dismiss handlers know which
     * setting they belong to. A single-choice list does not close on a pick, so the setting
     * changes on every tap, while the row text changes only once the dialog is dismissed.
     */
    void ShowSelectionDialog(String title, final int arrayID, int selectedIdx, final int listPos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        builder.setSingleChoiceItems(arrayID, selectedIdx, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // item is the zero-based index of the picked entry in the array given by arrayID.
                UpdateSetting(listPos, item);
            }
        });

        AlertDialog alert = builder.create();
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs however the dialog closes, so the row text is refreshed even when nothing
                // was picked.
                UpdateValue(listPos, arrayID);
            }
        });

        alert.show();
    }

    void UpdateSetting(int position, int item) {
        switch (position) {
            case 1:
                Settings.eOnlineChat = Settings.OnlineChat.fromOnlineChat(item);
                break;
        }
    }

    void UpdateValue(int position, int arrayID) {
        // -1 marks a position with no selection setting, which then leaves the row untouched.
        int arrayIdx = -1;
        switch (position) {
            case 1:
                arrayIdx = Settings.eOnlineChat.getOnlineChat();
                break;
        }

        if (arrayIdx != -1) {
            ListView v = (ListView) findViewById(R.id.ListView01);
            // getChildAt takes an index among visible children, so the adapter position is shifted
            // by the first visible one; with the list unscrolled, position 1 maps to child 1.
            IconRowViewHolder h = (IconRowViewHolder) v.getChildAt(position - v.getFirstVisiblePosition()).getTag();
            String[] arr = getResources().getStringArray(arrayID);
            // Assumes the enum's index matches the order of the string array, the same mapping
            // createRows uses for the initial text.
            h.text02.setText(arr[arrayIdx]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, whether or not a chat option changed.
        Settings.notifyChatAvailability = true;
    }

    void createRows() {
        Resources res = getResources();

        rows = new Object[2];
        rows[0] = new ChkRow(Settings.pollOnlinePlayers, R.string.Settings_Gsvr_Poll, R.string.Settings_GsvrDesc_Poll);
        // The initial value text is the array entry at the current enum index, matching what
        // UpdateValue writes after a change.
        rows[1] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gsvr_Chat),
                res.getStringArray(R.array.chat)[Settings.eOnlineChat.getOnlineChat()]);
    }
}
