/*
 * Hosts a photo editor screen. It decodes the photo named by the intent's data URI and shows it in
 * a GPU-rendered view, with a square sticker canvas layered on top. The user can add asset
 * stickers, frames and text stickers, work in a blur panel, and tune seven adjustment levels that
 * applyFilters rebuilds into one filter group on every call. The field editMode and the visible
 * panels decide how back presses, the toolbar item and touches are handled, and committed copies
 * of the levels let cancel and back restore them. Touches are intercepted at the activity to
 * select stickers, recolour them or open text editing on a double tap, and are then passed on to
 * the views. Saving first checks storage permission and then starts SavePhotoTask; saveImage draws
 * the layout over a capture of the GPU view and writes a JPEG.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.FontAdapter;
import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.StickerAdapter;
import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.ThumbnailAdapter;
import com.talsanor.MagicPictureEffects.MagicOverlay.image.util.AssetBitmapLoader;
import com.talsanor.MagicPictureEffects.MagicOverlay.image.util.BitmapScaler;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.ColorableView;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.DimenUtil;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.ExportCache;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.LookupFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import me.grantland.widget.AutofitTextView;

/**
 * Extends PermissionActivity, whose requestPermission is called before saving; request code 102 is
 * matched in onRequestPermissionsResult to resume the save once storage access is granted.
 * Listener objects are constructed with the activity itself.
 */
public class Activity_Main_Editor extends PermissionActivity
{
    /*-- view instance fields --*/
    InterstitialAd interstitialAd;
    /**
     * Adjustment button bar. dispatchTouchEvent handles sticker gestures only while this bar, the
     * text panel and the blur panel are all GONE.
     */
    LinearLayout bottomEditorBar;

    /**
     * True until setupToolbar runs; while it holds, onPrepareOptionsMenu shows the loader item
     * instead of the save item.
     */
    boolean loading = true;

    /**
     * Horizontal list whose adapter is swapped between asset thumbnails and the colour palette.
     * dispatchTouchEvent compares its adapter with colorAdapter to tell which one is showing.
     */
    RecyclerView mainRecycler;

    /**
     * Set on ACTION_DOWN when a sticker claimed the press, and read on the following ACTION_UP to
     * decide whether sticker selection is dropped.
     */
    private boolean touchHandled;
    /**
     * Time of the last single tap on a sticker body, compared with the next tap against the 300 ms
     * double-tap window.
     */
    private long lastTapTime;
    /**
     * Armed by a single tap on a sticker body and disarmed when a second tap lands in time.
     */
    private boolean doubleTapArmed = false;

    /*-- meta instance fields --*/
    private String fontPath;
    /**
     * Current text style with fontPath: set by applyTextStyle and copied onto a text sticker when
     * it is created or updated.
     */
    private String textContent, textColor;
    /**
     * Label geometry from setupSeekBar: seekCenter is half the screen width and seekStep is the
     * pixel gap between neighbouring ticks.
     */
    private int seekCenter, seekStep;
    /**
     * Committed adjustment levels. The done action copies the live levels here, and cancel or back
     * copies them back. Exposure and temperature start at 6 because applyFilters treats 6 as
     * neutral for those two; the rest are neutral at 0.
     */
    private int savedContrastValue = 0, savedExposureValue = 6,
            savedHighlightsValue = 0, savedShadowsValue = 0, savedSharpenValue = 0,
            savedTemperatureValue = 6, savedVignetteValue = 0;

    /*-- color instance fields --*/
    String[] colorPalette =
            {
                    "#ffffff", "#d4d4d4", "#828282", "#515A5A", "#444444", "#000000",
                    "#873600", "#9C640C", "#9A7D0A", "#1D8348", "#0E6655", "#1A5276",
                    "#2980B9", "#5B2C6F", "#F08080", "#7B241C", "#CB4335", "#e60012",
                    "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc",
                    "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55",
                    "#00cc9e", "#cc5200", "#8b00cc", "#cc008b", "#a3cc00"
            };

    /*-- private detail class instances --*/
    private StickerAdapter colorAdapter;

    /*-- adjustment levels --*/
    int contrastLevel = 0;
    /**
     * Live adjustment levels read by applyFilters. A level still at its starting value (0, or 6
     * for exposure and temperature) adds no filter.
     */
    int highlightLevel = 0;
    int exposureLevel = 6;
    int shadowLevel = 0;
    int sharpenLevel = 0;
    int temperatureLevel = 6;
    int vignetteLevel = 0;

    /**
     * Adjustment the seek bar drives, mapped by updateAdjustTitle and updateSeekValue: 1 exposure,
     * 2 contrast, 3 sharpen, 4 highlights, 5 shadow, 6 temperature, 7 vintage. It is reset to 0
     * whenever adjust mode closes, and 0 matches none of the branches.
     */
    int adjustMode = 0;

    //0 main, 1 text edit, 2 blur, 3 adjust
    int editMode = 0;

    /*-- cropping metadata --*/
    private int toolbarColor, toolbarWidgetColor;
    /**
     * 50 dp converted to pixels, computed in readCropOptions.
     */
    private int toolbarHeight;
    /**
     * Edge of the seek bar thumb, 30 dp in pixels. It is also the inset of the first tick centre
     * and is subtracted in the label margin.
     */
    private int thumbSize;

    /*-- meta instance fields --*/
    private String toolbarTitle;
    /**
     * Name prefix for the texture that applyFilters loads; "thumb_" is removed from it before
     * loading.
     */
    String thumbPrefix = "thumb_photoframe_";
    String currentObject;

    /*-- photo processing instances --*/
    Bitmap photoBitmap;
    /**
     * Put back on the GPU view when the blur edit is confirmed from the toolbar.
     */
    Bitmap originalBitmap;

    /*-- view component instances --*/
    ImageView alignButton, textShadowButton, frameView;
    private ImageView exposureButton, contrastButton, sharpenButton, shadowAdjustButton, highlightButton, temperatureButton, vintageButton;
    private ImageView bottomSticker, bottomAbcSticker, bottomGlitter, bottomBlur, bottomAdjust, bottomText, bottomGpu;

    /**
     * Shown on entering text edit mode and hidden on leaving it.
     */
    RelativeLayout textEditorPanel;
    RelativeLayout blurPanel;
    /**
     * Square, screen-wide layer holding the ColorableView stickers. Its child order is also the
     * drawing order, so touches are tested from the last child down.
     */
    RelativeLayout stickerCanvas;
    private RelativeLayout endLayout;
    /**
     * Holds the seek bar, its value label and the 13 tick images that setupSeekBar adds.
     */
    RelativeLayout seekBarContainer;

    LinearLayout mainBottomBar;

    /**
     * Live preview of the text being edited. On done, its drawing is copied into the sticker
     * bitmap.
     */
    AutofitTextView autoFitText;
    private TextView seekValue;
    TextView headerTitle;
    private SeekBar seekBar;

    RecyclerView colorRecycler;

    /**
     * Typing field, watched by EditorTextWatcher, with a fixed font asset set in onCreate.
     */
    EditText textInput;

    /**
     * Renders photoBitmap through the group set by applyFilters. Its capture is the base layer of
     * the saved image.
     */
    private GPUImageView gpuImageView;

    ImageView blurView;

    /**
     * Square mask scaled in onCreate to two fifths of the screen width. maskReady turns true once
     * that scaling is done, and updateMagnifier waits for it.
     */
    Bitmap maskBitmap;
    boolean maskReady;
    /**
     * Screen width in pixels. It sizes the canvas, stickers, mask, seek bar ticks and the palette
     * hit band.
     */
    private int screenSize;

    /**
     * Tinted toolbar icons swapped on saveMenuItem: this done icon while text editing, and
     * saveIcon when back in main mode.
     */
    Drawable doneIcon;

    private Drawable saveIcon;

    /**
     * Folder-prefixed asset paths last given to frameAdapter. Each asset loader replaces both this
     * array and the adapter.
     */
    private String[] assetNames;
    private ThumbnailAdapter frameAdapter;
    /**
     * Font asset paths, each prefixed with "typefaces/", shown by FontAdapter.
     */
    private String[] fontNames;

    /**
     * Touch point on the blur panel, with -1 meaning none. updateMagnifier rewrites them in place
     * into the mask's top-left corner, so they must hold the raw point again before each call.
     */
    int blurPointX, blurPointY;

    /**
     * True while a save was requested from the toolbar. It is cleared in onCreate and on leaving
     * through back or home.
     */
    boolean saveRequested;

    /**
     * The saved JPEG's path, set by SavePhotoTask; "" while nothing was saved.
     */
    String pendingPath = "";

