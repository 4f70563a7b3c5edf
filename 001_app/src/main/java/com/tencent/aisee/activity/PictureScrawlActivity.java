/*
 * Lets the user mark up one image with pencil strokes, rectangles, arrows, mosaic and text on a
 * DoodleView, then saves the result to a new file and returns that file's path. The base
 * activity's hooks supply the layout, the title and the view and data setup. initViews routes
 * every control's clicks to this activity's onClick. initData loads the bitmap named by the
 * filePath extra and sizes the canvas to fit it. Tool buttons switch the view's drawing mode,
 * colour swatches change the paint colour, and the undo, redo and delete icons follow the view's
 * state through its two callbacks. Text entry goes through EditInputActivity and returns through
 * onActivityResult.
 */
package com.tencent.aisee.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.aisee.R;
import com.tencent.aisee.proguard.BitmapUtils;
import com.tencent.aisee.proguard.DisplayUtils;
import com.tencent.aisee.proguard.ImageFileUtils;
import com.tencent.aisee.views.CircleButton;
import com.tencent.aisee.views.CircleView;
import com.tencent.aisee.views.doodleview.DoodleView;
import com.tencent.aisee.views.doodleview.DrawType;

import java.io.File;

public class PictureScrawlActivity extends BaseAbstractActivity {

    /**
     * Request code for the text editor. onActivityResult matches it before it applies the returned
     * text to the canvas.
     */
    public static final int REQUEST_CODE_EDIT_TEXT = 0x1;
 
    /**
     * The canvas that every tool, colour and undo action goes through. It is bound in initViews,
     * and loadImage and setDoodlePaintColor both check it for null first.
     */
    public DoodleView doodleView;
    public ImageButton imbUndo;
    public ImageButton imbRedo;
    public ImageButton imbDelete;
    public ImageButton imbArrow;
    public ImageButton imbMosaic;
    public ImageButton imbRectangle;
    public ImageButton imbPencil;
    public ImageButton imbText;
    public ImageView ivDone;
    public RelativeLayout rlPenColor;
    public CircleView vPenColor;
    public LinearLayout llColorPanel;
    public CircleButton btnColor1;
    public CircleButton btnColor2;
    public CircleButton btnColor3;
    public CircleButton btnColor4;
    public CircleButton btnColor5;
    public CircleButton btnColor6;
    public CircleButton btnColor7;
    public CircleButton btnColor8;
    public CircleButton btnColor9;


    /**
     * Read from the position extra, with a default of 0, and sent back unchanged in the result
     * intent, so the caller can match the saved file to its own entry.
     */
    public int position;

    @Override
    public int getContentViewId() {
        return R.layout.com_tencent_aisee_pic_scrawl;
    }

    @Override
    public void setTitle() {
        setTitle(getString(R.string.add_pic_label));
    }

    @Override
    public void initData() {
        // Both values come from the launching intent. A missing or empty filePath, or a load that
        // returns null, leaves the canvas with no bitmap set.
        String picPath = getIntent().getStringExtra("filePath");
        position = getIntent().getIntExtra("position", 0);
        Bitmap originBitmap = null;
        if (!TextUtils.isEmpty(picPath)) {
            originBitmap = BitmapUtils.loadBitmap(picPath, mContext);
        }
        if (originBitmap != null) {
            loadImage(originBitmap);
        }
    }

