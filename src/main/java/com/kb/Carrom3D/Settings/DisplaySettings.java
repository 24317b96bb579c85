/*
 * An Android screen of twelve on/off display options, each mirroring one static boolean in
 * Settings. On creation, createRows copies the current Settings values into a ChkRow array, and a
 * GenericRowAdapter shows that array in the list. A tap flips the row's checkbox holder, then
 * writes the new state into both the row model and the matching Settings field. The Settings
 * fields are written as soon as a row is tapped, so leaving the screen has nothing left to copy
 * back.
 */
package com.kb.Carrom3D.Settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.GenericRowAdapter.ChkRowViewHolder;

public class DisplaySettings extends Activity {
    /**
     * Maps list position to a Settings field purely by index, so the case numbers here must stay
     * in step with the slot order in createRows; for example, tapping the fourth row (position 3)
     * flips showPedestal.
     */
    protected OnItemClickListener listItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The adapter stores a ChkRowViewHolder as the row view's tag; a view without one
            // makes the tap a no-op.
            ChkRowViewHolder holder = (ChkRowViewHolder) v.getTag();
            if (holder != null) {
                // Toggling first means holder.checked already holds the new state when it is
                // copied into the model and the setting below.
                holder.toggle();

                ChkRow curRow = rows[position];
                // The chained assignment updates the row model too, so the adapter's data matches
                // the setting when a row view is rebuilt.
                switch (position) {
                    case 0:
                        curRow.checked = Settings.showShadows = holder.checked;
                        break;
                    case 1:
                        curRow.checked = Settings.showPocketNets = holder.checked;
                        break;
                    case 2:
                        curRow.checked = Settings.showScenery = holder.checked;
                        break;
                    case 3:
                        curRow.checked = Settings.showPedestal = holder.checked;
                        break;
                    case 4:
                        curRow.checked = Settings.hideOffBoardGamePieces = holder.checked;
                        break;
                    case 5:
                        curRow.checked = Settings.hidePrompts = holder.checked;
                        break;
                    case 6:
                        curRow.checked = Settings.trainingCueBall = holder.checked;
                        break;
                    case 7:
                        curRow.checked = Settings.showZoomButton = holder.checked;
                        // Only the zoom, menu and extras button rows raise settingsModified here;
                        // other rows change their field without setting it.
                        Settings.settingsModified = true;
                        break;
                    case 8:
                        curRow.checked = Settings.showMenuButton = holder.checked;
                        Settings.settingsModified = true;
                        break;
                    case 9:
                        curRow.checked = Settings.showExtrasButton = holder.checked;
                        Settings.settingsModified = true;
                        break;
                    case 10:
                        curRow.checked = Settings.showFBButton = holder.checked;
                        break;
                    case 11:
                        curRow.checked = Settings.showCueContactImage = holder.checked;
                        break;
                }
            }
        }
    };

    /**
     * Filled by createRows during onCreate; the click listener indexes it with the tapped
     * position, so it needs one entry per list row.
     */
    ChkRow[] rows = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Settings.SetLocale(this);
        // Window features must be requested before setContentView, or Android throws when content
        // is later added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        //create the list items here
        createRows();

        final ListView lv = (ListView) findViewById(R.id.ListView01);
        // The adapter reads the same array the listener updates, so both share one row model.
        lv.setAdapter(new GenericRowAdapter(this, rows, null));
        lv.setOnItemClickListener(listItemClick);
    }

    @Override
    protected void onPause() {
        // Nothing is saved on pause, because each tap has already written its value to Settings.
        super.onPause();
    }

    protected void createRows() {
        // Each slot snapshots the current Settings value at creation time, so the index of each
        // entry fixes which case in listItemClick owns it.
        rows = new ChkRow[12];
        rows[0] = new ChkRow(Settings.showShadows, R.string.Settings_Disp_Shadows);
        rows[1] = new ChkRow(Settings.showPocketNets, R.string.Settings_Disp_Nets);
        rows[2] = new ChkRow(Settings.showScenery, R.string.Settings_Disp_Scenery);
        rows[3] = new ChkRow(Settings.showPedestal, R.string.Settings_Disp_Pedestal);
        rows[4] = new ChkRow(Settings.hideOffBoardGamePieces, R.string.Settings_Disp_OffBoardPieces);
        rows[5] = new ChkRow(Settings.hidePrompts, R.string.Settings_Disp_Prompts);
        rows[6] = new ChkRow(Settings.trainingCueBall, R.string.Settings_Disp_Training);
        rows[7] = new ChkRow(Settings.showZoomButton, R.string.Settings_Disp_Zoom);
        rows[8] = new ChkRow(Settings.showMenuButton, R.string.Settings_Disp_Menu);
        rows[9] = new ChkRow(Settings.showExtrasButton, R.string.Settings_Disp_Extras);
        rows[10] = new ChkRow(Settings.showFBButton, R.string.Settings_Disp_FB);
        rows[11] = new ChkRow(Settings.showCueContactImage, R.string.Settings_Disp_CueContact);
    }
}
