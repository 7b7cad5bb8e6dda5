/*
 * Seek bar with two modes chosen by type: the default mode behaves as the base seek bar, while the
 * scale mode draws node + 2 evenly spaced dots over the track and snaps the thumb to the nearest
 * dot on release. Construction reads styled attributes in initView, resolves the colour resources,
 * then initColor builds a two-colour layered track and places the progress on the checked dot.
 * onMeasure records the width and padding that onDraw uses to place the dots. checkItem and
 * isActtonUp are shared by touch handling and drawing: while dragging, onDraw derives checkItem
 * from the progress; on release, onTouchEvent snaps it and notifies OnItemCheckBarListener.
 */
package com.pridalia.smart.ui.view.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.pridalia.smart.R;

public class SegmentBar extends AppCompatSeekBar {

    /**
     * 最大值
     */
    private int maxLength = 100;

    /**
     * 进度条左右padding值
     */
    private int mPaddingLeft, mPaddingRight;

    /**
     * 最小值
     */
    private int minLength = 0;

    /**
     * 滑块
     */
    private int blockBg = 0;

    /**
     * 客制化seakBar
     */
    private Context mContext;

    /**
     * 客制化，刻度点个数
     */
    private int node = 4;

    /**
     * 显示模式 0:原生样式 1:客制化样式
     */
    private int type = 0;

    /**
     * 默认0:原生样式
     */
    private static final int DEFAULT = 0;

    /**
     * 默认1:刻度样式
     */
    private static final int SCALE = 1;

    /**
     * 当前所选择的seek点
     */
    private int checkItem = 0;

    /**
     * 刻度颜色
     */
    private int spotColor = 0;

    /**
     * 刻度内颜色-背景色
     */
    private int lineColor = 0;

    /**
     * 刻度半径
     */
    private int spotSize = 15;

    /**
     * 进度条-背景色
     */
    private int lineBg = 0;

    /**
     * 进度条高度
     */
    private int maxHeight = 0;

    /**
     * 是否放开按钮
     */
    private boolean isActtonUp = false;

    /**
     * 自定义seaBar监听器
     */
    private OnItemCheckBarListener onItemCheckBarListener;

    /**
     * 自定义seaBar 宽度
     */
    private int viewWidth = 0;

    /**
     * 画笔
     */
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Field initializers run after the superclass constructor returns, so getContext() is usable
     * here; this colour marks the checked dot once the finger is lifted.
     */
    int selectedSpotColor = getContext().getResources().getColor(R.color.bg_blue);

    /**
     * All three constructors end in initView, so attributes and the layered track are ready before
     * the first layout; with no AttributeSet the styled-attribute defaults apply.
     */
    public SegmentBar(Context context) {
        super(context);
        initView(null);
    }