    ProgressDialog progressDialog;

    MenuItem saveMenuItem;

    /*-------------------------- classes view methods --------------------------*/

    final void updateAdjustTitle()
    {
        // Writes the name of the adjustment in adjustMode into the header. Mode 0 or a value above
        // 7 leaves the title unchanged. Any failure, including running out of memory, is
        // swallowed, so the header keeps its old text.
        try
        {
            if( this.adjustMode == 1)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_exposure));
            }
            else if( this.adjustMode == 2)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_contrast));
            }
            else if( this.adjustMode == 3)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_sharpen));
            }
            else if( this.adjustMode == 4)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_highlights));
            }
            else if( this.adjustMode == 5)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_shadow));
            }
            else if( this.adjustMode == 6)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_tempreture));
            }
            else if( this.adjustMode == 7)
            {
                this.headerTitle.setText(this.getResources().getString(R.string.editor_vintage));
            }
        } catch (Exception | OutOfMemoryError e)
        {
        }
    }

    /**
     * Builds a fresh filter group on every call, so levels never stack across calls, and levels at
     * their neutral value add nothing. It then appends one of three texture filters chosen by
     * frameView's tag "0", "1" or "2" and advances the tag, so successive calls rotate through
     * them. Any exception leaves the previous filter on the view.
     */
    final void applyFilters()
    {
        try
        {
            //prepare the gpu group
            GPUImageFilterGroup gpuFilterGroup = new GPUImageFilterGroup();

            //feed if the exposure is active
            if (exposureLevel != 6)
            {
                // Exposure is inverted around level 6. Level 8 gives 1.2 here and 2.0 − 1.2 = 0.8
                // as the exposure; level 4 gives 0.8 here and 1.2 as the exposure.
                float exposureAdded = 1.0f + (exposureLevel - 6) * .1f;
                float relativeExposure = 2.0f - exposureAdded;
                GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
                exposureFilter.setExposure(relativeExposure);
                gpuFilterGroup.addFilter(exposureFilter);
            }

            //feed if the contrast is active
            if (contrastLevel != 0)
            {
                // 1.0 is neutral contrast, so level 3 gives 1.3 and level −2 would give 0.8.
                float contrastAdded = 1.0f + contrastLevel * .1f;
                GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                contrastFilter.setContrast(contrastAdded);
                gpuFilterGroup.addFilter(contrastFilter);
            }

            //feed if the sharpen is active
            if (sharpenLevel != 0)
            {
                // Sharpness grows a tenth per level, so level 5 gives 0.5.
                float sharpenAdded = sharpenLevel * .1f;
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(sharpenAdded);
                gpuFilterGroup.addFilter(sharpenFilter);
            }

            //feed if the shadows or highlight is active
            if (this.highlightLevel != 0 || this.shadowLevel != 0)
            {
                //reverse the highlights scale
                float highLightAdded = 1.0f - this.highlightLevel * .08f;
                // Both values go into one filter when either level is set, and the unset one stays
                // neutral (1.0 for highlights, 0 for shadows). With highlight level 5 the value is
                // 1.0 − 0.4 = 0.6; with shadow level 5 it is 0.4.
                float shadowsAdded = this.shadowLevel * .08f;
                GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
                highlightShadowFilter.setHighlights(highLightAdded);
                highlightShadowFilter.setShadows(shadowsAdded);
                gpuFilterGroup.addFilter(highlightShadowFilter);
            }

            //feed if the temperature is active
            if (this.temperatureLevel != 6)
            {
                // Steps around 5000 are 200 below level 6 and 400 above it. Level 3 gives 5000 − 3
                // × 200 = 4400, and level 9 gives 5000 + 3 × 400 = 6200.
                int temperatureAdded = this.temperatureLevel < 6 ? 200 : 400;
                float updatedTemperature = 5000.0F + temperatureAdded * (this.temperatureLevel - 6);
                GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
                temperatureFilter.setTemperature(updatedTemperature);
                gpuFilterGroup.addFilter(temperatureFilter);
            }

            //feed if the vignette is active
            if (this.vignetteLevel != 0)
            {
                //center the vignette
                PointF updatedPoint = new PointF();
                // The centre is the middle of the image in normalized coordinates and the colour
                // is black. The fade starts at 0.3 and ends at 1.0 − level × 0.01, so level 20
                // ends it at 0.8, moving the end inward as the level rises.
                updatedPoint.x = 0.5F;
                updatedPoint.y = 0.5F;
                //reverse the scale
                gpuFilterGroup.addFilter( new GPUImageVignetteFilter(updatedPoint, new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 1.0f - this.vignetteLevel * .01f) );
            }

            //load the texture frames on the image
            if(this.frameView.getTag().toString().equals("0"))
            {
                // Tag "0": the texture asset, named by thumbPrefix without "thumb_", is loaded at
                // up to 512×512 and set on this filter. The tag then moves to "1", so the next
                // call takes the next branch.
                jp.co.cyberagent.android.gpuimage.t blendFilter = new jp.co.cyberagent.android.gpuimage.t();
                //compose it on the photo
                blendFilter.setBitmap(AssetBitmapLoader.loadBitmap(this, new int[] {512, 512},
                        this.thumbPrefix.replace("thumb_", "")));
                gpuFilterGroup.addFilter(blendFilter);

                //update the view selector
                this.frameView.setTag("1");
            }
            else if(this.frameView.getTag().toString().equals("1"))
            {
                // Tag "1": the same texture goes to a different filter, and the tag moves to "2".
                jp.co.cyberagent.android.gpuimage.n tentFilter = new jp.co.cyberagent.android.gpuimage.n();
                tentFilter.setBitmap(AssetBitmapLoader.loadBitmap(this, new int[] {512, 512},
                        this.thumbPrefix.replace("thumb_", "")));
                gpuFilterGroup.addFilter(tentFilter);

                //update the view selector
                this.frameView.setTag("2");
            }
            else if(this.frameView.getTag().toString().equals("2"))
            {
                // Tag "2": the texture serves as the LookupFilter's lookup image, and the tag
                // wraps back to "0".
                LookupFilter lookupFilter = new LookupFilter();
                lookupFilter.setLookupBitmap(AssetBitmapLoader.loadBitmap(this, new int[] {512, 512},
                        this.thumbPrefix.replace("thumb_", "")));
                gpuFilterGroup.addFilter(lookupFilter);

                //update the view selector
                this.frameView.setTag("0");
            }

            //initializa the final filter
            this.gpuImageView.setFilter(gpuFilterGroup);
            // Asks the view to redraw so that the new group shows.
            this.gpuImageView.requestRender();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns a new bitmap with the size and config of largeBitmap, and compositBitmap drawn over
     * it unscaled from the top-left corner. Any part of the overlay past the base's edges is
     * clipped, and neither input is drawn into.
     */
    private Bitmap mergeBitmaps(Bitmap largeBitmap, Bitmap compositBitmap)
    {
        Bitmap mergedBitmap = Bitmap.createBitmap(largeBitmap.getWidth(),
                largeBitmap.getHeight(), largeBitmap.getConfig());

        Canvas canvas = new Canvas(mergedBitmap);

        canvas.drawBitmap(largeBitmap, new Matrix(), null);
        canvas.drawBitmap(compositBitmap, new Matrix(), null);

        return mergedBitmap;
    }

    /**
     * Adds a text sticker and stamps it with the current text, colour, font, alignment and shadow,
     * which dispatchTouchEvent reads back when the sticker is reopened. The alignButton and
     * textShadowButton tags must hold Integers, because they are cast here.
     */
    private void addTextSticker(Bitmap stickerBitmap)
    {
        ColorableView stickerView = new ColorableView(this, true);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        // Full-size params with top and bottom aligned to itemImgColor. All three sticker builders
        // use the same three rules.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.itemImgColor);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.itemImgColor);

        //add the view on canvas and set its content
        stickerCanvas.addView(stickerView, params);

        stickerView.setBitmap(stickerBitmap, true);
        // "text" marks text stickers; asset stickers carry their thumbnail path as the tag
        // instead.
        stickerView.setTag("text");

        stickerView.setColor(this.textColor);
        stickerView.setFont(this.fontPath);
        stickerView.setText(this.textContent);
        stickerView.setAlign((Integer) this.alignButton.getTag());
        stickerView.setCircle((Integer) this.textShadowButton.getTag());
    }

    /**
     * Adds an asset sticker whose longer side is half the screen width. stickerPath is a thumbnail
     * path, and removing "thumb_" gives the full asset, which is loaded at up to 512×512.
     */
    void addStickerFromAsset(String stickerPath)
    {
        ColorableView stickerView = new ColorableView(this, false);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.itemImgColor);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.itemImgColor);

        //add the view on canvas and set its content
        stickerCanvas.addView(stickerView, params);

        Bitmap imgBM = AssetBitmapLoader.loadBitmap
                (this, new int[] {512, 512}, stickerPath.replace("thumb_", ""));

        //Resize the sticker to half of the screen
        Bitmap resizedBitmap;
        // Scaling keeps the aspect ratio, with integer division truncating the shorter side. On a
        // 1080 px screen, a 400×200 image becomes 540×270 and a 200×400 one becomes 270×540;
        // square images take this branch.
        if(imgBM.getWidth() >= imgBM.getHeight())
        {
            int halfSize = this.screenSize / 2;
            resizedBitmap = BitmapScaler.scale
                    (imgBM,
                            halfSize,
                            imgBM.getHeight() * halfSize / imgBM.getWidth());
        }
        else
        {
            int halfSize = this.screenSize / 2;
            resizedBitmap = BitmapScaler.scale
                    ( imgBM,
                            imgBM.getWidth() * halfSize / imgBM.getHeight(),
                            halfSize);
        }

        stickerView.setBitmap(resizedBitmap, true);
        // The tag keeps the path as passed in, still containing "thumb_".
        stickerView.setTag(stickerPath);
    }

    /**
     * An empty argument leaves that part of the style as it was, so callers can change a single
     * part. A null argument throws, because equals is called on it. A malformed colour makes
     * parseColor throw IllegalArgumentException after the text has already been applied.
     */
    void applyTextStyle(String textColor, String fontPath, String textContent)
    {
        if (!textContent.equals(""))
        {
            // Both the preview and the input receive the text, so a style loaded from a sticker
            // shows in the editor and can be typed over.
            this.autoFitText.setText(textContent);
            this.textInput.setText(textContent);
            this.textContent = textContent;
        }

        if (!textColor.equals(""))
        {
            this.autoFitText.setTextColor(Color.parseColor(textColor));
            this.textColor = textColor;
        }

        if (!fontPath.equals(""))
        {
            this.autoFitText.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
            this.fontPath = fontPath;
        }
    }

    /**
     * Any path containing "00000" is the no-frame choice and clears the overlay. Other paths load
     * their full asset at up to 1440×1440 after "thumb_" is removed.
     */
    void setFrameImage(String stickerPath)
    {
        //check the bg none option
        if (stickerPath.contains("00000"))
        {
            frameView.setImageBitmap(null);
        }
        else
        {
            frameView.setImageBitmap(AssetBitmapLoader.loadBitmap
                    (this, new int[] {1440, 1440}, stickerPath.replace("thumb_", "")));
        }
    }

    /**
     * Switches only the clickable flag of the seven bottom buttons and the canvas; visibility is
     * left to the callers. Every exit from an edit mode passes true.
     */
    void setBottomButtonsEnabled(boolean enableBtn)
    {
        bottomGlitter.setClickable(enableBtn);
        bottomGpu.setClickable(enableBtn);
        bottomSticker.setClickable(enableBtn);
        bottomText.setClickable(enableBtn);
        bottomAbcSticker.setClickable(enableBtn);
        bottomBlur.setClickable(enableBtn);
        bottomAdjust.setClickable(enableBtn);

        stickerCanvas.setClickable(enableBtn);
    }

    /**
     * Moves the seek bar to seekValue and writes the label under the thumb. Modes 1 and 6 are
     * centred and show seekValue − 6, so 6 reads 0 and 0 reads −6; the other modes show the raw
     * value. Failures are swallowed.
     */
    void updateSeekValue(int seekValue)
    {
        try
        {
            //update the seek bar and its value
            this.seekBar.setProgress(seekValue);

            //update the value
            if (this.adjustMode == 1)
            {
                this.seekValue.setText(String.valueOf(seekValue - 6));
            }
            else if (this.adjustMode == 2)
            {
                this.seekValue.setText(String.valueOf(seekValue));
            }
            else if (this.adjustMode == 3)
            {
                this.seekValue.setText(String.valueOf(seekValue));
            }
            else if (this.adjustMode == 4)
            {
                this.seekValue.setText(String.valueOf(seekValue));
            }
            else if(this.adjustMode == 5)
            {
                this.seekValue.setText(String.valueOf(seekValue));
            }
            else if(this.adjustMode == 6)
            {
                this.seekValue.setText(String.valueOf(seekValue - 6));
            }
            else if(this.adjustMode == 7)
            {
                this.seekValue.setText(String.valueOf(seekValue));
            }

            // The label's left margin tracks the thumb: seekCenter − thumbSize + (value − 6) ×
            // seekStep. On a 1080 px screen with a 90 px thumb, seekStep is 75, so value 8 gives
            // 540 − 90 + 150 = 600; the top margin is 5 dp.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.seekValue.getLayoutParams();
            params.setMargins(this.seekCenter -
                    this.thumbSize + (seekValue - 6) * this.seekStep, DimenUtil.dpToPx(this, 5.0F), 0, 0);

            //apply the layout params
            this.seekValue.setLayoutParams(params);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Steps the preview alignment on each tap: tag 1 (centre) goes to left with tag 2, tag 2 to
     * right with tag 3, and tag 3 back to centre with tag 1. The tag must be an Integer for equals
     * to match; any other tag leaves everything unchanged.
     */
    final void cycleTextAlign()
    {
        if (this.alignButton.getTag().equals(1))
        {
            this.autoFitText.setGravity(Gravity.LEFT);
            this.alignButton.setImageResource(R.drawable.text_align_left);
            this.alignButton.setTag(2);
        }
        else if (this.alignButton.getTag().equals(2))
        {
            this.autoFitText.setGravity(Gravity.RIGHT);
            this.alignButton.setImageResource(R.drawable.text_align_right);
            this.alignButton.setTag(3);
        }
        else if (this.alignButton.getTag().equals(3))
        {
            this.autoFitText.setGravity(Gravity.CENTER);
            this.alignButton.setImageResource(R.drawable.text_align_mian);
            this.alignButton.setTag(1);
        }
    }

    /**
     * Tag 0 means no shadow and tag 1 a white shadow of radius 1.6 offset 4 px right and down;
     * each call flips between them. The tag is copied to the sticker through setCircle.
     */
    final void toggleTextShadow()
    {
        if (this.textShadowButton.getTag().equals(0))
        {
            this.textShadowButton.setImageResource(R.drawable.text_shadow_click);
            this.textShadowButton.setTag(1);
            this.autoFitText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
        }
        else if (this.textShadowButton.getTag().equals(1))
        {
            this.textShadowButton.setTag(0);
            this.textShadowButton.setImageResource(R.drawable.text_shadow);
            this.autoFitText.setShadowLayer(0, 0, 0, Color.WHITE);
        }
    }

    /**
     * Creates the full-screen ad with its unit id from resources and EditorAdListener, then
     * requests the first ad. loadInterstitialAd needs interstitialAd to exist, so this must run
     * before it.
     */
    private void initInterstitialAd()
    {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.ads_interstial));
        this.interstitialAd.setAdListener(new EditorAdListener(this));

        loadInterstitialAd();
    }

    /**
     * Requests a new ad into the existing interstitial with a default request.
     */
    final void loadInterstitialAd()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        this.interstitialAd.loadAd(builder.build());
    }

    /**
     * StickerClickListener receives item clicks from whichever asset list was loaded last, since
     * every loader replaces frameAdapter before calling this.
     */
    private void setFrameListener()
    {
        this.frameAdapter.setOnItemClickListener(new StickerClickListener(this));
    }

    /**
     * Applies the colours and title read by readCropOptions, so it must run after them and after
     * setContentView. The title goes into the custom header view, and the action bar's own title
     * is hidden so the text does not appear twice. Clearing loading lets onPrepareOptionsMenu show
     * the save item.
     */
    private void setupToolbar()
    {
        Toolbar toolbar = findViewById(R.id.headerToolBar);
        toolbar.setBackgroundColor(this.toolbarColor);
        toolbar.setTitleTextColor(this.toolbarWidgetColor);

        headerTitle = toolbar.findViewById(R.id.txtHeader);
        headerTitle.setTextColor(this.toolbarWidgetColor);
        headerTitle.setText(this.toolbarTitle);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        this.loading = false;
    }

    /**
     * Starts SavePhotoTask at once when write access is held. Otherwise it asks for access with
     * request code 102, and onRequestPermissionsResult calls back here once access is granted,
     * which then starts the task.
     */
    private void checkStoragePermission()
    {
        //check the export photo conversion actions
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission2), 102);
        }
        else
        {
            //initialize the async task to save the photo
            new SavePhotoTask(this).execute();
        }
    }

    /**
     * Gives the seek bar a 30 dp thumb and lays 13 tick images under it, seekStep apart, so they
     * line up with the label that updateSeekValue places. Requires screenSize, seekBar and
     * seekBarContainer to be set first. Any failure is swallowed and leaves the setup unfinished.
     */
    private void setupSeekBar()
    {
        try
        {
            //load the slider tick bitmap
            Bitmap tempBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.btn_slider1);

            //apply the tick accurately
            this.thumbSize = DimenUtil.dpToPx(this, 30.0F);
            Bitmap thumbBitmap = BitmapScaler.scale(tempBitmap, thumbSize, thumbSize);

            Drawable thumb = new BitmapDrawable(getResources(), thumbBitmap);
            //set the thumb with the right size
            this.seekBar.setThumb(thumb);

            // Ticks are a third of the thumb in size and sit just below it. With a 90 px thumb on
            // a 1080 px screen, ticks are 30 px at y 120, and seekStep = (1080 − 180) / 12 = 75.
            // The first tick's left edge is 90 − 15 = 75, so its centre lies at the 90 px thumb
            // inset.
            int imageSize = thumbSize / 3;
            int yPosition = thumbSize + imageSize;
            this.seekCenter = this.screenSize / 2;
            this.seekStep = (this.screenSize - thumbSize * 2) / 12;

            //set the min position
            int minPosition = thumbSize - imageSize / 2;

            //loop the amount of possible values and load it
            for (int i = 0; i < 13; i++)
            {
                // Thirteen ticks span 12 steps; in the example above their left edges run 75, 150
                // … 975. Each tick shows the unscaled bitmap, shrunk to size by its layout params.
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(imageSize, imageSize);
                params.setMargins(minPosition, yPosition, 0, 0);

                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(tempBitmap);
                seekBarContainer.addView(imageView);

                //update the position on left
                minPosition += seekStep;
            }

            //ensure the seek bar is on top
            this.seekBar.bringToFront();

            //set the seekbar listener
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        }
        catch (Exception e)
        {

        }
    }

    /*-------------------------- classes business methods --------------------------*/

    final void hideKeyboard()
    {
        // Hides the soft keyboard through the focused view's window token. With no focused view,
        // nothing happens.
        View focusedView = getCurrentFocus();

        if (focusedView != null)
        {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow
                    (focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Works only when a point is set (neither coordinate is -1) and the mask is ready. The point
     * becomes the top-left corner of a mask centred on it, clamped at 0, and a coordinate past the
     * photo's size is set 10 px inside it. With a 432 px mask, a touch at (100, 300) becomes
     * (−116, 84) and then (0, 84), which OverlayBlendTask receives.
     */
    final void updateMagnifier()
    {
        //update the magnfier position
        if (this.blurPointX != -1 && this.blurPointY != -1 && this.maskReady)
        {
            //update the x and y
            this.blurPointX -= this.maskBitmap.getWidth() / 2;
            this.blurPointY -= this.maskBitmap.getHeight() / 2;

            if (this.blurPointX < 0)
            {
                this.blurPointX = 0;
            }

            if (this.blurPointY < 0)
            {
                this.blurPointY = 0;
            }

            //check the max clip size
            if (this.blurPointX > this.photoBitmap.getWidth())
            {
                this.blurPointX = this.photoBitmap.getWidth() - 10;
            }

            if (this.blurPointY > this.photoBitmap.getHeight())
            {
                this.blurPointY = this.photoBitmap.getHeight() - 10;
            }

            //run the overlap copy of the photo with mask
            new OverlayBlendTask(this, this.blurPointX, this.blurPointY).execute();
        }
    }

    /**
     * Draws the editor layout into a new ARGB_8888 bitmap of its current size. The layout must
     * already be measured, because a zero width or height makes createBitmap throw.
     */
    final Bitmap captureLayout()
    {
        RelativeLayout layoutPhoto =
                findViewById(R.id.relativeMainEditor);

        //create a bitmap in order to store the view
        Bitmap layoutBitmap =
                Bitmap.createBitmap(layoutPhoto.getWidth(), layoutPhoto.getHeight(),
                        Bitmap.Config.ARGB_8888);

        //draw the large color background
        layoutPhoto.draw(new Canvas(layoutBitmap));

        return layoutBitmap;
    }

    /**
     * The file name is external storage, then save_path, then the current millis plus ".jpg", and
     * the parent folders are created first. If opening or writing the file fails, the error is
     * printed and "" is returned.
     */
    final String saveImage() throws InterruptedException
    {
        // The pieces are joined by plain concatenation, so save_path must begin and end with a
        // separator for the millis to form a file name inside a subfolder.
        String fileName = Environment.getExternalStorageDirectory().toString() +
                getString(R.string.save_path) + String.valueOf(System.currentTimeMillis()) + ".jpg";

        //create the directory in which will hold the image
        File destination = new File(fileName);
        File directory = destination.getParentFile();

        //build the directory
        directory.mkdirs();

        try
        {
            //take the bitmap of the gpu image
            ExportCache.gpuBitmap = gpuImageView.capture();
            // The layout is drawn over the GPU capture, so stickers cover the photo, and the
            // result takes the capture's size. All three bitmaps are kept in ExportCache static
            // fields.
            ExportCache.layoutBitmap = captureLayout();

            ExportCache.mergedBitmap =
                    mergeBitmaps
                            (ExportCache.gpuBitmap,
                                    ExportCache.layoutBitmap);

            OutputStream outputStream = new FileOutputStream(fileName);
            // JPEG at quality 90 keeps no alpha, so transparent areas are flattened.
            ExportCache.mergedBitmap.compress
                    (Bitmap.CompressFormat.JPEG, 90, outputStream);

            outputStream.flush();
            outputStream.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            fileName = "";
        }
        catch (IOException e)
        {
            e.printStackTrace();
            fileName = "";
        }

        return fileName;
    }

    /**
     * Deselects every sticker by clearing its focusable flag, which this activity uses as the
     * selection marker: in dispatchTouchEvent, handle hits count only on a focusable sticker.
     * Children that are not stickers are skipped, and errors are only logged.
     */
    private void clearStickerFocus()
    {
        for (int i = 0; i < stickerCanvas.getChildCount(); i++)
        {
            try
            {
                if (stickerCanvas.getChildAt(i) instanceof ColorableView)
                {
                    stickerCanvas.getChildAt(i).setFocusable(false);
                }
            }
            catch (Exception e)
            {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    /**
     * Clears the editing flag on every sticker without touching its text or bitmap. The text-mode
     * back and home paths call it so that no sticker is left marked for the next done.
     */
    private void stopStickerEditing()
    {
        for (int i = 0; i < stickerCanvas.getChildCount(); i++)
        {
            try
            {
                //check if its a colorable object
                if (stickerCanvas.getChildAt(i) instanceof ColorableView)
                {
                    ((ColorableView) stickerCanvas.getChildAt(i)).setEdit(false);
                }
            }
            catch (Exception e)
            {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    /**
     * Lists glitter_frames, keeps names containing "thumb_" and prefixes the folder, so
     * "thumb_x.png" becomes "glitter_frames/thumb_x.png". The sticker builders later strip
     * "thumb_" to reach the full image. A new ThumbnailAdapter replaces whatever mainRecycler was
     * showing.
     */
    final void loadGlitterFrames()
    {
        try
        {
            this.assetNames =
                    getAssets().list("glitter_frames");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        if (this.assetNames != null)
        {
            List<String> frameList = new ArrayList<>();

            for (String name : this.assetNames)
            {
                if (name.contains("thumb_"))
                {
                    frameList.add
                            ("glitter_frames" + "/" + name);
                }
            }

            //refill the array
            this.assetNames =
                    frameList.toArray
                            (new String[frameList.size()]);

            //set the new adapter on the recycle view
            this.frameAdapter =
                    new ThumbnailAdapter
                            (this.assetNames, this);
            this.mainRecycler.setAdapter
                    (this.frameAdapter);

            //set the main frame selectors
            setFrameListener();
        }
    }

    /**
     * Same steps as loadGlitterFrames, applied to the photo_border folder.
     */
    final void loadPhotoBorders()
    {
        try
        {
            this.assetNames =
                    getAssets().list("photo_border");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        if (this.assetNames != null)
        {
            List<String> frameList = new ArrayList<>();

            for (String name : this.assetNames)
            {
                if (name.contains("thumb_"))
                {
                    frameList.add
                            ("photo_border" + "/" + name);
                }
            }

            //refill the array
            this.assetNames =
                    frameList.toArray
                            (new String[frameList.size()]);

            //set the new adapter on the recycle view
            this.frameAdapter =
                    new ThumbnailAdapter
                            (this.assetNames, this);
            this.mainRecycler.setAdapter
                    (this.frameAdapter);

            //set the main frame selectors
            setFrameListener();
        }
    }

    /**
     * Same steps for the magic_sticker folder, but kept names must contain "magic_sticker_" rather
     * than "thumb_". Names without "thumb_" pass unchanged through the replace in the sticker
     * builders.
     */
    final void loadMagicStickers()
    {
        try
        {
            this.assetNames =
                    getAssets().list("magic_sticker");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        if (this.assetNames != null)
        {
            List<String> frameList = new ArrayList<>();

            for (String name : this.assetNames)
            {
                if (name.contains("magic_sticker_"))
                {
                    frameList.add
                            ("magic_sticker" + "/" + name);
                }
            }

            //refill the array
            this.assetNames =
                    frameList.toArray
                            (new String[frameList.size()]);

            //set the new adapter on the recycle view
            this.frameAdapter =
                    new ThumbnailAdapter
                            (this.assetNames, this);
            this.mainRecycler.setAdapter
                    (this.frameAdapter);

            //set the main frame selectors
            setFrameListener();
        }
    }

    /**
     * Same steps for the sticker_emoji folder, keeping names that contain "frame_sticker_".
     */
    final void loadEmojiStickers()
    {
        try
        {
            this.assetNames =
                    getAssets().list("sticker_emoji");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        if (this.assetNames != null)
        {
            List<String> frameList = new ArrayList<>();

            for (String name : this.assetNames)
            {
                if (name.contains("frame_sticker_"))
                {
                    frameList.add
                            ("sticker_emoji" + "/" + name);
                }
            }

            //refill the array
            this.assetNames =
                    frameList.toArray
                            (new String[frameList.size()]);

            //set the new adapter on the recycle view
            this.frameAdapter =
                    new ThumbnailAdapter
                            (this.assetNames, this);
            this.mainRecycler.setAdapter
                    (this.frameAdapter);

            //set the main frame selectors
            setFrameListener();
        }
    }

    /**
     * Keeps every font asset without filtering, prefixes each in place with "typefaces/", and
     * shows them in colorRecycler, with ItemSelectListener handling picks. If listing throws, the
     * array is left as it was, and on a first call no adapter is set.
     */
    final void loadFonts()
    {
        try
        {
            this.fontNames =
                    getAssets().list("typefaces");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        if (this.fontNames != null)
        {
            //adjust the image asset
            for (int i = 0; i < this.fontNames.length; i++)
            {
                this.fontNames[i] = "typefaces" + "/" + fontNames[i];
            }

            FontAdapter fontAdapter = new FontAdapter(this.fontNames, this);
            this.colorRecycler.setAdapter(fontAdapter);

            //set the main frame selectors
            fontAdapter.setOnItemClickListener(new ItemSelectListener(this));
        }
    }

    /*-------------------------- inherited methods --------------------------*/

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        // Sticker gestures are read here before the views see them, but only in main mode, when
        // the text panel, blur panel and adjustment bar are all hidden. The event is always passed
        // on to super afterwards, so the stickers' own touch handling still runs.
        if (this.textEditorPanel.getVisibility() == View.GONE &&
                this.blurPanel.getVisibility() == View.GONE &&
                this.bottomEditorBar.getVisibility() == View.GONE)
        {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Reset at the start of each press; the matching ACTION_UP reads it.
                touchHandled = false;

                //check the offsets, so we can calculate the accurate X, Y
                int touchX =
                        (int) motionEvent.getX() -
                                ExportCache.getLeftOffset(stickerCanvas);
                // Both coordinates are shifted by the canvas offsets from ExportCache so that they
                // can be compared with sticker geometry inside the canvas.
                int touchY =
                        (int) motionEvent.getY() -
                                ExportCache.getTopOffset(stickerCanvas);

                //loop all the canvas childs
                for (int i = stickerCanvas.getChildCount() - 1; i >= 0; i--)
                {
                    // Children are tried from last to first, so the sticker drawn on top wins.
                    // Every branch that claims the press breaks out of the loop, so at most one
                    // sticker reacts per press.
                    try
                    {
                        //check if its a colorable object
                        if (stickerCanvas.getChildAt(i) instanceof ColorableView)
                        {
                            ColorableView colorableView =
                                    (ColorableView) stickerCanvas.getChildAt(i);

                            // Delete, rotate, edit and scale handles count only on the focused
                            // sticker. This method just claims those hits and takes no further
                            // action for delete, rotate or scale.
                            if (colorableView.hitDelete(touchX, touchY) &&
                                    colorableView.isFocusable())
                            {
                                touchHandled = true;
                                break;
                            }

                            if (colorableView.hitRotate(touchX, touchY) &&
                                    colorableView.isFocusable())
                            {
                                touchHandled = true;
                                break;
                            }

                            if (colorableView.hitEdit(touchX, touchY) &&
                                    colorableView.isFocusable())
                            {
                                touchHandled = true;

                                // An edit hit on a sticker without text shows the colour palette
                                // in mainRecycler, wired to ColorSelectListener. ACTION_UP then
                                // keeps the selection while the lift falls inside that list.
                                if (colorableView.getText().equals(""))
                                {
                                    colorAdapter =
                                            new StickerAdapter(this.colorPalette, this, mainRecycler.getHeight());
                                    mainRecycler.setAdapter(colorAdapter);
                                    colorAdapter.setOnItemClickListener(new ColorSelectListener(this));
                                }
                                else
                                {
                                    //enter the edit mode
                                    this.headerTitle.setText(this.getResources().
                                            getString(R.string.edit_text));
                                    // Enters text edit mode: done icon, panel and input shown,
                                    // colour list hidden. The sticker is flagged as editing, so
                                    // the done action updates it instead of adding a new one.
                                    this.editMode = 1;
                                    colorableView.setEdit(true);
                                    this.saveMenuItem.setIcon(this.doneIcon);
                                    this.textEditorPanel.setVisibility(View.VISIBLE);
                                    this.colorRecycler.setVisibility(View.GONE);
                                    this.textInput.setVisibility(View.VISIBLE);
                                    this.alignButton.setTag
                                            (colorableView.getAlign());
                                    this.textInput.requestFocus();

                                    // The sticker's alignment and shadow values are restored onto
                                    // the buttons and the preview with the same tag mapping that
                                    // cycleTextAlign and toggleTextShadow use.
                                    if (alignButton.getTag().equals(1))
                                    {
                                        autoFitText.setGravity(Gravity.CENTER);
                                        alignButton.setImageResource(R.drawable.text_align_mian);
                                    }
                                    else if (alignButton.getTag().equals(2))
                                    {
                                        autoFitText.setGravity(Gravity.LEFT);
                                        alignButton.setImageResource(R.drawable.text_align_left);
                                    }
                                    else if (alignButton.getTag().equals(3))
                                    {
                                        autoFitText.setGravity(Gravity.RIGHT);
                                        alignButton.setImageResource(R.drawable.text_align_right);
                                    }

                                    textShadowButton.setTag(colorableView.getCircle());
                                    if (textShadowButton.getTag().equals(0))
                                    {
                                        textShadowButton.setImageResource(R.drawable.text_shadow);
                                        autoFitText.setShadowLayer(0, 0, 0, Color.WHITE);
                                    }
                                    else if (textShadowButton.getTag().equals(1))
                                    {
                                        textShadowButton.setImageResource(R.drawable.text_shadow_click);
                                        autoFitText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
                                    }

                                    //fill the current text to the input
                                    this.applyTextStyle(colorableView.getColor(),
                                            colorableView.getFont(), colorableView.getText());
                                    // SHOW_IMPLICIT asks for the keyboard on the input that has
                                    // just requested focus.
                                    InputMethodManager inputMgr = (InputMethodManager)
                                            getSystemService(INPUT_METHOD_SERVICE);
                                    inputMgr.showSoftInput(this.textInput, InputMethodManager.SHOW_IMPLICIT);
                                }
                                break;
                            }
                            else if (colorableView.hitScale(touchX, touchY) &&
                                    colorableView.isFocusable())
                            {
                                touchHandled = true;
                                break;
                            }
                            else if (colorableView.getContentRect().contains(touchX, touchY))
                            {
                                // A press inside a sticker's body selects it: other stickers are
                                // deselected first, and this one is raised to the top of the
                                // canvas, which also changes the order that later presses are
                                // tested in.
                                touchHandled = true;

                                if (!colorableView.isFocusable())
                                {
                                    clearStickerFocus();
                                    colorableView.setFocusable(true);
                                    colorableView.bringToFront();
                                }

                                //a second tap within 300 ms counts as a double tap
                                if (this.doubleTapArmed && ((System.currentTimeMillis() - this.lastTapTime) <= 300))
                                {
                                    // Example: a tap at 1000 ms arms, and a second tap at 1250 ms
                                    // is 250 ≤ 300, so it opens the editor. A second tap at 1400
                                    // ms falls to the else branch and re-arms with 1400 as the new
                                    // start. The double tap opens the editor only for stickers
                                    // with text.
                                    this.doubleTapArmed = false;

                                    //open the text edit mode
                                    if (!colorableView.getText().equals(""))
                                    {
                                        //enter the edit mode
                                        this.headerTitle.setText(this.getResources().
                                                getString(R.string.edit_text));
                                        // Same edit-mode entry as the edit-handle branch above.
                                        this.editMode = 1;
                                        colorableView.setEdit(true);
                                        this.saveMenuItem.setIcon(this.doneIcon);
                                        this.textEditorPanel.setVisibility(View.VISIBLE);
                                        this.colorRecycler.setVisibility(View.GONE);
                                        this.textInput.setVisibility(View.VISIBLE);
                                        this.alignButton.setTag
                                                (colorableView.getAlign());
                                        this.textInput.requestFocus();

                                        if (alignButton.getTag().equals(1)) {
                                            autoFitText.setGravity(Gravity.CENTER);
                                            alignButton.setImageResource(R.drawable.text_align_mian);
                                        } else if (alignButton.getTag().equals(2)) {
                                            autoFitText.setGravity(Gravity.LEFT);
                                            alignButton.setImageResource(R.drawable.text_align_left);
                                        } else if (alignButton.getTag().equals(3)) {
                                            autoFitText.setGravity(Gravity.RIGHT);
                                            alignButton.setImageResource(R.drawable.text_align_right);
                                        }

                                        textShadowButton.setTag(colorableView.getCircle());
                                        if (textShadowButton.getTag().equals(0)) {
                                            textShadowButton.setImageResource(R.drawable.text_shadow);
                                            autoFitText.setShadowLayer(0, 0, 0, Color.WHITE);
                                        } else if (textShadowButton.getTag().equals(1)) {
                                            textShadowButton.setImageResource(R.drawable.text_shadow_click);
                                            autoFitText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
                                        }

                                        //fill the current text to the input
                                        this.applyTextStyle(colorableView.getColor(),
                                                colorableView.getFont(), colorableView.getText());
                                        InputMethodManager inputMgr = (InputMethodManager)
                                                getSystemService(INPUT_METHOD_SERVICE);
                                        inputMgr.showSoftInput(this.textInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                }
                                else
                                {
                                    // A first tap, or one that came too late, arms the double tap
                                    // and records its time.
                                    doubleTapArmed = true;
                                    this.lastTapTime = System.currentTimeMillis();
                                }
                                break;
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // A failure on one child is logged, and the loop moves on to the next
                        // child.
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            {
                //unfocused ListView
                Rect listViewRect =
                        new Rect(0, this.mainRecycler.getTop(),
                                this.screenSize, this.mainRecycler.getTop() +
                                this.mainRecycler.getHeight());

                // When no sticker claimed the press, lifting the finger deselects all stickers.
                // The exception is while the palette is shown and the lift lands within
                // mainRecycler's band, from x 0 to the screen width and from its top to its
                // bottom, so picking a colour keeps the sticker selected.
                if (!touchHandled)
                {
                    //check if the color adapter is set
                    if (this.mainRecycler.getAdapter() != this.colorAdapter)
                    {
                        clearStickerFocus();
                    }
                    else if (!listViewRect.contains
                            ((int) motionEvent.getX(),
                                    (int) motionEvent.getY()))
                    {
                        clearStickerFocus();
                    }
                }
            }
        }

        //handle the super super of this
        boolean action = false;
        // An exception inside the views' handling is swallowed, and the event is then reported as
        // not handled.
        try
        {
            action = super.dispatchTouchEvent(motionEvent);
        }
        catch (Exception e)
        {

        }

        return action;
    }

    /**
     * Asks for confirmation before leaving. GoToSlashDialogListener handles yes,
     * CancelEditorDialogListener handles no, and the dialog can also be dismissed.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder myAlertDialog =
                new AlertDialog.Builder(Activity_Main_Editor.this);

        myAlertDialog.setMessage("Are you sure want to go back ?");
        myAlertDialog.setCancelable(true);

        //set the positive & cancel button listener
        myAlertDialog.setPositiveButton("Yes", new GoToSlashDialogListener(this));
        myAlertDialog.setNegativeButton("No", new CancelEditorDialogListener(this));

        myAlertDialog.create().show();
    }

    /**
     * Order matters: the toolbar and header are built first, views are looked up before anything
     * uses them, and the seek bar is set up only after its container and bar are found. Ads come
     * last.
     */
    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_editor);

        //read passed arguments
        Intent intentValue =
                getIntent();
        // Reads the toolbar options and builds the toolbar, which also binds headerTitle, used by
        // every mode change.
        readCropOptions(intentValue);

        //check crop state
        this.saveRequested = false;

        //get the screensize & load photo bitmap
        this.screenSize =
                DimenUtil.getScreenWidth(this);
        // The intent's data URI must be present; its path is read as a local file path.
        File photoFile =
                new File(intentValue.getData().getPath());
        // When the photo cannot be decoded, a toast is shown and the editor finishes, as none of
        // the views or listeners below are bound.
        this.photoBitmap =
                AssetBitmapLoader.decodeFile
                        (photoFile.getAbsolutePath(), 1440, false);

        //check if the photo bitmap is empty
        if (this.photoBitmap == null)
        {
            //notify the user on unloaded bitmap
            try
            {
                Toast.makeText(this, "Couldn't handle this image, It has large size!",
                        Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finish();
        }
        else
        {
            int newHeight = 0, newWidth = 0;
            // Photos wider than the screen are shrunk to the screen width with the aspect ratio
            // kept; narrower ones stay as decoded. A 2000×1500 photo on a 1080 px screen becomes
            // 1080×810.
            if (this.photoBitmap.getWidth() > this.screenSize)
            {
                //update the new width and height
                newWidth = this.screenSize;
                newHeight = this.screenSize * this.photoBitmap.getHeight() / this.photoBitmap.getWidth();

                this.photoBitmap = BitmapScaler.scale(this.photoBitmap, newWidth, newHeight);
            }

            //update the icons color
            this.doneIcon =
                    ContextCompat.getDrawable(this, R.drawable.ucrop_ic_done);
            // mutate gives the icon its own state, so tinting it does not change other users of
            // the same drawable resource.
            this.doneIcon.mutate();
            this.doneIcon.setColorFilter
                    (this.toolbarWidgetColor,
                            PorterDuff.Mode.SRC_ATOP);

            this.saveIcon =
                    ContextCompat.getDrawable(this, R.drawable.save_all);
            this.saveIcon.mutate();
            this.saveIcon.setColorFilter
                    (this.toolbarWidgetColor,
                            PorterDuff.Mode.SRC_ATOP);

            //set the canvas size
            this.stickerCanvas = findViewById(R.id.relativeMainEditorBitmap);
            // The sticker canvas is a centred square, one screen width on each side.
            RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.screenSize, this.screenSize);
            canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.stickerCanvas.setLayoutParams(canvasParams);

            //used to check if the photo end
            this.gpuImageView = this.findViewById(R.id.mainEditorGPU);
            // The GPU view shows photoBitmap unfiltered until applyFilters first runs.
            this.gpuImageView.setImage(this.photoBitmap);
            this.endLayout =
                    findViewById(R.id.rlend);

            //get the mask
            this.maskBitmap = AssetBitmapLoader.loadResourceBitmap(this, new int[] {300, 300},
                    R.drawable.btn_mask);
            // The mask is loaded at up to 300×300 and then scaled to two fifths of the screen
            // width, 432 px on a 1080 px screen.
            this.maskBitmap = BitmapScaler.scale
                    (this.maskBitmap,
                            this.screenSize * 2 / 5,
                            this.screenSize * 2 / 5);

            this.maskReady = true;

            //locate the recycle view
            this.mainRecycler =
                    findViewById(R.id.editorRecycleView);

            //the frame overlay view
            this.frameView = findViewById(R.id.imgMainEditorFrame);
            // Tag "0" starts the texture rotation in applyFilters; a tag outside "0" to "2" would
            // make every call skip the texture.
            this.frameView.setTag("0");

            this.mainRecycler.setLayoutManager
                    (new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Banner ad loaded with a default request.
            final AdView adView =
                    this.findViewById(R.id.bannerAds);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());

            // Each bottom button gets a listener built with this activity, and
            // setBottomButtonsEnabled later switches their clickable flags together.
            this.bottomGlitter =
                    findViewById(R.id.imgMainEditorBottomGLitter);
            this.bottomGlitter.setOnClickListener(new OverlayResetClickListener(this));

            this.bottomAdjust =
                    findViewById(R.id.imgMainEditorBottomAdjust);
            this.bottomAdjust.setOnClickListener(new AdjustClickListener(this));

            this.bottomGpu =
                    findViewById(R.id.imgMainEditorBottomGPU);
            this.bottomGpu.setOnClickListener(new GpuClickListener(this));

            this.bottomSticker =
                    findViewById(R.id.imgMainEditorBottomSticker1);
            this.bottomSticker.setOnClickListener(new BottomStickerClickListener(this));

            this.bottomAbcSticker =
                    findViewById(R.id.imgMainEditorBottomABCSticker);
            this.bottomAbcSticker.setOnClickListener(new AbcStickerClickListener(this));

            this.bottomText =
                    findViewById(R.id.imgMainEditorBottomText);
            this.bottomText.setOnClickListener(new TextClickListener(this));

            this.bottomBlur =
                    findViewById(R.id.imgMainEditorBottomBlur);
            this.bottomBlur.setOnClickListener(new BlurClickListener(this));

            //TEXT EDITING
            this.textEditorPanel =
                    findViewById(R.id.relEditorTextMain);
            this.colorRecycler =
                    findViewById(R.id.recycleViewColor);
            this.autoFitText =
                    findViewById(R.id.autoFitTextView);
            this.textInput =
                    findViewById(R.id.editTextColor);

            ImageView buttonWrite =
                    findViewById(R.id.imgEditorText);
            buttonWrite.setOnClickListener(new EditorTextClickListener(this));

            // The input always uses this one font asset, while the preview's font follows the
            // chosen one through applyTextStyle.
            this.textInput.setTypeface(Typeface.createFromAsset(getAssets(), "typefaces/fontstar0.ttf"));
            this.textInput.addTextChangedListener(new EditorTextWatcher(this));

            ImageView buttonFont =
                    findViewById(R.id.imgEditorTextFont);
            buttonFont.setOnClickListener(new ShowListClickListener(this));

            ImageView buttonColor =
                    findViewById(R.id.imgEditorTextColor);
            buttonColor.setOnClickListener(new ShowAdapterClickListener(this));

            this.alignButton =
                    findViewById(R.id.imgEditorTextAlighn);
            // These two buttons' tags are read as Integers by cycleTextAlign, toggleTextShadow and
            // the sticker builders.
            alignButton.setOnClickListener(new ActionOneClickListener(this));

            this.textShadowButton =
                    findViewById(R.id.imgEditorTextShadow);
            textShadowButton.setOnClickListener(new ActionTwoClickListener(this));

            //BLUR PANEL
            this.blurPanel =
                    findViewById(R.id.relEditorBlur);
            this.blurView =
                    findViewById(R.id.imgEditorBlur);
            // Touches on the blur view go to EditorTouchListener.
            this.blurView.setOnTouchListener(new EditorTouchListener(this));

            //Adjustments Panel
            this.exposureButton =
                    findViewById(R.id.imgEditorExposure);
            this.contrastButton =
                    findViewById(R.id.imgEditorContrast);
            this.sharpenButton =
                    findViewById(R.id.imgEditorSharpen);
            this.highlightButton =
                    findViewById(R.id.imgEditorHighlight);
            this.shadowAdjustButton =
                    findViewById(R.id.imgEditorShadow);
            this.temperatureButton =
                    findViewById(R.id.imgEditorTemperature);
            this.vintageButton =
                    findViewById(R.id.imgEditorVintage);

            this.mainBottomBar =
                    findViewById(R.id.linMainEditorBottom);
            this.bottomEditorBar =
                    findViewById(R.id.linBottomEditor);

            this.seekBarContainer =
                    findViewById(R.id.relEditorSeekBar);
            this.seekBar =
                    findViewById(R.id.editorSeekBar);
            this.seekValue =
                    findViewById(R.id.txtSeekBar);

            //set up the seek bar
            setupSeekBar();

            // Seven listeners, one per adjustment button.
            this.exposureButton.setOnClickListener(new EditorMode1ClickListener(this));
            this.contrastButton.setOnClickListener(new EditorMode2ClickListener(this));
            this.sharpenButton.setOnClickListener(new EditorMode3ClickListener(this));
            this.highlightButton.setOnClickListener(new EditorMode4ClickListener(this));
            this.shadowAdjustButton.setOnClickListener(new ModeFiveClickListener(this));
            this.temperatureButton.setOnClickListener(new ModeSixClickListener(this));
            this.vintageButton.setOnClickListener(new ModeSevenClickListener(this));

            //load the glitter frames list
            loadGlitterFrames();

            //load the AD at the end of the activity
            initInterstitialAd();
        }
    }

    /**
     * Tints the loader item's icon and starts it as an animation; the cast requires that icon to
     * be Animatable. onPrepareOptionsMenu later decides which of the two items shows.
     */
    @SuppressLint("PrivateResource")
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);

        //initial state of the menu
        MenuItem menuItemLoader = menu.findItem(R.id.menu_loader);
        Drawable menuItemLoaderIcon = menuItemLoader.getIcon();

        if (menuItemLoaderIcon != null)
        {
            try
            {
                menuItemLoaderIcon.mutate();
                menuItemLoaderIcon.setColorFilter(this.toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                menuItemLoader.setIcon(menuItemLoaderIcon);
            }
            catch (IllegalStateException e)
            {
                Log.i("Photos to Collage", e.getMessage());
            }
            ((Animatable) menuItemLoader.getIcon()).start();
        }

        //handle the menu crop icon
        this.saveMenuItem = menu.findItem(R.id.menu_crop);
        // saveMenuItem is only set here. The edit-mode code that changes its icon relies on the
        // menu having been created.
        saveMenuItem.setIcon(this.saveIcon);

        return true;
    }

    /**
     * Back is handled per edit mode and returns false without calling super, so it never closes
     * the activity directly. Other keys, and modes above 3, fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            //ask before leaving the editor
            if (this.editMode == 0)
            {
                // Main mode: the save flag is cleared and the leave dialog is shown.
                this.saveRequested = false;
                onBackPressed();
                return false;
            }

            //handle main bottom after the edit finished
            else if (this.editMode == 1)
            {
                //stop editing on the stickers
                stopStickerEditing();

                //revive the previous view changes
                this.editMode = 0;
                // Text mode: editing stops without applying the typed text, and the main view
                // returns.
                this.textEditorPanel.setVisibility(View.GONE);
                this.headerTitle.setText(this.getResources().getString(R.string.editor_main));
                setBottomButtonsEnabled(true);
                this.saveMenuItem.setIcon(this.saveIcon);

                return false;
            }

            //handle the blur edit
            else if (this.editMode == 2)
            {
                //return from the blur effect
                this.editMode = 0;
                // Blur mode: the panels close, keeping whatever the GPU view currently shows.
                this.blurPanel.setVisibility(View.GONE);
                this.blurView.setVisibility(View.GONE);
                this.headerTitle.setText(this.getResources().getString(R.string.editor_main));
                setBottomButtonsEnabled(true);
                this.saveMenuItem.setIcon(this.saveIcon);

                return false;
            }

            //handle the adjust mode
            else if (this.editMode == 3)
            {
                //reset the value changes on the class modes
                this.exposureLevel = this.savedExposureValue;
                this.contrastLevel = this.savedContrastValue;
                this.highlightLevel = this.savedHighlightsValue;
                this.shadowLevel = this.savedShadowsValue;
                this.sharpenLevel = this.savedSharpenValue;
                this.temperatureLevel = this.savedTemperatureValue;
                this.vignetteLevel = this.savedVignetteValue;

                //revert the changes
                applyFilters();

                // The applyFilters call above also advances the texture rotation by one step.
                this.editMode = 0;
                this.adjustMode = 0;
                this.mainBottomBar.setVisibility(View.VISIBLE);
                this.mainRecycler.setVisibility(View.VISIBLE);
                this.bottomEditorBar.setVisibility(View.GONE);
                this.seekBarContainer.setVisibility(View.GONE);
                this.headerTitle.setText(this.getResources().getString(R.string.editor_main));
                setBottomButtonsEnabled(true);
                this.saveMenuItem.setIcon(this.saveIcon);

                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The same toolbar item means save in main mode and done in the edit modes. Any item pressed
     * in an edit mode closes that mode, and every path ends by restoring the save icon.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (this.editMode == 0)
        {
            if (item.getItemId() == R.id.menu_crop)
            {
                // Flags the save and starts the permission check, which leads to SavePhotoTask.
                this.saveRequested = true;
                checkStoragePermission();
            }
            else if (item.getItemId() == android.R.id.home)
            {
                this.saveRequested = false;
                finish();
            }
        }

        //handle main bottom after the edit finished
        else if (this.editMode == 1)
        {
            //update the value changes
            if (item.getItemId() == R.id.menu_crop)
            {
                // Done in text mode commits the preview's current text. An empty text adds or
                // updates nothing, but the panel still closes below.
                this.textContent = this.autoFitText.getText().toString();

                //check here to not throw exception
                if (!this.textContent.equals(""))
                {
                    //render the text into a bitmap
                    autoFitText.setDrawingCacheEnabled(true);
                    // The preview is copied from its drawing cache at high quality before the
                    // cache is switched off, and that copy becomes the sticker bitmap.
                    autoFitText.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                    //this one let us to avoid problems
                    Bitmap textBitmap = Bitmap.createBitmap(autoFitText.getDrawingCache());
                    autoFitText.setDrawingCacheEnabled(false);

                    //variable will catch if we edit or add the message
                    boolean stickerUpdated = false;

                    //loop in the sticker canvas
                    for (int i = 0; i < stickerCanvas.getChildCount(); i++)
                    {
                        //check if some of the childs are in edit mode
                        try
                        {
                            if (stickerCanvas.getChildAt(i) instanceof ColorableView)
                            {
                                // The first sticker flagged as editing receives the new text,
                                // style and bitmap. setBitmap gets false here, unlike the true
                                // passed when a sticker is created.
                                if (((ColorableView) stickerCanvas.getChildAt(i)).isEditing())
                                {
                                    stickerUpdated = true;

                                    ((ColorableView) stickerCanvas.getChildAt(i)).setEdit(false);
                                    ((ColorableView) stickerCanvas.getChildAt(i)).setText(this.textContent);
                                    ((ColorableView) stickerCanvas.getChildAt(i)).setColor(this.textColor);
                                    ((ColorableView) stickerCanvas.getChildAt(i)).setFont(this.fontPath);
                                    ((ColorableView) stickerCanvas.getChildAt(i)).setAlign((Integer) this.alignButton.getTag());
                                    ((ColorableView) stickerCanvas.getChildAt(i)).setCircle((Integer) this.textShadowButton.getTag());
                                    ((ColorableView) stickerCanvas.getChildAt(i)).setBitmap(textBitmap, false);

                                    break;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Log.i("Photos to Collage", e.getMessage());
                        }
                    }

                    //check if the edit mode isn't working
                    if (!stickerUpdated)
                    {
                        //create and add the view
                        addTextSticker(textBitmap);
                    }
                }
            }
            else if (item.getItemId() == android.R.id.home)
            {
                // Cancelling leaves the sticker as it was and clears its editing flag.
                stopStickerEditing();
            }

            //revive the previous view changes
            textEditorPanel.setVisibility(View.GONE);
            // Every item pressed in text mode closes the panel and hides the keyboard.
            this.editMode = 0;
            this.headerTitle.setText(this.getResources().getString(R.string.editor_main));
            setBottomButtonsEnabled(true);
            hideKeyboard();
        }

        //handle the blur edit
        else if (this.editMode == 2)
        {
            // Done in blur mode puts originalBitmap back on the GPU view; other items leave the
            // image unchanged.
            if (item.getItemId() == R.id.menu_crop)
            {
                //restore the original photo
                gpuImageView.setImage(this.originalBitmap);
            }

            //return from the blur effect
            this.blurPanel.setVisibility(View.GONE);
            this.blurView.setVisibility(View.GONE);
            this.editMode = 0;
            this.headerTitle.setText(this.getResources().getString(R.string.editor_main));
            setBottomButtonsEnabled(true);
        }

        //handle the adjust mode
        else if (this.editMode == 3)
        {
            // Done commits the live levels as the new saved ones; any other item reverts to the
            // saved levels and reruns applyFilters.
            if (item.getItemId() == R.id.menu_crop)
            {
                //keep the current values
                this.savedExposureValue = this.exposureLevel;
                this.savedContrastValue = this.contrastLevel;

                this.savedHighlightsValue = this.highlightLevel;
                this.savedShadowsValue = this.shadowLevel;
                this.savedSharpenValue = this.sharpenLevel;

                this.savedTemperatureValue = this.temperatureLevel;
                this.savedVignetteValue = this.vignetteLevel;
            }
            else
            {
                //reset the value changes on the class modes
                this.exposureLevel = this.savedExposureValue;
                this.contrastLevel = this.savedContrastValue;
                this.highlightLevel = this.savedHighlightsValue;
                this.shadowLevel = this.savedShadowsValue;
                this.sharpenLevel = this.savedSharpenValue;
                this.temperatureLevel = this.savedTemperatureValue;
                this.vignetteLevel = this.savedVignetteValue;

                //revert the changes
                applyFilters();
            }

            // Both outcomes return to the main bottom bar and reset adjustMode to 0.
            this.mainBottomBar.setVisibility(View.VISIBLE);
            this.mainRecycler.setVisibility(View.VISIBLE);
            this.bottomEditorBar.setVisibility(View.GONE);
            this.seekBarContainer.setVisibility(View.GONE);
            this.editMode = 0;
            this.adjustMode = 0;
            this.headerTitle.setText(this.getResources().getString(R.string.editor_main));
            setBottomButtonsEnabled(true);
        }

        this.saveMenuItem.setIcon(this.saveIcon);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Exactly one of the save and loader items shows, switched by loading.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        menu.findItem(R.id.menu_crop).setVisible(!this.loading);
        menu.findItem(R.id.menu_loader).setVisible(this.loading);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            //check the file read & write access
            case 102:
                // When request 102 is granted, checkStoragePermission now finds access and starts
                // the save. A denial or an empty result does nothing further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    checkStoragePermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Reads the toolbar colour, widget colour and title from intent extras, falling back to
     * resource colours and, for an empty or absent title, the editor_main string. It then builds
     * the toolbar. The height is computed as 50 dp in pixels.
     */
    @SuppressLint("PrivateResource")
    private void readCropOptions(Intent dataSource)
    {
        //set the default toolbar height
        this.toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                this.getResources().getDisplayMetrics());

        //set the customization colors on the toolbar
        this.toolbarColor =
                dataSource.getIntExtra("com.yalantis.ucrop.ToolbarColor",
                        ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        // The widget colour also tints the done, save and loader icons.
        this.toolbarWidgetColor =
                dataSource.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor",
                        ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        this.toolbarTitle =
                dataSource.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");

        //check the title string on the toolbar
        this.toolbarTitle = !TextUtils.isEmpty(this.toolbarTitle)
                ? this.toolbarTitle
                : this.getResources().getString(R.string.editor_main);

        //refresh the view
        setupToolbar();
    }

    /**
     * Same steps as addStickerFromAsset, except the full asset is loaded at up to 720×720 and the
     * ColorableView is built with true, as text stickers are.
     */
    void addFrameSticker(String stickerPath)
    {
        ColorableView stickerView = new ColorableView(this, true);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.itemImgColor);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.itemImgColor);

        //add the view on canvas and set its content
        stickerCanvas.addView(stickerView, params);

        Bitmap imgBM = AssetBitmapLoader.loadBitmap
                (this, new int[] {720, 720}, stickerPath.replace("thumb_", ""));

        //Resize the sticker to half of the screen
        Bitmap resizedBitmap;
        // The longer side becomes half the screen width: on a 1080 px screen, a 720×360 frame
        // becomes 540×270.
        if(imgBM.getWidth() >= imgBM.getHeight())
        {
            int halfSize = this.screenSize / 2;
            resizedBitmap = BitmapScaler.scale
                    (imgBM,
                            halfSize,
                            imgBM.getHeight() * halfSize / imgBM.getWidth());
        }
        else
        {
            int halfSize = this.screenSize / 2;
            resizedBitmap = BitmapScaler.scale
                    ( imgBM,
                            imgBM.getWidth() * halfSize / imgBM.getHeight(),
                            halfSize);
        }

        stickerView.setBitmap(resizedBitmap, true);
        stickerView.setTag(stickerPath);
    }
}