    /**
     * Fits the canvas to the screen width while keeping the bitmap's aspect ratio. The variable
     * margin is 15dp doubled. The width is the screen width minus that value, and the same value
     * is also set as both side margins. Example: if 15dp is 45px, margin is 90. On a 1080px-wide
     * screen the width is 990. A 2000×1000 bitmap has a ratio of 2.0, which gives a height of 495.
     */
    private void loadImage(Bitmap originBitmap) {
        // A recycled bitmap is skipped, because it can no longer be read or drawn. Nothing happens
        // if the view has not been bound yet.
        if (doodleView != null && !originBitmap.isRecycled()) {
            int margin = (int) (DisplayUtils.dp2px(this, 15) * 2.0F);
            int doodleViewWidth = DisplayUtils.getScreenWidth(this) - margin;
            float widthHeightRatio = (float) originBitmap.getWidth() / (float) originBitmap.getHeight();
            // The height is the width divided by the width-to-height ratio, so a portrait bitmap
            // (ratio below 1) gives a canvas taller than it is wide.
            int doodleViewHeight = (int) (doodleViewWidth / widthHeightRatio);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(doodleViewWidth, doodleViewHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The vertical margin is 30dp doubled, applied at the top and the bottom, and the
            // canvas is centred in its parent.
            int verticalMargin = (int) (DisplayUtils.dp2px(this, 30.0F) * 2.0F);
            layoutParams.setMargins(margin, verticalMargin, margin, verticalMargin);
            doodleView.setLayoutParams(layoutParams);
            doodleView.setOriginBitmap(originBitmap);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        doodleView = (DoodleView) findViewById(R.id.label_draw_view);
        doodleView.setEditable(true);
        rlPenColor = (RelativeLayout) findViewById(R.id.rl_current_pen_color);
        rlPenColor.setOnClickListener(this);
        vPenColor = (CircleView) findViewById(R.id.iv_pen_color);
        imbRectangle = (ImageButton) findViewById(R.id.imb_rectangle);
        imbRectangle.setOnClickListener(this);
        imbPencil = (ImageButton) findViewById(R.id.imb_pencil);
        imbUndo = (ImageButton) findViewById(R.id.imb_undo);
        imbPencil.setOnClickListener(this);
        imbUndo.setOnClickListener(this);
        imbRedo = (ImageButton) findViewById(R.id.imb_redo);
        imbRedo.setOnClickListener(this);
        imbText = (ImageButton) findViewById(R.id.imb_text);
        imbText.setOnClickListener(this);
        imbMosaic = (ImageButton) findViewById(R.id.imb_mosaic);
        imbMosaic.setOnClickListener(this);
        imbArrow = (ImageButton) findViewById(R.id.imb_arrow);
        imbArrow.setOnClickListener(this);
        imbDelete = (ImageButton) findViewById(R.id.imb_delete);
        imbDelete.setOnClickListener(this);
        // Delete starts out unclickable. The click callback enables it only while a drawn item is
        // selected, and both the delete branch in onClick and the cleared-selection callback
        // disable it again.
        imbDelete.setClickable(false);
        ivDone = (ImageView) findViewById(R.id.iv_done);
        ivDone.setOnClickListener(this);

        // The start and in-progress callbacks are empty. Only a completed stroke or shape
        // refreshes the undo and redo icons, from canUndo and canRedo.
        doodleView.setCallBack(new DoodleView.DoodleCallback() {
            @Override
            public void onDrawStart() {
            }

            @Override
            public void onDrawing() {
            }

            @Override
            public void onDrawComplete() {
                imbUndo.setImageResource(doodleView.canUndo() ? R.mipmap.ic_undo_normal : R.mipmap.ic_undo_disabled);
                imbRedo.setImageResource(doodleView.canRedo() ? R.mipmap.ic_redo_enabled : R.mipmap.ic_redo_disabled);
            }
        });

        // 2: a drawn item got selected, 1: text tapped for editing, 3: selection cleared
        doodleView.setClickCallBack(new DoodleView.ClickCallback() {
            @Override
            public void onClick(int clickType) {
                if (clickType == 2) {
                    imbDelete.setImageResource(R.mipmap.ic_delete_enabled);
                    imbDelete.setClickable(true);
                } else if (clickType == 1) {
                    // Opens the text editor prefilled with the view's current text. The edited
                    // value comes back through onActivityResult under REQUEST_CODE_EDIT_TEXT.
                    Intent intent = new Intent(mContext, EditInputActivity.class);
                    intent.putExtra("text", doodleView.getText());
                    startActivityForResult(intent, REQUEST_CODE_EDIT_TEXT);
                } else if (clickType == 3) {
                    imbDelete.setImageResource(R.mipmap.ic_delete_disabled);
                    imbDelete.setClickable(false);
                }
            }
        });

        llColorPanel = (LinearLayout) findViewById(R.id.ll_color_panel);
        btnColor1 = (CircleButton) findViewById(R.id.btn_color_1);
        btnColor2 = (CircleButton) findViewById(R.id.btn_color_2);
        btnColor3 = (CircleButton) findViewById(R.id.btn_color_3);
        btnColor4 = (CircleButton) findViewById(R.id.btn_color_4);
        btnColor5 = (CircleButton) findViewById(R.id.btn_color_5);
        btnColor6 = (CircleButton) findViewById(R.id.btn_color_6);
        btnColor7 = (CircleButton) findViewById(R.id.btn_color_7);
        btnColor8 = (CircleButton) findViewById(R.id.btn_color_8);
        btnColor9 = (CircleButton) findViewById(R.id.btn_color_9);
        btnColor1.setOnClickListener(this);
        btnColor2.setOnClickListener(this);
        btnColor3.setOnClickListener(this);
        btnColor4.setOnClickListener(this);
        btnColor5.setOnClickListener(this);
        btnColor6.setOnClickListener(this);
        btnColor7.setOnClickListener(this);
        btnColor8.setOnClickListener(this);
        btnColor9.setOnClickListener(this);
        // The starting colour is the first swatch's colour. The pen, the current-colour circle and
        // btnColor1's checked state therefore agree before any swatch is tapped.
        setDoodlePaintColor(getParseColor(R.string.pen_color_ff3b30_str));
        vPenColor.setColor(getParseColor(R.string.pen_color_ff3b30_str));
        btnColor1.setChecked(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK, or that carries no data, calls cancelDrawText,
        // whatever the request code. That includes the editor being backed out of.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_TEXT:
                    // The editor returns its text under the result extra, and that text replaces
                    // the text on the canvas.
                    String string = data.getStringExtra("result");
                    doodleView.setText(string);
                    break;
            }
        } else {
            doodleView.cancelDrawText();
        }
    }

    @Override
    public void onClick(View v) {
        // changePenColor runs on every click and acts only on the nine swatch ids, so swatch taps
        // need no branch here. The chain below dispatches the remaining controls by view id.
        super.onClick(v);
        changePenColor(v);
        // Toggles the colour panel between VISIBLE and GONE. GONE also gives up the panel's layout
        // space.
        if (v.getId() == R.id.rl_current_pen_color) {
            if (llColorPanel.getVisibility() == View.VISIBLE) {
                llColorPanel.setVisibility(View.GONE);
            } else {
                llColorPanel.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.imb_rectangle) {
            // Rectangle and arrow share GRAPH_MODE and differ only in graph type. Text sets both
            // TEXT_MODE and DrawType.TEXT, while pencil and mosaic set only the mode. Each tool
            // branch shows its own icon as pressed and the other four as enabled.
            doodleView.setMode(DoodleView.MODE.GRAPH_MODE);
            doodleView.setGraphType(DrawType.RECT);
            imbRectangle.setImageResource(R.mipmap.ic_rectangle_pressed);
            imbPencil.setImageResource(R.mipmap.ic_pencil_enabled);
            imbText.setImageResource(R.mipmap.ic_text_enabled);
            imbArrow.setImageResource(R.mipmap.ic_arrow_enabled);
            imbMosaic.setImageResource(R.mipmap.ic_mosaic_enabled);
        } else if (v.getId() == R.id.imb_pencil) {
            // Only the pencil branch calls setEnabled(true) on the canvas.
            doodleView.setEnabled(true);
            doodleView.setMode(DoodleView.MODE.DOODLE_MODE);
            imbRectangle.setImageResource(R.mipmap.ic_rectangle_enabled);
            imbPencil.setImageResource(R.mipmap.ic_pencil_pressed);
            imbText.setImageResource(R.mipmap.ic_text_enabled);
            imbArrow.setImageResource(R.mipmap.ic_arrow_enabled);
            imbMosaic.setImageResource(R.mipmap.ic_mosaic_enabled);
        } else if (v.getId() == R.id.imb_text) {
            doodleView.setMode(DoodleView.MODE.TEXT_MODE);
            doodleView.setGraphType(DrawType.TEXT);
            imbRectangle.setImageResource(R.mipmap.ic_rectangle_enabled);
            imbPencil.setImageResource(R.mipmap.ic_pencil_enabled);
            imbText.setImageResource(R.mipmap.ic_text_pressed);
            imbArrow.setImageResource(R.mipmap.ic_arrow_enabled);
            imbMosaic.setImageResource(R.mipmap.ic_mosaic_enabled);
        } else if (v.getId() == R.id.imb_arrow) {
            doodleView.setMode(DoodleView.MODE.GRAPH_MODE);
            doodleView.setGraphType(DrawType.ARROW);
            imbRectangle.setImageResource(R.mipmap.ic_rectangle_enabled);
            imbPencil.setImageResource(R.mipmap.ic_pencil_enabled);
            imbText.setImageResource(R.mipmap.ic_text_enabled);
            imbArrow.setImageResource(R.mipmap.ic_arrow_pressed);
            imbMosaic.setImageResource(R.mipmap.ic_mosaic_enabled);
        } else if (v.getId() == R.id.imb_mosaic) {
            // Mosaic sets no graph type, so whatever type the last rectangle, arrow or text choice
            // set stays on the view.
            doodleView.setMode(DoodleView.MODE.MOSAIC_MODE);
            imbRectangle.setImageResource(R.mipmap.ic_rectangle_enabled);
            imbPencil.setImageResource(R.mipmap.ic_pencil_enabled);
            imbText.setImageResource(R.mipmap.ic_text_enabled);
            imbArrow.setImageResource(R.mipmap.ic_arrow_enabled);
            imbMosaic.setImageResource(R.mipmap.ic_mosaic_pressed);
        } else if (v.getId() == R.id.imb_undo) {
            // The returned count is what is left to undo; the icon is greyed out at zero or below.
            // The redo icon is refreshed from the view's redo state.
            int undoCount = doodleView.undo();
            if (undoCount <= 0) {
                imbUndo.setImageResource(R.mipmap.ic_undo_disabled);
            }
            imbRedo.setImageResource(doodleView.canRedo() ? R.mipmap.ic_redo_enabled : R.mipmap.ic_redo_disabled);
        } else if (v.getId() == R.id.imb_redo) {
            // Mirrors the undo branch. A returned count of zero or less greys out redo, and the
            // undo icon is refreshed from canUndo, since redoing makes an undo possible again.
            int redoCount = doodleView.redo();
            if (redoCount <= 0) {
                imbRedo.setImageResource(R.mipmap.ic_redo_disabled);
            }
            imbUndo.setImageResource(doodleView.canUndo() ? R.mipmap.ic_undo_normal : R.mipmap.ic_undo_disabled);
        } else if (v.getId() == R.id.imb_delete) {
            // Delete greys out and disables itself before removing the selected item, which leaves
            // it in the same state as a cleared selection.
            imbDelete.setImageResource(R.mipmap.ic_delete_disabled);
            imbDelete.setClickable(false);
            doodleView.delete();
        } else if (v.getId() == R.id.iv_done) {
            // Graph focus is cleared before the bitmap is read, so the image that gets saved is
            // taken with no item selected.
            doodleView.clearGraphFocus();
            File picFiles = ImageFileUtils.createImageFile(this);
            // If no file could be created or the view has no bitmap, the activity finishes without
            // calling setResult. The caller then receives RESULT_CANCELED and no path.
            if (picFiles != null && doodleView.getImageBitmap() != null) {
                BitmapUtils.saveBitmap(doodleView.getImageBitmap(), picFiles);
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // The saved file's absolute path goes back under the labled_image key, spelled
                // exactly as the caller must read it, together with the unchanged position.
                intent.putExtra("labled_image", picFiles.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Each swatch branch sets the paint colour, gives the current-colour circle the same value,
     * checks its own button and unchecks the other eight. After any swatch tap exactly one swatch
     * is checked. Ids that are not swatches fall through with no effect.
     */
    private void changePenColor(View v) {
        if (v.getId() == R.id.btn_color_1) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_ff3b30_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_ff3b30_str));
            btnColor1.setChecked(true);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_2) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_ff2d55_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_ff2d55_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(true);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_3) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_007aff_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_007aff_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(true);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_4) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_34c759_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_34c759_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(true);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_5) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_fecb00_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_fecb00_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(true);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_6) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_ff9500_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_ff9500_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(true);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_7) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_000000_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_000000_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(true);
            btnColor8.setChecked(false);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_8) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_8e8e93_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_8e8e93_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(true);
            btnColor9.setChecked(false);
        } else if (v.getId() == R.id.btn_color_9) {
            setDoodlePaintColor(getParseColor(R.string.pen_color_ffffff_str));
            vPenColor.setColor(getParseColor(R.string.pen_color_ffffff_str));
            btnColor1.setChecked(false);
            btnColor2.setChecked(false);
            btnColor3.setChecked(false);
            btnColor4.setChecked(false);
            btnColor5.setChecked(false);
            btnColor6.setChecked(false);
            btnColor7.setChecked(false);
            btnColor8.setChecked(false);
            btnColor9.setChecked(true);
        }
    }

    /**
     * Parses a colour string resource with Color.parseColor. The resource must hold a form that
     * method accepts, such as #RRGGBB, or an IllegalArgumentException is thrown.
     */
    private int getParseColor(int colorResId) {
        return Color.parseColor(getString(colorResId));
    }

    /**
     * Takes a colour value as returned by getParseColor and passes it to the canvas. It does
     * nothing while doodleView is still null.
     */
    private void setDoodlePaintColor(int colorResId) {
        if (doodleView != null) {
            doodleView.setPaintColor(colorResId);
        }
    }
}