    public SegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SegmentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Updates the bar's max, then moves the progress to it.
        setMax(maxLength);
        setProgress(maxLength);
    }

    public int getBlockBg() {
        return blockBg;
    }

    /**
     * Only stores the thumb drawable resource id; it is applied the next time initColor runs.
     */
    public void setBlockBg(int blockBg) {
        this.blockBg = blockBg;
    }

    public int getNode() {
        return node;
    }

    /**
     * Rebuilds the track and moves the progress to the checked dot, since the dot spacing
     * maxLength / (node + 1) depends on node.
     */
    public void setNode(int node) {
        this.node = node;
        initColor();
    }

    public int getType() {
        return type;
    }

    /**
     * Only stores the mode; drawing and touch handling read it next time, but the progress is
     * repositioned for it only by initColor.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getSpotColor() {
        return spotColor;
    }

    /**
     * Takes a colour resource id and stores the resolved colour, so the getter returns a colour
     * value rather than the id; setLineColor and setLineBg work the same way.
     */
    public void setSpotColor(int spotColor) {
        this.spotColor = ContextCompat.getColor(getContext(),spotColor);
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = ContextCompat.getColor(getContext(),lineColor);
        initColor();
    }

    public int getSpotSize() {
        return spotSize;
    }

    public void setSpotSize(int spotSize) {
        this.spotSize = spotSize;
        invalidate();
    }

    public int getLineBg() {
        return lineBg;
    }

    public void setLineBg(int lineBg) {
        this.lineBg = ContextCompat.getColor(getContext(),lineBg);
        initColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isActtonUp = true;
            if (type == SCALE) {
                // Lets the base bar process the release first, so getProgress() below reads where
                // the thumb was let go and the snap is applied on top of it.
                super.onTouchEvent(event);
                //每个点的距离
                int interval = maxLength / (node + 1);
                // checkItem here is the dot onDraw last derived while dragging (progress /
                // interval, rounded down), so term measures how far the release lies from that
                // dot.
                int process = getProgress();
                //原始start与process点的差值
                int term = checkItem * interval - process;
                // 差值小于0，说明点往左移动，滑块做右移动
                if (term < 0) {
                    // Example with maxLength 100 and node 4: interval is 20; with checkItem 1 and
                    // a release at 25, term is -5, under half an interval, so the thumb returns to
                    // 20.
                    if (Math.abs(term) < (interval) / 2) {
                        process = checkItem * interval;
                        setProgress(process);
                    } else {
                        // 点往左移动, 得出除法值
                        int crossed = (Math.abs(term) + interval / 2) / interval;
                        // 若差值大于一个interval值，说明跨多个点
                        if (crossed > 1) {
                            // Continuing the example with checkItem still 1, a release at 67 gives
                            // term -47 and crossed (47 + 10) / 20 = 2, so checkItem becomes 3 and
                            // the progress 60; a release at 35 gives crossed 1 and lands on 40.
                            checkItem += crossed;
                        } else {
                            checkItem = checkItem + 1;
                        }
                        process = checkItem * interval;
                        setProgress(process);
                    }
                } else {
                    // 差值大于0，说明点往右移动，滑块左移动
                    if (term < (interval) / 2) {
                        // A term of 0 also lands here, so a release exactly on the dot keeps it.
                        process = checkItem * interval;
                        setProgress(process);
                    } else {
                        // 点往右移动, 得出除法值
                        int crossed = (Math.abs(term) + interval / 2) / interval;
                        // 若差值大于一个interval值，说明跨多个点
                        if (crossed > 1) {
                            // Mirror case: with checkItem 3 (progress 60) and a release at 22,
                            // term is 38 and crossed (38 + 10) / 20 = 2, so checkItem drops to 1
                            // and the progress to 20.
                            checkItem -= crossed;
                        } else {
                            checkItem = checkItem - 1;
                        }
                        process = checkItem * interval;
                        setProgress(process);
                    }

                }
                // Redraws with isActtonUp now true, so onDraw keeps the snapped checkItem instead
                // of recomputing it and paints that dot in selectedSpotColor.
                invalidate();
                // Fires only on a scale-mode release, after checkItem and the progress already
                // hold the snapped values.
                if (this.onItemCheckBarListener != null) {
                    this.onItemCheckBarListener.itemCheckBarListener(this);
                }
                // The base seek bar has already handled the release above, before the snap.
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing the flag lets onDraw go back to deriving checkItem from the progress during
            // the drag.
            isActtonUp = false;
        }
        // Default mode, and every non-release event in scale mode, go to the standard seek bar
        // handling.
        return super.onTouchEvent(event);
    }

    public void setOnItemCheckBarListener(OnItemCheckBarListener onItemCheckBarListener) {
        this.onItemCheckBarListener = onItemCheckBarListener;
    }

    public int getCheckItem() {
        return checkItem;
    }

    /**
     * Only stores the index; the progress does not move until initColor runs, and onDraw
     * overwrites the index from the progress while isActtonUp is false.
     */
    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
    }

    /**
     * 初始化
     *
     * @param attrs
     */
    private void initView(AttributeSet attrs) {
        TypedArray ts = getContext().obtainStyledAttributes(attrs,
                R.styleable.SegmentBar);
        maxLength = ts.getInteger(R.styleable.SegmentBar_max_length, 100);
        node = ts.getInteger(R.styleable.SegmentBar_node, 0);
        blockBg = ts.getResourceId(R.styleable.SegmentBar_block_bg,
                R.drawable.ic_seek_sound);
        spotColor = ts.getResourceId(R.styleable.SegmentBar_spot_color,
                R.color.pop_line);
        type = ts.getInteger(R.styleable.SegmentBar_bar_type, DEFAULT);
        lineColor = ts.getResourceId(R.styleable.SegmentBar_line_color, R.color.bg_blue);
        lineBg = ts.getResourceId(R.styleable.SegmentBar_line_bg,
                R.color.pop_line);
        checkItem = ts.getInteger(R.styleable.SegmentBar_check_item, 1);
        spotSize = ts.getInteger(R.styleable.SegmentBar_spot_size, 15);
        // Until here the three colour fields hold resource ids; from now on they hold resolved
        // colour values that initColor and onDraw use directly.
        lineColor = ContextCompat.getColor(getContext(),lineColor);
        lineBg = ContextCompat.getColor(getContext(),lineBg);
        spotColor = ContextCompat.getColor(getContext(),spotColor);
        ts.recycle();
        // Runs last because it needs maxLength, node, checkItem and the resolved colours read
        // above.
        initColor();
    }

    /**
     * 初始化样式
     */
    public void initColor() {
        // setMax comes first so the progress values set below are measured against maxLength.
        setMax(maxLength);
        Drawable seekProgress = ContextCompat.getDrawable(getContext(),
                R.drawable.progress_seekbar_sound);
        setProgressDrawable(seekProgress);
        Drawable thumb = ContextCompat.getDrawable(getContext(), blockBg);
        setThumb(thumb);
        // The bounds of the resource drawable are kept and reapplied to the layered replacement,
        // so it draws in the same place before the next layout.
        Rect bounds = getProgressDrawable().getBounds();

        ClipDrawable clippedLineBg = new ClipDrawable(
                new PaintDrawable(lineBg), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);

        // Layers draw bottom to top: a full-width lineBg background, then left-anchored horizontal
        // clips of lineBg and lineColor whose visible width follows their level, so the lineColor
        // layer forms the filled part.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                new PaintDrawable(lineBg),
                clippedLineBg,
                new ClipDrawable(new PaintDrawable(lineColor),
                        Gravity.LEFT, ClipDrawable.HORIZONTAL)});

        setProgressDrawable(layerDrawable);
        getProgressDrawable().setBounds(bounds);

        if (type == DEFAULT) {
            // Setting a different value first makes the second setProgress a real change, so the
            // new track is refreshed even when the progress stays the same.
            int progress = getProgress();
            setProgress(progress - 1);
            setProgress(progress);
        } else {
            // Same interval as in onTouchEvent; with maxLength 100 and node 2 it is 33, so
            // checkItem 1 reaches 33 by way of 32.
            int interval = maxLength / (node + 1);
            int start = interval * checkItem;
            //当前是第一个点
            if (checkItem == 0) {
                // start - 1 would be -1, which gives no differing value before 0, so 1 is used
                // instead.
                setProgress(1);
                setProgress(0);
            } else if (checkItem == node + 1) {
                // The last point is put at the full maximum, not at (node + 1) * interval, which
                // integer division can leave below the maximum.
                setProgress(maxLength - 1);
                setProgress(maxLength);
            } else {
                setProgress(start - 1);
                setProgress(start);
            }
        }
        invalidate();
    }

    //改变图片大小
    private Drawable zoomDrawable(Drawable drawable, int w, int h) {
        // Scales by rendering the drawable into a bitmap at its intrinsic size, then resampling
        // that bitmap to w by h in scaleImage.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
        Matrix matrix = new Matrix();   // 创建操作图片用的Matrix对象
        float sx = ((float) w / width);   // 计算缩放比例
        float sy = ((float) h / height);
        matrix.postScale(sx, sy); // 设置缩放比例
        Bitmap newbmp = scaleImage(oldbmp, w, h); // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return new BitmapDrawable(null, newbmp);       // 把bitmap转换成drawable并返回
    }

    private Bitmap drawableToBitmap(Drawable drawable) // drawable转换成bitmap
    {
        // The bitmap takes the intrinsic size, so the drawable must report a positive width and
        // height for createBitmap to succeed.
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, which has no
        // alpha channel and half the bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;  // 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);                      // 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * 获取进度条的宽度
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which spaces the dots across this width minus the padding.
        viewWidth = getMeasuredWidth();
        // Padding is read again on every measure, so padding changes reach onDraw.
        initSegmentBar();
    }

    /**
     * 初始化进度条
     */
    public void initSegmentBar() {
        // 获取padding值
        mPaddingLeft = this.getPaddingStart();
        mPaddingRight = this.getPaddingEnd();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        if (type == SCALE) {
            // Example: width 500, padding 25 on each side and node 4 give spacing 450 / 5 = 90, so
            // the dots sit at 25, 115, 205, 295, 385 and 475.
            int spacing = 0;
            //每个刻度的间隔距离
            if (node >= 1) {
                //避免圆点在两端就超出位置
                spacing = (viewWidth - mPaddingLeft - mPaddingRight) / (node + 1);
            }
            if (!isActtonUp) {
                // While dragging, checkItem is the dot at or left of the thumb: progress 35 with
                // interval 20 gives 1.
                checkItem = getProgress() / (maxLength / (node + 1));
            }
            // Indexes 0 to node + 1 put a dot at each end of the track as well as one at every
            // interior point.
            for (int i = 0; i <= node + 1; i++) {
                // Dots before the checked one use lineColor and dots after it use spotColor; the
                // checked dot shows selectedSpotColor only after release.
                if (i == checkItem) {
                    if (isActtonUp) {
                        linePaint.setColor(selectedSpotColor);
                    } else {
                        linePaint.setColor(lineColor);
                    }
                } else if (i < checkItem) {
                    linePaint.setColor(lineColor);
                } else {
                    linePaint.setColor(spotColor);
                }
                // Dots are centred vertically and drawn before super.onDraw, so the track and
                // thumb paint over them.
                canvas.drawCircle(mPaddingLeft + spacing * i, getMeasuredHeight() / 2, spotSize, linePaint);
            }
        }
        super.onDraw(canvas);
    }

    private Bitmap scaleImage(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();         // 原始图宽
        int src_h = bitmap.getHeight();        // 原始图高
        // These factors map the source size onto dst_w by dst_h; createBitmap with filter true
        // smooths the result while resampling.
        float scale_w = ((float) dst_w) / src_w;    // 计算宽缩放比例
        float scale_h = ((float) dst_h) / src_h;    // 计算高缩放比例
        Matrix matrix = new Matrix();                // 创建Matrix对象
        matrix.postScale(scale_w, scale_h);            // 设置图片的缩放比例
        Bitmap dstbmp = Bitmap.createBitmap(    // 建立新的bitmap，其内容是对原bitmap缩放后的图
                bitmap, 0, 0, src_w, src_h, matrix, true);
        return dstbmp;
    }

    /**
     * 能够监听动态改变seekBar的接口
     */
    public interface OnItemCheckBarListener {
        /**
         * Called from onTouchEvent after a scale-mode release has snapped the bar; read
         * getCheckItem or getProgress from the argument.
         */
        void itemCheckBarListener(SegmentBar segmentBar);
    }
}
