/*
 * A fifteen-row general options screen in which rows 0 to 5 open pick-one dialogs over enum
 * settings and rows 6 to 14 toggle boolean settings. createRows builds the mixed row models from
 * the current static Settings values, and listItemClick routes each tapped position to a dialog or
 * a toggle. A dialog pick goes through UpdateSetting into Settings right away, and dismissing the
 * dialog calls UpdateValue to redraw the row's value text. Leaving the screen always marks the
 * settings as modified.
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

public class GeneralSettings extends Activity {
    protected OnItemClickListener listItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Case numbers must match the slot order in createRows, since position alone picks
            // both the setting and the cast of rows[position].
            switch (position) {
                case 0:
                    // Each dialog case passes the enum's current index so the matching choice
                    // starts selected, and passes position so the callbacks update the same
                    // setting.
                    ShowSelectionDialog(R.string.Settings_Gen_Skill, R.array.skillLevel, Settings.eAPSkillLevel.getSkill(), position);
                    break;
                case 1:
                    ShowSelectionDialog(R.string.Settings_Gen_Scenery, R.array.scenery, Settings.eScenery.getScenery(), position);
                    break;
                case 2:
                    ShowSelectionDialog(R.string.Settings_Gen_MeshComplexity, R.array.meshcomplexity, Settings.eMeshComplexity.getMeshComplexity(), position);
                    break;
                case 3:
                    ShowSelectionDialog(R.string.Settings_Gen_RenderQuality, R.array.renderQuality, Settings.eGamePieceRenderQuality.getGamePieceRenderQuality(), position);
                    break;
                case 4:
                    ShowSelectionDialog(R.string.Settings_Gen_ShootOption, R.array.shootOption, Settings.eShootOption.getOption(), position);
                    break;
                case 5:
                    ShowSelectionDialog(R.string.Settings_Gen_UIControlsSize, R.array.controlsSize, Settings.eUIControlsSize.getUIControlsSize(), position);
                    break;
                case 6:
                    // holder is declared once here and reused by the later cases, because all
                    // switch cases share one scope; a null tag skips the toggle.
                    ChkRowViewHolder holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        // After toggle, holder.checked is the new state, which the next line
                        // copies into both the row model and the setting.
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.enableSounds = holder.checked;
                    }
                    break;
                case 7:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.enablePanMode = holder.checked;
                    }
                    break;
                case 8:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.useVBOs = holder.checked;
                    }
                    break;
                case 9:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.preventSleep = holder.checked;
                    }
                    break;
                case 10:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.useGlFinish = holder.checked;
                    }
                    break;
                case 11:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.trueColorRendering = holder.checked;
                    }
                    break;
                case 12:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.resetFreeViewCamera = holder.checked;
                    }
                    break;
                case 13:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.enableScorePanelHiding = holder.checked;
                    }
                    break;
                case 14:
                    holder = (ChkRowViewHolder) v.getTag();
                    if (holder != null) {
                        holder.toggle();
                        ((ChkRow) rows[position]).checked = Settings.enableCueMultiTouch = holder.checked;
                    }
                    break;

            }
        }
    };

    /**
     * Holds IconRow entries in slots 0 to 5 and ChkRow entries in slots 6 to 14, hence Object and
     * the casts in the listener.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, even when no option was touched, so any change made here is flagged
        // once the screen is left.
        Settings.settingsModified = true;
    }

    String readString(int resid) {
        return getResources().getString(resid);
    }

    /**
     * The final parameters are captured by the anonymous listeners below. A single-choice list
     * stays open after a pick, so several taps can each overwrite the setting before the dialog
     * closes.
     */
    void ShowSelectionDialog(int title, final int arrayID, int selectedIdx, final int listPos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        // item is the zero-based index into the string array named by arrayID and is turned into
        // the enum by the matching from method.
        builder.setSingleChoiceItems(arrayID, selectedIdx, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                UpdateSetting(listPos, item);
            }
        });

        AlertDialog alert = builder.create();
        // Fires on any close, including back or an outside touch, so the row text always shows the
        // setting's final value.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UpdateValue(listPos, arrayID);
            }
        });

        alert.show();
    }

    /**
     * Handles only positions 0 to 5; the checkbox rows never reach this method because they do not
     * open a dialog.
     */
    void UpdateSetting(int position, int item) {
        switch (position) {
            case 0:
                Settings.eAPSkillLevel = Settings.APSkill.fromSkill(item);
                break;
            case 1:
                Settings.eScenery = Settings.Scenery.fromScenery(item);
                break;
            case 2:
                Settings.eMeshComplexity = Settings.MeshComplexity.fromMeshComplexity(item);
                break;
            case 3:
                Settings.eGamePieceRenderQuality = Settings.GamePieceRenderQuality.fromGamePieceRenderQuality(item);
                break;
            case 4:
                Settings.eShootOption = Settings.ShootOptions.fromOption(item);
                break;
            case 5:
                Settings.eUIControlsSize = Settings.UIControlsSize.fromUIControlsSize(item);
                break;
        }
    }

    void UpdateValue(int position, int arrayID) {
        // Stays -1 for positions outside 0 to 5, so no view lookup happens for them.
        int arrayIdx = -1;
        switch (position) {
            case 0:
                arrayIdx = Settings.eAPSkillLevel.getSkill();
                break;
            case 1:
                arrayIdx = Settings.eScenery.getScenery();
                break;
            case 2:
                arrayIdx = Settings.eMeshComplexity.getMeshComplexity();
                break;
            case 3:
                arrayIdx = Settings.eGamePieceRenderQuality.getGamePieceRenderQuality();
                break;
            case 4:
                arrayIdx = Settings.eShootOption.getOption();
                break;
            case 5:
                arrayIdx = Settings.eUIControlsSize.getUIControlsSize();
                break;
        }

        if (arrayIdx != -1) {
            ListView v = (ListView) findViewById(R.id.ListView01);
            // Adapter position minus first visible position gives the child index; for example, if
            // the list is scrolled so position 2 is first on screen and the user edits position 4,
            // child 2 is updated.
            IconRowViewHolder h = (IconRowViewHolder) v.getChildAt(position - v.getFirstVisiblePosition()).getTag();
            String[] arr = getResources().getStringArray(arrayID);
            // Relies on each enum's index lining up with its string array, the same lookup
            // createRows uses.
            h.text02.setText(arr[arrayIdx]);
        }
    }

    void createRows() {
        Resources res = getResources();

        // The slot order here defines what every position means in listItemClick, UpdateSetting
        // and UpdateValue, so adding or moving a row means changing all four together.
        rows = new Object[15];
        // The value text shown under each option is the string array entry at the enum's current
        // index, so the index must lie within that array.
        rows[0] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gen_Skill), res.getStringArray(R.array.skillLevel)[Settings.eAPSkillLevel.getSkill()]);
        rows[1] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gen_Scenery), res.getStringArray(R.array.scenery)[Settings.eScenery.getScenery()]);
        rows[2] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gen_MeshComplexity), res.getStringArray(R.array.meshcomplexity)[Settings.eMeshComplexity
                .getMeshComplexity()]);
        rows[3] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gen_RenderQuality), res.getStringArray(R.array.renderQuality)[Settings.eGamePieceRenderQuality
                .getGamePieceRenderQuality()]);
        rows[4] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gen_ShootOption), res.getStringArray(R.array.shootOption)[Settings.eShootOption.getOption()]);
        rows[5] = new IconRow(R.drawable.arrowr, getString(R.string.Settings_Gen_UIControlsSize), res.getStringArray(R.array.controlsSize)[Settings.eUIControlsSize.getUIControlsSize()]);
        // Checkbox rows start from the current boolean values; the listener writes later changes
        // back into both the model and Settings.
        rows[6] = new ChkRow(Settings.enableSounds, R.string.Settings_Gen_Sounds);
        rows[7] = new ChkRow(Settings.enablePanMode, R.string.Settings_Gen_Pan);
        rows[8] = new ChkRow(Settings.useVBOs, R.string.Settings_Gen_UseVBOs);
        rows[9] = new ChkRow(Settings.preventSleep, R.string.Settings_Gen_Sleep);
        rows[10] = new ChkRow(Settings.useGlFinish, R.string.Settings_Gen_GlFinish);
        rows[11] = new ChkRow(Settings.trueColorRendering, R.string.Settings_Gen_TrueColorRendering);
        rows[12] = new ChkRow(Settings.resetFreeViewCamera, R.string.Settings_Gen_ResetFreeViewCamera);
        rows[13] = new ChkRow(Settings.enableScorePanelHiding, R.string.Settings_Gen_EnableScorePanelHiding);
        rows[14] = new ChkRow(Settings.enableCueMultiTouch, R.string.Settings_Gen_EnableCueMultiTouch);
    }
}
